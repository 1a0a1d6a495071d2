/*
 * Starts the program: main prints numeric type limits, then builds a fixed-size window holding a
 * 640 by 480 JumpTestPanel, and closing that window exits the process.
 */
package Mirotia;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JFrame;

public class Main implements WindowListener
{
	private JFrame jf;
	private JumpTestPanel jtp;
	
	public Main()
	{
		jf = new JFrame();
		jf.setResizable(false);
		jf.setTitle("Arc Test");
		// The frame is shown before the canvas is added, so adding it runs the canvas's addNotify,
		// which creates its buffers and starts its render thread; pack then sizes the frame to the
		// canvas's preferred size.
		jf.setVisible(true);
		jf.addWindowListener(this);
		jtp = new JumpTestPanel(640,480);
		jf.add(jtp);
		jf.pack();
	}
	
	// Mother Main
	public static void main(String[] args)
	{
		System.out.println("Short Integer: " + Short.MAX_VALUE);
		System.out.println("Integer: " + Integer.MAX_VALUE);
		System.out.println("Long Integer: " + Long.MAX_VALUE);
		System.out.println("Floating Point: " + Float.MAX_VALUE);
		System.out.println("Double Precision Floating Point: " + Double.MAX_VALUE);
		
		System.out.println("OK");
		System.out.println("Mirotia the Space Jackal is loading...");
		new Main();
		// Printed once construction returns, while rendering continues on the canvas's own thread.
		System.out.println("Done.");
	}

	@Override
	public void windowActivated(WindowEvent arg0) {}

	@Override
	public void windowClosed(WindowEvent arg0) {}

	@Override
	public void windowClosing(WindowEvent arg0)
	{
		System.out.println("The end");
		// Exiting the JVM also ends the render thread and the music.
		System.exit(0);
	}

	@Override
	public void windowDeactivated(WindowEvent arg0) {}

	@Override
	public void windowDeiconified(WindowEvent arg0) {}

	@Override
	public void windowIconified(WindowEvent arg0) {}

	@Override
	public void windowOpened(WindowEvent arg0) {}

}
