/*
 * Mario is a playable CharacterSprite that loads walk, jump, fire and hit graphics, then picks one
 * frame per render from its firing, jumping, facing, horizontal speed and invulnerability flags.
 * Shooting is a handshake: pressing M sets isFiring, the caller polls isFiring() and then calls
 * fire(), which clears the flag and starts a one-shot timer. When that timer fires,
 * actionPerformed re-arms the ready flag. Releasing M re-arms canFire, so each shot needs its own
 * key press. A fixed on-screen name and health bar are drawn after the sprite.
 */
package qualania;

import Mirotia.Animator;
import Mirotia.BitmapLoader;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import javax.swing.Timer;

public class Mario extends CharacterSprite
{
	/**
	 * canFire blocks auto-repeat while M is held down; ready stays false from the shot until the
	 * cooldown timer ends.
	 */
	private boolean isFiring, canFire;
	private Animator runLeft,runRight,walkLeft,walkRight;
	private BufferedImage jumpRight,jumpLeft,fireRight,fireLeft,standLeft,standRight;
	private Animator hitRunLeft,hitRunRight,hitWalkLeft,hitWalkRight,hitJumpRight,hitJumpLeft,hitStandLeft,hitStandRight;
	
	/**
	 * A new timer is created on every fire() with this object as listener, so actionPerformed
	 * compares the event source with this field to tell it apart from events that only the
	 * superclass handles.
	 */
	private Timer coolDown;
	private boolean ready;
	private SoundFX fire,hit;
	
	public Mario(int newFloor)
	{
		super(newFloor);
		String dir ="RESOURCES/sprites/mario/"; 
		
		//moving animations
		runLeft = new Animator(dir+"left/walk/", 2, 100);
		// Each plain animator has a hit twin from the same folder with a different frame count;
		// getCurrentFrame uses the twin while invulnerable.
		hitRunLeft = new Animator(dir+"left/walk/", 3, 100);
		
		runRight = new Animator(dir+"right/walk/", 2, 100);
		hitRunRight = new Animator(dir+"right/walk/", 3, 100);
		
		walkLeft = new Animator(dir+"left/walk/", 2, 250);
		hitWalkLeft = new Animator(dir+"left/walk/", 3, 250);
		
		walkRight = new Animator(dir+"right/walk/", 2, 250);
		hitWalkRight = new Animator(dir+"right/walk/", 3, 250);
		
		BitmapLoader bl = new BitmapLoader();
		standRight = bl.loadImage(dir+"right/walk/"+"1.gif");
		// Standing while hit animates frames from the hit folder, while walking and running hit
		// twins reuse the walk folder.
		hitStandRight = new Animator(dir+"right/hit/", 2, 250);

		standLeft = bl.loadImage(dir+"left/walk/"+"1.gif");
		hitStandLeft = new Animator(dir+"left/hit/", 2, 250);
		
		jumpLeft = bl.loadImage(dir+"left/jump/"+"0.gif");
		hitJumpLeft = new Animator(dir+"left/jump/", 2, 250);
		
		jumpRight = bl.loadImage(dir+"right/jump/"+"0.gif");
		hitJumpRight = new Animator(dir+"right/jump/", 2, 250);
		
		fireLeft = bl.loadImage(dir+"left/fire/"+"0.gif");
		fireRight = bl.loadImage(dir+"right/fire/"+"0.gif");
		
		isFiring = false;
		canFire = true;
		ready = true;

		fire = new SoundFX("RESOURCES/sfx/fireball.aiff");
		hit = new SoundFX("RESOURCES/sfx/marioHit.aiff");
	}
	
	public void render (Graphics2D graphics)
	{
		drawSprite(graphics);
		drawOSD(graphics);
	}
	
	public Rectangle getBoundingBox()
	{
		// The cast truncates, so 100.7 becomes 100.
		int x = (int) xLoc;
		int y = (int) yLoc;
		// narrow hitbox, offset depending on facing direction
		if (right) {x = x+5;}
		else {x = x+10;}
		
		return new Rectangle(x,y,20,getHeight());
	}
	
	/**
	 * Width and height follow the current frame, so they change with the pose; getBoundingBox uses
	 * this height but a fixed width of 20.
	 */
	public int getWidth()
	{
		return getCurrentFrame().getWidth();
	}
	
	public int getHeight()
	{
		return getCurrentFrame().getHeight();
	}
	
