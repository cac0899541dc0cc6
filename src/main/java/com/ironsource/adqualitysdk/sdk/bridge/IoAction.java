/*
 * A single-call action that may throw UnsupportedEncodingException.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.io.UnsupportedEncodingException;

public interface IoAction {
    void call() throws UnsupportedEncodingException;
}
