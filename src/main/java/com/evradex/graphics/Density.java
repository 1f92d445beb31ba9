package com.evradex.graphics;

import android.content.res.Resources;

/**
 * Conversions between dp (density-independent units) and pixels of the screen.
 */
public final class Density
{
	private Density()
	{
	}

	private static float density()
	{
		return Resources.getSystem().getDisplayMetrics().density;
	}

	public static int toPixels(int dp)
	{
		return Math.round(dp * density());
	}

	public static float toFloatPixels(int dp)
	{
		return dp * density();
	}

	public static int toDP(int pixels)
	{
		return Math.round(pixels / density());
	}
}
