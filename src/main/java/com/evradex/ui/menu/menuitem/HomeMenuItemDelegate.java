/*
 * Presents the activity's home button as a menu item. Setters keep a local copy, and for icon,
 * visibility, enabled state and title they also push the value to the home item. Getters return
 * the local copies. Order, action view and show-as-action do not apply and give fixed values, and
 * clear passes through to the home button.
 */
package com.evradex.ui.menu.menuitem;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.evradex.app.ActivityHomeButton;
import com.evradex.app.actionbar.homeitem.HomeItem;

public class HomeMenuItemDelegate implements MenuItemDelegate {

	private final HomeItem mActivityHomeItem;
	private final ActivityHomeButton mActivityHomeButton;

	private String mTitle;
	private Drawable mIcon;
	private boolean mEnabled = true;
	private boolean mVisible = true;

	private int mItemId;

	public HomeMenuItemDelegate(HomeItem aActivityHomeItem,
			ActivityHomeButton aActivityHomeButton) {
		mActivityHomeItem = aActivityHomeItem;
		mActivityHomeButton = aActivityHomeButton;

		// Empty title so getTitle does not return null before setTitle is called.
		mTitle = "";
		mItemId = aActivityHomeItem.getItemId();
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
		return mIcon;
	}

	@Override
	public void setIcon(Drawable aIcon) {
		mIcon = aIcon;
		mActivityHomeItem.setIcon(aIcon);
	}

	@Override
	public boolean isVisible() {
		return mVisible;
	}

	@Override
	public void setVisible(boolean aVisible) {
		mVisible = aVisible;
		// For the home button, visibility is expressed as the home-as-up setting.
		mActivityHomeItem.setDisplayHomeAsUpEnabled(aVisible);
	}

	@Override
	public boolean isEnabled() {
		return mEnabled;
	}

	@Override
	public void setEnabled(boolean aEnabled) {
		mEnabled = aEnabled;
		mActivityHomeItem.setEnabled(aEnabled);
	}

	@Override
	public CharSequence getTitle() {
		return mTitle;
	}

	@Override
	public void setTitle(CharSequence aTitle) {
		// Concatenation turns any CharSequence into a String; a null argument becomes the text
		// "null".
		mTitle = "" + aTitle;
		mActivityHomeItem.setDescription(mTitle);
	}

	@Override
	public int getOrder() {
		// Fixed order 0; the home item takes no position among the other items.
		return 0;
	}

	@Override
	public View getActionView() {
		return null;
	}

	@Override
	public void setActionView(View aView) {
		// Not relevant
	}

	@Override
	public int getShowAsAction() {
		return 0;
	}

	@Override
	public void setShowAsAction(int aFlags) {
		// Not relevant
	}

	@Override
	public boolean isHome() {
		// Of the item delegates here, only this one reports true, which lets callers tell the home
		// item apart.
		return true;
	}

	@Override
	public void clear() {
		mActivityHomeButton.clear();
	}
}
