package com.velterex.greenfoot;

/**
 * The font of a GreenfootImage: a style (0 plain, 1 bold) and a size in pixels.
 */
public class Font
{
    int style;
    float size;

    Font(int style, float size){
        this.style = style;
        this.size = size;
    }

    public void setStyle(int style){
        this.style = style;
    }

    /**
     * A new font of the given size with this font's style.
     */
    public Font deriveFont(float size){
        return new Font(style, size);
    }
}
