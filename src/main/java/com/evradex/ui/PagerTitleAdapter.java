package com.evradex.ui;

/**
 * Supplies the titles shown by a PagerTitleStrip.
 */
public interface PagerTitleAdapter
{
	String getPagerTitleAt(int position);
}
