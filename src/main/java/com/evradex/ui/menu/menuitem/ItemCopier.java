/*
 * Transfers each property that MenuItemDelegate can set from one delegate to another, using its
 * getters and setters. Order is not carried over because the interface has no order setter.
 */
package com.evradex.ui.menu.menuitem;

public class ItemCopier {

	public void copy(MenuItemDelegate aFrom, MenuItemDelegate aTo) {

		aTo.setIcon(aFrom.getIcon());
		aTo.setActionView(aFrom.getActionView());
		aTo.setVisible(aFrom.isVisible());
		aTo.setEnabled(aFrom.isEnabled());
		aTo.setTitle(aFrom.getTitle());
		aTo.setShowAsAction(aFrom.getShowAsAction());
		aTo.setItemId(aFrom.getItemId());
	}
}
