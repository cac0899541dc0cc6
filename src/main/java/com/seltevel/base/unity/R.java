package com.seltevel.base.unity;

public final class R {
	private R() {
	}
}
