package Mirotia;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.image.BufferStrategy;

// Actively rendered canvas driven by its own update thread
public abstract class AcceleratedCanvas extends Canvas implements Runnable
{
	private static final long serialVersionUID = -606830830876261311L;

	// Canvas Size Parameters
	protected int APWIDTH;
	protected int APHEIGHT;
	
	// Frame dropping
	private static final short FRAME_SKIP = 5;
	
	// Buffer Strategy for Canvas
	protected BufferStrategy strategy;
	
	// Animation thread
	private Thread anim;	
	
	// More internal flags
	protected volatile boolean running = false;
	protected volatile boolean end = false;
	protected volatile boolean paused = false;
	
	// measuring frame as time
	private short period = 30;

	// Game time to dispatch to animated sprites
	protected long elapsedTime;
	
	// Default constructor
	public AcceleratedCanvas(int width, int height)
	{
		APWIDTH = width;
		APHEIGHT = height;
		this.setBackground(Color.GRAY);
		this.setPreferredSize(new Dimension(APWIDTH, APHEIGHT));
		this.setFocusable(true);
		this.requestFocus();
	}
	
	// Notification on the addition of a peer
	@Override
	public void addNotify()
	{
		super.addNotify();	
		// createBufferStrategy needs a native peer, so it must follow super.addNotify(). The
		// strategy is stored before start() so the render thread never paints without one.
		this.createBufferStrategy(2);
		strategy = getBufferStrategy();
		start();
	}
	
	// Start the thread
	private void start()
	{
		// A new thread starts only when none exists or the last loop has ended; running is set
		// true inside run().
		if(anim == null || !running)
		{
			anim = new Thread(this);
			anim.start();
		}
	}
	
	// Stop the animation
	public void stop() {running = false;}
	
	// Allow canvas to be paused
	public void pause() {paused = !paused;}
	
	@Override
	// Render the current frame
	public void run()
	{
		// Current time and wait times
		long before = System.nanoTime();
		long elapsedTime;
		long sleep;
		long extra = 0;
		running = true;
		
		// Loop until done
		while(running)
		{
			// Paint the screen using active rendering
			paintScreen();
			
			// Measure the frame and update
			elapsedTime = System.nanoTime() - before;
			// A paused canvas keeps painting but does not update.
			if(!paused) updateState();
			// period is in milliseconds and elapsedTime in nanoseconds, so the frame time is
			// converted first; a 12 ms frame sleeps 18 ms.
			sleep = (period - elapsedTime/1000000);
			
			// Frame ran over, record the overrun and sleep briefly anyway
			if(sleep <= 0)
			{
				// Yield
				extra -= sleep;
				// The overrun is added to extra; a 40 ms frame adds 10. It still sleeps 5 ms so
				// other threads get time.
				sleep = 5;
			}
			// Sleep until refresh
			try
			{
				Thread.sleep(sleep);
			}
			catch(InterruptedException e)
			{
				System.out.println("Thread interrupted (run())");
			}
			
			// Reset timing for next loop
			before = System.nanoTime();
			
			// If rendering is getting backlogged due to update state
			// or screen paint, skip as much as possible (up to FRAME_SKIP).
			int skip = 0;
			// Catch up with updates that are not painted, at most FRAME_SKIP per frame; an extra
			// of 95 runs three updates and leaves 5. A stopped or paused canvas runs none.
			while(running && !paused && (extra > period) && (skip < FRAME_SKIP))
			{
				extra -= period;
				updateState();
				skip++;
			}
		}
	}
	
	// Update the internal states of object on screen
	protected abstract void updateState();
	
	// Paint the canvas
	protected abstract void paintScreen();
}
