package Mirotia;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;

// For level building
public class Tile
{
	// Image for tile
	private BufferedImage image;
	
	// Object to use for collisions
	private Rectangle boundingBox;
	
	/**
	 * Stores the given image as passed; no bounding box is set here.
	 */
	public Tile(BufferedImage tile)
	{
		image = tile;
	}

	public BufferedImage getImage()
	{
		return image;
	}
}
