package com.velterex.greenfoot;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The view that shows a World. While resumed it lets every actor act once a turn, on the main
 * thread; it draws the world fitted to the view and turns a tap on the view into a click on the
 * topmost actor under it, seen by Greenfoot.mouseClicked in the next turn.
 */
public class Kertas extends View
{
    /** Milliseconds between two turns. */
    private static final int JEDA = 20;

    /** Set by the app; nothing here zooms. */
    public boolean canScaled = true;

    private World world;
    private int modeRataan = 0;
    /** The fit: a world point p shows at geser + p * skala in the view. */
    float skala = 1, geserX = 0, geserY = 0;
    private boolean jalan = false;
    private Actor ditekan, diklik;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Runnable giliran = new Runnable() {
        @Override
        public void run() {
            turn();
            if (jalan) handler.postDelayed(this, JEDA);
        }
    };

    public Kertas(Context context){
        super(context);
        GreenfootImage.assets = context.getAssets();
    }

    public void setWorld(World world){
        this.world = world;
        ditekan = null;
        diklik = null;
        invalidate();
    }

    public World getWorld(){
        return world;
    }

    /**
     * Starts the turns; a second call while they run changes nothing.
     */
    public void resume(){
        if (!jalan) {
            jalan = true;
            handler.postDelayed(giliran, JEDA);
        }
    }

    /**
     * Stops the turns until the next resume.
     */
    public void pause(){
        jalan = false;
        handler.removeCallbacks(giliran);
    }

    private void turn(){
        World w = world;
        if (w == null) return;
        Greenfoot.clicked = diklik;
        diklik = null;
        // A copy, since an actor may change the world while it acts.
        for (Actor actor : new ArrayList<>(w.actors)) {
            actor.act();
        }
        Greenfoot.clicked = null;
        invalidate();
    }

    /**
     * 0 fits the world with one scale for both axes and centres it; it is the only mode.
     */
    public void setModeRataan(int mode){
        modeRataan = mode;
    }

    /**
     * Works out again how the world fits the view, after a change of either size. Each draw and
     * each tap calls it first, since the app resizes the world without telling the view.
     */
    public void setBoundScreen(){
        if (world == null || getWidth() == 0 || getHeight() == 0 || modeRataan != 0) return;
        skala = Math.min((float) getWidth() / world.getWidth(), (float) getHeight() / world.getHeight());
        geserX = (getWidth() - world.getWidth() * skala) / 2;
        geserY = (getHeight() - world.getHeight() * skala) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas){
        if (world == null) return;
        setBoundScreen();
        canvas.drawColor(world.color.argb);
        canvas.save();
        canvas.translate(geserX, geserY);
        canvas.scale(skala, skala);
        for (Actor actor : world.actors) {
            if (actor.image != null) {
                canvas.drawBitmap(actor.image.bitmap, actor.x - actor.image.getWidth() / 2f,
                        actor.y - actor.image.getHeight() / 2f, paint);
            }
        }
        canvas.restore();
    }

    /**
     * A tap is a press and a release on the same actor.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event){
        if (world == null) return false;
        setBoundScreen();
        Actor actor = actorAt((event.getX() - geserX) / skala, (event.getY() - geserY) / skala);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ditekan = actor;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (actor != null && actor == ditekan) diklik = actor;
            ditekan = null;
        }
        return true;
    }

    private Actor actorAt(float x, float y){
        for (int i = world.actors.size() - 1; i >= 0; i--) {
            Actor actor = world.actors.get(i);
            if (actor.image != null && Math.abs(x - actor.x) <= actor.image.getWidth() / 2f
                    && Math.abs(y - actor.y) <= actor.image.getHeight() / 2f) {
                return actor;
            }
        }
        return null;
    }
}
