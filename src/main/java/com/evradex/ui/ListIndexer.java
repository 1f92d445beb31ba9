package com.evradex.ui;

/**
 * Maps the section indexes shown by the fast scroller (see AbsListView.setIndexes) to rows.
 */
public interface ListIndexer
{
	int getPositionForSection(int section);

	int getSectionForPosition(int position);
}
