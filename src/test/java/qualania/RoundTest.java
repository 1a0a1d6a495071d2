/*
 * Tests hero, fireball and Slenderman rules without a window: sprites are stepped with update,
 * keys go straight to their listeners, and ActionPanel rounds are advanced with updateState. Hit
 * timing uses real sleeps or, for heroes, a hand-fired hit timer event.
 */
package qualania;

import static Mirotia.TestKit.field;
import static Mirotia.TestKit.press;
import static Mirotia.TestKit.release;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;

class RoundTest
{
	private static CharacterSprite onFloor(CharacterSprite hero, int floor)
	{
		// Ceiling 0 and walls at 0 and 640 give flat ground inside the screen width.
		hero.setConstraints(floor, 0);
		hero.setWalls(0, 640);
		return hero;
	}

	// Ends the invulnerability that follows a hit, as the hit timer does
	private static void recover(CharacterSprite hero)
	{
		hero.actionPerformed(new ActionEvent(hero.hitTimer, 0, null));
	}

	@Test
	void marioRunsUpToHisCapAndSlowsDown()
	{
		new Sonic(448); // a Sonic round before must not change Mario's speed
		CharacterSprite mario = onFloor(new Mario(448), 448);
		float start = mario.xLoc;
		press(mario, KeyEvent.VK_D);
		// Speed must reach the 9.1 cap within 30 updates, and 0 within 13 updates after release.
		for(int i = 0; i < 30; i++) mario.update();
		assertEquals(9.1f, mario.xVel, 0.01f);
		assertTrue(mario.xLoc > start);
		release(mario, KeyEvent.VK_D);
		for(int i = 0; i < 13; i++) mario.update();
		assertEquals(0f, mario.xVel);
		press(mario, KeyEvent.VK_A);
		mario.update();
		assertTrue(mario.xVel < 0);
	}

	@Test
	void jumpRisesAndLandsOncePerPress()
	{
		CharacterSprite mario = onFloor(new Mario(448), 448);
		press(mario, KeyEvent.VK_L);
		// Lowest y over 40 updates: from 384 to about 174, a 210-pixel rise.
		float peak = mario.yLoc;
		for(int i = 0; i < 40; i++)
		{
			mario.update();
			peak = Math.min(peak, mario.yLoc);
		}
		assertEquals(384 - 210, peak, 1f);
		assertEquals(384f, mario.yLoc, "lands on the floor");
		assertFalse(mario.isJumping);
		press(mario, KeyEvent.VK_L);
		mario.update();
		assertEquals(384f, mario.yLoc, "held L does not jump again");

		// letting go of L early cuts the jump short
		release(mario, KeyEvent.VK_L);
		// Pressed and released before any update, so the jump is cut from its first step.
		press(mario, KeyEvent.VK_L);
		release(mario, KeyEvent.VK_L);
		float low = mario.yLoc;
		for(int i = 0; i < 40; i++)
		{
			mario.update();
			low = Math.min(low, mario.yLoc);
		}
		assertTrue(low > peak + 50);
	}

	@Test
	void marioFiresOncePerPressAfterCooldown() throws Exception
	{
		Mario mario = new Mario(448);
		press(mario, KeyEvent.VK_M);
		assertTrue(mario.isFiring());
		Fireball ball = mario.fire();
		assertFalse(mario.isFiring());
		assertTrue(ball.goingRight());
		press(mario, KeyEvent.VK_M);
		assertFalse(mario.isFiring(), "held M");
		release(mario, KeyEvent.VK_M);
		press(mario, KeyEvent.VK_M);
		// A fresh press right after a shot is refused; one after 600 ms fires, so the cooldown
		// must be shorter than that.
		assertFalse(mario.isFiring(), "cooldown");
		release(mario, KeyEvent.VK_M);
		Thread.sleep(600);
		press(mario, KeyEvent.VK_M);
		assertTrue(mario.isFiring());
	}

	@Test
	void fireballBouncesAndStopsAtAWall()
	{
		// marioDay has a pipe in column 16 (x 512) on rows 12-13
		Map map = new Map("marioDay", false);
		Fireball ball = new Fireball(340, 390, true);
		int bounces = 0;
		float lastY = 390;
		boolean falling = false;
		// Each step gives the ball the map's wall and floor under its box; a bounce is a rise
		// after a fall, and 448 - 16 is its lowest allowed top.
		for(int i = 0; i < 30 && !ball.isOffscreen(); i++)
		{
			Rectangle box = ball.getBoundingBox();
			ball.setRightWall(map.getRight(box));
			ball.setConstraints(map.getFloor(box), 0);
			ball.update();
			int y = ball.getBoundingBox().y;
			assertTrue(y <= 448 - 16, "stays above the ground");
			if(falling && y < lastY) bounces++;
			falling = y > lastY;
			lastY = y;
		}
		assertTrue(bounces >= 1);
		assertTrue(ball.isOffscreen(), "flagged at the pipe");
		// Column 16 at x 512 makes tiles 32 wide, so 544 is the pipe's far side.
		assertTrue(ball.getBoundingBox().x <= 544);

		Fireball left = new Fireball(100, 390, false);
		left.setLeftWall(map.getLeft(left.getBoundingBox()));
		for(int i = 0; i < 20; i++) left.update();
		assertTrue(left.isOffscreen(), "flagged past the left edge");
	}

