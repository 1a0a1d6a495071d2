/*
 * Menu is an accelerated canvas that draws one of four screens (character select, stage select,
 * controls or credits) and turns key input into menu navigation. The screen field picks what
 * paintScreen draws, and selection holds the cursor as one of the shared integer constants.
 * MenuListener calls the set methods, which move the cursor within the current screen or switch
 * screens. The first Enter stores the chosen character and opens stage select. The second Enter
 * stores the stage and passes both values to the Main object given at construction.
 */
package qualania;

import Mirotia.AcceleratedCanvas;
import Mirotia.BitmapLoader;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;

public class Menu extends AcceleratedCanvas
{
	private static final long serialVersionUID = 4371729584125162083L;
	
	/**
	 * Cursor, screen, character and stage values share one integer space, so these constants must
	 * stay distinct; the stored character (1 or 3) and stage (4, 5, 9 or 10) are passed to
	 * Main.setup unchanged.
	 */
	private static final int CREDITS = 0, MARIO=1, SONIC=3;
	private static final int MARIO_NIGHT=4, MARIO_DAY=5, SONIC_NIGHT = 9, SONIC_DAY=10;
	private static final int CHARACTER_SELECT=6, STAGE_SELECT=7, CONTROLS=8;
	
	private int selection; //cursor location
	private int screen; //menu screen selection
	/**
	 * These keep the last choices across screen changes; escaping back from stage select restores
	 * the cursor from character.
	 */
	private int character; //persistant save
	private int stage; //persistant save
	
	private Main caller;
	
	private Font arcade;
	private BufferedImage sonic,mario,marioNight,marioDay,sonicNight,sonicDay;
	private BufferedImage marioNightInactive, marioDayInactive, sonicNightInactive, sonicDayInactive;
	
	public Menu(int width, int height, Main main)
	{
		super(width, height);
		caller = main;
		
		//font for menu
		try (FileInputStream stream = new FileInputStream("RESOURCES/type/ARCADECLASSIC.TTF"))
		{
			arcade = Font.createFont(Font.TRUETYPE_FONT, stream);
		}
		catch (Exception e)
		{
			arcade = new Font("Helvetica", Font.PLAIN, 18);
			System.out.println("Font error");
		}
		
		BitmapLoader bl = new BitmapLoader();
		mario = bl.loadImage("RESOURCES/menu/marioStand.gif");
		sonic = bl.loadImage("RESOURCES/menu/sonicStand.gif");
		marioNight = bl.loadImage("RESOURCES/menu/marioNight.gif");
		marioDay = bl.loadImage("RESOURCES/menu/marioDay.gif");
		sonicNight = bl.loadImage("RESOURCES/menu/sonicNight.gif");
		sonicDay = bl.loadImage("RESOURCES/menu/sonicDay.gif");
		marioNightInactive = bl.loadImage("RESOURCES/menu/marioNightInactive.gif");
		marioDayInactive = bl.loadImage("RESOURCES/menu/marioDayInactive.gif");
		sonicNightInactive = bl.loadImage("RESOURCES/menu/sonicNightInactive.gif");
		sonicDayInactive = bl.loadImage("RESOURCES/menu/sonicDayInactive.gif");
		
		// The listener is given this menu so its key handlers can call the set methods below.
		addKeyListener(new MenuListener(this));
		
		// The menu opens on character select with SONIC highlighted.
		selection = SONIC;
		screen = CHARACTER_SELECT;
	}
	
	protected void updateState() {}
	
	protected void paintScreen()
	{
		// Each frame gets the back buffer's graphics, draws into them, disposes them and then
		// shows the buffer; any screen value not matched above draws stage select.
		Graphics2D graphics = (Graphics2D) strategy.getDrawGraphics();
		// A font created from a file has size 1, so it is resized to 30 each paint.
		graphics.setFont(arcade.deriveFont(30.0F));
		if (screen == CONTROLS) { controls(graphics);}
		else if (screen == CREDITS) {credits(graphics);}
		else if (screen == CHARACTER_SELECT) { characterSelect(graphics); }
		else {stageSelect(graphics);}
		graphics.dispose();
		strategy.show();
	}
	
