package qualania;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * This class is only used for checking for enter or escape.
 */

public class TitleListener extends KeyAdapter {
	
	private TitleCard tCard;
	private Main end;

	/**
	 * Built with a TitleCard, Enter is forwarded and Escape is ignored.
	 */
	public TitleListener(TitleCard card) {
		tCard=card;
	}
	/**
	 * Built with Main only, Escape exits and Enter does nothing.
	 */
	public TitleListener(Main m) {
		end = m;
	}

	public void keyPressed(KeyEvent e)
	{
		if (e.getKeyCode() == e.VK_ENTER) 
		{
			if (tCard == null)
				return;
			tCard.enterPressed();
		}
		if (e.getKeyCode() == e.VK_ESCAPE)  {
            if (tCard != null)
            	return;
            System.exit(0);
        }
	} 
}
