package Mirotia;

import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.imageio.ImageIO;

// Used to load images (bitmaps)
public class BitmapLoader
{
	// Extension
	private final static String SPRITE_EXTENSION = ".gif";
	
	// Video mode
	private GraphicsConfiguration gc;
	
	/**
	 * Uses the default screen's configuration so created images match the display's pixel format.
	 */
	public BitmapLoader()
	{
		GraphicsEnvironment local = GraphicsEnvironment.getLocalGraphicsEnvironment();
		GraphicsDevice screen = local.getDefaultScreenDevice();
		gc = screen.getDefaultConfiguration();
	}
	
	// Load Graphic Image
	public BufferedImage loadImage(String filename)
	{
		try
		{
			// Load Image
			BufferedImage image = ImageIO.read(new File(filename));
			
			// Create Compatible Image
			BufferedImage compImage = gc.createCompatibleImage(image.getWidth(), image.getHeight(), image.getColorModel().getTransparency());
			
			// Draw image
			Graphics2D g = compImage.createGraphics();
			// Copy into an image in the screen's format, keeping the transparency mode, so later
			// draws need no conversion.
			g.drawImage(image, null, 0, 0);
			g.dispose();
			
			return compImage;
		}
		catch(IOException e)
		{
			System.out.println("Image " + filename + " not found, returning null");
			// A missing file gives null rather than an exception.
			return null;
		}
	}
	
	// Get multiple images (animated sprites (i.e. Mirotia walk right))
	// also requires int for # of frames
	public ArrayList<BufferedImage> getMultiImage(String path, int frames)
	{
		// Temp placeholder for images
		ArrayList<BufferedImage> animation = new ArrayList<BufferedImage>();
		
		// Loop through all frames and load image into animation array
		for(int i = 0; i < frames; i++)
		{
			// prepare path in string builder
			StringBuilder sb = new StringBuilder(path);
			// File names are path + frame index + ".gif"; a path of X/ with 3 frames gives
			// X/0.gif, X/1.gif and X/2.gif.
			sb.append(i);
			sb.append(SPRITE_EXTENSION);
			
			// Temp image
			BufferedImage frame = loadImage(sb.toString());
			
			// If image loads properly, add to the animation
			if(frame != null)
			{
				// Frames that fail to load are skipped, so the list can be shorter than frames and
				// later frames shift down. Each loaded frame is copied again into a compatible
				// image.
				animation.add(gc.createCompatibleImage(frame.getWidth(), frame.getHeight(), frame.getColorModel().getTransparency()));
				Graphics2D g = animation.get(animation.size() - 1).createGraphics();
				g.drawImage(frame, 0, 0, null);
				g.dispose();
			}
		}
		
		return animation;
	}
}
