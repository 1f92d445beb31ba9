package com.evradex.ui;

import android.widget.ProgressBar;

/**
 * A spinning wait indicator, on an indeterminate android ProgressBar.
 */
public class WaitView extends View
{
	public WaitView()
	{
		ProgressBar bar = new ProgressBar(currentContext());
		bar.setIndeterminate(true);
		androidView = bar;
	}
}
