package qualania;

import Mirotia.AcceleratedCanvas;
import Mirotia.BGSoundPlayer;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Random;

import javax.swing.JFrame;

/**
 * This class is created to run the game. It shows and handles the transitions between panels like a menu and the actual game. 
 */

public class Main implements WindowListener
{
private static final long serialVersionUID = -6646657315291352084L;

private JFrame jf = new JFrame();

private AcceleratedCanvas menu;
private AcceleratedCanvas action;
private AcceleratedCanvas title;
private AcceleratedCanvas end;

/**
 * Ids come from Menu. An unlisted stage falls back to marioDay, and any character other than MARIO
 * becomes Sonic.
 */
private static final int MARIO = 1;

private static final int MARIO_NIGHT = 4;

private static final int SONIC_NIGHT = 9;
private static final int SONIC_DAY = 10;

private BGSoundPlayer bgsound;

public Main()
	{	
	jf.setResizable(false);
	jf.setTitle("Sonic and Mario vs Slenderman");
	jf.setVisible(true);
	jf.addWindowListener(this);

	//static image with music
	title = new TitleCard(640, 480, this);
	jf.add(title);
	
	jf.pack();
	
	// bgsound is created before playRandom, which uses it.
	bgsound = new BGSoundPlayer("RESOURCES/bgsound/2.mid");
	playRandom();
	
	title.requestFocus();
	}

/**
 * Main entry point causes a new Main object to be created
 * 
 * @param args Arguments
 */

public static void main(String[] args)
	{
	System.out.println("Short Integer: " + Short.MAX_VALUE);
	System.out.println("Integer: " + Integer.MAX_VALUE);
	System.out.println("Long Integer: " + Long.MAX_VALUE);		
	System.out.println("Floating Point: " + Float.MAX_VALUE);		
	System.out.println("Double Precision Floating Point: " + Double.MAX_VALUE);
	System.out.println("OK");
	
	System.out.println("Mario and Sonic vs. Slenderman is loading...");
	
	System.out.println("PCM_SIGNED 8000.0 Hz, 16 bit, mono, 2 bytes/frame, big-endian");
	new Main();
	System.out.println("Done.");
	}

@Override
public void windowActivated(WindowEvent event)
	{}

@Override
public void windowClosed(WindowEvent event)
	{}

@Override
public void windowClosing(WindowEvent event)
	{
	System.out.println("The end");
	System.exit(0);
	}

@Override
public void windowDeactivated(WindowEvent event)
	{}

@Override
public void windowDeiconified(WindowEvent event)
	{}

@Override
public void windowIconified(WindowEvent event)
	{}

@Override
public void windowOpened(WindowEvent event)
	{}

/**
 * Called from TitleCard, switches views from the title screen to the main menu.
 */

public void titleOut()
	{
	menu = new Menu(640, 480, this);
	
	// Each switch stops the old canvas, removes and disables it, adds the new one, packs, and
	// requests focus. Without focus the new screen's key listeners get no input.
	title.stop();
	jf.remove(title);
	title.setEnabled(false);
	
	jf.add(menu);
	jf.pack();
	
	menu.requestFocus();
	}

/**
 * Called from Menu, switches views from the menu to the actual game. It should be noted that this program's sprite vs sprite
 * hit registration may suffer from the sprite moving too quickly.
 *  
 * @param character The selected character as determined by Menu
 * @param stage The selected stage (aka map) as determined by Menu
 */

public void setup(final int character, final int stage)
	{
	boolean animated = false;
	String file;
	
	// Only sonicNight uses an animated background.
	if (stage == SONIC_NIGHT)
		{
		file = "sonicNight";
		animated = true;
		}
	
	else if (stage == SONIC_DAY)
		file = "sonicDay";
	
	else if (stage == MARIO_NIGHT)
		file = "marioNight";
	
	else
		file = "marioDay";
	
	Map map = new Map(file, animated);
	CharacterSprite player;
	
	if (character == MARIO)
		player = new Mario(map.getFloor());
	else
		player = new Sonic(map.getFloor());
	
	action = new ActionPanel(640, 480, player, map, this);
	
	menu.stop();
	jf.remove(menu);
	menu.setEnabled(false);
	
	jf.add(action);
	jf.pack();
	
	action.requestFocus();
	
	//you are exactly one move closer to your doom
	playRandom();
	}

/**
 * The stage is no longer playable and the player is considered dead, so show the results
 * 
 * @param kills Slenderman brutally murdered
 * @param time The time left on the clock
 */

public void stageComplete(final int kills, final int time)
	{
	action.stop();
	
	jf.remove(action);
	action.setEnabled(false);
	
	// time is the time left. End turns it into seconds survived.
	end = new End(640, 480, kills, this, time);
	
	jf.add(end);
	jf.pack();
	
	end.requestFocus();
	}

/**
 * Transition from the end card back to the menu card for replays
 */

public void replay()
	{
	menu = new Menu(640, 480, this);
	
	end.stop();
	jf.remove(end);
	end.setEnabled(false);
	
	jf.add(menu);
	jf.pack();
	
	menu.requestFocus();
	
	playRandom();
	}

/**
 * Stops the end card and closes the window
 */

public void end()
	{
	end.stop();
	// The event argument is not used, and this exits the program.
	windowClosing(null);
	}

private void playRandom()
	{
	if(bgsound != null)
		bgsound.stop();
	
	Random rand = new Random();
	
	// nextInt(4) gives 0 to 3, so the file is one of 0.mid to 3.mid.
	int song = rand.nextInt(4);
	
	String newSong = "RESOURCES/bgsound/" + song + ".mid";
	
	System.out.println(newSong);
	
	bgsound.newFile(newSong);
	}
}
