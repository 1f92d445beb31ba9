package com.evradex.ui.animation;

import android.animation.Animator;
import android.view.ViewPropertyAnimator;

import com.evradex.graphics.Density;
import com.evradex.ui.View;

/**
 * Animates properties of a view (on android's ViewPropertyAnimator): set the target values and
 * timing, then start(). With no duration and no delay the values are applied at once.
 */
public class Animation
{
	private final android.view.View target;
	private Float alpha;
	private Float translationX;
	private long duration = 300;
	private long startDelay;
	private AnimationListener listener;

	private Animation(android.view.View target)
	{
		this.target = target;
	}

	public static Animation animate(View view)
	{
		return new Animation(view.getUI());
	}

	/** Target opacity, from 0 (transparent) to 1. */
	public void alpha(float value)
	{
		alpha = value;
	}

	/** Target horizontal offset from the laid out position, in dp. */
	public void translationX(float dp)
	{
		translationX = dp * Density.toFloatPixels(1);
	}

	/** Duration in milliseconds. */
	public void setDuration(long duration)
	{
		this.duration = duration;
	}

	/** Delay before the start, in milliseconds. */
	public void setStartDelay(long delay)
	{
		startDelay = delay;
	}

	public void setListener(AnimationListener listener)
	{
		this.listener = listener;
	}

	public void start()
	{
		if (duration == 0 && startDelay == 0)
		{
			target.animate().cancel();
			if (alpha != null)
				target.setAlpha(alpha);
			if (translationX != null)
				target.setTranslationX(translationX);
			if (listener != null)
			{
				listener.onAnimationStart(this);
				listener.onAnimationEnd(this);
			}
			return;
		}
		ViewPropertyAnimator animator = target.animate().setDuration(duration).setStartDelay(startDelay);
		if (alpha != null)
			animator.alpha(alpha);
		if (translationX != null)
			animator.translationX(translationX);
		animator.setListener(listener == null ? null : new Animator.AnimatorListener()
		{
			@Override
			public void onAnimationStart(Animator animator)
			{
				listener.onAnimationStart(Animation.this);
			}

			@Override
			public void onAnimationEnd(Animator animator)
			{
				listener.onAnimationEnd(Animation.this);
			}

			@Override
			public void onAnimationCancel(Animator animator)
			{
				listener.onAnimationCancel(Animation.this);
			}

			@Override
			public void onAnimationRepeat(Animator animator)
			{
				listener.onAnimationRepeat(Animation.this);
			}
		});
		animator.start();
	}
}
