package Mirotia;

import java.awt.Image;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import javax.imageio.ImageIO;

// Loads and renders the world for each level
public class TileMap
{
	// Tiles for level
	private Tile[][] tiles;
	
	// Default constructor (pass file path)
	public TileMap(String filename)
	{
		try
		{
			// Initialize buffered reader
			BufferedReader br = new BufferedReader(new FileReader(filename));
			
			// Vector representing the level
			ArrayList<String> spriteVectors = new ArrayList<String>();
			
			String line;	// line read in from file
			// Width is the longest line, so every ragged line fits.
			int width = 0;	// W dimension of tile map
			
			// Read every line of the map
			while((line = br.readLine()) != null)
			{
				// Add tiles for layer into temp array
				spriteVectors.add(line);
				// Track the widest line
				width = Math.max(width, line.length());
			}
			
			// Close the file
			br.close();
			
			// Height is the number of lines
			int height = spriteVectors.size();
			
			// Now we know for sure the size of the world, allocate space in
			// array for iteration through the temp array
			tiles = new Tile[width][height];
			
			// Loop through the level and set the tiles to render accordingly
			for(int y = 0; y < height; y++)
			{
				// The grid is indexed [x][y], column first; 3 lines with a longest line of 10
				// characters give Tile[10][3]. Cells past a short line stay null.
				char[] spriteLine = spriteVectors.get(y).toCharArray();
				for(int x = 0; x < spriteLine.length; x++)
				{
					// Establish IDs and collision detection for all tiles at once
					Tile t = getTile(spriteLine[x]);
					// Each mapped cell gets its own Tile and image. Unknown characters and
					// unreadable files leave the cell null.
					if(t != null) tiles[x][y] = t;
				}
			}
		}
		catch(IOException e)
		{
			System.out.println("Tile map " + filename + " not found");
		}
	}
	
	// Retrieve tile sprites by ID and properties
	private Tile getTile(char c)
	{
		// Only b, k, q, p, r and g map to tile images.
		File tileFile = null;
		
		// Determine what each tile in the ASCII file is
		if(c == 'b')
			tileFile = new File("RESOURCES/tiles/bricks.gif");
		else if(c == 'k')
			tileFile = new File("RESOURCES/tiles/block.gif");
		else if(c == 'q')
			tileFile = new File("RESOURCES/tiles/q_block.gif");
		else if(c == 'p')
			tileFile = new File("RESOURCES/tiles/pipe.gif");
		else if(c == 'r')
			tileFile = new File("RESOURCES/tiles/rail.gif");
		else if(c == 'g')
			tileFile = new File("RESOURCES/tiles/gnd_1.gif");
		
		// Unknown characters have no tile
		if(tileFile != null)
		{		
			try
			{
				// A file in a format ImageIO cannot read gives a Tile with a null image, since
				// ImageIO.read returns null then.
				return new Tile(ImageIO.read(tileFile));
			}
			catch(IOException e)
			{
				System.out.println("Tile " + tileFile.toString() + " not found");
				return null;
			}
		}
		return null;
	}
	
	// Get the length of the tiles X-wise
	public int getLength(){return tiles.length;}
	
	// Get specific tile
	public Tile getTile(int x, int y)
	{
		// x must be within 0 to getLength()-1 and y within 0 to getHeight()-1. There is no bounds
		// check, so other values throw.
		if(tiles[x][y] != null)
			return tiles[x][y];
		return null;
	}
	
	// Get specific tile's image
	public Image getTileImage(int x, int y)
	{
		if(tiles[x][y] != null)
			return tiles[x][y].getImage();
		return null;
	}

	public int getHeight()
	{
		// Every column has the same height. A map with no characters has zero columns, so this
		// throws.
		return tiles[0].length;
	}
}
