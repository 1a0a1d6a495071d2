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

/**
 * Sonic hero sprite class.
 * Uses animated sprites for walking, running, jumping and
 * attacking, and controlled movement to left and right.
 * 
 * @see CharacterSprite.java Animator.java
 */ 

public class Sonic extends CharacterSprite{
	private Animator walkLeft, walkRight, runRight, runLeft, jump,
					 attack;
	private BufferedImage standLeft, standRight;
	private boolean isAttacking;
	private Timer attackTimer, coolDown;

	/**
	 * Constructs hero class object with floor and all
	 * sprite animations.
	 * 
	 * @param newFloor floor coordinate
	 */
	public Sonic(int newFloor) {
		super(newFloor);
		ACCEL = 0.9f;
		MAX_SPEED = 15;
		String dir = "RESOURCES/sprites/sonic/";
		walkLeft = new Animator(dir + "left/walk/",5,100);
		runLeft = new Animator(dir + "left/run/",3,100);
		runRight = new Animator(dir + "right/run/",3,100);

		jump = new Animator(dir + "jump/",4,100);
		attack = new Animator(dir + "attack/", 4, 100);

		// Walking right reuses the running-right animation, so right-facing walk and run look the
		// same.
		walkRight = runRight;

		BitmapLoader b = new BitmapLoader();
		standLeft = b.loadImage(dir + "left/stand/0.gif");
		standRight = b.loadImage(dir + "right/stand/0.gif");
		isAttacking = false;
	}

	/**
	 * Overridden superclass update method
	 */
	public void update() {
		super.update();
		// An attack ends on landing or when attackTimer fires, whichever comes first.
		if(onGround() && isAttacking)
			isAttacking = false;
	}
	
	public void render(Graphics2D graphics){
		drawSprite(graphics);
		drawOSD(graphics);
	}
	/**
	 * Gets a Rectangle object to calculate collision
	 * @return collisionBox, a Rectangle
	 */

	public Rectangle getBoundingBox(){
		int x = (int) xLoc;
		int y =	(int) yLoc;
		// While attacking, a fixed 64x64 box at the sprite origin replaces the narrow body box.
		if(isAttacking)
			return new Rectangle(x,y,64,64);
		else {
			if(isJumping) {
				x = x + 2;
				y = y + 2;
			}
			// The body box is 30 wide and as tall as the current frame. It is shifted 12 px right
			// when facing right and 10 px when facing left, plus 2 px right and down while
			// jumping.
			if(right)
				x += 12;
			else
				x += 10;
			return new Rectangle(x,y,30,getHeight());
		}
	}

	/**
	 * Gets width of current animation being shown
	 * @return int width
	 */

	public int getWidth() {
		return getCurrentFrame().getWidth();
	}

	/**
	 * Gets height of current animation being shown
	 * @return int height
	 */

	public int getHeight() {
		return getCurrentFrame().getHeight();
	}

	/**
	 * Callbacks from animations and other timers
	 * in superclass
	 * @param event Event to be handled
	 */
	 public void actionPerformed(ActionEvent event) {
	 	// The superclass handles its own timers first. Before the first attack both timers are
	 	// null, and equals(null) is false, so neither branch runs.
	 	super.actionPerformed(event);
	 	if(event.getSource().equals(attackTimer))
	 		isAttacking = false;
	 	else if(event.getSource().equals(coolDown)) 
	 		invulnerable = false; 	
	 }

	/**
	 * Method to check if on ground or not
	 * @return Boolean whether Sonic is on the ground
	 */

	public boolean onGround() {
		if(yLoc >= floor - HEIGHT)
			return true;
		return false;
	}

	/**
	 * Gets an animation frame based on current state.
	 * @see Animator.java
	 * @return BufferedImage current animated sprite
	 */

	protected BufferedImage getCurrentFrame() {
		if(isAttacking)
			return attack.getCurrentImage();
		if(isJumping)
			return jump.getCurrentImage();
		// Run frames appear only above a speed of 10 (MAX_SPEED is 15); slower movement uses walk
		// frames.
		if(xVel > 0) {
			if (xVel > 10)
				return runRight.getCurrentImage();
			return walkRight.getCurrentImage();
		}
		else if(xVel < 0) {
			if (xVel < -10)
				return runLeft.getCurrentImage();
			return walkLeft.getCurrentImage();
		}
		// At zero speed, the still image follows the last facing.
		if(right) 
			return standRight;
		return standLeft;
	}

	/**
	 * Checks for key presses and calls appropriate
	 * functions. Inherited from superclass.
	 * Possible keys include:
	 * 		L (jump, or attack while jumping)
	 * 		A
	 * 		D
	 * @param e KeyEvent to be handled
	 */

	 public void keyPressed(KeyEvent e) {
	 	// L means jump on the ground but attack while in the air.
	 	if(e.getKeyCode() == KeyEvent.VK_L) {
	 		if(isJumping)
	 			attack();
	 		else 
	 			jump();
	 	}
	 	else if(e.getKeyCode() == KeyEvent.VK_D) {
	 		// Each direction key cancels the other's acceleration, so the last one pressed wins.
	 		accelRight = true;
	 		accelLeft = false;
	 		right = true;
	 	}
	 	else if(e.getKeyCode() == KeyEvent.VK_A) {
	 		accelLeft = true;
	 		accelRight = false;
	 		right = false;
	 	}
	 }

	/**
	 * Passes key releases on to the superclass.
	 * @see CharacterSprite.java
	 * @param e KeyEvent to be handled
	 */

	public void keyReleased(KeyEvent e) {
		super.keyReleased(e);
	}

	private void drawOSD(Graphics2D g) {
		g.setColor(Color.WHITE);
		g.drawString("SONIC",570,30);
		g.setColor(Color.BLACK);
		g.fillRect(520,35,110,10);
		g.setColor(Color.GREEN);
		// The bar is 110 wide, so it fills at hp 10.
		g.fillRect(520,35,hp * 11,10);
	}

	private void drawSprite(Graphics2D g) {
		BufferedImage frame = getCurrentFrame();
		int newX =  (int) xLoc;
		int newY =  (int) yLoc;
		g.drawImage(frame,newX,newY,null);
	}

	/**
	 * Implements Sprite interface callBack()
	 * Does nothing.
	 */

	public void callBack() {}

	/**
	 * The enlarged hit box lasts 440 ms, while invulnerability lasts 800 ms. Each attack creates
	 * its own pair of one-shot timers.
	 */
	private void attack() {
		isAttacking = true;
		invulnerable = true;
		attackTimer = new Timer(440,this);
		attackTimer.setRepeats(false);
		coolDown = new Timer(800,this);
		coolDown.setRepeats(false);
		attackTimer.start();
		coolDown.start();
	}

	/**
	 * Gets boolean value for attacking or not
	 * @return boolean value for actively attacking or not
	 */

	public boolean isAttacking() {
		return isAttacking;
	}

	/**
	 * Handles a rebound from an attack
	 */
	
	public void rebound() {
		// Zero speed counts as moving left, so the sprite is pushed right. The rebound is always
		// 15 horizontally and 20 upward.
		if(xVel > 0)
			xVel = -15;
		else
			xVel = 15;
		yVel = -20;
	}
}
