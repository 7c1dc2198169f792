/*
 * Stand-in for Google's Mobile Ads SDK, which no registry serves here: it reaches no ad network.
 * Loads succeed with a plain placeholder unless a test calls MobileAds.setLoadsFailForTest.
 */
package com.google.android.gms.ads;

/**
 * A banner's size in dp.
 */
public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
