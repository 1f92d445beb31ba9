package com.evradex.ui;

/**
 * Children stacked on each other (the last on top), each placed by its layout alignment or else
 * by the content alignment of this layout; on an android FrameLayout.
 */
public class FrameLayout extends Layout
{
	public FrameLayout()
	{
		super(new android.widget.FrameLayout(currentContext()));
	}
}
