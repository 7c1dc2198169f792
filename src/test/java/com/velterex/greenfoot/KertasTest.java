/*
 * Checks how Kertas turns taps into clicks, using a world of three actors. A tap where two images
 * overlap clicks only the actor added last. The click is seen in one turn only. A press on one
 * actor and a release on another click nothing.
 */
package com.velterex.greenfoot;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class KertasTest {
    static class Probe extends Actor {
        int clicks;

        @Override
        public void addedToWorld(World world) {
            setImage(new GreenfootImage(100, 100));
        }

        @Override
        public void act() {
            if (Greenfoot.mouseClicked(this)) clicks++;
        }
    }

    /**
     * Kertas posts a turn every 20 milliseconds, so idling the main looper for 20 times count
     * milliseconds lets about count turns run.
     */
    static void turns(int count) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20L * count));
    }

    @Test
    public void aTapIsAClickOnTheTopmostActorForOneTurnOnly() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Kertas kertas = new Kertas(activity);
        activity.setContentView(kertas);
        World world = new World(400, 200, 1, false);
        Probe below = new Probe(), above = new Probe(), apart = new Probe();
        world.addObject(below, 100, 100);
        // The images are 100 wide, so below spans x 50 to 150 and above spans 90 to 190. At
        // below's centre, x 100, both are hit, and above wins because it was added later.
        world.addObject(above, 140, 100);
        world.addObject(apart, 330, 100);
        kertas.setWorld(world);
        kertas.resume();
        turns(1);

        Scene.tap(kertas, below);
        // Five turns pass, yet clicks stays at 1, because each turn clears the click after handing
        // it on.
        turns(5);
        assertEquals(0, below.clicks);
        assertEquals(1, above.clicks);

        long now = SystemClock.uptimeMillis();
        float y = kertas.geserY + 100 * kertas.skala;
        // These events go to the view itself, in view coordinates. The press at x 60 lies only on
        // below, and the release at x 330 lies on apart, so press and release are on different
        // actors and no click results.
        kertas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                kertas.geserX + 60 * kertas.skala, y, 0));
        kertas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP,
                kertas.geserX + 330 * kertas.skala, y, 0));
        turns(5);
        assertEquals(0, below.clicks + apart.clicks);
    }
}
