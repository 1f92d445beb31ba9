/*
 * Forwards menu item properties to a platform android.view.MenuItem. Icon, enabled state, title
 * and order are read straight from the platform item. The item id, visibility and show-as-action
 * flags are cached here, so their getters return the last value set through this class.
 */
package com.evradex.ui.menu.menuitem;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.View;

public class AndroidMenuItemDelegate implements MenuItemDelegate {

	private final android.view.MenuItem mAndroidMenuItem;

	/**
	 * Cached because isVisible returns this value rather than asking the platform item.
	 */
	private boolean mVisible = true;
	private int mShowAsActionFlags = 0;
	/**
	 * Read once from the platform item; setItemId changes only this copy, not the platform item's
	 * id.
	 */
	private int mItemId;

	public AndroidMenuItemDelegate(android.view.MenuItem aAndroidMenuItem) {
		mAndroidMenuItem = aAndroidMenuItem;
		mItemId = aAndroidMenuItem.getItemId();
	}

	@Override
	public int getItemId() {
		return mItemId;
	}

	@Override
	public void setItemId(int aItemId) {
		mItemId = aItemId;
	}

	@Override
	public Drawable getIcon() {
		return mAndroidMenuItem.getIcon();
	}

	@Override
	public void setIcon(Drawable aIcon) {
		mAndroidMenuItem.setIcon(aIcon);
	}

	@Override
	public boolean isVisible() {
		return mVisible;
	}

	@Override
	public void setVisible(boolean aVisible) {
		mVisible = aVisible;
		mAndroidMenuItem.setVisible(aVisible);
	}

	@Override
	public boolean isEnabled() {
		return mAndroidMenuItem.isEnabled();
	}

	@Override
	public void setEnabled(boolean aEnabled) {
		mAndroidMenuItem.setEnabled(aEnabled);
	}

	@Override
	public CharSequence getTitle() {
		// toString turns the title into a plain String, dropping any styled spans.
		return mAndroidMenuItem.getTitle().toString();
	}

	@Override
	public void setTitle(CharSequence aName) {
		mAndroidMenuItem.setTitle(aName);
	}

	@Override
	public int getOrder() {
		return mAndroidMenuItem.getOrder();
	}

	@SuppressLint("NewApi")
	@Override
	public View getActionView() {
		return mAndroidMenuItem.getActionView();
	}

	@SuppressLint("NewApi")
	@Override
	public void setActionView(View aView) {
		mAndroidMenuItem.setActionView(aView);
	}

	@Override
	public int getShowAsAction() {
		return mShowAsActionFlags;
	}

	@Override
	public void setShowAsAction(int aFlags) {
		mAndroidMenuItem.setShowAsAction(aFlags);
		// Cached after the platform call, so the stored flags change only if that call returns
		// normally.
		mShowAsActionFlags = aFlags;
	}

	@Override
	public boolean isHome() {
		// A platform menu item is never the home item.
		return false;
	}

	@Override
	public void clear() {
	}
}
