package com.facebook.ads;

/** Stand-in for Audience Network's banner sizes. */
public enum AdSize {
    /**
     * Only one size here; Audience Network offers several.
     */
    BANNER_320_50
}
