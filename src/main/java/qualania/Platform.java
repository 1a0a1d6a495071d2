package qualania;

import Mirotia.Sprite;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.swing.Timer;

/**
 * Basic sprite class for NPCs such as platforms for moving
 * platform combat scene. Updates x coordinates, provides render method
 * and requests for platform's bounding box.
 * 
 * @see Mirotia.Sprite.java
 */
public class Platform implements Sprite, ActionListener{
	private BufferedImage image;
	private ArrayList<BufferedImage> images;
	private float velocity, negVelocity;
	private int dist;
	private float xLoc;
    private int yLoc;
	private int initial;
	private Timer anim;
	private int index;
	private boolean direction;

	/**
	 * Constructs platform object with movement velocity, pixel
	 * distance to travel and platform sprite set as sprites.
	 * @param x initial x coordinate location
	 * @param y initial y coordinate location
	 * @param speed platform speed
	 * @param distance distance to move
	 * @param frames ArrayList of platform animation
	 */
	public Platform(int x, int y, float speed, int distance, 
					ArrayList<BufferedImage> frames) {
		setup(x,y,speed,distance);
		images = frames;
		dist = distance;
		index = 0;
		// Frames advance every 250 ms on their own, however often update() is called.
		anim = new Timer(250,this);
		anim.start();
	}

	/**
	 * Constructs platform object with movement velocity, pixel
	 * distance to travel and platform sprite set as BufferedImage.
	 * @param x initial x coordinate location
	 * @param y initial y coordinate location
	 * @param speed platform speed
	 * @param distance distance to move
	 * @param frame platform image
	 */
    public Platform(int x, int y, float speed, int distance,
    				BufferedImage frame) {
    	setup(x,y,speed,distance);
    	image = frame;
    }

    /**
     * Common setup for both constructors.
     * @param x initial x coordinate location
     * @param y initial y coordinate loction
     * @param speed platform speed
     * @param distance distance to move
     */
    private void setup(int x, int y, float speed, int distance) {
		velocity = speed;
		// The return leg moves at the same speed as the outward leg. A negative speed would
		// reverse the direction of both legs.
		negVelocity = 0 - speed;
		direction = true;
		xLoc = x;
		initial = x;
		yLoc = y;
		dist = distance;
    }

    /**
     * Sets new location by adding velocity to current location.
     */
	public void update() {
		float newX = xLoc + velocity;
		if(direction) {
			// The bound is tested on the current position before moving, so the platform can pass
			// the end by up to one step and then snap back. For example, with initial 100, dist 50
			// and speed 3, it reaches 151 and is clamped to 150.
			if(xLoc > initial + dist) {
				xLoc = initial + dist;
				direction = false;
			}
			else
				xLoc = newX;
		}
		else {
			// The return leg works the same way: the position can drop up to one step below
			// initial before it is clamped and the direction flips.
			if(xLoc < initial) {
				xLoc = initial;
				direction = true;
			}
			else
				xLoc += negVelocity;
		}
	}

	/**
	 * Draws platform to the screen.
	 * @param graphics the graphics device
	 */
	public void render(Graphics2D graphics) {
		int x = (int) xLoc;
		// Only the single-image constructor sets image, so null here means the frame list is in
		// use.
		if(image != null)
        	graphics.drawImage(image,x,yLoc,null);
        else
			graphics.drawImage(images.get(index),x,yLoc,null);
	}

	/**
	 * Gets platform's bounding Rectangle instance
	 * @return Rectangle object
	 */
	public Rectangle getBoundingBox() {
		int x = (int) xLoc;
		if(image != null) {
			int width = image.getWidth();
			int height = image.getHeight();
			return new Rectangle(x,yLoc,width,height);
		}
		else {
			// With a frame list, the box always uses the first frame's size, whichever frame is
			// showing.
			int width = images.get(0).getWidth();
			int height = images.get(0).getHeight();
			return new Rectangle(x,yLoc,width,height);
		}
	}

	/**
	 * Does nothing: implemented for sprite interface
	 */
	public void callBack() {
	}

	// Does nothing: implemented for sprite interface 
	public void setConstraints(int newFloor, int newCeiling) {}

	/**
	 * Handles animation timer calls.
	 */
	public void actionPerformed(ActionEvent event) {
		// Wraps from the last frame back to 0. This timer is started only by the frame-list
		// constructor, so images is set whenever this runs.
		if(index == images.size() - 1) {
			index = 0;
		}
		else
			++index;
	}

	/**
	 * Get platform's top y coordinate
	 * @return a platform's y coordinate
	 */
	public int getTop() {
		return yLoc;
	}
}
