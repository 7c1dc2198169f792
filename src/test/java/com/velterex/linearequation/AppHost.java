package com.velterex.linearequation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.MobileAds;
import com.velterex.greenfoot.Actor;
import com.velterex.greenfoot.Kertas;
import com.velterex.greenfoot.Scene;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host's part for the tests: a new process for each test, the app started from its launcher on
 * a landscape screen, time let pass, and what a user sees and taps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public abstract class AppHost {

    /** Static state starts as in a new process; the stand-ins as on a new device. */
    @Before
    public void newProcess() {
        new BillingClass(null).resetAllCheck();
        MainActivity.INITIALIZE = false;
        SplashScreen.PERSONALIZED = false;
        Kotak.setLebar(60);
        BillingClient.resetForTest();
        MobileAds.setLoadsFailForTest(false);
        MobileAds.setShowsFailForTest(false);
    }

    /** Lets the main looper and the app's own threads run until done holds. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            pass(20);
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void pass(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static SplashScreen splash() {
        return Robolectric.buildActivity(SplashScreen.class).setup().get();
    }

    /** Runs the splash screen until it starts MainActivity, answering a consent dialog with button. */
    public static Intent nextActivity(SplashScreen splash, int button) {
        Intent[] next = new Intent[1];
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d instanceof android.app.AlertDialog && d.isShowing()) {
                ((android.app.AlertDialog) d).getButton(button).performClick();
            }
            return (next[0] = shadowOf(splash).getNextStartedActivity()) != null;
        });
        return next[0];
    }

    public static MainActivity main(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitForQuestion(main, null);
        return main;
    }

    /** The app from its launcher to its first question; a consent dialog gets its first button. */
    public static MainActivity start() {
        return main(nextActivity(splash(), AlertDialog.BUTTON_POSITIVE));
    }

    public static List<String> lines(SplashScreen splash) {
        List<String> lines = new ArrayList<>();
        ViewGroup progress = splash.findViewById(R.id.lap_progress);
        for (int i = 0; i < progress.getChildCount(); i++) {
            lines.add(((TextView) progress.getChildAt(i)).getText().toString());
        }
        return lines;
    }

    public static Kertas kertas(MainActivity main) {
        return (Kertas) ((ViewGroup) main.findViewById(R.id.id_kertas)).getChildAt(0);
    }

    public static Latar latar(MainActivity main) {
        return (Latar) kertas(main).getWorld();
    }

    /** Waits until a question other than before is built and the loading overlay is gone. */
    public static Latar waitForQuestion(MainActivity main, Latar before) {
        waitFor(() -> kertas(main).getWorld() instanceof Latar && latar(main) != before
                && main.findViewById(R.id.preloading).getVisibility() == View.GONE);
        return latar(main);
    }

    public static <T extends Actor> List<T> all(Latar latar, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Actor actor : Scene.actors(latar)) {
            if (type.isInstance(actor)) found.add(type.cast(actor));
        }
        return found;
    }

    public static String title(Latar latar) {
        return (String) field(all(latar, Title.class).get(0), "label");
    }

    /** A box holding the right answer, or a wrong one. */
    public static Jawaban box(Latar latar, boolean right) {
        for (Jawaban box : all(latar, Jawaban.class)) {
            if (field(box, "value").equals(field(latar, "jawab")) == right) return box;
        }
        throw new AssertionError("no such box");
    }

    /** Taps the actor and lets the turns pass until the dialog that it leads to shows. */
    public static AlertDialog tapFor(MainActivity main, Actor actor) {
        Dialog before = ShadowDialog.getLatestDialog();
        Scene.tap(kertas(main), actor);
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Picks an item of the options menu. */
    public static void choose(MainActivity main, int item) {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(item, 0);
        pass(100);
    }

    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    public static void assertTitle(String title, Dialog dialog) {
        assertEquals(title, text(dialog, R.id.alertTitle));
    }

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("MainActivity", Context.MODE_PRIVATE);
    }

    public static Object field(Object owner, String name) {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }
}
