package com.evradex.ui.menu;

import com.evradex.app.Screen;
import com.evradex.ui.menu.menu.AndroidMenuDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * The options menu of a screen. Items are kept here and put into the Android menu on each
 * {@link #prepare()}, since the activity clears that menu before preparing it.
 */
public class Menu {

	private final Screen mScreen;
	private final android.view.Menu mAndroidMenu;
	private final AndroidGroupHelper mGroupHelper;
	private final int mGroupId;
	private final List<MenuItem> mItems = new ArrayList<MenuItem>();
	private AndroidMenuDelegate mAndroidMenuDelegate;

	public Menu(Screen aScreen, android.view.Menu aAndroidMenu, AndroidGroupHelper aGroupHelper) {
		mScreen = aScreen;
		mAndroidMenu = aAndroidMenu;
		mGroupHelper = aGroupHelper;
		mGroupId = aGroupHelper.newGroupId();
	}

	public void addItem(MenuItem aItem) {
		mItems.add(aItem);
	}

	public Screen getScreen() {
		return mScreen;
	}

	public android.view.Menu getAndroidMenu() {
		return mAndroidMenu;
	}

	/** The Android group of this menu's items. */
	public int getGroupId() {
		return mGroupId;
	}

	public int newGroupId() {
		return mGroupHelper.newGroupId();
	}

	/** Puts every item into the (cleared) Android menu. */
	public void prepare() {
		mAndroidMenuDelegate = new AndroidMenuDelegate(mScreen, mAndroidMenu, mGroupId);
		for (MenuItem item : mItems) {
			item.onAddedToMenu(this);
		}
	}

	public void setVisible(boolean aVisible) {
		mAndroidMenu.setGroupVisible(mGroupId, aVisible);
	}

	void addToAndroidMenu(MenuItem aItem) {
		mAndroidMenuDelegate.add(aItem);
	}
}
