package com.evradex.ui.menu;

import com.evradex.app.ResManager;
import com.evradex.graphics.Image;
import com.evradex.ui.menu.menuitem.ItemCopier;
import com.evradex.ui.menu.menuitem.MenuItemDelegate;
import com.evradex.ui.menu.menuitem.UncreatedMenuItemDelegate;

/**
 * An item of a screen menu. Its properties live in a delegate: a local one until the item is
 * added to a platform menu, then the platform item (or the activity's home button).
 */
public class MenuItem {

	private static int sLastItemId;

	private MenuItemDelegate mDelegate = new UncreatedMenuItemDelegate();

	public MenuItem(String aTitle) {
		this(aTitle, null);
	}

	public MenuItem(String aTitle, Image aIcon) {
		mDelegate.setItemId(newItemId());
		mDelegate.setTitle(aTitle != null ? aTitle : "");
		if (aIcon != null) {
			mDelegate.setIcon(aIcon.mAndroidDrawable);
		}
	}

	public MenuItem(int aTitleRes) {
		this(ResManager.getString(aTitleRes));
	}

	public MenuItem(Image aIcon) {
		this("", aIcon);
	}

	/**
	 * The group is the one of the menu the item is added to; only the item id is kept.
	 */
	public MenuItem(int aGroupId, int aItemId) {
		this("");
		mDelegate.setItemId(aItemId);
	}

	private static synchronized int newItemId() {
		return ++sLastItemId;
	}

	public int getItemId() {
		return mDelegate.getItemId();
	}

	public int getOrder() {
		return mDelegate.getOrder();
	}

	public String getText() {
		return mDelegate.getTitle().toString();
	}

	/**
	 * Moves the item onto a new delegate, which takes over the current properties.
	 */
	public void setAndroidMenuItem(MenuItemDelegate aDelegate) {
		new ItemCopier().copy(mDelegate, aDelegate);
		mDelegate = aDelegate;
	}

	/** Adds the item to the platform menu of aMenu. */
	void onAddedToMenu(Menu aMenu) {
		aMenu.addToAndroidMenu(this);
	}
}
