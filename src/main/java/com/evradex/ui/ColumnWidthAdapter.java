package com.evradex.ui;

/**
 * Gives the width of each row of a list, in the units of View.setWidth.
 */
public interface ColumnWidthAdapter
{
	int getColumnWidth(int position, AbsListView view);
}
