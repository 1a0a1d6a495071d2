package Mirotia;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.lang.reflect.Field;

import javax.swing.SwingUtilities;

// Test helpers: key presses as AWT delivers them, and reads of state that nothing shows
public class TestKit
{
	public static KeyEvent key(int id, int code)
	{
		return new KeyEvent(new Canvas(), id, 0, 0, code, KeyEvent.CHAR_UNDEFINED);
	}

	public static void press(KeyListener l, int code) {l.keyPressed(key(KeyEvent.KEY_PRESSED, code));}

	public static void release(KeyListener l, int code) {l.keyReleased(key(KeyEvent.KEY_RELEASED, code));}

	// Presses and releases a key on the event thread, through every listener of the component
	public static void type(Component c, int code) throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			for(KeyListener l : c.getKeyListeners())
			{
				press(l, code);
				release(l, code);
			}
		});
	}

	public static Object field(Object o, String name) throws Exception
	{
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	public static void set(Object o, String name, Object value) throws Exception
	{
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		f.set(o, value);
	}
}
