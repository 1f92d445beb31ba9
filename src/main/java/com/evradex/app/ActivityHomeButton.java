package com.evradex.app;

import com.evradex.app.actionbar.homeitem.HomeItem;
import com.evradex.ui.menu.MenuItem;
import com.evradex.ui.menu.menuitem.HomeMenuItemDelegate;

/**
 * The home (up) button of a screen activity's title bar. A screen menu item can take it over;
 * otherwise pressing it calls {@link Screen#onHomePressed()}.
 */
public class ActivityHomeButton {

	private Screen screen;
	private MenuItem homeMenuItem;

	public void setScreen(Screen screen) {
		this.screen = screen;
	}

	/**
	 * Binds the menu item to the home button, unless another item already holds it.
	 */
	public void setHomeMenuItemIfEmpty(MenuItem menuItem, HomeItem homeItem, Screen screen) {
		if (homeMenuItem == null) {
			homeMenuItem = menuItem;
			this.screen = screen;
			menuItem.setAndroidMenuItem(new HomeMenuItemDelegate(homeItem, this));
		}
	}

	/** Frees the home button for the next menu build. */
	public void clear() {
		homeMenuItem = null;
	}

	/**
	 * @return true when the selected item is the home button and has been handled
	 */
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
		if (item.getItemId() != android.R.id.home || screen == null) {
			return false;
		}
		if (homeMenuItem != null) {
			screen.doMenuAction(homeMenuItem);
		} else {
			screen.onHomePressed();
		}
		return true;
	}
}
