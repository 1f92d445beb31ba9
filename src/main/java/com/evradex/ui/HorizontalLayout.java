package com.evradex.ui;

/**
 * Children side by side, from left to right.
 */
public class HorizontalLayout extends LinearLayout
{
	public HorizontalLayout()
	{
		super(android.widget.LinearLayout.HORIZONTAL);
	}
}
