/*
 * Test canvas that plays a MIDI track and drives one MirotiaSprite, registered as its key
 * listener; each loop step updates the sprite, and each frame clears to black, draws it and flips
 * the buffer.
 */
package Mirotia;

import java.awt.Color;
import java.awt.Graphics2D;

public class JumpTestPanel extends AcceleratedCanvas
{
	private static final long serialVersionUID = -7269278082600815846L;
	private MirotiaSprite jt = new MirotiaSprite();
	private BGSoundPlayer bgs;
	
	public JumpTestPanel(int w, int h)
	{
		super(w,h);
		this.addKeyListener(jt);
		bgs = new BGSoundPlayer("RESOURCES/BGSound/003.mid");
		bgs.play();
	}
	
	@Override
	protected void updateState() {jt.update();}

	@Override
	protected void paintScreen()
	{
		Graphics2D graphics = (Graphics2D)strategy.getDrawGraphics();
		graphics.setColor(Color.BLACK);
		graphics.fillRect(0, 0, APWIDTH, APHEIGHT);
		jt.render(graphics);
		// The graphics context is released before show presents the finished back buffer.
		graphics.dispose();
		strategy.show();
	}
	
	public MirotiaSprite getSprite()
	{
		return jt;
	}

}
