package com.evradex.ui.listeners;

/** Called when a pager shows another page. */
public interface PageChangeListener
{
	void onPageChanged(int page);
}