	public void keyPressed(KeyEvent e)
	{
		super.keyPressed(e);
		if (e.getKeyCode() == KeyEvent.VK_M)
		{
			// Both flags must be true, so a press during cooldown fires nothing.
			if (canFire && ready) 
			{
				isFiring = true;
				ready = false;
				fire.play();
			}
			// This is cleared even when no shot was taken, so a press during cooldown must be
			// released and pressed again.
			canFire = false;
		}
		else {return;}
	}
	
	public void keyReleased(KeyEvent e)
	{
		super.keyReleased(e);
		if (e.getKeyCode() == KeyEvent.VK_M)
		{
			canFire = true;
		}
	}
	
	//checks for ground collision
	protected boolean onGround()
	{
		// yLoc is the sprite's top edge, so Mario counts as grounded once the top reaches floor
		// minus HEIGHT or lower.
		if (yLoc >= floor-HEIGHT) {return true;}
		else {return false;}
	}
	
	//draw name and life
	private void drawOSD(Graphics2D graphics) {
		graphics.setColor(Color.WHITE);
		graphics.drawString("MARIO", 570, 30);
		graphics.setColor(Color.BLACK);
		graphics.fillRect(520, 35, 110, 10);
		graphics.setColor(Color.GREEN);
		// The black bar is 110 px and each hp point draws 11 px of green, so hp 10 fills it and hp
		// 5 fills half (55 px).
		graphics.fillRect(520, 35, hp*11, 10);
	}
	
	private void drawSprite (Graphics2D graphics)
	{
		BufferedImage frame = getCurrentFrame();
		int newX = (int) xLoc;
		int newY = (int) yLoc;
		graphics.drawImage(frame,newX,newY,null);
	}
	
	//picks the current frame for the renderer
	protected BufferedImage getCurrentFrame()
	{
		// Firing outranks jumping and movement, and the fire images have no hit variant, so no hit
		// frames show while isFiring is set.
		if (isFiring)
		{
			if (right) 
			{
				return fireRight;
			}
			else 
			{
				return fireLeft;
			}
		}
		else if (isJumping)
		{
			if (right) 
			{
				if (invulnerable) {return hitJumpRight.getCurrentImage();}
				else {return jumpRight;}
			}
			else 
			{		
				if (invulnerable) {return hitJumpLeft.getCurrentImage();}
				else {return jumpLeft;}
			}
		}
		else //handle walking, running
		{
			if (right)
			{
				// Facing right, xVel 5 or more runs, 3 walks, and 0 stands; a negative xVel while
				// still facing right also falls to the standing frame.
				if (xVel >= 5)
				{
					if (invulnerable) {return hitRunRight.getCurrentImage();}
					else {return runRight.getCurrentImage();}
				}
				else if (xVel > 0)
				{
					if (invulnerable) {return hitWalkRight.getCurrentImage();}
					else {return walkRight.getCurrentImage();}
				}
				else
				{
					if (invulnerable) {return hitStandRight.getCurrentImage();}
					else {return standRight;}
				}
			}
			else //facing left
			{
				// Left running starts at -5, as right running starts at 5.
				if (xVel <= -5)
				{		
					if (invulnerable) {return hitRunLeft.getCurrentImage();}
					else {return runLeft.getCurrentImage();}
				}
				else if (xVel < 0)
				{
					if (invulnerable) {return hitWalkLeft.getCurrentImage();}
					else {return walkLeft.getCurrentImage();}
				}
				else
				{
					if (invulnerable) {return hitStandLeft.getCurrentImage();}
					else {return standLeft;}
				}
			}
		}
	}
	
	public void callBack(){}

	public boolean isFiring() {
		return isFiring;
	}
	
	/**
	 * Call this only after isFiring() returns true; it clears the flag so the shot is spawned
	 * once.
	 */
	public Fireball fire()
	{
		isFiring = false;		
		coolDown = new Timer(320, this);
		coolDown.setRepeats(false);
		coolDown.start();
		
		// The fireball starts 20 px right of and 6 px below the sprite's corner, and the cast
		// comes after the addition, so xLoc 100.7 gives fireX 120.
		int fireX = (int) (xLoc+20);
		int fireY = (int) (yLoc+6);
		return new Fireball(fireX, fireY, right);
	}
	
	//play hit sound effect
	public void hit()
	{
		// The sound plays only on a hit taken while vulnerable, but the superclass hit handling
		// runs either way.
		if (!invulnerable) {hit.play();}
		super.hit();
	}
	
	public void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		// Before the first shot coolDown is null, so this test is false and ready stays unchanged.
		if (e.getSource().equals(coolDown)) {ready=true;}
		else {return;}
	}
	
	public boolean isDead()
	{
		return dead;
	}
	
}
