package Mirotia;

import java.awt.Graphics2D;
import java.awt.Rectangle;

// All sprites (NPCs, enemies, and main playable character) will
// implement this interface to interact with other entities, the
// tile map, and so forth
public interface Sprite
{
	/**
	 * Advances the sprite one tick. render draws its current state onto the given graphics.
	 */
	public void update();
	
	public void render(Graphics2D graphics);
	
	// For collision detection with other objects
	public Rectangle getBoundingBox();
	
	// When one cycle of animation is complete, use the callback method
	// to either reset animation or transition to another state
	public void callBack();
	
	// Sprite bounds set by specified by level
	public void setConstraints(int floor, int ceiling);
}
