/*
 * Backs a menu with a real Android Menu. Each added item is created on the platform menu in this
 * delegate's fixed group, bound to its wrapper through an item delegate, and given a click handler
 * tied to the screen. The added items are also kept in a list, so they can be counted and read
 * back by index, as MenuCopier does.
 */
package com.evradex.ui.menu.menu;

import android.view.Menu;

import com.evradex.app.Screen;
import com.evradex.ui.menu.MenuItem;
import com.evradex.ui.menu.MenuItemClickHandler;
import com.evradex.ui.menu.menuitem.AndroidMenuItemDelegate;

import java.util.ArrayList;
import java.util.List;

public class AndroidMenuDelegate implements MenuDelegate {

	private final Menu mAndroidMenu;
	private final Screen mScreen;
	private final int mGroupId;
	/**
	 * Kept in insertion order, so getItem(i) returns the i-th item added.
	 */
	private final List<MenuItem> mMenuItems = new ArrayList<MenuItem>();

	public AndroidMenuDelegate(Screen aScreen, Menu aAndroidMenu, int aGroupId) {
		mScreen = aScreen;
		mGroupId = aGroupId;
		mAndroidMenu = aAndroidMenu;
	}

	@Override
	public void add(MenuItem aItem) {
		mMenuItems.add(aItem);

		android.view.MenuItem androidMenuItem = mAndroidMenu.add(mGroupId,
				aItem.getItemId(), aItem.getOrder(), aItem.getText());
		// Once the platform item exists, the wrapper's properties go through a delegate on it.
		aItem.setAndroidMenuItem(new AndroidMenuItemDelegate(androidMenuItem));
		androidMenuItem.setOnMenuItemClickListener(new MenuItemClickHandler(
				mScreen, aItem));
	}

	@Override
	public int getItemCount() {
		return mMenuItems.size();
	}

	@Override
	public MenuItem getItem(int aIndex) {
		return mMenuItems.get(aIndex);
	}

	public Menu getAndroidMenu() {
		return mAndroidMenu;
	}

}
