package qualania;

import Mirotia.BitmapLoader;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

public class Map
{
	private TileMap tMap;
	private int floor;
	private Background bg;
	private boolean animated;
	
	private ArrayList<Platform> platforms;
	
	public Map(String mapName, boolean anim)
	{
		// animated must be set before setup, which reads it to decide whether to load a still
		// background.
		animated = anim;
		setup(mapName);
		tMap = new TileMap("RESOURCES/tiles/"+mapName+".map", animated);
	}
	
	//loads images set floor base on map selection
	private void setup(String name)
	{
		BitmapLoader bl = new BitmapLoader();
		if (!animated) {
			String newBG = "RESOURCES/backgrounds/"+name+".gif";
			bg = new Background(bl.loadImage(newBG));
		}
		// Any other name falls into the last branch, which overwrites a background loaded above
		// and is the only path that creates platforms.
		if (name.equals("sonicDay")) {floor=384;}
		else if (name.equals("marioNight")) {floor=448;}
		else if (name.equals("marioDay")) {floor=448;}
		else //sonic night
		{
			floor = 320;
			bg = new Background(bl.getMultiImage("RESOURCES/backgrounds/sonicNight/", 4), 200);
			setupSonicNight(bl);
		}
	}
	
	//add platforms to sonic night map
	private void setupSonicNight(BitmapLoader b)
	{
		platforms = new ArrayList<Platform>();
		ArrayList<BufferedImage> images = b.getMultiImage("RESOURCES/tiles/cnz/", 5);
		Platform neon1 = new Platform(0, 128, 1.5f, 128, images);
		Platform neon2 = new Platform(384, 256, 1.2f, 128, images);
		platforms.add(neon1);
		platforms.add(neon2);
	}
	
	public void update()
	{
		// platforms stays null except on the fallback map, and null means nothing to update.
		if (platforms != null)
		{
			for (Platform platform : platforms)
			{
				platform.update();
			}
		}
		else {return;}
	}
	
	public void render (Graphics2D graphics)
	{
		// Draw order sets layering: background, then tiles, then platforms on top.
		graphics.drawImage(bg.getImage(), 0, 0, null);
		drawTiles(graphics);
		drawPlatforms(graphics);
	}
	
	//draw any existing platforms
	private void drawPlatforms(Graphics2D graphics)
	{
		if (platforms != null)
		{
			for (Platform platform : platforms)
			{
				platform.render(graphics);
			}
		}
		else {return;}
	}
	
	//draw foreground tile map
	private void drawTiles(Graphics2D graphics)
	{
		int length = tMap.getLength();
		int height = tMap.getHeight();
		for (int x=0;x<length;x++)
		{
			for (int y=0;y<height;y++)
			{
				Image tile = tMap.getTileImage(x,y);
				int newX = x * tMap.getDefaultTileSize();
				int newY = y * tMap.getDefaultTileSize();
				graphics.drawImage(tile, newX, newY, null);
			}
		}
	}
	
	public int getFloor()
	{
		return floor;
	}
	
	//returns y value of ceiling at this character column
	public int getCeiling(Rectangle r)
	{
		//get top two corners of character
		Point topLeft = new Point(r.x, r.y);
		Point topRight = new Point(r.x+r.width, r.y); 
		topLeft = getTileLocations(topLeft);
		topRight = getTileLocations(topRight);
		
		//check for tiled ceiling
		int left = 0;
		// Walks up from the corner's row to row 1, so row 0 is never checked; the largest row
		// found is the nearest tile above.
		for (int i= topLeft.y; i > 0; i--)
		{
			if (tMap.getTile(topLeft.x,i) != null) {
				left = Math.max(left, i);
			}
		}
		int right = 0;
		for (int i= topRight.y; i > 0; i--)
		{
			if (tMap.getTile(topRight.x,i) != null) {
				right = Math.max(right, i);
			}
		}
		// The result is the bottom edge of the nearest tile overhead: row 3 with 32 px tiles gives
		// 3*32+32 = 128.
		int ceiling = Math.max(left,right);
		ceiling *= tMap.getDefaultTileSize();
		// With no tile found, left and right stay 0 and this gives one tile size.
		ceiling += tMap.getDefaultTileSize();
		
		//no tiled ceiling found, place ceiling above the screen
		if (ceiling == tMap.getDefaultTileSize()) {ceiling = -128;}
		return ceiling;
	}
	
	//returns y value of floor at this character column
	public int getFloor(Rectangle r)
	{
		//get bottom two corners of character
		Point bottomLeft = new Point(r.x, r.y + r.height);
		Point bottomRight = new Point(r.x + r.width, r.y + r.height); 
		bottomLeft = getTileLocations(bottomLeft);
		bottomRight = getTileLocations(bottomRight);
		
		//check for tiled floor
		int left = tMap.getHeight();
		// Scans down to the last row and keeps the nearest tile below; with none, the result is
		// the map height in pixels.
		for (int i = bottomLeft.y; i< tMap.getHeight(); i++)
		{
			if (tMap.getTile(bottomLeft.x, i) != null) {
				left = Math.min(left,i);
			}
		}
		int right = tMap.getHeight();
		for (int i = bottomRight.y; i < tMap.getHeight(); i++)
		{
			if (tMap.getTile(bottomRight.x, i) != null) {
				right = Math.min(right,i);
			}
		}
		// The result is the top edge of that row: row 12 at 32 px gives 384.
		int floor = Math.min(left, right);
		floor *= tMap.getDefaultTileSize();
		return floor;
	}
	
