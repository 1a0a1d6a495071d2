package qualania;

import Mirotia.Animator;
import Mirotia.Sprite;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.util.Random;

import javax.swing.Timer;

/**
 * Slenderman boss sprite class.
 */
public class SlenderMan implements Sprite, ActionListener{
	private Rectangle boundingBox;
	private Animator runningRight = new Animator(
							"RESOURCES/sprites/slenderman/right/", 8, 180);
	private Animator runningLeft = new Animator(
							"RESOURCES/sprites/slenderman/left/",8, 180);
	private Animator explosion = new Animator(
							"RESOURCES/sprites/slenderman/explosion/",8, 250);
	private Animator jumping = new Animator(
							"RESOURCES/sprites/slenderman/jumping/",5, 100,this);
	private boolean shouldJump, canJump, isJumping, willJump, dead;
	private int hp;
	private static final int PANE_WIDTH = 640;
	private float xLoc, yLoc, xVel, yVel;
	private int floor;
	private boolean right;
	private Random xControl = new Random();
	private Timer xTimer = new Timer(3000,this);
	private Timer jumpTimer;
	private boolean invulnerable;
	private Timer hitTimer;
	private SoundFX explode, jump;
	private SoundFX hit;

	/**
	 * Constructs Slenderman boss sprite. Requires floor valued
	 * passed for screen floor location.
	 * 
	 * @param floor floor coordinate
	 */
	public SlenderMan(int floor) {
		xTimer.start();
		xVel = 1;
		yVel = 0;
		yLoc = floor - getHeight();
		xLoc = 320;
		dead = false;
		hp = 5;
		this.floor = floor;
		right = true;
		shouldJump = false;
		canJump = true;
		isJumping = false;
		jumpTimer = new Timer(700,this);
		willJump = false;
		invulnerable = false;
		hitTimer = new Timer(500,this);
		explode = new SoundFX("RESOURCES/sfx/explosion.aiff");
		hit = new SoundFX("RESOURCES/sfx/hit.aiff");
		jump = new SoundFX("RESOURCES/sfx/spring.aiff");
	}

	/**
	 * Sets Slenderman's x, y position and constraints on x velocity.
	 */
	public void update() {
		// Speed changes by 0.5 per update toward the chosen direction and is capped at plus or
		// minus 9. A full reversal from 9 to -9 takes 36 updates.
		if(right) 
			xVel += .5f;
		else
			xVel -= .5f;
		if(xVel > 9)
			xVel = 9;
		else if(xVel < -9)
			xVel = -9;
		if(!dead)
			xLoc += xVel;
		// Leaving one edge places the sprite just fully off the other edge.
		if(xLoc > PANE_WIDTH)
			xLoc = 0 - getWidth();
		else if(xLoc  < 0 - getWidth())
			xLoc = PANE_WIDTH;
		if(shouldJump && !dead) {
			// Lifting one pixel makes onGround() false straight away, so the xTimer cannot
			// schedule a second jump mid-air.
			yLoc -= 1;
			// Gravity adds 2 in the same update, so the rise runs 28, 26, ... 2: about 1 + 210
			// pixels above the floor before falling.
			yVel = -30;
			shouldJump = false;
			isJumping = true;
		}
		if(isJumping)
			yVel += 2;
		float newLoc = yLoc + yVel;
		// The landing test uses the next position. Once that reaches the floor, the sprite is
		// placed exactly on it and the jump state clears; adding yVel 0 afterwards keeps it there.
		if(newLoc >= floor - getHeight()) {
			yLoc = floor - getHeight();
			yVel = 0;
			isJumping = false;
			canJump = true;
		}
		yLoc += yVel;
	}

	/**
	 * Draws slenderman to screen
	 * @param graphics the graphics device
	 */
	public void render(Graphics2D graphics) {
		drawSprite(graphics);
		drawHealth(graphics);
	}

	/**
	 * Gets Slenderman's bounding rectangle
	 * @return Rectangle
	 */
	public Rectangle getBoundingBox() {
		// The box has a fixed 26x135 size, offset by 36 facing right or 24 facing left, whatever
		// the animation.
		int x = (int) (xLoc + 24);
		if(right)
			x = (int) (xLoc + 36);
		int y = (int) (yLoc + 9);
		boundingBox = new Rectangle(x,y,26,135);
		return boundingBox;
	}

