/*
 * Immutable colour packed as one ARGB int, built from a raw int or from 0-255 components packed by
 * android.graphics.Color.argb; toARGB gives the int to Android drawing calls.
 */
package com.evradex.graphics;

/**
 * An ARGB colour.
 */
public class Color
{
	public static final Color BLACK = new Color(0xFF000000);
	public static final Color WHITE = new Color(0xFFFFFFFF);
	public static final Color RED = new Color(0xFFFF0000);
	public static final Color BLUE = new Color(0xFF0000FF);
	public static final Color GRAY = new Color(0xFF888888);
	public static final Color DARK_GRAY = new Color(0xFF444444);
	public static final Color LIGHT_GRAY = new Color(0xFFCCCCCC);
	public static final Color TRANSPARENT = new Color(0x00000000);

	/**
	 * Alpha is in the top byte, then red, green and blue.
	 */
	private final int argb;

	public Color(int argb)
	{
		this.argb = argb;
	}

	/** Opaque colour from its components (0-255). */
	public Color(int red, int green, int blue)
	{
		// Alpha 255 is fully opaque: Color(10, 20, 30) becomes argb(255, 10, 20, 30).
		this(255, red, green, blue);
	}

	public Color(int alpha, int red, int green, int blue)
	{
		this(android.graphics.Color.argb(alpha, red, green, blue));
	}

	public int toARGB()
	{
		return argb;
	}
}
