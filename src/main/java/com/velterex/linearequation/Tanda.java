/*
 * Operator box drawing its label, or for the int constructor "-" when given -1 and "+" for any
 * other value, centred in white bold 36-point text, without filling the background as Benda does.
 */
package com.velterex.linearequation;

import com.velterex.greenfoot.Color;
import com.velterex.greenfoot.Font;
import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.World;

public class Tanda extends Kotak
{    
    public Tanda(){
    }
    
    public Tanda(String s){
        label=s;
    }
    
    public Tanda(int s){
        if (s==-1) label="-";
            else label="+";
    }
    
    
    
    public void addedToWorld(World world)
    {
        GreenfootImage image=new GreenfootImage(getLebar(),tinggi);
        Font f=image.getFont();
        f.setStyle(1); // bold
        image.setFont(f.deriveFont(36.0F));
        image.setColor(Color.WHITE);
        image.drawStringCentered(label,(int)(image.getWidth()*0.5),(int)(image.getHeight()*0.5));
        setImage(image);
    }
}
