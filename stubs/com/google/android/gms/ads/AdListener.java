/*
 * Stand-in for Google's Mobile Ads SDK, which no registry serves here: it reaches no ad network.
 * Loads succeed with a plain placeholder unless a test calls MobileAds.setLoadsFailForTest.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
