/*
 * Base box actor whose static lebar and tinggi are shared by every box; setLebar sets both to one
 * value, affecting only images built later, since each box draws when added to a world. By default
 * the label goes near the top-left on white.
 */
package com.velterex.linearequation;

import com.velterex.greenfoot.Actor;
import com.velterex.greenfoot.Color;
import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.World;

public class Kotak extends Actor
{
    protected static int lebar=60;
    public static int getLebar(){ return lebar;}
    protected static int tinggi=60;
    public static void setLebar(int l){
        tinggi=l;
        lebar=l;
    }

    protected String label="";
    public Kotak(){
    }
    public Kotak(String s){
        label=s;
    }
    
    public void addedToWorld(World world)
    {
        GreenfootImage image=new GreenfootImage(getLebar(),tinggi);
        
        image.setColor(Color.WHITE);
        image.fill();
        image.setColor(Color.BLACK);
        image.drawString(label,5,20);
        setImage(image);
    }
}
