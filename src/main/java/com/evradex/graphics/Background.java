/*
 * Wraps one Drawable for use as a background, built from a colour, from an image's drawable, or
 * from the current theme's window background.
 */
package com.evradex.graphics;

import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.evradex.app.Application;

/**
 * A background (colour or image) for windows and title bars.
 */
public class Background
{
	public Drawable androidBackground;

	private Background(Drawable drawable)
	{
		androidBackground = drawable;
	}

	public static Background createWithColor(Color color)
	{
		return new Background(new ColorDrawable(color.toARGB()));
	}

	public static Background createWithImage(Image image)
	{
		// The image's drawable object itself is kept, not a copy.
		return new Background(image.mAndroidDrawable);
	}

	/** The window background of the current theme. */
	public static Background getDefault()
	{
		TypedArray attributes = Application.getActivityOrContext()
				.obtainStyledAttributes(new int[] { android.R.attr.windowBackground });
		// Null when the theme defines no window background.
		Drawable drawable = attributes.getDrawable(0);
		// The drawable is read before the array is recycled, which returns the array for reuse.
		attributes.recycle();
		return new Background(drawable);
	}
}
