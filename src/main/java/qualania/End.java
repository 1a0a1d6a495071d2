/*
 * Draws a fixed results screen: each frame clears to black and writes the kill count and seconds
 * survived in the arcade font, falling back to 18pt Helvetica if the font file fails to load. Key
 * presses go to a TitleListener built with the Main caller, and updateState does nothing.
 */
package qualania;

import Mirotia.AcceleratedCanvas;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.io.FileInputStream;

/**
 * This is the screen that shows how many kills you got. There is a very intense, extensive amount of case sensitive, well informed
 * text on this panel.
 */

public class End extends AcceleratedCanvas
{
private int score;
private Font arcade;
private int time;

private static final long serialVersionUID = 3060072908987738384L;

public End(final int width, final int height, final int kills, final Main caller, final int timeLeft)
	{
	//initialize variables
	super(width, height);
	
	score = kills;
	
	//set font image
	try (FileInputStream stream = new FileInputStream("RESOURCES/type/ARCADECLASSIC.TTF"))
		{arcade = Font.createFont(Font.TRUETYPE_FONT, stream);}
	
	catch(Exception e)
		{
		arcade = new Font("Helvetica", Font.PLAIN, 18);
		System.out.println("Font error");
		}
	
	// Converts time left into time survived against the 120 second start, so 45 left gives 75 and
	// a clock that ran out gives 120.
	time = 120 - timeLeft;	
	addKeyListener(new TitleListener(caller));
	}

@Override
protected void updateState()
	{}

@Override
protected void paintScreen()
	{
	Graphics2D graphics = (Graphics2D) strategy.getDrawGraphics();
	
	graphics.setColor(Color.BLACK);
	// Covers the whole back buffer so each frame starts from black.
	graphics.fillRect(0, 0, APWIDTH, APHEIGHT);
	
	graphics.setColor(Color.WHITE);
	
	// Both the loaded and the fallback font are sized here, so all lines draw at 30 points.
	graphics.setFont(arcade.deriveFont(30f));
	
	graphics.drawString("CONGRATULATIONS!!!", 160, 200);
	graphics.drawString("YOU   SURVIVED   " + time + "   SECONDS", 110, 225);
	graphics.drawString("WITH   " + score + "   KILLS", 200, 250);
	graphics.drawString("SLENDERMAN  IS  DEAD  NOW  ", 125, 275);
	
	graphics.setColor(Color.RED);
	graphics.drawString("SO  STOP  TALKING  ABOUT  IT", 120, 300);
	
	graphics.setColor(Color.WHITE);
	
	graphics.drawString("PRESS  ESCAPE  TO  EXIT", 310, 460);
	
	graphics.dispose();
	strategy.show();
	}
}
