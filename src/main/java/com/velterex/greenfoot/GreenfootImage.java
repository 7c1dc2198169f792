package com.velterex.greenfoot;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import java.io.IOException;
import java.io.InputStream;

/**
 * A picture that can be drawn on: a bitmap with a current colour and font.
 */
public class GreenfootImage
{
    /** Where images named by file are read from; Kertas sets it to the app's assets. */
    static AssetManager assets;

    Bitmap bitmap;
    private Canvas canvas;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Font font = new Font(0, 20);

    /**
     * A transparent image of the given size.
     */
    public GreenfootImage(int width, int height){
        setBitmap(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
    }

    /**
     * The image in the app's assets under that file name.
     */
    public GreenfootImage(String file){
        try (InputStream in = assets.open(file)) {
            setBitmap(BitmapFactory.decodeStream(in).copy(Bitmap.Config.ARGB_8888, true));
        } catch (IOException e) {
            throw new IllegalArgumentException("No image " + file, e);
        }
    }

    /**
     * A copy of the image, with its colour and font.
     */
    public GreenfootImage(GreenfootImage image){
        setBitmap(image.bitmap.copy(Bitmap.Config.ARGB_8888, true));
        paint.setColor(image.paint.getColor());
        font = image.font.deriveFont(image.font.size);
    }

    private void setBitmap(Bitmap bitmap){
        this.bitmap = bitmap;
        canvas = new Canvas(bitmap);
    }

    public void setColor(Color color){
        paint.setColor(color.argb);
    }

    /**
     * Fills the whole image with the current colour.
     */
    public void fill(){
        canvas.drawPaint(paint);
    }

    public Font getFont(){
        return font;
    }

    public void setFont(Font font){
        this.font = font;
    }

    private void applyFont(){
        paint.setTypeface(Typeface.defaultFromStyle(font.style));
        paint.setTextSize(font.size);
    }

    /**
     * Draws the text in the current colour and font, starting at x, with y the baseline.
     */
    public void drawString(String text, int x, int y){
        applyFont();
        canvas.drawText(text, x, y, paint);
    }

    /**
     * Draws the text centred on (x, y), across and up and down.
     */
    public void drawStringCentered(String text, int x, int y){
        applyFont();
        Paint.FontMetrics fm = paint.getFontMetrics();
        canvas.drawText(text, x - paint.measureText(text) / 2, y - (fm.ascent + fm.descent) / 2, paint);
    }

    public int getWidth(){
        return bitmap.getWidth();
    }

    public int getHeight(){
        return bitmap.getHeight();
    }

    /**
     * Stretches the image to the given size.
     */
    public void scale(int width, int height){
        Bitmap old = bitmap;
        setBitmap(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        canvas.drawBitmap(old, null, new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
    }
}
