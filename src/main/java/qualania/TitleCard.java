/*
 * Plays an intro on a canvas: a fading studio credit, then five title images sliding in to the
 * horizontal centre one after another, then an Enter prompt, and finally a fade-out that hands
 * control back to Main through titleOut. The state field drives every stage. A single
 * non-repeating Swing Timer advances the timed stages in actionPerformed. updateState animates the
 * current stage on each call, and paintScreen draws from the same fields. Key presses arrive
 * through a TitleListener that calls enterPressed.
 */
package qualania;

import Mirotia.AcceleratedCanvas;
import Mirotia.BitmapLoader;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;

import javax.swing.Timer;

import lib.OFImage;

public class TitleCard extends AcceleratedCanvas implements ActionListener
{
	private static final long serialVersionUID = 3984678304264913388L;
	private static final int COMPANY =1;
	private static final int CO_FADE =4;
	private static final int SLIDE =5;
	private static final int LOGO = 2;
	private static final int FADE =3;
	/**
	 * Stages run COMPANY, CO_FADE, SLIDE, LOGO, FADE. The constant values don't follow that order,
	 * so compare them only for equality.
	 */
	private int state;
	private static final int VELOCITY = 8;
	
	private OFImage sonic;
	private int sonicX;
	private OFImage and;
	private int andX;
	private OFImage mario;
	private int marioX;
	private OFImage slenderman;
	private int slendermanX;
	private OFImage vs;
	private int vsX;
	private Font arcade;
	private Main caller;
	private Timer timer;
	private Color text;
    public TitleCard(int width, int height, Main main)
    {
        super(width, height);
        caller = main;
        BitmapLoader bl = new BitmapLoader();
        String path = "RESOURCES/backgrounds/";
        sonic = new OFImage(bl.loadImage(path + "sonic.gif"));
        and = new OFImage(bl.loadImage(path + "and.gif"));
        mario = new OFImage(bl.loadImage(path + "mario.gif"));
        vs = new OFImage(bl.loadImage(path + "vs.gif"));
        slenderman = new OFImage(bl.loadImage(path + "slenderman.gif"));
        // createFont yields a 1-point font that paintScreen scales to 30. Any failure to load
        // falls back to Helvetica.
        try (FileInputStream stream = new FileInputStream("RESOURCES/type/ARCADECLASSIC.TTF")) {
       	 arcade = Font.createFont(Font.TRUETYPE_FONT, stream);
       }
        catch (Exception e)
        {
       	 arcade = new Font("Helvetica", Font.PLAIN, 18);
       	 System.out.println("Font error");
        }
        
        // Each image starts off-screen, so it travels in from its own side. Left-hand images start
        // at minus their width, and the others start one width past the right edge.
        sonicX = 0 - sonic.getWidth();
        andX = APWIDTH + and.getWidth();
        marioX = 0 - mario.getWidth();
        vsX = APWIDTH + vs.getWidth();
        slendermanX = 0 - slenderman.getWidth();
        
        addKeyListener(new TitleListener(this));
        
        // The timer is non-repeating, so each stage that needs another firing restarts it. The
        // first firing, after two seconds, ends the credit.
        timer = new Timer(2000,this);
        timer.setRepeats(false);
        timer.start();
        state = COMPANY;
        text = Color.WHITE;
    }

    protected void updateState()
    {   
    	if (state==CO_FADE)
    	{
    		text = text.darker();
    	}
    	else if (state==SLIDE)
    	{   		
    		// Only one image moves per call, from top to bottom, stepping 8 pixels until it
    		// reaches or passes its centred x. For example, with half 400 and width 200 the target
    		// is 300, so from -200 it takes 63 steps and stops at 304.
    		int half = APWIDTH/2;
    		if (sonicX < half - sonic.getWidth()/2)
    			sonicX += VELOCITY;
    		else if (andX > half - and.getWidth()/2)
    			andX -= VELOCITY;
    		else if (marioX < half - mario.getWidth()/2)
    			marioX += VELOCITY;
    		else if (vsX > half - vs.getWidth()/2)
    			vsX -= VELOCITY;
    		else if (slendermanX < half - slenderman.getWidth()/2)
    		{
    			slendermanX += VELOCITY;
    		}
    		else
    		{
    			// Resetting to white makes the prompt appear at full brightness after the credit
    			// fade left the text dark.
    			state = LOGO;
    			text = Color.WHITE;
    		}
    	}
    	else if (state==FADE)
    	{
    		// brightness changes the pixels in place, so the images grow dimmer on every call
    		// until the timer ends FADE.
    		sonic = brightness(sonic);
    		and = brightness(and);
    		mario = brightness(mario);
    		vs = brightness(vs);
    		slenderman = brightness(slenderman);
    		text = text.darker();
    	}
    }

