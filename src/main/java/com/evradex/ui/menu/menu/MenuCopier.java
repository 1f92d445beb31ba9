/*
 * Re-adds every item of one submenu delegate to another, in index order.
 */
package com.evradex.ui.menu.menu;

public class MenuCopier {

	public void copy(SubMenuDelegate aFrom, SubMenuDelegate aTo) {
		for (int i = 0; i < aFrom.getItemCount(); i++) {
			aTo.add(aFrom.getItem(i));
		}
	}

}
