/*
 * Checks the Mirotia engine pieces without a window: a jump test panel stepped through updateState
 * with key events sent straight to its sprite, an Animator ticked by hand, image and tile loading
 * from temporary files, and a scrolling background. Private state is read through TestKit.field.
 */
package Mirotia;

import static Mirotia.TestKit.field;
import static Mirotia.TestKit.press;
import static Mirotia.TestKit.release;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.sound.midi.Sequencer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EngineTest
{
	// Top row of the arc test's sprite as it is drawn (the sprite is drawn at x 272)
	private static int top(MirotiaSprite sprite)
	{
		// Draws the sprite alone on a black 640x480 image and scans column 300 downward; the first
		// non-black row is the sprite's top, and -1 means the column stayed black.
		BufferedImage screen = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = screen.createGraphics();
		sprite.render(g);
		g.dispose();
		for(int y = 0; y < 480; y++)
			if(screen.getRGB(300, y) != Color.BLACK.getRGB()) return y;
		return -1;
	}

	@Test
	void arcTestPlaysMusicJumpsOncePerPressAndAccelerates() throws Exception
	{
		JumpTestPanel panel = new JumpTestPanel(640, 480);
		Sequencer sequencer = (Sequencer) field(field(panel, "bgs"), "sequencer");
		assertTrue(sequencer.isRunning(), "003.mid plays from the start");
		// The first key listener is taken as the sprite, so keys reach it without window focus.
		MirotiaSprite sprite = (MirotiaSprite) panel.getKeyListeners()[0];
		assertEquals(384, top(sprite));

		press(sprite, KeyEvent.VK_L);
		// Lowest top row over 40 updates: 384 - 210 = 174 means a 210-pixel rise.
		int peak = 384;
		for(int i = 0; i < 40; i++)
		{
			panel.updateState();
			peak = Math.min(peak, top(sprite));
		}
		assertEquals(384 - 210, peak);
		assertEquals(384, top(sprite), "lands back on the floor");

		// held L does not jump again; a new press after a release does
		press(sprite, KeyEvent.VK_L);
		panel.updateState();
		assertEquals(384, top(sprite));
		release(sprite, KeyEvent.VK_L);
		press(sprite, KeyEvent.VK_L);
		panel.updateState();
		assertTrue(top(sprite) < 384);

		press(sprite, KeyEvent.VK_D);
		// Held D must settle at speed 20 within 60 updates; one update after release gives 19, and
		// 20 more must reach 0.
		for(int i = 0; i < 60; i++) panel.updateState();
		assertEquals(20f, (float) field(sprite, "xVel"));
		release(sprite, KeyEvent.VK_D);
		panel.updateState();
		assertEquals(19f, (float) field(sprite, "xVel"));
		for(int i = 0; i < 20; i++) panel.updateState();
		assertEquals(0f, (float) field(sprite, "xVel"));
		press(sprite, KeyEvent.VK_A);
		for(int i = 0; i < 60; i++) panel.updateState();
		assertEquals(-20f, (float) field(sprite, "xVel"));
	}

	@Test
	void animatorLoopsOrRunsOnceAndCallsBack()
	{
		Animator loop = new Animator("RESOURCES/sprites/mario/fireball/", 4, 100000);
		BufferedImage first = loop.getCurrentImage();
		// Four frames: three ticks reach the last, and the fourth comes back round.
		for(int i = 0; i < 3; i++) loop.actionPerformed(null);
		assertNotSame(first, loop.getCurrentImage());
		loop.actionPerformed(null);
		assertSame(first, loop.getCurrentImage(), "wraps to frame 0");

		// An array cell, since the anonymous class can only capture effectively final locals.
		int[] calls = {0};
		Sprite sprite = new Sprite()
		{
			public void update() {}
			public void render(Graphics2D graphics) {}
			public Rectangle getBoundingBox() {return null;}
			public void callBack() {calls[0]++;}
			public void setConstraints(int floor, int ceiling) {}
		};
		Animator once = new Animator("RESOURCES/sprites/slenderman/jumping/", 5, 100000, sprite);
		first = once.getCurrentImage();
		// Five frames: four ticks reach the last one with no callback yet.
		for(int i = 0; i < 4; i++) once.actionPerformed(null);
		BufferedImage last = once.getCurrentImage();
		assertEquals(0, calls[0]);
		once.actionPerformed(null);
		assertEquals(1, calls[0], "calls back at the end");
		assertSame(last, once.getCurrentImage(), "holds the last frame");
		once.reset();
		assertSame(first, once.getCurrentImage());
	}

	@Test
	void bitmapLoaderSkipsMissingFrames(@TempDir Path dir) throws Exception
	{
		// Only frames 0 and 2 are written, with heights 4 and 6, so 1.gif is a gap among the three
		// frames asked for.
		for(int i : new int[] {0, 2})
		{
			BufferedImage b = new BufferedImage(4, 4 + i, BufferedImage.TYPE_INT_RGB);
			ImageIO.write(b, "gif", dir.resolve(i + ".gif").toFile());
		}
		ArrayList<BufferedImage> frames = new BitmapLoader().getMultiImage(dir + "/", 3);
		assertEquals(2, frames.size());
		assertEquals(6, frames.get(1).getHeight(), "frame 2 moves down to index 1");
		assertNull(new BitmapLoader().loadImage(dir + "/1.gif"));
	}

	@Test
	void tileMapReadsItsSixTileLetters(@TempDir Path dir) throws Exception
	{
		File map = dir.resolve("level.txt").toFile();
		// The longer line gives length 6 and the two lines give height 2; b, k, q, p, r and g must
		// each give a 32-pixel-wide image.
		Files.writeString(map.toPath(), "bkqprg\n.x\n");
		TileMap tiles = new TileMap(map.getPath());
		assertEquals(6, tiles.getLength());
		assertEquals(2, tiles.getHeight());
		for(int x = 0; x < 6; x++)
			assertEquals(32, tiles.getTileImage(x, 0).getWidth(null));
		assertNull(tiles.getTile(0, 1));
		assertNull(tiles.getTile(1, 1), "unknown letters have no tile");
		assertNull(tiles.getTile(5, 1), "past a short line");
	}

	@Test
	void backgroundScrollsAndWraps() throws Exception
	{
		Background bg = new Background("none");
		// One update at speed 20 shifts the offset by -1; 1280 updates and a render must bring it
		// back to 0.
		bg.updateState(20f);
		assertEquals(-1f, (float) field(bg, "xLoc"));
		for(int i = 1; i < 1280; i++) bg.updateState(20f);
		Graphics2D g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();
		bg.render(g);
		assertEquals(0f, (float) field(bg, "xLoc"), 0.01f);
	}
}
