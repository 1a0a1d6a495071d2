package qualania;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Keyboard listener class for Menu.java
 * Hooks up to the passed Menu instance
*/

public class MenuListener extends KeyAdapter{
	private Menu menu;

    /**
     * Constructs and hooks up keyboard listener.
     * @param menu Menu object
     */

	public MenuListener(Menu menu) {
		this.menu = menu;
	}

    /**
     * Listens for certain key presses and makes the
     * appropriate calls on the menu
     * @param e KeyEvent object pressed
     */

	public void keyPressed(KeyEvent e) {
		// Only these eight keys reach the menu; any other key is ignored. Because the checks form
		// an else-if chain, each press triggers at most one Menu call.
		int keyCode = e.getKeyCode();
		if(keyCode == KeyEvent.VK_C) {
			menu.setC();
		}
		else if(keyCode == KeyEvent.VK_LEFT) {
			menu.setLeft();
		}
		else if(keyCode == KeyEvent.VK_RIGHT) {
			menu.setRight();
		}
		else if(keyCode == KeyEvent.VK_ENTER) {
			menu.setEnter();
		}
		else if(keyCode == KeyEvent.VK_ESCAPE) {
			menu.setEscape();
		}
		else if(keyCode == KeyEvent.VK_UP) {
			menu.setUp();
		}
		else if(keyCode == KeyEvent.VK_DOWN) {
			menu.setDown();
		}
		else if(keyCode == KeyEvent.VK_X) {
			menu.setX();
		}
	}
}
