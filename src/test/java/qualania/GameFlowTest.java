/*
 * Plays the game in a real window as a player would: keys go through TestKit.type on the event
 * thread, the shown screen is found by polling the frame's content pane, and drawn pixels are read
 * back with a Robot. Each test starts a fresh Main and disposes its windows afterward.
 */
package qualania;

import static Mirotia.TestKit.field;
import static Mirotia.TestKit.set;
import static Mirotia.TestKit.type;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import Mirotia.AcceleratedCanvas;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// The game as a player drives it: the window, its screens and their keys
class GameFlowTest
{
	/**
	 * Expected pixels: Mario standing on the menu, and the four stage backdrops.
	 */
	private static final Color MARIO_STAND = new Color(220, 30, 30);
	private static final Color SONIC_DAY = new Color(120, 210, 140);
	private static final Color MARIO_DAY = new Color(100, 150, 255);
	private static final Color MARIO_NIGHT = new Color(10, 20, 70);
	private static final Color SONIC_NIGHT = new Color(90, 30, 120);

	private Main main;
	private JFrame frame;

	@BeforeEach
	void start() throws Exception
	{
		main = new Main();
		frame = (JFrame) field(main, "jf");
	}

	@AfterEach
	void close() throws Exception
	{
		// Each pane component is cast to AcceleratedCanvas and stopped before any frame is
		// disposed.
		for(Component c : frame.getContentPane().getComponents())
			((AcceleratedCanvas) c).stop();
		Thread.sleep(100); // lets the render thread end before its peer goes
		for(Frame f : Frame.getFrames()) f.dispose();
	}

	// The screen the window shows once it is of the given kind
	private <T> T shown(Class<T> type) throws Exception
	{
		// Up to 100 polls 50 ms apart, about 5 s, for exactly one component of the type; fail
		// throws, so its return only satisfies the compiler.
		for(int i = 0; i < 100; i++)
		{
			Component[] c = frame.getContentPane().getComponents();
			if(c.length == 1 && type.isInstance(c[0])) return type.cast(c[0]);
			Thread.sleep(50);
		}
		return fail("the window does not show " + type.getSimpleName());
	}

	// Waits until the pixel at (x, y) of the screen has the colour, within the time
	private static void see(Component screen, int x, int y, Color color, int millis) throws Exception
	{
		Robot robot = new Robot();
		// Robot pixels are in screen coordinates, so (x, y) is offset by the component's position
		// on the screen.
		Point at = screen.getLocationOnScreen();
		Color seen = null;
		for(int t = 0; t < millis; t += 50)
		{
			seen = robot.getPixelColor(at.x + x, at.y + y);
			// Each channel must be within 7 of the expected value; the last colour read goes into
			// the failure message.
			if(Math.abs(seen.getRed() - color.getRed()) < 8 && Math.abs(seen.getGreen() - color.getGreen()) < 8
				&& Math.abs(seen.getBlue() - color.getBlue()) < 8) return;
			Thread.sleep(50);
		}
		fail("at " + x + "," + y + " saw " + seen + ", not " + color);
	}

	private static void see(Component screen, int x, int y, Color color) throws Exception {see(screen, x, y, color, 3000);}

	private Menu menu() throws Exception
	{
		// The first Enter skips to the logo, and the second goes on to the menu.
		TitleCard title = shown(TitleCard.class);
		type(title, KeyEvent.VK_ENTER);
		type(title, KeyEvent.VK_ENTER);
		return shown(Menu.class);
	}

	@Test
	void titleCardSkipsToTheLogoThenFadesToTheMenu() throws Exception
	{
		TitleCard title = shown(TitleCard.class);
		see(title, 320, 80, Color.BLACK);
		type(title, KeyEvent.VK_ENTER);
		see(title, 320, 80, new Color(0, 90, 255), 1000); // the first logo piece, in place
		type(title, KeyEvent.VK_ENTER);
		shown(Menu.class);
	}

	@Test
	void menuShowsControlsAndCreditsUntilEscape() throws Exception
	{
		Menu menu = menu();
		see(menu, 490, 260, MARIO_STAND);
		type(menu, KeyEvent.VK_C);
		see(menu, 490, 260, Color.BLACK);
		type(menu, KeyEvent.VK_ENTER); // does nothing there
		type(menu, KeyEvent.VK_ESCAPE);
		see(menu, 490, 260, MARIO_STAND);
		type(menu, KeyEvent.VK_X);
		see(menu, 490, 260, Color.BLACK);
		type(menu, KeyEvent.VK_ESCAPE);
		see(menu, 490, 260, MARIO_STAND);
	}

