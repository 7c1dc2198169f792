package com.velterex.greenfoot;

import java.util.ArrayList;
import java.util.List;

/**
 * The stage of the game: a size, a background colour and the actors, drawn in the order they were
 * added. This app always uses cells of one pixel and an unbounded world, so a location is a pixel
 * and may lie outside the world.
 */
public class World
{
    private int width, height;
    Color color = Color.WHITE;
    final List<Actor> actors = new ArrayList<>();

    public World(int width, int height, int cellSize, boolean bounded){
        this.width = width;
        this.height = height;
    }

    public int getWidth(){
        return width;
    }

    public int getHeight(){
        return height;
    }

    public void setWidth(int width){
        this.width = width;
    }

    public void setHeight(int height){
        this.height = height;
    }

    /**
     * The background colour.
     */
    public void setColor(Color color){
        this.color = color;
    }

    /**
     * Places the actor with its image centred on (x, y), over the actors already here, then lets it
     * build its image in addedToWorld.
     */
    public void addObject(Actor actor, int x, int y){
        actor.world = this;
        actor.x = x;
        actor.y = y;
        actors.add(actor);
        actor.addedToWorld(this);
    }
}
