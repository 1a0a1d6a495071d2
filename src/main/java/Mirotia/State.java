package Mirotia;

// Game States (for Player Sprites)
public enum State
{
	// Arc Jumping
	RISING,
	/**
	 * MirotiaSprite.getAnimator has no case for these arc states, so it falls back to standing
	 * right for them.
	 */
	FALLING,
	NOT_JUMPING,
	
	// Mirotia animation states
	FALLING_LEFT,
	FALLING_RIGHT,
	FALLING_FIRING_LEFT,
	FALLING_FIRING_RIGHT,
	JUMPING_LEFT,
	JUMPING_RIGHT,
	JUMPING_FIRING_LEFT,
	JUMPING_FIRING_RIGHT,
	STANDING_LEFT,
	STANDING_RIGHT,
	STANDING_FIRING_LEFT,
	STANDING_FIRING_RIGHT,
	WALKING_LEFT,
	WALKING_RIGHT,
	RUNNING_LEFT,
	RUNNING_RIGHT
}
