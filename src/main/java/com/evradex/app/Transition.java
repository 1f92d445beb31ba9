package com.evradex.app;

/**
 * Animations for a screen opening or closing.
 */
public enum Transition {
	NONE(0);

	private final int animationId;

	Transition(int animationId) {
		this.animationId = animationId;
	}

	/**
	 * @return the Android animation resource, 0 for no animation
	 */
	public int getAnimationId() {
		return animationId;
	}
}
