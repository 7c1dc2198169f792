/*
 * Checks the ads a free user meets: a banner in the ad slot, and an interstitial before the next
 * question. Also checks what the app does when an ad fails to load or fails to show.
 */
package com.velterex.linearequation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AdsTest extends AppHost {
    /**
     * Waits for the first child of the ad slot, since the banner is added to the slot only after
     * the question is ready.
     */
    static View banner(MainActivity main) {
        ViewGroup iklan = main.findViewById(R.id.id_iklan);
        waitFor(() -> iklan.getChildCount() > 0);
        return iklan.getChildAt(0);
    }

    static void nextQuestion(MainActivity main) {
        Latar latar = latar(main);
        // Answers right, takes the scoring dialog's positive button and waits for a new question,
        // which is where an interstitial would come.
        tapFor(main, box(latar, true)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForQuestion(main, latar);
    }

    @Test
    public void aFreeUserSeesABannerAndAnInterstitialBeforeTheNextQuestion() {
        MainActivity main = start();
        assertTrue(banner(main) instanceof AdView);
        nextQuestion(main);
        assertEquals("Test ad: interstitial", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anInterstitialThatFailsToShowStillLeadsToTheNextQuestion() {
        MobileAds.setShowsFailForTest(true);
        MainActivity main = start();
        // Waits until the interstitial has loaded, so the failure comes when it is shown, not when
        // it loads.
        waitFor(() -> field(main, "mInterstitialAd") != null);
        nextQuestion(main);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void whenAdsFailTheAppShowsItsOwnBannerAndNoInterstitial() {
        MobileAds.setLoadsFailForTest(true);
        MainActivity main = start();
        View own = banner(main);
        nextQuestion(main);
        assertNull(ShadowToast.getLatestToast());
        own.performClick();
        // The app's own banner opens a link when clicked and is then removed from its parent.
        assertEquals("https://learnplay.example", shadowOf(main).getNextStartedActivity().getDataString());
        assertNull(own.getParent());
    }
}
