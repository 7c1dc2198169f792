/*
 * Answer box showing the integer value in bold on a white image 20 pixels wider than the shared
 * box size; clicking it shrinks it to 90% and, after a countdown, passes the value to the world,
 * cast to Latar, through getAnswer.
 */
package com.velterex.linearequation;

import com.velterex.greenfoot.Color;
import com.velterex.greenfoot.Font;
import com.velterex.greenfoot.Greenfoot;
import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.World;

public class Jawaban extends Kotak
{
    protected GreenfootImage image=null;
    private int jeda=0;
    
    private int value=0;
    public Jawaban(){
        super();
    }
    public Jawaban(int value){
        super();
        this.value=value;
    }
    
    public void addedToWorld(World world)
    {
        image=new GreenfootImage(lebar+20,tinggi);
        
        Font f=image.getFont();
        f.setStyle(1); // bold
        image.setFont(f.deriveFont(36.0F));
        
        image.setColor(Color.WHITE);
        image.fill();
        image.setColor(Color.BLACK);
        
        // String concatenation turns the value into text, a minus sign included for negatives.
        image.drawStringCentered(""+value,(int)(image.getWidth()*0.5),(int)(tinggi*0.5));
        setImage(image);
    }
    
    public void onClick(){
        ((Latar)getWorld()).getAnswer(value);
    }
    
    /**
     * Act - shrinks the box when clicked and reports the answer
     * once the short delay has run out.
     */
    public void act()
    {
        if (jeda>0) jeda--;
        if(Greenfoot.mouseClicked(this)){
            GreenfootImage icon=new GreenfootImage(image);
            icon.scale((int)(0.9*icon.getWidth()),(int)(0.9*icon.getHeight()));
            setImage(icon);
            jeda=20;
        }
        // jeda goes from 20 down to 1 in 19 acts, so getAnswer runs once per click, after which
        // the unscaled image is restored.
        if (jeda==1){
            onClick();
            setImage(image);
        }
    }    
}
