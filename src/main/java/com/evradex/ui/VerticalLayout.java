package com.evradex.ui;

/**
 * Children one under the other.
 */
public class VerticalLayout extends LinearLayout
{
	public VerticalLayout()
	{
		super(android.widget.LinearLayout.VERTICAL);
	}
}
