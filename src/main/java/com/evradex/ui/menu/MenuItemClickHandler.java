package com.evradex.ui.menu;

import com.evradex.app.Screen;

/**
 * Routes a click on an Android menu item to the screen's menu action for the framework item.
 */
public class MenuItemClickHandler implements android.view.MenuItem.OnMenuItemClickListener {

	private final Screen mScreen;
	private final MenuItem mItem;

	public MenuItemClickHandler(Screen aScreen, MenuItem aItem) {
		mScreen = aScreen;
		mItem = aItem;
	}

	@Override
	public boolean onMenuItemClick(android.view.MenuItem aAndroidItem) {
		mScreen.doMenuAction(mItem);
		return true;
	}
}
