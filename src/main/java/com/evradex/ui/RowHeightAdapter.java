package com.evradex.ui;

/**
 * Gives the height of each row of a list, in the units of View.setHeight.
 */
public interface RowHeightAdapter
{
	int getRowHeight(int position, AbsListView view);
}
