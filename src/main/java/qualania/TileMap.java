/*
 * Reads a text tile map and builds a grid of Tile objects indexed as tiles[x][y]. Lines starting
 * with "*" bind a one-character key to image file names under the tiles directory, and every other
 * line is a row of keys. The constructor picks one of two loaders; the animated one also accepts
 * multi-image bindings whose last token is the frame delay, and lays those tiles over static ones
 * in a second pass. Callers then read cells through the coordinate getters, which return null for
 * empty or out-of-range cells.
 */
package qualania;

import Mirotia.BitmapLoader;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

/**
 * Loads a map in text format and holds all tiles associated
 * with it. If animated, animated tile mappings are loaded as well.
 */
public class TileMap {

	/**
	 * The first index is the column and the second the row; cells whose character has no binding
	 * stay null.
	 */
	private Tile[][] tiles;
	private static final String directory = "RESOURCES/tiles/";
	private static final int TILE_SIZE = 32;

	private HashMap<String,String> mappings;
	/**
	 * Each value holds the frame file names followed by one delay token in milliseconds.
	 */
	private HashMap<String,String[]> animatedMappings;

	private BitmapLoader bl;


	public TileMap(String filename, boolean animated) {
		if(animated)
			setupAnimatedMap(filename);
		else
			setupStaticMap(filename);
	}

	private void setupAnimatedMap(String filename){
		bl = new BitmapLoader();
	
		// If the file cannot be read, only a message is printed and tiles stays unassigned.
		try (BufferedReader br = new BufferedReader(new FileReader(filename)))
		{
			mappings = new HashMap<String,String>();
			animatedMappings = new HashMap<String,String[]>();

			ArrayList<String> spriteVectors = new ArrayList<String>();
			String line;

			int width = 0;
			while((line = br.readLine()) != null) {
				if(line.startsWith("*")) {
					StringTokenizer mapping = new StringTokenizer(line);
					// Exactly three tokens ("*", key, one file name) make a static binding; any
					// other count is read as an animated one.
					if(mapping.countTokens() == 3) {
						mapping.nextToken();

						String key = mapping.nextToken();
						String value = mapping.nextToken();
						mappings.put(key,value);
					}
					else {
						mapping.nextToken();
						String key = mapping.nextToken();

						// countTokens counts only the tokens not yet consumed, so the array holds
						// the frame names plus the trailing delay.
						int size = mapping.countTokens();
						String[] images = new String[size];

						String token;
						int index = 0;
						while(mapping.hasMoreTokens()) {
							token = mapping.nextToken();
							images[index] = token;
							index++;
						}
						animatedMappings.put(key,images);
					}
				}
				else {
					spriteVectors.add(line);
					// Rows may differ in length, so the width is that of the longest row and
					// shorter rows leave null cells at their right end.
					width = Math.max(width,line.length());
				}
			}
			int height = spriteVectors.size();
			tiles = new Tile[width][height];
			for (int y = 0; y < height; ++y) {
				char[] spriteLine = spriteVectors.get(y).toCharArray();
				for(int x = 0; x < spriteLine.length; ++x) {
					Tile t = getTile(spriteLine[x]);
					if (t != null) {
						tiles[x][y] = t;
					}
				}
			}	
			
			// This pass runs after the static one, so a key bound both ways ends up with the
			// animated tile.
			for (int y = 0; y < height; ++y) {
				char[] spriteLine = spriteVectors.get(y).toCharArray();
				for(int x = 0; x < spriteLine.length; ++x) {
					Tile t  = getAnimatedTile(spriteLine[x]);
					if(t != null) {
						tiles[x][y] = t;
					}
				}
			}	
		}
		catch (IOException e)
		{
			System.out.println("Tile map " + filename + " not found");
		}
	}

