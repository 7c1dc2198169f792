/*
 * Stand-in for Google's Mobile Ads SDK, which no registry serves here: it reaches no ad network.
 * Loads succeed with a plain placeholder unless a test calls MobileAds.setLoadsFailForTest, and
 * an interstitial shows unless a test calls MobileAds.setShowsFailForTest.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private static boolean loadsFail = false;
    private static boolean showsFail = false;
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    /**
     * Reports completion to the listener on the main thread.
     */
    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationComplete(new InitializationStatus() {
                });
            }
        });
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    /**
     * Only for tests: makes every later banner and interstitial load fail, or succeed again.
     */
    public static void setLoadsFailForTest(boolean fail) {
        loadsFail = fail;
    }

    /**
     * Only for tests: makes every later interstitial fail to show, or show again.
     */
    public static void setShowsFailForTest(boolean fail) {
        showsFail = fail;
    }

    /**
     * The error that showing an interstitial ends with now, or null when it shows.
     */
    public static AdError showError() {
        return showsFail ? new AdError(1, "The app is not in the foreground") : null;
    }

    /**
     * The error that a load ends with now, or null when loads succeed.
     */
    public static LoadAdError loadError() {
        return loadsFail ? new LoadAdError(3, "No fill") : null;
    }
}
