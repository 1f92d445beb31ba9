/*
 * A menu item that also holds child items. Each constructor starts it with an uncreated delegate
 * that collects children added through addItem. When the item is added to a menu, onAddedToMenu
 * creates an Android submenu and swaps in a delegate backed by it. It then copies over every child
 * added so far.
 */
package com.evradex.ui.menu;

import com.evradex.graphics.Image;
import com.evradex.ui.menu.menu.AndroidSubMenuDelegate;
import com.evradex.ui.menu.menu.MenuCopier;
import com.evradex.ui.menu.menu.SubMenuDelegate;
import com.evradex.ui.menu.menu.UncreatedSubMenuDelegate;
import com.evradex.ui.menu.menuitem.AndroidMenuItemDelegate;

public class SubMenu extends MenuItem {
	/**
	 * Holds the uncreated delegate until setAndroidSubMenu replaces it; addItem writes to
	 * whichever delegate is current.
	 */
	private SubMenuDelegate mSubMenu;

	public SubMenu(int aTitleRes) {
		super(aTitleRes);
		mSubMenu = new UncreatedSubMenuDelegate();
	}

	public SubMenu(int aGroupId, int aItemId) {
		super(aGroupId, aItemId);
		mSubMenu = new UncreatedSubMenuDelegate();
	}

	public SubMenu(Image aIcon) {
		super(aIcon);
		mSubMenu = new UncreatedSubMenuDelegate();
	}

	public SubMenu(String aTitle) {
		super(aTitle);
		mSubMenu = new UncreatedSubMenuDelegate();
	}

	public SubMenu(String aTitle, Image aIcon) {
		super(aTitle, aIcon);
		mSubMenu = new UncreatedSubMenuDelegate();
	}

	public void addSeparator() {
	}

	public void addItem(MenuItem aItem) {
		mSubMenu.add(aItem);
	}

	/**
	 * The old delegate's children are re-added one by one to the new one, which for an Android
	 * delegate creates each platform item and its click handler.
	 */
	public void setAndroidSubMenu(AndroidSubMenuDelegate aAndroidSubMenu) {
		SubMenuDelegate oldSubMenu = mSubMenu;
		mSubMenu = aAndroidSubMenu;

		MenuCopier menuCopier = new MenuCopier();
		menuCopier.copy(oldSubMenu, mSubMenu);
	}

	@Override
	void onAddedToMenu(Menu aMenu) {
		// The fresh group id is for the children; the submenu entry itself goes into the parent
		// menu's group.
		int groupId = aMenu.newGroupId();
		android.view.SubMenu subMenu = aMenu.getAndroidMenu().addSubMenu(
				aMenu.getGroupId(), this.getItemId(), this.getOrder(),
				this.getText());
		setAndroidSubMenu(new AndroidSubMenuDelegate(aMenu.getScreen(),
				subMenu, groupId));
		// for the subMenu item creation
		this.setAndroidMenuItem(new AndroidMenuItemDelegate(subMenu.getItem()));
		subMenu.getItem().setOnMenuItemClickListener(
				new MenuItemClickHandler(aMenu.getScreen(), this));
	}
}
