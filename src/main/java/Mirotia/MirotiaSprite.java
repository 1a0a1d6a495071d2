/*
 * Player sprite that turns keyboard flags into horizontal speed and a jump arc. Key events for A,
 * D and L set flags on the event thread; the canvas loop then calls update, which accelerates or
 * brakes xVel and runs checkJump to move yLoc. render draws one running-right frame plus the
 * position and velocities as text. Y grows downward, so the resting top edge is floor minus
 * HEIGHT.
 */
package Mirotia;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

// Test Sprite x2
public class MirotiaSprite extends KeyAdapter implements Sprite
{
	// Location
	private float yLoc;
	private float xLoc;
	
	// Velocity
	private float yVel;
	private float xVel;
	
	// Floor and Ceiling
	private int floor;
	private int ceiling;
	
	// Height of Mirotia (for computing floor/ground)
	private static final int HEIGHT = 96;
	
	// Acceleration
	private static final float ACCEL = 0.5f;
	
	// Gravity
	private static final float GRAVITY = 0.005f;
	
	// Flags
	private boolean shouldJump;
	private boolean canJump;
	private boolean isJumping;
	private boolean accelRight;
	private boolean accelLeft;
	
	// Current animation state
	private State state;
	
	private Animator fallingFiringLeft;
	private Animator fallingFiringRight;
	private Animator fallingLeft;
	private Animator fallingRight;
	private Animator jumpingFiringLeft;
	private Animator jumpingFiringRight;
	private Animator jumpingLeft;
	private Animator jumpingRight;
	private Animator standingFiringLeft;
	private Animator standingFiringRight;
	private Animator standingLeft;
	private Animator standingRight;
	private Animator walkingLeft;
	private Animator walkingRight;
	private Animator runningLeft;
	private Animator runningRight;
	
	public MirotiaSprite()
	{
		// Floor 480 with HEIGHT 96 puts the sprite's top at 384 at rest.
		floor = 480;
		yLoc = floor-HEIGHT;
		
		yVel = 0f;
		
		shouldJump = false;
		canJump = true;
		isJumping = false;
		
		accelRight = false;
		accelLeft = false;
		
		// Each Animator starts its own Swing timer here, so frames advance every 200 or 75 ms
		// regardless of how often update runs.
		walkingRight = new Animator("RESOURCES/Sprites/Mirotia/RIGHT/", 7, 200);
		runningRight = new Animator("RESOURCES/Sprites/Mirotia/RIGHT/", 7, 75);
		walkingLeft = new Animator("RESOURCES/Sprites/Mirotia/LEFT/", 7, 200);
		runningLeft = new Animator("RESOURCES/Sprites/Mirotia/LEFT/", 7, 75);
	}
	
	/**
	 * Right acceleration is checked first; with neither direction flag set the sprite brakes.
	 */
	@Override
	public void update()
	{
		// Determine where to move sprite
		if(accelRight){moveRight();}
		else if(accelLeft){moveLeft();}
		else{slowDown();}
		
		// checkJump's return value becomes the new yLoc.
		yLoc = checkJump();
	}
	
	@Override
	public void render(Graphics2D graphics)
	{
		// Truncates the float position to whole pixels for drawing.
		int newLoc = (int) yLoc;
		
		graphics.setColor(Color.BLUE);
		
		// Only the running-right frames are drawn, always at x 272.
		graphics.drawImage(runningRight.getCurrentImage(),272,newLoc,null);
		
		graphics.setFont(new Font("Arial", Font.BOLD, 15));
		
		graphics.setColor(Color.WHITE);
		graphics.drawString("Y LOCATION: " + yLoc, 20, 20);
		graphics.drawString("Y VELOCITY: " + yVel, 20, 40);
		graphics.drawString("X VELOCITY: " + xVel, 20, 60);
	}
	
	/**
	 * Starts a jump at -30 and adds 2 per update while jumping; from rest at 384 the sprite moves
	 * by -28, -26 ... -2, a total of 210, peaking at 174 before falling back. Reaching floor level
	 * zeroes the velocity and clears isJumping.
	 */
	public float checkJump()
	{
		if(shouldJump)
		{
			yVel = -30f;
			shouldJump = false;
			isJumping = true;
		}
		
		if(isJumping){yVel += 2f;}
		
		float newLoc = yLoc + yVel;
		
		if(newLoc >= (floor - HEIGHT))
		{
			yLoc = floor - HEIGHT;
			yVel = 0f;
			isJumping = false;
		}
		
		return newLoc;
	}

