/*
 * Screen size from the system display metrics, in pixels, or converted to dp through Density.toDP
 * with the same density.
 */
package com.evradex.graphics;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Size of the screen, in pixels or in dp.
 */
public final class Display
{
	private Display()
	{
	}

	private static DisplayMetrics metrics()
	{
		return Resources.getSystem().getDisplayMetrics();
	}

	public static int getWidth()
	{
		return metrics().widthPixels;
	}

	public static int getHeight()
	{
		return metrics().heightPixels;
	}

	public static int getWidthDP()
	{
		// For example, 1080 pixels at density 2.75 gives round(392.7) = 393 dp.
		return Density.toDP(getWidth());
	}

	public static int getHeightDP()
	{
		return Density.toDP(getHeight());
	}
}
