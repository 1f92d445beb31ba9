package com.evradex.ui;

/**
 * Row types of a list: rows of different types are never recycled into each other. Types run
 * from 0 to getViewTypeCount() - 1.
 */
public interface ItemTypeAdapter
{
	boolean areAllItemsEnabled();

	boolean isEnabled(int position);

	int getItemViewType(int position);

	int getViewTypeCount();
}
