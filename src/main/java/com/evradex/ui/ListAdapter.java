package com.evradex.ui;

/**
 * Supplies the rows of a list. convertView is a row built earlier by this adapter that may be
 * reused (null when none); parent is the list.
 */
public interface ListAdapter
{
	int getCount();

	View getView(int position, View convertView, View parent);
}
