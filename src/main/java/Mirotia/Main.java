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
		// This local variable, not the field, holds the window.
		JFrame jf = new JFrame();
		jf.setResizable(false);
		jf.setTitle("Arc Test");
		// The frame is shown before the panel is added. Adding it creates the panel's peer, which
		// starts the render thread, and pack() then sizes the frame to 640x480.
		jf.setVisible(true);
		jf.addWindowListener(this);
		jtp = new JumpTestPanel(640,480);
		jf.add(jtp);
		jf.pack();
	}
	
	// Mother Main
	public static void main(String[] args)
	{
		// These are the maximum values of short, int, long, float and double.
		System.out.println("Short Integer: 32767");
		System.out.println("Integer: 2147483647");
		System.out.println("Long Integer: 9223372036854775807");
		System.out.println("Floating Point: 3.4028235E38");
		System.out.println("Double Precision Floating Point: 1.7976931348623157E308");
		
		System.out.println("OK");
		System.out.println("Mirotia the Space Jackal is loading...");
		new Main();
		// main returns here while the window and the render thread keep running.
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
		// Closing the window exits the JVM, ending the render thread and MIDI playback.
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
