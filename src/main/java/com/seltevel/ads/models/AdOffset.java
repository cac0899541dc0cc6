package com.seltevel.ads.models;

/**
 * How far the panel is moved from its layout position, in pixels: x to the right, y up.
 */
public class AdOffset {
    /**
     * Zero on both axes leaves the panel exactly at its layout position.
     */
    public int x;
    public int y;
}