	@Test
	void sonicJumpsOnTheGroundAndAttacksInTheAir()
	{
		// A tap on the ground only jumps; the second press, in the air, attacks and widens the box
		// from 30 to 64.
		Sonic sonic = (Sonic) onFloor(new Sonic(384), 384);
		press(sonic, KeyEvent.VK_L);
		release(sonic, KeyEvent.VK_L);
		sonic.update();
		assertTrue(sonic.yLoc < 320);
		assertFalse(sonic.isAttacking());
		assertEquals(30, sonic.getBoundingBox().width);
		press(sonic, KeyEvent.VK_L);
		assertTrue(sonic.isAttacking());
		assertEquals(new Rectangle((int) sonic.xLoc, (int) sonic.yLoc, 64, 64), sonic.getBoundingBox());
		for(int i = 0; i < 40; i++) sonic.update();
		assertFalse(sonic.isAttacking(), "landing ends the attack");
	}

	@Test
	void sonicAttackHurtsSlendermanAndContactHurtsSonic() throws Exception
	{
		Sonic sonic = new Sonic(384);
		ActionPanel panel = new ActionPanel(640, 480, sonic, new Map("sonicDay", false), null);
		panel.updateState();
		SlenderMan slender = (SlenderMan) field(panel, "slender");

		// Slenderman starts at 320 and walks right; Sonic, put beside him, meets him
		sonic.xLoc = 330;
		sonic.setWalls(0, 640);
		panel.updateState();
		// One contact costs Sonic one of his 10 hit points, and Slenderman keeps 5.
		assertEquals(9, sonic.hp);
		assertEquals(5, field(slender, "hp"));

		press(sonic, KeyEvent.VK_L);
		release(sonic, KeyEvent.VK_L);
		// Four updates after the jump he is airborne for the attacking press, then he is set at
		// rest 20 pixels left of Slenderman.
		for(int i = 0; i < 4; i++) sonic.update();
		press(sonic, KeyEvent.VK_L);
		sonic.xLoc = slender.getBoundingBox().x - 20;
		sonic.xVel = 0;
		panel.updateState();
		assertEquals(4, field(slender, "hp"));
		assertEquals(9, sonic.hp, "an attack does not hurt Sonic");
		assertEquals(15f, sonic.xVel, "rebounds away");
		assertEquals(-20f, sonic.yVel);
	}

	@Test
	void slendermanDiesOfFiveSeparateHitsAndCountsOnce() throws Exception
	{
		ActionPanel panel = new ActionPanel(640, 480, new Mario(448), new Map("marioDay", false), null);
		SlenderMan slender = (SlenderMan) field(panel, "slender");
		// Each round lands one hit, the second falling inside the invulnerability that 700 ms
		// clears, so four rounds leave one hit to go.
		for(int i = 0; i < 4; i++)
		{
			slender.hit();
			slender.hit(); // within his 500 ms invulnerability
			Thread.sleep(700);
		}
		assertFalse(slender.isDead());
		slender.hit();
		assertTrue(slender.isDead());

		panel.updateState();
		// Two updates while he is dead must still count one kill.
		panel.updateState();
		assertEquals(1, field(panel, "kills"));
		// The pause must be long enough for the panel to replace him.
		Thread.sleep(2200);
		panel.updateState();
		assertNotSame(slender, field(panel, "slender"), "a new Slenderman after the pause");
		assertFalse(((SlenderMan) field(panel, "slender")).isDead());
		assertEquals(1, field(panel, "kills"));
	}

	@Test
	void theEleventhHitKillsTheHero()
	{
		CharacterSprite hero = new Mario(448);
		for(int i = 0; i < 10; i++)
		{
			// Ten hits, separated by recover, take hit points from 10 to 0 without death.
			hero.hit();
			hero.hit(); // invulnerable right after a hit
			recover(hero);
		}
		assertEquals(0, hero.hp);
		assertFalse(hero.isDead());
		hero.hit();
		assertTrue(hero.isDead());
	}
}
