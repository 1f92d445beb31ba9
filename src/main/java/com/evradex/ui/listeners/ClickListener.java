package com.evradex.ui.listeners;

import com.evradex.ui.View;

/** Called when a view is clicked. */
public interface ClickListener
{
	void onClick(View view);
}
