/*
 * Heading actor drawing its label centred in white bold 36-point text on a fixed 400 by 80 image,
 * unaffected by the box size that Kotak.setLebar controls, and with no background fill.
 */
package com.velterex.linearequation;

import com.velterex.greenfoot.Actor;
import com.velterex.greenfoot.Color;
import com.velterex.greenfoot.Font;
import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.World;

public class Title extends Actor
{
    private String label="";
    public Title(){
        
    }
    public Title(String s){
        label=s;
    }
    
    
    public void addedToWorld(World world)
    {
        GreenfootImage image=new GreenfootImage(400,80);
        Font f=image.getFont();
        f.setStyle(1); // bold
        image.setFont(f.deriveFont(36.0F));
        image.setColor(Color.WHITE);
        image.drawStringCentered(label,(int)(image.getWidth()*0.5),(int)(image.getHeight()*0.5));
        setImage(image);
    }
}