	public int getWidth()
	{
		return 0;
	}

	public int getHeight()
	{
		return 0;
	}

	@Override
	public Rectangle getBoundingBox()
	{
		return null;
	}

	public void setAnimator(){}
	
	/**
	 * Maps each animation state to its Animator; states without a case, such as the arc states,
	 * fall back to standing right.
	 */
	private Animator getAnimator()
	{
		switch(state)
		{
		case FALLING_LEFT:
			return fallingLeft;
		case FALLING_RIGHT:
			return fallingRight;
		case FALLING_FIRING_LEFT:
			return fallingFiringLeft;
		case FALLING_FIRING_RIGHT:
			return fallingFiringRight;
		case JUMPING_LEFT:
			return jumpingLeft;
		case JUMPING_RIGHT:
			return jumpingRight;
		case JUMPING_FIRING_LEFT:
			return jumpingFiringLeft;
		case JUMPING_FIRING_RIGHT:
			return jumpingFiringRight;
		case STANDING_LEFT:
			return standingLeft;
		case STANDING_RIGHT:
			return standingRight;
		case STANDING_FIRING_LEFT:
			return standingFiringLeft;
		case STANDING_FIRING_RIGHT:
			return standingFiringRight;
		case WALKING_LEFT:
			return walkingLeft;
		case WALKING_RIGHT:
			return walkingRight;
		case RUNNING_LEFT:
			return runningLeft;
		case RUNNING_RIGHT:
			return runningRight;
		default:
			return standingRight;
		}
	}
	@Override
	public void callBack(){}
	
	/**
	 * Takes the ceiling first, then the floor; the interface's setConstraints below leaves both
	 * fields unchanged.
	 */
	public void setContraints(int newCeiling, int newFloor)
	{
		ceiling = newCeiling;
		floor = newFloor;
	}

	/**
	 * Speed changes by 0.5 per update and stops growing at magnitude 20; moveRight mirrors this,
	 * so from rest 40 updates reach full speed.
	 */
	private void moveLeft()
	{
		if(xVel > -20.0f) xVel-=ACCEL;
	}

	private void moveRight()
	{
		if(xVel < 20.0f) xVel+=ACCEL;
	}

	private void slowDown()
	{
		// Braking removes 1 per update, then anything strictly between -3 and 3 snaps to zero; 3.5
		// drops to 2.5 and becomes 0 in the same call.
		if(xVel > 0) xVel--;
		else if(xVel < 0) xVel++;
		if(xVel > -3f && xVel < 3f) xVel = 0;
	}
	
	@Override
	public void setConstraints(int newFloor, int newCeiling) {}

	@Override
	public void keyPressed(KeyEvent e)
	{
		// A jump needs the sprite at floor level and L released since the last jump, so holding L
		// or key auto-repeat cannot start another.
		if(e.getKeyCode() == KeyEvent.VK_L && onGround() && canJump)
		{
			shouldJump = true;
			canJump = false;
		}
		
		// A and D cancel each other, so the last one pressed sets the direction.
		if(e.getKeyCode() == KeyEvent.VK_D)
		{
			accelRight = true;
			accelLeft = false;
		}
		else if(e.getKeyCode() == KeyEvent.VK_A)
		{
			accelLeft = true;
			accelRight = false;
		}
		
	}

	@Override
	public void keyReleased(KeyEvent e)
	{
		if(e.getKeyCode() == KeyEvent.VK_L)
		{
			canJump = true;
		}
		
		// Releasing one direction key clears only its own flag.
		if(e.getKeyCode() == KeyEvent.VK_A){accelLeft = false;}
		if(e.getKeyCode() == KeyEvent.VK_D){accelRight = false;}
	}
	
	private boolean onGround()
	{
		// True at or below the resting height, since y grows downward.
		if(yLoc >= (floor - HEIGHT))
		{
			return true;
		}
		else return false;
	}
}
