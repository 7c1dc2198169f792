/*
 * Button that shows a 90% copy of its image when clicked and, after a short countdown, asks the
 * world, cast to Latar, to reload the level.
 */
package com.velterex.linearequation;

import com.velterex.greenfoot.Actor;
import com.velterex.greenfoot.Greenfoot;
import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.World;

public class BtnReload extends Actor
{
    private GreenfootImage image=null;
    private int jeda=0;
    
    public void addedToWorld(World world)
    {
        image=new GreenfootImage("btnreload.png");
        setImage(image);
    }
    
    public void onClick(){
        ((Latar)getWorld()).ReloadLevel();
    }
    
    public void act()
    {
        if (jeda>0) jeda--;
        if(Greenfoot.mouseClicked(this)){
            GreenfootImage icon=new GreenfootImage(image);
            icon.scale((int)(0.9*icon.getWidth()),(int)(0.9*icon.getHeight()));
            setImage(icon);
            jeda=20;
        }
        // Set to 20 and lowered first in each act, jeda reaches 1 on the 19th act after the click.
        if (jeda==1){
            onClick();
            setImage(image);
        }
    }    
}
