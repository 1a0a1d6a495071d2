package Mirotia;

// For animations (title intro, menu backgrounds, etc.)
public abstract class Animation extends AcceleratedCanvas
{
	private static final long serialVersionUID = 1L;

	/**
	 * Base for non-interactive canvases; subclasses override the empty update and paint hooks.
	 */
	public Animation(int width, int height)
	{
		super(width, height);
	}
	
	@Override
	protected void updateState(){}

	@Override
	protected void paintScreen()
	{
		
	}
}
