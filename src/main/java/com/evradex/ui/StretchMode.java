package com.evradex.ui;

/**
 * How a view is sized along one axis, as passed to View.setStretchMode(horizontal, vertical),
 * setStretchHorizontalMode and setStretchVerticalMode.
 */
public interface StretchMode
{
	/** The size given by setWidth / setHeight (set implicitly by those calls). */
	int FIXED = 1;
	/** As large as the content (a size given by setWidth / setHeight still wins). */
	int WRAP = 2;
	/** Fills the space the parent leaves: the whole parent across a linear layout, the remaining
	 * space (shared equally with other filling views) along it. */
	int FILL = 4;
}
