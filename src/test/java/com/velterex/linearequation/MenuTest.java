/*
 * Drives the options menu from the toolbar: each of its items, the exit dialog, and the No Ads
 * offer with its purchases. BillingClient is set before start to decide how a purchase ends, what
 * is owned and what is listed. snackbar reads the message the app shows after an action.
 */
package com.velterex.linearequation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.BillingClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.util.Properties;

public class MenuTest extends AppHost {
    /**
     * Waits until the snackbar's text view exists, since the message appears only after the menu
     * action returns.
     */
    static String snackbar(MainActivity main) {
        waitFor(() -> main.findViewById(R.id.snackbar_text) != null);
        return ((TextView) main.findViewById(R.id.snackbar_text)).getText().toString();
    }

    @Test
    public void theMenuButtonOpensTheOptionsAndEachDoesItsJob() {
        MainActivity main = start();
        main.findViewById(R.id.menu_right_btn).performClick();
        pass(100);
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertTrue(toolbar.isOverflowMenuShowing());
        // The overflow menu lists six items.
        assertEquals(6, toolbar.getMenu().size());

        choose(main, R.id.our_app);
        Intent store = shadowOf(main).getNextStartedActivity();
        // our_app opens the developer's page in the app store.
        assertEquals("https://play.google.com/store/apps/dev?id=DEVELOPER_ID", store.getDataString());

        choose(main, R.id.all_abouts);
        assertEquals("Version : 1.0.4", text(ShadowDialog.getLatestDialog(), R.id.version));

        // share_app wraps a send intent in a chooser, and the text it shares is the app's store
        // page.
        choose(main, R.id.share_app);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.velterex.linearequation",
                share.getStringExtra(Intent.EXTRA_TEXT));

        // Moves on to question 2 first, so that set_answer's return to question 1, with the score
        // starting from zero, can be seen.
        Latar second = latar(main);
        tapFor(main, box(second, true)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        second = waitForQuestion(main, second);
        choose(main, R.id.set_answer);
        Latar again = waitForQuestion(main, second);
        assertEquals("Question (1/30) ", title(again));
        assertEquals("100", text(tapFor(main, box(again, true)), R.id.allscores));

        // The exit dialog offers a way to rate the app and a No Ads button. Its positive button
        // kills the process.
        choose(main, R.id.try_exit);
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.findViewById(R.id.rate_us) != null);
        assertEquals("No Ads", exit.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        pass(10);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void noAdsOffersBothProductsAndTakesNoPayment() {
        MainActivity main = start();
        choose(main, R.id.get_pro);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Subscribe $0.99", text(offer, R.id.btn_sub));
        assertEquals("Paid $2.99", text(offer, R.id.btn_buy));
        // btn_buy opens a confirmation for the one-time product, showing its title, description
        // and price.
        offer.findViewById(R.id.btn_buy).performClick();
        pass(10);
        AlertDialog buy = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("No Ads", text(buy, R.id.judul));
        assertEquals("Removes every ad from the app for good.", text(buy, R.id.desc));
        assertEquals("$2.99", text(buy, R.id.price));
        // With no purchase set to complete, the purchase ends as canceled: the snackbar says so
        // and the product is not owned.
        buy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("User canceled purchase", snackbar(main));
        assertEquals(false, BillingClass.isPurchased(MainActivity.inappid));
    }

    @Test
    public void aPurchaseThatGoesThroughIsOwnedAcknowledgedAndThanked() {
        // Makes purchases complete, so the subscription goes through, is owned and is thanked.
        BillingClient.setPurchasesCompleteForTest(true);
        MainActivity main = start();
        choose(main, R.id.get_pro);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sub).performClick();
        pass(10);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits, since the result of the purchase arrives some time after the click.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.note_text) != null);
        assertTrue(text(ShadowDialog.getLatestDialog(), R.id.note_text).startsWith("Thank you"));
        assertTrue(BillingClass.isPurchased(MainActivity.subappid));
    }

    @Test
    public void noAdsForAPaidUserOrWithNothingListedBuysNothing() {
        // Marks the subscription as owned before start, so get_pro only reports that the user has
        // paid.
        BillingClient.markOwnedForTest(MainActivity.subappid);
        MainActivity paid = start();
        choose(paid, R.id.get_pro);
        assertEquals("You are paid user!", snackbar(paid));

        // Resets the static state within this test, as for a new process. An empty listing then
        // leaves nothing to buy.
        newProcess();
        BillingClient.setListingForTest(new Properties());
        MainActivity unlisted = start();
        choose(unlisted, R.id.get_pro);
        assertEquals("Purchase item not available!", snackbar(unlisted));
    }
}
