/*
 * Plays the equation game through its screens. Each question shows three answer boxes, one of them
 * holding the right value. A tap on a box opens a scoring dialog whose buttons go on to the next
 * question or end the game. The level and total score are kept in preferences, so a new start goes
 * on from them. stored writes those preferences before start, and next and tapFor step from one
 * question to the next.
 */
package com.velterex.linearequation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.velterex.greenfoot.Scene;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class GameTest extends AppHost {
    /**
     * Writes the level and total score that the app reads when it starts, so call it before start.
     */
    static void stored(int level, float score) {
        prefs(RuntimeEnvironment.getApplication()).edit()
                .putInt("lastlevel", level).putFloat("lastscores", score).commit();
    }

    /**
     * The resource id the result picture was made from, which tells the right-answer image from
     * the wrong one.
     */
    static int image(Dialog dialog) {
        return shadowOf(((ImageView) dialog.findViewById(R.id.imgjawab)).getDrawable()).getCreatedFromResId();
    }

    /** Clicks a dialog's button and waits for the question that follows. */
    static Latar next(MainActivity main, AlertDialog dialog, int button) {
        Latar before = latar(main);
        dialog.getButton(button).performClick();
        return waitForQuestion(main, before);
    }

    @Test
    public void aQuestionHasThreeBoxesWithOneRightAnswerAndIsStored() {
        MainActivity main = start();
        Latar latar = latar(main);
        assertEquals("Question (1/30) ", title(latar));
        assertEquals(3, all(latar, Jawaban.class).size());
        assertNotSame(box(latar, true), box(latar, false));
        int right = 0;
        for (Jawaban box : all(latar, Jawaban.class)) {
            if (field(box, "value").equals(field(latar, "jawab"))) right++;
        }
        assertEquals(1, right);
        SharedPreferences prefs = prefs(main);
        // The level is stored counting from 0, so question 1 is level 0, and no score has been
        // earned yet.
        assertEquals(0, prefs.getInt("lastlevel", -1));
        assertEquals(0f, prefs.getFloat("lastscores", -1), 0);
    }

    @Test
    public void aRightAnswerScores100AndAWrongOne10() {
        MainActivity main = start();
        AlertDialog dialog = tapFor(main, box(latar(main), true));
        assertTitle("Scoring", dialog);
        assertEquals(R.drawable.correct, image(dialog));
        assertEquals("100", text(dialog, R.id.scores));
        // scores is this answer's points and allscores the running total; after the first answer
        // both are 100.
        assertEquals("100", text(dialog, R.id.allscores));
        assertEquals("Excellent", text(dialog, R.id.grade));

        Latar second = next(main, dialog, AlertDialog.BUTTON_POSITIVE);
        dialog = tapFor(main, box(second, false));
        assertEquals(R.drawable.uncorrect, image(dialog));
        assertEquals("10", text(dialog, R.id.scores));
        // The total adds this 10 to the earlier 100, giving 110.
        assertEquals("110", text(dialog, R.id.allscores));
        assertEquals("Average", text(dialog, R.id.grade));
    }

    @Test
    public void nextTaskGoesOnQuitEndsAndPlayAgainStartsOver() {
        MainActivity main = start();
        Latar second = next(main, tapFor(main, box(latar(main), true)), AlertDialog.BUTTON_POSITIVE);
        assertEquals("Question (2/30) ", title(second));

        // The negative button quits instead of going on, and pass(10) lets the end dialog show.
        // Its score of 200 is the two right answers.
        tapFor(main, box(second, true)).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        pass(10);
        AlertDialog end = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTitle("End of Game", end);
        assertEquals("200", text(end, R.id.end_score));
        assertEquals("Poor", text(end, R.id.grade));

        // Play again starts over: it goes back to question 1, and the next right answer brings the
        // total to just 100.
        Latar again = next(main, end, AlertDialog.BUTTON_POSITIVE);
        assertEquals("Question (1/30) ", title(again));
        assertEquals("100", text(tapFor(main, box(again, true)), R.id.allscores));
    }

    @Test
    public void reloadGivesANewQuestionWithTheSameNumber() {
        // Level 6 shows as question 7. Reload builds a new Latar but keeps the level and the
        // number.
        stored(6, 500);
        MainActivity main = start();
        Latar latar = latar(main);
        Scene.tap(kertas(main), all(latar, BtnReload.class).get(0));
        Latar reloaded = waitForQuestion(main, latar);
        assertEquals("Question (7/30) ", title(reloaded));
        assertEquals(6, reloaded.getLevel());
    }

    @Test
    public void theGameEndsAfterQuestion30() {
        // Level 29 is question 30, the last. A right answer adds 100 to 2000, and going on ends
        // the game at 2100 instead of showing a question 31.
        stored(29, 2000);
        MainActivity main = start();
        assertEquals("Question (30/30) ", title(latar(main)));
        tapFor(main, box(latar(main), true)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing()
                && "End of Game".equals(text(ShadowDialog.getLatestDialog(), R.id.alertTitle)));
        assertEquals("2100", text(ShadowDialog.getLatestDialog(), R.id.end_score));
    }

    @Test
    public void aNewStartGoesOnAtTheStoredQuestionAndScore() {
        // Level 4 with score 310 starts at question 5, and a right answer raises the total to 410.
        stored(4, 310);
        MainActivity main = start();
        assertEquals("Question (5/30) ", title(latar(main)));
        AlertDialog dialog = tapFor(main, box(latar(main), true));
        assertEquals("410", text(dialog, R.id.allscores));
        assertEquals("Good", text(dialog, R.id.grade));
    }

    @Test
    public void noActorActsWhileTheAppIsPaused() {
        // The activity is built here rather than by start so the test keeps its controller and can
        // pause and resume it.
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class,
                nextActivity(splash(), AlertDialog.BUTTON_POSITIVE)).setup();
        MainActivity main = app.get();
        waitForQuestion(main, null);
        Dialog before = ShadowDialog.getLatestDialog();
        // While the app is paused no turn runs, so the tap is only recorded and no actor acts on
        // it. No dialog appears in two seconds. After resume, a turn passes the waiting click to
        // the box and the scoring dialog opens.
        app.pause();
        Scene.tap(kertas(main), box(latar(main), true));
        pass(2000);
        assertSame(before, ShadowDialog.getLatestDialog());
        app.resume();
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        assertTitle("Scoring", ShadowDialog.getLatestDialog());
    }
}
