package qualania;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * This class is only used for checking for enter or escape.
 */

public class TitleListener extends KeyAdapter {
	
	private TitleCard tCard;
	private Main caller;

	/**
	 * Built with a TitleCard, Enter is forwarded and Escape is ignored.
	 */
	public TitleListener(TitleCard card) {
		tCard=card;
	}
	/**
	 * Built with Main only (the end card), Enter replays and Escape exits.
	 */
	public TitleListener(Main m) {
		caller = m;
	}

	public void keyPressed(KeyEvent e)
	{
		if (e.getKeyCode() == e.VK_ENTER) 
		{
			if (tCard == null)
				caller.replay();
			else
				tCard.enterPressed();
		}
		if (e.getKeyCode() == e.VK_ESCAPE)  {
            if (tCard != null)
            	return;
            caller.end();
        }
	} 
}
