/*
 * A canvas whose update and paint steps do nothing, so its loop only sleeps.
 */
package Mirotia;

public class MainMenu extends AcceleratedCanvas
{

	private static final long serialVersionUID = 1L;

	public MainMenu(int width, int height)
	{
		super(width, height);
	}
	
	@Override
	protected void updateState() {}

	@Override
	protected void paintScreen() {}

}
