package com.evradex.graphics;

import android.graphics.Typeface;

/**
 * A typeface with a text size (in sp).
 */
public class Font
{
	public Typeface mAndroidTypeFace;
	private final int size;

	public Font(Typeface typeface, int size)
	{
		mAndroidTypeFace = typeface;
		this.size = size;
	}

	public int getSize()
	{
		return size;
	}
}
