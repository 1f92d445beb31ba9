package com.evradex.ui.animation;

/**
 * Follows the run of an Animation.
 */
public interface AnimationListener
{
	void onAnimationStart(Animation animation);

	void onAnimationEnd(Animation animation);

	void onAnimationCancel(Animation animation);

	void onAnimationRepeat(Animation animation);
}
