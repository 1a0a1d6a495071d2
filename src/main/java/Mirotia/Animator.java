package Mirotia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.swing.Timer;

// Stores animated sprites and information needed to
// update them
public class Animator implements ActionListener
{
	private ArrayList<BufferedImage> images;
	private int index;
	private boolean loop;
	private Timer timer;
	private Sprite character;
	
	/**
	 * Looping animator. Frames load from location + index + ".gif", and the Swing timer advances
	 * one frame every mSec milliseconds, starting at once.
	 */
	public Animator(String location, int frames, int mSec)
	{
		BitmapLoader bl = new BitmapLoader();
		images = bl.getMultiImage(location, frames);
		index = 0;
		loop = true;
		
		timer = new Timer(mSec, this);
		timer.start();
	}
	
	/**
	 * One-shot animator. It holds the last frame and calls sprite.callBack() on every timer tick
	 * after the end.
	 */
	public Animator(String location, int frames, int mSec, Sprite sprite)
	{
		BitmapLoader bl = new BitmapLoader();
		images = bl.getMultiImage(location, frames);
		index = 0;
		timer = new Timer(mSec, this);
		timer.start();
		loop = false;
		character = sprite;
	}
	
	@Override
	public void actionPerformed(ActionEvent arg0)
	{
		index++;
		// Reaching the end either wraps to frame 0 or pins the index back to the last frame.
		if(index == images.size())
		{
			if(loop) index = 0;
			else
			{
				index = images.size() - 1; // stay at last index
				character.callBack(); // for sprite to change its state
			}
		}
	}

	// Current image stored
	public BufferedImage getCurrentImage()
	{
		try
		{
			return images.get(index);
		}
		catch(IndexOutOfBoundsException e)
		{
			return images.get(images.size() - 1);
		}
	}

	// Animated sprite height
	public int getHeight()
	{
		return getCurrentImage().getHeight();
	}

	// Animated sprite width
	public int getWidth()
	{
		return getCurrentImage().getWidth();
	}
	
	// Reset to first frame
	public void reset(){index = 0;}
}
