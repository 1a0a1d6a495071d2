// Stand-in for an outside image class (lib.OFImage) that no registry serves: only the members
// qualania.TitleCard calls, written from those calls.
package lib;

import java.awt.Color;
import java.awt.image.BufferedImage;

public class OFImage extends BufferedImage
{
	// Holds a copy of the given image's pixels, alpha included
	public OFImage(BufferedImage image)
	{
		super(image.getWidth(), image.getHeight(), TYPE_INT_ARGB);
		for(int y = 0; y < image.getHeight(); y++)
			for(int x = 0; x < image.getWidth(); x++)
				setRGB(x, y, image.getRGB(x, y));
	}

	// Colour of one pixel
	public Color getPixel(int x, int y)
	{
		return new Color(getRGB(x, y), true);
	}

	// Sets one pixel, keeping the colour's alpha
	public void setPixel(int x, int y, Color color)
	{
		setRGB(x, y, color.getRGB());
	}
}