	//returns left bound of tiled left wall
	public int getLeftWall(Rectangle r)
	{
		//get top and bottom of left side
		Point topLeft = new Point(r.x, r.y);
		Point bottomLeft = new Point(r.x,r.y+r.height);
		topLeft = getTileLocations(topLeft);
		bottomLeft = getTileLocations(bottomLeft);
		
		//find non null tile start
		int top = -4;
		// Scans left to column 1, so column 0 is never checked; the default -4 puts the result
		// three tiles left of the map, -96 at 32 px.
		for (int i= topLeft.x; i > 0; i--)
		{
			if (tMap.getTile(i, topLeft.y) != null) {
				top = Math.max(top, i);
			}
		}
		//duplicate for bottom left
		int bottom = -4;
		for (int i=bottomLeft.x; i > 0; i--)
		{
			// Reads the row just above the bottom edge's row, so the tile under the feet does not
			// count as a wall.
			if (tMap.getTile(i,bottomLeft.y-1) != null) {
				bottom = Math.max(i, bottom);
			}
		}
		//adjust for most restrictive tile
		int left = Math.max(top,bottom);
		// The result is the right edge of the blocking column: column 2 at 32 px gives 96.
		left *= tMap.getDefaultTileSize();
		left += tMap.getDefaultTileSize();
		return left;
	}
	
	//returns right bounds of tiled right wall
	public int getRightWall(Rectangle r)
	{
		//get top and bottom right
		Point topRight = new Point(r.x+r.width, r.y);
		Point bottomRight = new Point(r.x+r.width,r.y+r.height);
		topRight = getTileLocations(topRight);
		bottomRight = getTileLocations(bottomRight);
		
		//check for non null tile
		int top = tMap.getLength()+4;
		// Scans right to the last column; the default length+4 places the wall beyond the map when
		// nothing is found.
		for (int i = topRight.x; i < tMap.getLength(); i++)
		{
			if (tMap.getTile(i, topRight.y) != null) {
				top = Math.min(top,i);
			}
		}
		
		//duplicate for bottom right
		int bottom = tMap.getLength()+4;
		for (int i = bottomRight.x; i < tMap.getLength(); i++)
		{
			// Reads the row just above the bottom edge's row, so the tile under the feet does not
			// count as a wall.
			if (tMap.getTile(i,bottomRight.y-1) != null) {
				bottom = Math.min(i,bottom);
			}
		}
		
		//adjust for most resitrictive tile
		int right = Math.min(top,bottom);
		// The result is the left edge of the blocking column: column 10 at 32 px gives 320.
		right *= tMap.getDefaultTileSize();
		return right;
	}
	
	//returns right bound of tiled left wall
	public int getLeft(Rectangle r)
	{
		Point topLeft = new Point(r.x, r.y);
		topLeft = getTileLocations(topLeft);
		//find non null tile start
		int left = -4;
		// Same scan as getLeftWall, but only on the top corner's row.
		for (int i= topLeft.x; i > 0; i--)
		{
			if (tMap.getTile(i, topLeft.y) != null) {
				left = Math.max(left, i);
			}
		}
		
		left *= tMap.getDefaultTileSize();
		left += tMap.getDefaultTileSize();
		return left;
	}
	
	//returns left bound of tiled right wall
	public int getRight(Rectangle r)
	{
		Point topRight = new Point (r.x + r.width, r.y);
		topRight = getTileLocations(topRight);
		//find non null tile
		int right = tMap.getLength()+4;
		// Same scan as getRightWall, but only on the top corner's row.
		for (int i = topRight.x; i < tMap.getLength(); i++)
		{
			if (tMap.getTile(i, topRight.y) != null) {
				right = Math.min(right,i);
			}
		}
		
		right *= tMap.getDefaultTileSize();
		return right;
	}
	
	private Point getTileLocations (Point point)
	{
		// Integer division truncates toward zero: (100, 70) with 32 px tiles gives (3, 2), and any
		// x from -31 to 31 gives column 0.
		int x = point.x / tMap.getDefaultTileSize();
		int y = point.y / tMap.getDefaultTileSize();
		return new Point(x,y);
	}

	private int platFloor(Point left, Point right)
	{
		for (Platform platform : platforms)
		{
			platform.getBoundingBox(); 
			int top = platform.getTop();
			if (top < left.y) {break;}
		}
		return 0;
	}
	
	private int platCeiling (Point left, Point right)
	{
		return 0;
	}
}