    protected void paintScreen()
    {
    	Graphics2D graphics = (Graphics2D) strategy.getDrawGraphics();
        graphics.setFont(arcade.deriveFont(30.0f));
        graphics.setColor(Color.BLACK);
        graphics.fillRect(0, 0, APWIDTH, APHEIGHT);
        if (state == COMPANY || state == CO_FADE)
        {
        	graphics.setColor(text);
        	graphics.drawString("MOONBYTE", 120+100, 250);
        	graphics.drawString("REGRETFULLY  PRESENTS",  15+135, 275);
        }
        else
        {
            graphics.drawImage(sonic,sonicX,30,null);
            graphics.drawImage(and,andX,150,null);
            graphics.drawImage(mario,marioX,200,null);
            graphics.drawImage(vs,vsX,290,null);
            graphics.drawImage(slenderman,slendermanX,345,null);
        }
        // The prompt shows once Slenderman has reached centre.
        if (slendermanX >= APWIDTH/2 - slenderman.getWidth()/2)
        {
        	graphics.setColor(text);
        	graphics.drawString("PRESS  ENTER!", 20+210, 455);
        }
        
        
        graphics.dispose();
        strategy.show();
    } 

    /**
     * Enter in any state but LOGO and FADE skips straight to the finished layout.
     */
    public void enterPressed()
    {
		// In LOGO, Enter starts the one-second fade whose timer firing calls titleOut. During
		// FADE, Enter is ignored.
		if (state==LOGO)
    	{
    		state=FADE;
    		timer.stop();
    		timer.setDelay(1000);
    		timer.start();
    	}
    	else if (state!=FADE)
    	{
    		// From COMPANY, CO_FADE or SLIDE this jumps straight to LOGO. A credit timer still
    		// pending then fires in LOGO and does nothing.
    		state=LOGO;
        	// Skip the intro: place every image at its final position
        	int half = APWIDTH/2;
        	sonicX = half - sonic.getWidth()/2;
			andX = half - and.getWidth()/2;
			marioX = half - mario.getWidth()/2;
			vsX = half - vs.getWidth()/2;
			// The extra pixel still meets the >= test that shows the prompt.
			slendermanX = half - slenderman.getWidth()/2+1;
			text = Color.WHITE;
    	}
    }
    /**
     * Replaces every pixel with Color.darker(), which scales each RGB channel by 0.7, and returns
     * the same image object.
     */
    private OFImage brightness(OFImage img)
    {
        int height = img.getHeight();
        int width = img.getWidth();
        
        for(int y = 0; y < height; y++) {
            for(int x = 0; x < width; x++) {
                Color color = img.getPixel(x, y);
                img.setPixel(x, y, color.darker());
            }
        }
        return img;
    }
	@Override
	public void actionPerformed(ActionEvent arg0) {
		// COMPANY moves to CO_FADE and restarts the timer for one second, CO_FADE moves to SLIDE
		// without a restart, and FADE hands off to Main. In SLIDE and LOGO a firing changes
		// nothing.
		if (state==COMPANY)
    	{
    		state=CO_FADE;
    		timer.stop();
    		timer.setDelay(1000);
    		timer.start();
    	}
    	else if (state==CO_FADE)
    	{
    		state=SLIDE;
    	}
		else if (state == FADE)
		{
			caller.titleOut();
		}
	}
}
