package qualania;

import Mirotia.AcceleratedCanvas;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.util.ArrayList;

import javax.swing.Timer;

/**
 * OK, this class puts it all together. Sort of.
 */

public class ActionPanel extends AcceleratedCanvas implements ActionListener
{
private volatile SlenderMan slender;

private int kills;
private int time;

private Main caller;
private Font arcade;

private Map map;
private CharacterSprite character;
private Timer clock;

private static final long serialVersionUID = -1578362200035981573L;

private int leftWall;
private int rightWall;

private ArrayList<Fireball> fireballs;

private Timer killTimer;
private volatile boolean dead;

private boolean sonic;

/**
 * Builds the playing field for the given sprite and map. The round clock starts immediately, so
 * the 120 second countdown runs from construction.
 */
public ActionPanel(final int width, final int height, final CharacterSprite sprite, final Map stageMap, final Main main)
	{
	//initialization
	super(width, height);
	
	map = stageMap;
	
	try (FileInputStream stream = new FileInputStream("RESOURCES/type/ARCADECLASSIC.TTF"))
		{arcade = Font.createFont(Font.TRUETYPE_FONT, stream);}
	catch(Exception e)
		{
		// If the font file cannot be read, Helvetica is used instead, and the later deriveFont
		// calls still work on it.
		arcade = new Font("Helvetica", Font.PLAIN, 18);
		System.out.println("Font error");
		}
	
	kills = 0;
	caller = main;
	time = 120;
	
	clock = new Timer(1000, this);
	clock.start();
	
	slender = new SlenderMan(map.getFloor());
	
	character = sprite;
	character.setConstraints(map.getFloor(), 0);
	addKeyListener(character);
	
	// Only the exact class name qualania.Mario gets a fireball list. Any other sprite is handled as
	// Sonic, fireballs stays null, and it must only be touched while sonic is false.
	if ("qualania.Mario".equals(character.getClass().getName()))
		{
		fireballs = new ArrayList<Fireball>();
		sonic = false;
		}
	else
		sonic = true;
	
	//killTimer is used to put punctuation on each kill so that it's clear when one happens
	killTimer = new Timer(1800, this);
	// dead makes each kill count once. It stays true until killTimer fires and a new SlenderMan is
	// spawned.
	dead = false;
	}
	
@Override
protected void updateState()
	{
	//locations of visible objects
	map.update();
	slender.update();
	Rectangle slenderRect = slender.getBoundingBox();
	character.update();
	Rectangle charRect = character.getBoundingBox();
	
	//set the edges of the map
	int floor = map.getFloor(charRect);
	int ceiling = map.getCeiling(charRect);
	character.setConstraints(floor, ceiling);
	
	//set the vertical walls
	leftWall = map.getLeftWall(charRect);
	rightWall = map.getRightWall(charRect);
	character.setWalls(leftWall, rightWall);
	
	if (!sonic)
		{
		if (((Mario) character).isFiring()) //is Mario shooting a fireball?
			fireballs.add(((Mario) character).fire());
	
		//adjust fireball graphics like constraints and walls
		for (int i = 0; i < fireballs.size(); i++)
			{
			Fireball fireball = fireballs.get(i);
			Rectangle box = fireball.getBoundingBox();
			
			//left or right wall
			if (fireball.goingRight())
				fireball.setRightWall(map.getRight(box));
			
			else
				fireball.setLeftWall(map.getLeft(box));
			
			// Fireballs never reach a ceiling, so 0 is passed.
			fireball.setConstraints(map.getFloor(box), 0);
			fireball.update();
			
			//kill Slenderman
			if (box.intersects(slenderRect))
				{
				slender.hit();
				fireball.offScreen(true);
				}
			
			//if the fireball hit a wall or fell, remove it
			if (fireball.isOffscreen())
				fireballs.remove(i--);
			}
		
		// Contact does no damage while Slenderman is dead, during the 1800 ms pause between kills.
		if (charRect.intersects(slenderRect) && !slender.isDead())
			character.hit();
		}
	
	else //perform the action necessary if Sonic hits Slenderman or not
		{
		if (charRect.intersects(slenderRect))
			{
			// A Sonic that is attacking damages Slenderman and bounces off. A Sonic that is not
			// attacking takes the hit instead.
			if (((Sonic) character).isAttacking() && !slender.isDead())
				{
				slender.hit();
				((Sonic) character).rebound();
				}
			
			else if (!slender.isDead())
				character.hit();
			}
		}
	
	//rack up points and start the kill timer
	if (slender.isDead() && !dead)
		{
		kills++;
		// Single shot: after 1800 ms, actionPerformed spawns the next Slenderman and clears dead.
		killTimer.setRepeats(false);
		killTimer.start();
		dead = true;
		}
	
	//die or run out of time? The game ends either way
	if (time == 0 || character.isDead())
		{
		clock.stop();
		caller.stageComplete(kills, time);
		}
	}

@Override
protected void paintScreen()
	{
	// Draw order matters: later calls paint over earlier ones, so the OSD ends up on top.
	Graphics2D graphics = (Graphics2D) strategy.getDrawGraphics();
	
	graphics.setFont(arcade.deriveFont(20f));
	
	map.render(graphics);
	slender.render(graphics);
	character.render(graphics);
	
	//render the fireballs, if necessary
	if (!sonic)
		for (Fireball fireball: fireballs)
			fireball.render(graphics);
	
	drawOSD(graphics);
	graphics.dispose();
	strategy.show();
	}

private void drawOSD(Graphics2D graphics)
	{
	//on screen display
	graphics.setColor(Color.WHITE);
	graphics.drawString("TIME  " + time, 250, 30);
	graphics.drawString("KILLS  " + kills, 250, 50);
	}

@Override
public void actionPerformed(ActionEvent e)
	{
	// Any event that is not from clock is taken as killTimer firing.
	if (e.getSource().equals(clock))
		{
		if (time != 0)
			time--;
		}
	
	else
		{
		//hi Slenderman!
		slender = new SlenderMan(map.getFloor());
		dead = false;
		}
	}
}
