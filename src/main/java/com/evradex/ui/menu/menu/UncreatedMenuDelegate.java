/*
 * Keeps a menu's items in a list in the order added, before any platform menu exists.
 */
package com.evradex.ui.menu.menu;

import com.evradex.ui.menu.MenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds items before a platform menu exists.
 */
public class UncreatedMenuDelegate implements MenuDelegate {

	private final List<MenuItem> mMenuItems = new ArrayList<MenuItem>();

	@Override
	public void add(MenuItem aItem) {
		mMenuItems.add(aItem);
	}

	@Override
	public int getItemCount() {
		return mMenuItems.size();
	}

	@Override
	public MenuItem getItem(int aIndex) {
		// Throws IndexOutOfBoundsException when aIndex is outside 0 to getItemCount() - 1.
		return mMenuItems.get(aIndex);
	}
}
