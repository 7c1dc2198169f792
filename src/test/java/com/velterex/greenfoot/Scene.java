/*
 * Lets code in other packages read a world's actors and their locations, which are
 * package-private, and tap an actor as a finger would, through the window.
 */
package com.velterex.greenfoot;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * What a test sees of a world and how it taps on it: through the window, as a finger would.
 */
public class Scene {
    public static List<Actor> actors(World world) {
        return new ArrayList<>(world.actors);
    }

    public static int x(Actor actor) {
        return actor.x;
    }

    public static int y(Actor actor) {
        return actor.y;
    }

    public static void tap(Kertas kertas, Actor actor) {
        // Refits first, so that geser and skala match the current sizes of the view and the world.
        kertas.setBoundScreen();
        int[] at = new int[2];
        kertas.getLocationInWindow(at);
        // World point to window point: the view's window offset, plus geser, plus the point times
        // skala. For example, offset 0, geserX 10, skala 2 and actor.x 100 give 210.
        float x = at[0] + kertas.geserX + actor.x * kertas.skala;
        float y = at[1] + kertas.geserY + actor.y * kertas.skala;
        View root = kertas.getRootView();
        long now = SystemClock.uptimeMillis();
        // Down and up fall on the same point, so Kertas sees a press and a release on one actor.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
