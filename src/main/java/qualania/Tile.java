package qualania;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.swing.Timer;

/**
 * Tile class used to represent a tile in a tilemap.
 */
public class Tile implements ActionListener{
	private BufferedImage image;
	private ArrayList<BufferedImage> images;
	private int index;
	private Timer anim;
	private boolean animated;

	/**
	 * Constructs a new tile class with a BufferedImage
	 * @param tile BufferedImage
	 */
	public Tile(BufferedImage tile) {
		animated = false;
		image = tile;
	}

	/**
	 * Constructs new tile class with an array of BufferedIamges
	 * @param frames ArrayList of images to be animated
	 */
	public Tile(ArrayList<BufferedImage> frames) {
		animated = true;
		images = frames;
		index = 0;
	}

	/**
	 * Gets image currently being shown, either animated or static
	 * @return BufferedImage
	 */
	public BufferedImage getImage() {
		// An out-of-range index falls back to the first frame; an empty frame list still throws
		// from the fallback.
		if (animated) {
			try
			{
				return images.get(index);
			} 
			catch (Exception e) {
				System.out.println("Bad call to array index in AnimatedTile.class");
				return images.get(0);
			}
		}
	
		return image;
	}

	/**
	 * Takes a delay for animation time in milliseconds and sets
	 * a timer to handle callbacks. Starts animating immediately based
	 * on parameter.
	 * @param delay int time in milliseconds to pass between frames
	 */
	public void setDelay(int delay) {
		// Frames start advancing as soon as this is called, one step every delay ms.
		anim =  new Timer(delay,this);
		anim.start();
	}


	public void actionPerformed(ActionEvent event) {
		// Wraps from the last frame to 0. images is set only by the frame-list constructor.
		if(index == images.size() - 1) {
			index = 0;
		}
		else
			++index;
	}
}