	//keylisteners for menu keyboard control
	public void setLeft() 
	{
		// On character select Left always picks SONIC; on stage select it moves only from the
		// right column, so pressing it in the left column changes nothing.
		if (screen == CHARACTER_SELECT) {selection = SONIC;}
		else if (screen == STAGE_SELECT)
		{
			if (selection == MARIO_DAY) {selection = SONIC_DAY;}
			else if (selection == MARIO_NIGHT) {selection = SONIC_NIGHT;}
		}
	}
	
	public void setRight() 
	{
		if (screen == CHARACTER_SELECT) {selection = MARIO;}
		else if (screen == STAGE_SELECT)
		{
			if (selection == SONIC_DAY) {selection = MARIO_DAY;}
			else if (selection == SONIC_NIGHT) {selection = MARIO_NIGHT;}
		}
	}
	
	/**
	 * Stage select is a 2x2 grid with day stages on the top row and the Sonic stages on the left;
	 * Up and Down only move within a column.
	 */
	public void setUp()
	{
		if (screen == STAGE_SELECT)
		{
			if (selection == SONIC_NIGHT) {selection = SONIC_DAY; }
			else if (selection == MARIO_NIGHT) {selection = MARIO_DAY; }
		}
	}
	
	public void setDown()
	{
		if (screen == STAGE_SELECT)
		{
			if (selection == SONIC_DAY) {selection = SONIC_NIGHT; }
			else if (selection == MARIO_DAY) {selection = MARIO_NIGHT; }
		}
	}
	
	/**
	 * Controls and credits open only from character select; setEscape leads back.
	 */
	public void setC()
	{
		if (screen == CHARACTER_SELECT) {screen = CONTROLS;}
	}
	
	public void setEnter()
	{
		if (screen == CHARACTER_SELECT)
		{
			// The cursor value becomes the character, and stage select starts on the top-left
			// SONIC_DAY tile.
			character = selection;
			screen = STAGE_SELECT;
			selection = SONIC_DAY;
		}
		else if (screen == STAGE_SELECT)
		{
			stage = selection;
			// Choosing MARIO and then SONIC_NIGHT calls setup(1, 9); the screen field stays on
			// stage select afterwards.
			caller.setup(character, stage);
		}
	}
	
	public void setEscape()
	{
		// Back from stage select, the cursor returns to the saved character; from controls and
		// credits it keeps its value.
		if (screen == STAGE_SELECT) {selection = character;}
		screen = CHARACTER_SELECT;
	}
	
	public void setX()
	{
		if (screen == CHARACTER_SELECT) {screen = CREDITS;}
	}
	
	private void characterSelect(Graphics2D graphics)
	{
		graphics.setColor(Color.BLACK);
		graphics.fillRect(0, 0, APWIDTH, APHEIGHT);
		graphics.setColor(Color.WHITE);
		graphics.drawString("SELECT  A   CHARACTER", 40, 40);
		
		//cursor
		if (selection == SONIC) {graphics.setColor(Color.RED);}
		else {graphics.setColor(Color.WHITE);} 
		graphics.drawString("SONIC", 100, 160);
		graphics.drawImage(sonic, 110, 180, null);
		
		if (selection == MARIO) {graphics.setColor(Color.RED);}
		else {graphics.setColor(Color.WHITE);} 
		graphics.drawString("MARIO", 440, 160);
		graphics.drawImage(mario, 450, 180, null);
		
		graphics.setColor(Color.WHITE);
		graphics.drawString("PRESS  X  FOR  CREDITS", 40,415);
		graphics.drawString("PRESS  C  FOR  CONTROLS", 40,440);
	}
	
