package Mirotia;

import java.awt.Graphics;
import java.awt.Image;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

// Stores the background for a level
public class Background
{
	// Level Background
	private Image background;
	
	// Position (changes as level loops, scrolls, and get to end)
	private float xLoc;
	private float yLoc;
	
	// Default constructor (pass file path)
	public Background(String filename)
	{
		xLoc = 0.0f;
		yLoc = 0.0f;
		
		StringBuilder sb = new StringBuilder();
		// The path is RESOURCES/BACKG/<name>.BG; a name of lvl1 loads RESOURCES/BACKG/lvl1.BG.
		sb.append("RESOURCES/BACKG/");
		sb.append(filename);
		sb.append(".BG");
		
		try
		{
			background = ImageIO.read(new File(sb.toString()));
		}
		catch(IOException e)
		{
			System.out.println(filename + " is missing");
		}
	}

	public void updateState(float velocity)
	{
		// Scrolls at 5% of velocity; a velocity of 20 moves the image 1 pixel left per update.
		xLoc = xLoc - velocity * 0.05f;
	}
	
	public void render(Graphics g)
	{
		// Wrap the scroll position back to the start
		if(xLoc <= -1280f) xLoc = 0f;
		
		// The scroll resets after 1280 pixels, and positions are rounded to whole pixels when
		// drawn.
		g.drawImage(background,Math.round(xLoc),Math.round(yLoc),null);
	}
}