	@Test
	void stageGridStartsTheChosenRound() throws Exception
	{
		Menu menu = menu();
		// Right then Enter picks Mario on the character screen.
		type(menu, KeyEvent.VK_RIGHT);
		type(menu, KeyEvent.VK_ENTER);
		// back to the characters and on again: Mario stays chosen
		type(menu, KeyEvent.VK_ESCAPE);
		type(menu, KeyEvent.VK_ENTER);
		see(menu, 160, 150, SONIC_DAY);
		// every move of the 2x2 grid, and the edges that do nothing
		int[] keys = {KeyEvent.VK_LEFT, KeyEvent.VK_UP, KeyEvent.VK_RIGHT, KeyEvent.VK_RIGHT, KeyEvent.VK_DOWN,
			KeyEvent.VK_DOWN, KeyEvent.VK_LEFT, KeyEvent.VK_UP, KeyEvent.VK_DOWN, KeyEvent.VK_RIGHT, KeyEvent.VK_UP,
			KeyEvent.VK_LEFT};
		// Left column Sonic, right column Mario, top row day, bottom row night; a key toward an
		// edge keeps both the spot and the colour.
		int[][] spots = {{160, 150}, {160, 150}, {480, 150}, {480, 150}, {480, 350}, {480, 350}, {160, 350},
			{160, 150}, {160, 350}, {480, 350}, {480, 150}, {160, 150}};
		Color[] colors = {SONIC_DAY, SONIC_DAY, MARIO_DAY, MARIO_DAY, MARIO_NIGHT, MARIO_NIGHT, SONIC_NIGHT,
			SONIC_DAY, SONIC_NIGHT, MARIO_NIGHT, MARIO_DAY, SONIC_DAY};
		for(int i = 0; i < keys.length; i++)
		{
			type(menu, keys[i]);
			see(menu, spots[i][0], spots[i][1], colors[i]);
		}
		// From the top left, Right and Down select Mario's night stage.
		type(menu, KeyEvent.VK_RIGHT);
		type(menu, KeyEvent.VK_DOWN);
		type(menu, KeyEvent.VK_ENTER);

		ActionPanel round = shown(ActionPanel.class);
		assertTrue(round.getKeyListeners()[0] instanceof Mario);
		// The round listens to Mario and shows the night backdrop.
		see(round, 5, 60, MARIO_NIGHT);
	}

	@Test
	void deathShowsTheEndCardAndEnterPlaysAgain() throws Exception
	{
		Menu menu = menu();
		// Two Enters with nothing changed start a Sonic day round.
		type(menu, KeyEvent.VK_ENTER);
		type(menu, KeyEvent.VK_ENTER);
		ActionPanel round = shown(ActionPanel.class);
		CharacterSprite hero = (CharacterSprite) round.getKeyListeners()[0];
		assertTrue(hero instanceof Sonic);
		see(round, 5, 60, SONIC_DAY);

		SwingUtilities.invokeAndWait(() -> {
			// The clock is set to 35, then the hero is hit until dead, with each hit's
			// invulnerability ended at once by firing its hit timer.
			try {set(round, "time", 35);} catch(Exception e) {throw new RuntimeException(e);}
			while(!hero.isDead())
			{
				hero.hit();
				hero.actionPerformed(new ActionEvent(hero.hitTimer, 0, null));
			}
		});
		End end = shown(End.class);
		int survived = (int) field(end, "time");
		// 120 - 35 = 85; 86 allows one more tick of the clock, down to 34, before the death.
		assertTrue(survived == 85 || survived == 86, "120 less the time left: " + survived);
		assertEquals(0, field(end, "score"));

		// Enter on the end card leads back to the menu, from which a new round starts.
		type(end, KeyEvent.VK_ENTER);
		menu = shown(Menu.class);
		type(menu, KeyEvent.VK_ENTER);
		type(menu, KeyEvent.VK_ENTER);
		shown(ActionPanel.class);
	}
}
