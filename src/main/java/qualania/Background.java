package qualania;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.swing.Timer;

/**
 * This class holds Map backgrounds, no jokes.
 */

public class Background implements ActionListener
{
//boolean variable to determine if the Background is a Gif or not
private boolean animated;

//a list of images
private ArrayList<BufferedImage> images;

//a Plain background image
private BufferedImage bg;

//which image in the animation to draw
private int index;

private Timer anim;

/**
 * Constructor for a background which will be a still image
 * 
 * @param image the still image
 */

public Background(final BufferedImage image)
	{bg = image;}

/**
 * Constructor for an animation background
 * 
 * @param frames ArrayList of images
 * @param time time between frames of the animation
 */

public Background(final ArrayList<BufferedImage> frames, final int time)
	{
	// animated is only ever set here, so getImage uses images only for frame based backgrounds.
	animated = true;
	
	images = frames;
	
	index = 0;
	
	anim = new Timer(time, this);
	anim.start();
	}

/**
 * Gets the appropriate image to draw
 * 
 * @return BufferedImage
 */

public BufferedImage getImage()
	{
	// An out of range index falls back to the first frame rather than throwing.
	if (animated)
		{
		try
			{return images.get(index);}
		
		catch(Exception e)
			{
			System.out.println("Bad call to getImage() in Background.class");
			return images.get(0);
			}
		}
	
	return bg;
	}

@Override
public void actionPerformed(ActionEvent e)
	{
	// Wraps index through 0 to size-1. With 4 frames the sequence is 0,1,2,3,0.
	if (index == images.size() - 1)
		index = 0;
	
	else
		index++;
	}
}
