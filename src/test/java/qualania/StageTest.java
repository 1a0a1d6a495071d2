package qualania;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.Timer;

import org.junit.jupiter.api.Test;

class StageTest
{
	// What Swing logs of the timers that ring in 900 ms, a line for each ring
	private static List<String> rings() throws Exception
	{
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setOut(new PrintStream(log, true));
		Timer.setLogTimers(true);
		try {Thread.sleep(900);}
		finally
		{
			Timer.setLogTimers(false);
			System.setOut(out);
		}
		return Arrays.asList(log.toString().split("\n"));
	}

	@Test
	void eachShippedMapLoadsWithItsFloor()
	{
		String[] names = {"marioDay", "marioNight", "sonicDay", "sonicNight"};
		int[] floors = {448, 448, 384, 320};
		for(int i = 0; i < 4; i++)
		{
			boolean animated = names[i].equals("sonicNight");
			Map map = new Map(names[i], animated);
			assertEquals(floors[i], map.getFloor(), names[i]);
			// a hero standing on the floor finds the ground row there
			assertEquals(floors[i], map.getFloor(new Rectangle(600, floors[i] - 64, 20, 64)), names[i]);
			TileMap tiles = new TileMap("RESOURCES/tiles/" + names[i] + ".map", animated);
			assertEquals(20, tiles.getLength(), names[i]);
			assertEquals(15, tiles.getHeight(), names[i]);
		}
	}

	@Test
	void floorCeilingAndWallsComeFromTiles()
	{
		// marioDay: bricks on row 9 over columns 8-11, pipes on rows 12-13 in columns 4 and 16
		Map map = new Map("marioDay", false);
		Rectangle underBricks = new Rectangle(300, 384, 20, 64);
		assertEquals(320, map.getCeiling(underBricks));
		assertEquals(-128, map.getCeiling(new Rectangle(40, 384, 20, 64)), "open sky");
		assertEquals(288, map.getFloor(new Rectangle(300, 200, 20, 64)), "lands on the bricks");

		Rectangle betweenPipes = new Rectangle(200, 384, 20, 64);
		assertEquals(160, map.getLeftWall(betweenPipes));
		assertEquals(512, map.getRightWall(betweenPipes));
		Rectangle abovePipes = new Rectangle(200, 320, 20, 64);
		assertEquals(-96, map.getLeftWall(abovePipes));
		assertEquals(768, map.getRightWall(abovePipes));
		// a frame three tiles tall meets the bricks at leg height, with the rows above them clear
		assertEquals(256, map.getRightWall(new Rectangle(200, 224, 20, 96)));
	}

	@Test
	void staticAndAnimatedTileMappings() throws Exception
	{
		TileMap still = new TileMap("RESOURCES/tiles/marioDay.map", false);
		assertNotNull(still.getTile(0, 14));
		assertNull(still.getTile(0, 0));
		assertNull(still.getTile(-1, 0), "off the map");
		assertNull(still.getTileImage(20, 0));

		// sonicNight maps 'a' to q_block.gif and block.gif every 300 ms, 'g' to one image
		List<String> before = rings();
		TileMap animated = new TileMap("RESOURCES/tiles/sonicNight.map", true);
		List<String> after = rings();
		// timers new since the first look that ring twice: the slow ones of other screens ring once
		Set<String> started = new HashSet<String>();
		for(String ring : after)
			if(!before.contains(ring) && Collections.frequency(after, ring) > 1) started.add(ring);
		assertEquals(3, started.size(), "one frame timer for each of the three animated cells");
		assertNotNull(animated.getTile(0, 10));
		Tile tile = animated.getTile(9, 5);
		BufferedImage first = tile.getImage();
		tile.actionPerformed(null);
		assertNotEquals(first.getRGB(0, 0), tile.getImage().getRGB(0, 0));
		tile.actionPerformed(null);
		assertEquals(first.getRGB(0, 0), tile.getImage().getRGB(0, 0));

		ArrayList<BufferedImage> frames = new ArrayList<BufferedImage>();
		for(int i = 0; i < 3; i++) frames.add(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB));
		Background bg = new Background(frames, 100000);
		bg.actionPerformed(null);
		bg.actionPerformed(null);
		assertSame(frames.get(2), bg.getImage());
		bg.actionPerformed(null);
		assertSame(frames.get(0), bg.getImage(), "wraps");
	}

	@Test
	void movingPlatformsTurnAtTheirEnds()
	{
		ArrayList<BufferedImage> frames = new ArrayList<BufferedImage>(
			Arrays.asList(new BufferedImage(128, 32, BufferedImage.TYPE_INT_RGB)));
		Platform platform = new Platform(0, 128, 1.5f, 128, frames);
		int max = 0;
		for(int i = 0; i < 100; i++)
		{
			platform.update();
			max = Math.max(max, platform.getBoundingBox().x);
		}
		// it may pass an end by one step before it snaps back and turns
		assertTrue(max >= 128 && max <= 129, "turns at its far end: " + max);
		int min = max;
		for(int i = 0; i < 100; i++)
		{
			platform.update();
			min = Math.min(min, platform.getBoundingBox().x);
		}
		assertTrue(min >= -2 && min <= 0, "turns at its start: " + min);
		assertEquals(new Rectangle(platform.getBoundingBox().x, 128, 128, 32), platform.getBoundingBox());
	}
}
