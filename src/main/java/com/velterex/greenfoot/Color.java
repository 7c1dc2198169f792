package com.velterex.greenfoot;

/**
 * An opaque colour made of red, green and blue parts from 0 to 255.
 */
public class Color
{
    public static final Color WHITE = new Color(255, 255, 255);
    public static final Color BLACK = new Color(0, 0, 0);

    /** The colour as an Android ARGB value. */
    final int argb;

    public Color(int r, int g, int b){
        argb = android.graphics.Color.rgb(r, g, b);
    }
}
