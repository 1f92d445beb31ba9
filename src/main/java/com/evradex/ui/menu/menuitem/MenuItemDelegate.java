/*
 * Lets item properties live in memory, on a platform menu item or on the home button, and be
 * copied between these by ItemCopier.
 */
package com.evradex.ui.menu.menuitem;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.View;

public interface MenuItemDelegate {

	int getItemId();

	void setItemId(int aItemId);

	Drawable getIcon();

	void setIcon(Drawable aIcon);

	boolean isVisible();

	void setVisible(boolean aVisible);

	boolean isEnabled();

	void setEnabled(boolean aEnabled);

	CharSequence getTitle();

	void setTitle(CharSequence aName);

	int getOrder();

	@SuppressLint("NewApi")
	View getActionView();

	@SuppressLint("NewApi")
	void setActionView(View aView);

	int getShowAsAction();

	void setShowAsAction(int aFlags);

	/**
	 * True only for the home-button implementation among those here.
	 */
	boolean isHome();

	void clear();

}
