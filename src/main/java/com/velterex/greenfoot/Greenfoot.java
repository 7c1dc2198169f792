package com.velterex.greenfoot;

/**
 * Input as the actors see it during a turn.
 */
public class Greenfoot
{
    /** The actor tapped before this turn, set by Kertas while the turn runs. */
    static Actor clicked;

    /**
     * True during the turn after the player tapped on this actor's image.
     */
    public static boolean mouseClicked(Actor actor){
        return actor != null && actor == clicked;
    }
}
