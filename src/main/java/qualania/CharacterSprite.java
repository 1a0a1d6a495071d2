package qualania;

import Mirotia.Sprite;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import javax.swing.Timer;

/**
 * This is the base class for all Sprites the player will interact with. It provides characters with horizontal movement and basic
 * sprite code like changing and adjusting sprites, bounds checking, rendering, etc. 
 */

public abstract class CharacterSprite extends KeyAdapter implements Sprite, ActionListener
{
//gravitational constant
protected static float GRAVITY = 0.005f;

/**
 * Added once per update. The cap is checked before adding, so speed can overshoot. From 0 it takes
 * 13 steps to reach 9.1.
 */
protected float ACCEL = 0.7f;

//the fastest horizontal Sprite movement possible
protected int MAX_SPEED = 9;

//vertical speed clamp
protected static int TERMINAL = 30;

//size
protected static int HEIGHT = 64;
protected static int WIDTH = 40;

protected static final int PANE_WIDTH = 640;

//positional points
protected float yLoc;
protected float yVel;
protected float xLoc;
protected float xVel;
protected float jumpVel;

//floor of the stage in pixels from the top left corner
protected int floor;

protected int ceiling;

//the walls of the stage in pixels from the top left corner
protected int leftWall;
protected int rightWall;

protected boolean shouldJump;
protected boolean canJump;

//used for grounded checking
protected boolean isJumping;

//used to determine if the sprite should be flipped or not
protected boolean right;

protected boolean accelLeft;
protected boolean accelRight;

protected int hp;

protected boolean dead;

//invulnerable timer
protected boolean invulnerable;
protected Timer hitTimer;

protected SoundFX jump;

public CharacterSprite(final int newFloor)
	{
	dead = false;
	
	floor = newFloor;
	hp = 10;
	shouldJump = false;
	canJump = true;
	isJumping = false;
	
	xLoc = 320;
	// yLoc is the top edge, so the sprite starts standing on the floor.
	yLoc = floor - HEIGHT;
	xVel = 0;
	yVel = 0;
	// L is not held yet, so a fall before the first jump has the gravity of a released jump.
	jumpVel = 0.009f;
	
	right = true;
	
	invulnerable = false;
	
	hitTimer = new Timer(1000, this);
	
	jump = new SoundFX("RESOURCES/sfx/jump.aiff");
	}

public void update()
	{
	if(accelRight)
		right();
	else if(accelLeft)
		left();
	else
		slow();
	
	// checkJump may return a point below the floor. The floor clamp further down pulls it back.
	yLoc = checkJump();
	
	if (xLoc > PANE_WIDTH - getWidth())
		xLoc = PANE_WIDTH - getWidth();
	else if (xLoc < 0)
		xLoc = 0;
	
	//check walls
	float newX = xLoc + xVel;
	
	// Walls are applied after the pane clamp, so the wall position wins.
	if (newX < leftWall)
		newX = leftWall + 1;
	
	if (newX > rightWall - getWidth())
		newX = rightWall - getWidth();
	
	xLoc = newX;
	
	//reset y coordinate
	if (yLoc > floor - getHeight())
		yLoc = floor - getHeight();
	
	//check for a collision with the ceiling
	if (yLoc < ceiling)
		{
		yLoc = ceiling;
		// A positive yVel makes the sprite start falling after it bumps the ceiling.
		yVel = 1;
		}
	}

public void setConstraints(final int newFloor, final int newCeiling)
	{
	floor = newFloor;
	ceiling = newCeiling;
	}

public void onPlatform(int velocity)
	{}

private float checkJump()
	{
	//just pressed the jump key
	if (shouldJump)
		{
		// Negative y is upward, so the jump starts at 30 pixels per update.
		yVel = -30;
		shouldJump = false;
		isJumping = true;
		}
	
	//just walked off a cliff or ground
	if (!onGround() && !isJumping)
		{
		isJumping = true;
		yVel = 1;
		}
	
	//this is why a high framerate must be maintained in a game for perfect gravity
	if (isJumping)
		{
		// While L is held, jumpVel is 0.005, so the sprite gains +2 per update and peaks after 15
		// updates. Releasing L sets 0.009, +3.6 per update, which cuts the jump short.
		yVel += 400 * jumpVel;
		
		if (yVel > TERMINAL)
			yVel = TERMINAL;
		}
	
	float newLoc = yLoc + yVel;
	
	//the sprite just hit the ground
	if (newLoc >= floor - getHeight())
		{
		yLoc = floor - getHeight();
		yVel = 0;
		isJumping = false;
		}
	
	return newLoc;
	}

public void hit()
	{
	//invulnerable characters can't be hit
	if (!invulnerable)
		{
		// hp starts at 10 and loses one per hit. The hit after hp reaches 0 kills, so death takes
		// 11 hits, each followed by 500 ms of invulnerability.
		if (hp != 0)
			{
			hp--;
			
			invulnerable = true;
			
			hitTimer.setInitialDelay(500);
			hitTimer.setRepeats(false);
			hitTimer.start();
			}
		
		//die!
		else
			dead = true;
		}
	}

@Override
public void actionPerformed(ActionEvent e)
	{
	if (e.getSource().equals(hitTimer))
		invulnerable = false;
	}
	
public void setWalls(final int newLeft, final int newRight)
	{
	leftWall = newLeft;
	rightWall = newRight;
	}

public boolean isDead()
	{return dead;}

@Override
public void keyPressed(KeyEvent e)
	{
	// L jumps, D moves right and A moves left. Pressing one direction cancels the other.
	if (e.getKeyCode() == KeyEvent.VK_L)
		jump();
	
	else if (e.getKeyCode() == KeyEvent.VK_D)
		{
		accelRight = true;
		accelLeft = false;
		
		right = true;
		}
	
	else if (e.getKeyCode() == KeyEvent.VK_A)
		{
		accelLeft = true;
		accelRight = false;
		
		right = false;
		}
	}
	
@Override
public void keyReleased(KeyEvent e)
	{
	if (e.getKeyCode() == KeyEvent.VK_L)
		{
		// canJump is only restored on release, so holding L does not repeat jumps.
		canJump = true;
		jumpVel = 0.009f;
		}
	
	if (e.getKeyCode() == KeyEvent.VK_A)
		accelLeft = false;
	
	if (e.getKeyCode() == KeyEvent.VK_D)
		accelRight = false;
	}

protected void jump()
	{
	if (onGround() && canJump)
		{
		jumpVel = GRAVITY;
		shouldJump = true;
		canJump = false;
		
		//you should hear it jump
		jump.play();
		}
	}

protected void left()
	{
	if(xVel > 0 - MAX_SPEED)
		xVel -= ACCEL;
	}

protected void right()
	{
	if(xVel < MAX_SPEED)
		xVel += ACCEL;
	}

protected void slow()
	{
	if(xVel > 0)
		xVel -= 0.5f;
	else if(xVel < 0)
		xVel += 0.5f;

	//about same as 0
	if(xVel > -3 && xVel < 3)
		xVel = 0;
	}

public abstract int getWidth();
public abstract int getHeight();
	
protected abstract boolean onGround();
protected abstract BufferedImage getCurrentFrame();
public abstract void callBack();
public abstract void render(Graphics2D graphics);
public abstract Rectangle getBoundingBox();
}