	private void setupStaticMap(String filename){
		bl = new BitmapLoader();
	
		try (BufferedReader br = new BufferedReader(new FileReader(filename)))
		{
			mappings = new HashMap<String,String>();

			ArrayList<String> spriteVectors = new ArrayList<String>();
			String line;

			int width = 0;
			while((line = br.readLine()) != null) {
				if(line.startsWith("*")) {
					StringTokenizer mapping = new StringTokenizer(line);
					int count = mapping.countTokens();
					// This loader accepts only three-token bindings; any other line ends loading
					// here, before tiles is assigned.
					if(count != 3)
						return;
					mapping.nextToken(); //advance past *
					String key = mapping.nextToken();
					String value = mapping.nextToken();
					mappings.put(key,value);
				}
				else {
					spriteVectors.add(line);
					width = Math.max(width,line.length());
				}
			}
			int height = spriteVectors.size();
			tiles = new Tile[width][height];
			for (int y = 0; y < height; ++y) {
				char[] spriteLine = spriteVectors.get(y).toCharArray();
				for(int x = 0; x < spriteLine.length; ++x) {
					Tile t = getTile(spriteLine[x]);
					if (t != null) {
						tiles[x][y] = t;
					}
				}
			}	
		}
		catch (IOException e)
		{
			System.out.println("Tile map " + filename + " not found");
		}
	}

	private Tile getTile(char c){
		String key = c + "";
		String name = mappings.get(key);

		if(name != null) {
			String tile = directory + name;
			// Each matching cell loads its own image into a new Tile, so ten cells sharing a key
			// load the file ten times.
			BufferedImage b = bl.loadImage(tile);
			return new Tile(b);
		}
		else {
			return null;
		}
	}

	private Tile getAnimatedTile(char c) {
		String key = c + "";
		String[] name = animatedMappings.get(key);

		int delay = 250;
		if(name != null) {
			ArrayList<BufferedImage> images = new ArrayList<BufferedImage>();
			// Example: "* w a.gif b.gif 200" stores [a.gif, b.gif, 200]; the loop loads a.gif and
			// b.gif and sets the delay to 200. A non-numeric last token makes parseInt throw
			// NumberFormatException.
			for(int i = 0; i < name.length; i++) {
				if(i == name.length - 1)
					delay = Integer.parseInt(name[name.length - 1]);
				else {
					BufferedImage image = bl.loadImage(directory + name[i]);
					images.add(image);
				}
			}
			Tile tile = new Tile(images);
			// setDelay starts this tile's own frame timer, so every animated cell advances
			// independently.
			tile.setDelay(delay);
			return tile;
		}
		else {
			return null;
		}
	}


	/**
	 * Number of columns, which equals the length of the longest row.
	 */
	public int getLength() {
		return tiles.length;
	}

	/**
	 * Gets Tile object at certain location or null if nothing
	 * 
	 * @param x x tile coordinate 
	 * @param y y tile coordinate
	 * @return Tile class
	 */
	public Tile getTile(int x, int y){
		
		// Negative or too-large indices are caught and reported as null, the same as an empty
		// cell.
		try {
			if (tiles[x][y] == null)
				return null;
			else
				return tiles[x][y];
		}
		catch (ArrayIndexOutOfBoundsException e) {
			return null;
		}
	}

	/**
	 * Gets BufferedImage object at certain location or null if nothing
	 * 
	 * @param x x coordinate on map
	 * @param y y coordinate on map
	 * @return BufferedImage object
	 */
	public Image getTileImage(int x, int y)
	{
		try
		{
			if (tiles[x][y] == null)
				return null;
			else
				return tiles[x][y].getImage();
		} catch (ArrayIndexOutOfBoundsException e)
		{
			return null;
		}
	}


	/**
	 * Number of rows, read from the first column; every column has the same length.
	 */
	public int getHeight() {
		return tiles[0].length;
	}

	/**
	 * Gets constant tile size
	 * @return int tile size
	 */
	public int getDefaultTileSize(){
		return TILE_SIZE;
	}
}
