package com.evradex.ui.listeners;

import com.evradex.ui.View;

/** Called when a list item is clicked, with its position and its view. */
public interface ItemClickedListener
{
	void onItemClicked(int position, View view);
}
