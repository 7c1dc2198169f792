package com.velterex.linearequation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Process;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.util.Arrays;

public class SplashScreenTest extends AppHost {
    @Test
    public void withoutANetworkTheErrorDialogEndsTheApp() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what the splash treats as having no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        splash();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTitle("EEA Initialization Error", dialog);
        assertTrue(text(dialog, R.id.note_text).startsWith("Sorry. This app need internet connection"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        pass(10);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void aFreeUserChoosesConsentOnceAndALaterStartUsesTheChoice() {
        SplashScreen first = splash();
        // The negative button is the consent form's "Non Personalized" option, which stores
        // NON_PERSONALIZED.
        Intent next = nextActivity(first, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Arrays.asList("Checking purchased!..", "Free user",
                "No advertisement only $0.99 for one month", "Checking consent!..",
                "Consent Status : NON_PERSONALIZED", "Go to app.."), lines(first));

        // ConsentInformation keeps the status in shared preferences, so the second start reads the
        // earlier choice.
        newProcess();
        SplashScreen later = splash();
        nextActivity(later, AlertDialog.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("Checking purchased!..", "Free user",
                "No advertisement only $0.99 for one month", "Checking consent!..",
                "Non Personalized", "Go to app.."), lines(later));
        assertFalse(SplashScreen.PERSONALIZED);
    }

    @Test
    public void aPaidUserGoesStraightToAGameWithoutAds() {
        // The stub's purchase query now returns this product, so the splash reports a paid user
        // and skips consent.
        BillingClient.markOwnedForTest(MainActivity.inappid);
        SplashScreen splash = splash();
        MainActivity main = main(nextActivity(splash, AlertDialog.BUTTON_POSITIVE));
        assertEquals(Arrays.asList("Checking purchased!..", "Paid user", "Go to app.."), lines(splash));
        // After 3000 units have passed, the id_iklan container must still have no children.
        pass(3000);
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.id_iklan)).getChildCount());
        choose(main, R.id.all_abouts);
        assertEquals("Version : 1.0.4 purchased", text(ShadowDialog.getLatestDialog(), R.id.version));
    }
}