	private void stageSelect (Graphics2D graphics)
	{
		graphics.setColor(Color.BLACK);
		graphics.fillRect(0, 0, APWIDTH, APHEIGHT);
		graphics.setColor(Color.WHITE);
		graphics.drawString("SELECT  A   STAGE", 40, 40);
		
		//draw images
		if (selection == SONIC_DAY) {graphics.drawImage(sonicDay,40,60,null);}
		else {graphics.drawImage(sonicDayInactive,40,60,null);} 
		
		// Each of the four tiles draws its active image only when selected, at x 40 or 360 and y
		// 60 or 260 to match the navigation grid.
		if (selection == MARIO_DAY) {graphics.drawImage(marioDay,360,60,null);}
		else {graphics.drawImage(marioDayInactive,360,60,null);} 
		
		if (selection == SONIC_NIGHT) {graphics.drawImage(sonicNight,40,260,null);}
		else {graphics.drawImage(sonicNightInactive,40,260,null);} 

		if (selection == MARIO_NIGHT) {graphics.drawImage(marioNight,360,260,null);}
		else {graphics.drawImage(marioNightInactive,360,260,null);} 		
	}
	
	private void controls(Graphics2D graphics)
	{
		graphics.setColor(Color.BLACK);
		graphics.fillRect(0, 0, APWIDTH, APHEIGHT);
		graphics.setColor(Color.WHITE);
		
		graphics.drawString("MARIO", 480, 140);
		graphics.drawString("JUMP   L", 480, 170);
		graphics.drawString("FIRE   M", 480, 200);
		graphics.drawString("MOVE   A  D", 480, 230);
		
		graphics.drawString("SONIC", 40, 140);
		graphics.drawString("JUMP   L", 40, 170);
		graphics.drawString("ATTACK   L  WHILE  JUMPING", 40, 200);
		graphics.drawString("MOVE   A  D", 40, 230);
		
		graphics.drawString("PRESS   ESCAPE",430,465);
	}
	
	/**
	 * The credits are fixed text lines, mostly 20 px apart, ending with the same escape prompt
	 * position as the controls screen.
	 */
	private void credits (Graphics2D graphics)
	{
		graphics.setColor(Color.BLACK);
		graphics.fillRect(0, 0, APWIDTH, APHEIGHT);
		graphics.setColor(Color.WHITE);
		
		graphics.drawString("CREDITS", 40, 40);
		graphics.drawString("MARIO  COPYRIGHT  1985  NINTENDO", 40, 70);
		graphics.drawString("SONIC  COPYRIGHT 1991  SEGA", 40, 90);
		graphics.drawString("ARTWORK  AND  PROGRAMMING  BY  PIXEL  ROBIN",40, 120);
		graphics.drawString("I  REALLY  HATE  SLENDERMAN",40, 140);
		graphics.drawString("AND  INTERNET  MEMES  IN  GENERAL", 40, 160);
		
		graphics.drawString("SOUNDTRACK", 40, 190);
		graphics.drawString("MACARENA", 40, 210);
		graphics.drawString("BY  LOS  DEL  RIOS", 40, 230);
		graphics.drawString("COPYRIGHT  1994  GEERDES  MIDISYSTEMS", 40, 250);
		graphics.drawString("I  LIKE  TO  MOVE  IT",40, 270);
		graphics.drawString("BY  REEL  TO  REAL", 40, 290);
		graphics.drawString("COPYRIGHT  1994  PRESSEL  MIDIWARE", 40, 310);
		graphics.drawString("AND  USED  UNDER  LICENSE", 40, 330);
		
		graphics.drawString("ARCADE  CLASSIC  TYPEFACE",40,360);
		graphics.drawString("BY  LENA  MARSH",40,380);
		
		graphics.drawString("VISIT  PIXELROBIN  DOT  EXAMPLE  FOR  ",40,420);
		graphics.drawString("MORE  STUPID  GARBAGE  LIKE  THIS",40,440);
		graphics.drawString("PRESS  ESCAPE",430,465);
	}
}
