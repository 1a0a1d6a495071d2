/*
 * Inherits Animation's empty update and paint, adding only a sizing constructor.
 */
package Mirotia;

// Animated Title Screen
public class TitleScreen extends Animation
{
	private static final long serialVersionUID = 1L;

	public TitleScreen(int width, int height){super(width, height);}
	
}
