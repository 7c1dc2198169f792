/*
 * Draws a Kotak-sized box on a white background and, when it has a label, writes the label centred
 * in black bold 36-point text; the image is built once, when the actor is added to a world. The
 * int given to a constructor is kept in id, which is 0 by default.
 */
package com.velterex.linearequation;

import com.velterex.greenfoot.Color;
import com.velterex.greenfoot.Font;
import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.World;

public class Benda extends Kotak
{
    private int id;
    public Benda(){
        super();
        id=0;    
    }
    public Benda(int i){
        super();
        id=i;    
    }    
    
    public Benda(int i, String s){
        super(s);
        id=i;    
    }
    
    
    public void addedToWorld(World world)
    {
        GreenfootImage image= new GreenfootImage(getLebar(),tinggi);
        
        image.setColor(Color.WHITE);
        image.fill();
        
        if (!label.isEmpty()){
            Font f=image.getFont();
            f.setStyle(1); // bold
            image.setFont(f.deriveFont(36.0F));
            image.setColor(Color.BLACK);
            
            image.drawStringCentered(label,(int)(image.getWidth()*0.5),(int)(image.getHeight()*0.5));
            
        }
        setImage(image);
    }
}
