/*
 * Holds the app's colours as static constants, each built once when the class loads; the private
 * constructor keeps the class from being instantiated. Values are written as 32-bit hex with the
 * alpha byte on top, so every colour starting with FF is opaque.
 */
package fr.raltafen.crousmobile.ui;

import com.evradex.graphics.Color;

/**
 * Colour palette of the CROUS application.
 */
public final class Colors {

	private Colors() {
	}

	// Reds
	public static final Color CROUS_RED = new Color(0xFFE2001A);
	public static final Color CROUS_NEW_RED = new Color(0xFFE30613);
	/** CROUS_RED darkened, for a pressed button. */
	public static final Color CROUS_RED_TOUCH = new Color(0xFFA80014);

	// Opening state
	public static final Color OPEN = new Color(0xFF3AAA35);
	public static final Color CROUS_GREEN_OPEN = new Color(0xFF5CB85C);
	/**
	 * Same value as CROUS_RED. RestaurantItem uses it for the status text of a closed restaurant
	 * and OPEN for an open one.
	 */
	public static final Color CLOSE = new Color(0xFFE2001A);

	// Category lists (tab indicator and selected title)
	public static final Color RESTAURANTS = new Color(0xFFF39200);
	/**
	 * RESTAURANTS and HOUSES are the only colours here without a CROUS_ prefix or a grey shade.
	 * They tell the two category lists apart.
	 */
	public static final Color HOUSES = new Color(0xFF0091C8);

	// Texts
	public static final Color CROUS_TITLE_BLACK = new Color(0xFF222222);
	public static final Color TITLE_GREY = new Color(0xFF4A4A4A);
	public static final Color CROUS_SUBTITLE_GREY = new Color(0xFF8A8A8A);
	public static final Color DISTANCE_GREY = new Color(0xFF9B9B9B);
	public static final Color LINK_GREY = new Color(0xFF6D6D6D);

	// Greys
	public static final Color DARK_GREY = new Color(0xFF5A5A5A);
	public static final Color CROUS_GREY = new Color(0xFFB4B4B4);
	public static final Color SILVER = new Color(0xFFD8D8D8);
	public static final Color CROUS_LIGHT_GREY = new Color(0xFFE6E6E6);
	public static final Color LIGHT_GREY = new Color(0xFFEEEEEE);
	public static final Color CROUS_BACKGROUND_GREY = new Color(0xFFF2F2F2);
	public static final Color VERY_LIGHT_GREY = new Color(0xFFF7F7F7);

	// Translucent
	public static final Color TRANSPARENT_DARK_GREY = new Color(0x80333333);
	/**
	 * The top byte below FF makes these two see-through: 0x80 is about half opacity and 0xB3 about
	 * seventy percent.
	 */
	public static final Color TRANSPARENT_WHITE = new Color(0xB3FFFFFF);
}
