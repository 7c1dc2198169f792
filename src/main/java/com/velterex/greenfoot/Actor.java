package com.velterex.greenfoot;

/**
 * Something in a World: an image whose centre stands at the actor's location. The world calls
 * addedToWorld once the actor is placed, and act once every turn.
 */
public class Actor
{
    World world;
    GreenfootImage image;
    int x, y;

    public void act(){
    }

    public void addedToWorld(World world){
    }

    public void setImage(GreenfootImage image){
        this.image = image;
    }

    public World getWorld(){
        return world;
    }
}
