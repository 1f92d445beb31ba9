/*
 * Holds menu item properties in plain fields before any platform item exists. Every setter just
 * stores its value, and every getter returns the stored one. Visible and enabled default to true,
 * the title to an empty string, and the rest to zero or null.
 */
package com.evradex.ui.menu.menuitem;

import android.graphics.drawable.Drawable;
import android.view.View;

public class UncreatedMenuItemDelegate implements MenuItemDelegate {

	private int mItemId;
	/**
	 * Set only through setOrder, since MenuItemDelegate has no order setter and ItemCopier does
	 * not copy it.
	 */
	private int mOrder;
	private String mTitle;
	private Drawable mIcon;
	private boolean mVisible = true;
	private boolean mEnabled = true;
	private View mActionView;
	private int mShowAsAction;

	public UncreatedMenuItemDelegate() {
		mTitle = "";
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
	public int getOrder() {
		return mOrder;
	}

	public void setOrder(int aOrder) {
		mOrder = aOrder;
	}

	@Override
	public CharSequence getTitle() {
		return mTitle;
	}

	@Override
	public void setTitle(CharSequence aName) {
		// Stored as a String, so styled spans are dropped; a null name throws
		// NullPointerException.
		mTitle = aName.toString();
	}

	@Override
	public Drawable getIcon() {
		return mIcon;
	}

	@Override
	public void setIcon(Drawable aIcon) {
		mIcon = aIcon;
	}

	@Override
	public boolean isVisible() {
		return mVisible;
	}

	@Override
	public void setVisible(boolean aVisible) {
		mVisible = aVisible;
	}

	@Override
	public boolean isEnabled() {
		return mEnabled;
	}

	@Override
	public void setEnabled(boolean aEnabled) {
		mEnabled = aEnabled;
	}

	@Override
	public View getActionView() {
		return mActionView;
	}

	@Override
	public void setActionView(View aView) {
		mActionView = aView;
	}

	@Override
	public int getShowAsAction() {
		return mShowAsAction;
	}

	@Override
	public void setShowAsAction(int aFlags) {
		mShowAsAction = aFlags;
	}

	@Override
	public boolean isHome() {
		return false;
	}

	@Override
	public void clear() {
	}

	/**
	 * Not part of MenuItemDelegate; always returns null.
	 */
	public CharSequence getTooltipText() {
		return null;
	}

}
