package qualania;

import Mirotia.Animator;
import Mirotia.Sprite;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * This class holds all the necessary things to create a mobile sprite for each fireball.
 */

public class Fireball implements Sprite
{
private static final float GRAVITY = 0.003f;

private Animator animation;

private float xLoc;
private float yLoc;
private float xVel;
private float yVel;

private int floor;

private int leftWall;
private int rightWall;

private boolean right;

/**
 * Boolean variable that is used by ActionPanel to determine when to render each fireball or not
 */

private boolean offscreen;

public Fireball(final int x, final int y, final boolean right)
	{
	// Fireballs move 10 pixels per update horizontally and start at 5 upward.
	if (right)
		xVel = 10;
	else
		xVel = -10;
	
	yVel = -5;
	xLoc = x;
	yLoc = y;
	
	animation = new Animator("RESOURCES/sprites/mario/fireball/", 4, 180);
	
	// 448 is used until setConstraints gives the real floor.
	floor = 448;
	
	this.right = right;
	
	offscreen = false;
	}

@Override
public void update()
	{
	// Gravity of 1.2 per update. Each bounce restarts at -10, so every bounce reaches the same
	// height.
	yVel += 1.2f;
	
	float y = yLoc + yVel;
	
	//fireball bounce
	if (y > floor - getHeight())
		{
		y = floor - getHeight();
		
		yVel = -10;
		}
	
	yLoc = y;
	
	//hit a wall?
	float x = xLoc + xVel;
	
	// The left wall is checked in both directions, the right wall only when moving right.
	// ActionPanel sets only the wall in the direction of travel.
	if (x < leftWall)
		offscreen = true;
	else
		{
		if (right)
			{
			if (x > rightWall)
				offscreen = true;
			}
		}
	
	// The fireball still moves after being flagged offscreen. ActionPanel is what removes it.
	xLoc += xVel;
	}
	
@Override
public void render(Graphics2D graphics)
	{
	int newX = (int) xLoc;
	int newY = (int) yLoc;
	
	graphics.drawImage(animation.getCurrentImage(), newX, newY, null);
	}

@Override
public Rectangle getBoundingBox()
	{
	int x = (int) xLoc;
	int y = (int) yLoc;
	
	// The box size follows the current animation frame.
	return new Rectangle(x, y, animation.getWidth(), animation.getHeight());
	}
	
public int getWidth()
	{return animation.getWidth();}

public int getHeight()
	{return animation.getHeight();}

@Override
public void callBack()
	{}

@Override
public void setConstraints(final int newFloor, final int newCeiling)
	{floor = newFloor;} //no ceiling necessary, ever

public void setLeftWall(final int left)
	{leftWall = left;}

public void setRightWall(final int right)
	{rightWall = right;}

public boolean goingRight()
	{return right;}

public boolean isOffscreen()
	{return offscreen;}

public void offScreen(boolean off)
	{offscreen = off;}
}