	/**
	 * Performs timed events for slenderman: jumping and direction
	 * change
	 */
	public void actionPerformed(ActionEvent event) {
		if(event.getSource().equals(xTimer)){

			// On about half of the ticks while grounded, a jump is queued. The jumping animation
			// restarts now, but launch waits for the one-shot 400 ms jumpTimer, so the wind-up
			// frames show first.
			if(xControl.nextBoolean() && onGround() && canJump) {
				willJump = true;
				jumping.reset();
				jumpTimer.setDelay(400);
				jumpTimer.setRepeats(false);
				jumpTimer.start();
			}
			// canJump is false from launch until landing, so direction is never re-rolled mid-air.
			if(canJump)
				right = xControl.nextBoolean();
			// nextInt gives 0 to 4999; values below 1000 are raised to 1000, so the next tick
			// comes 1 to 5 s later.
			int newTimerVal = xControl.nextInt(5000);
			if(newTimerVal < 1000)
				newTimerVal = 1000;
			xTimer.setDelay(newTimerVal);
		}
		else if(event.getSource().equals(jumpTimer)) {
			shouldJump = true;
			canJump = false;
			jump.play();
		}
		else if(event.getSource().equals(hitTimer)) {
			invulnerable = false;
			hitTimer.stop();
		}
	}

	/**
	 * Gets slenderman's correct width from animator
	 * @return image width
	 * @see Animator.java
	 */
	public int getWidth() {
		return getAnimator().getWidth();
	}

	/**
	 * Gets slenderman's correct animation based on state
	 * @return animator object
	 * @see Animator.java
	 */
	private Animator getAnimator() {
		// Order matters: dead beats jumping, which beats running. getWidth and getHeight follow
		// it, so the floor position shifts with the current animation's size.
		if(dead) 
			return explosion;
		if(willJump)
			return jumping;
		if (xVel < 0) 
			return runningLeft;
		return runningRight;
	}

	/**
	 * Gets slenderman's correct height from animator
	 * @return image height
	 * @see Animator.java
	 */
	public int getHeight() {
		return getAnimator().getHeight();
	}

	/**
	 * Handles hits to slenderman.
	 */
	public void hit() {
		// Hits within 500 ms of a counted hit do nothing, so the 5 hp need five separate hits.
		if(!invulnerable) {
			--hp;
			invulnerable = true;
			hitTimer.setRepeats(false);
			hitTimer.setDelay(500);
			hitTimer.start();
			hit.play();
		}
		// The dead flag makes the explosion start and sound only once, even though this runs on
		// every hit.
		if(hp == 0 && !dead) {
			dead = true;
			// A dead Slenderman queues no more jumps.
			xTimer.stop();
			jumpTimer.stop();
			explosion.reset();
			explode.play();
		}
	}

	/**
	 * Draws slenderman animation to screen
	 * @param g the graphics device
	 */
	private void drawSprite(Graphics2D g) {
		int newX = (int) xLoc;
		int newY = (int) yLoc;
		BufferedImage current = getAnimator().getCurrentImage();
		g.drawImage(current,newX,newY,null);
	}

	/**
	 * Draws slenderman's health on the screen.
	 * @param g the graphics device
	 */
	private void drawHealth(Graphics2D g) {
		g.setColor(Color.WHITE);
		g.drawString("SLENDERMAN",10,30);
		g.setColor(Color.BLACK);
		g.fillRect(10,35,110,10);
		g.setColor(Color.RED);
		// The bar is 110 wide, so 5 hp × 22 fills it exactly.
		g.fillRect(10,35,hp * 22,10);
	}

	/**
	 * Gets boolean value for death state of slenderman
	 * @return boolean value
	 */
	public boolean isDead() {
		return dead;
	}

	/**
	 * Determines if slenderman is on ground
	 * @return boolean value 
	 */
	private boolean onGround() {
		if(yLoc >= floor - getHeight())
			return true;
		return false;
	}

	/**
	 * Further implements Sprite interface. Called when the jumping
	 * animation finishes; clears the pending jump state.
	 */
	public void callBack() {
		willJump = false;
	}

	/**
	 * Further implements Sprite interface. Does nothing.
	 */
	public void setConstraints(int newFloor, int newCeiling) {}
}
