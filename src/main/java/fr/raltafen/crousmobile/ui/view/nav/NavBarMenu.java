/*
 * Holds the items a NavBarListener adds, in insertion order; CrousNavBar reads them back by index
 * from 0 to getItemCount() - 1.
 */
package fr.raltafen.crousmobile.ui.view.nav;

import java.util.Vector;

/**
 * Ordered items of a CrousNavBar.
 */
public class NavBarMenu {

	private final Vector<NavBarMenuItem> items = new Vector<NavBarMenuItem>();

	public void addItem(NavBarMenuItem item) {
		items.addElement(item);
	}

	public int getItemCount() {
		return items.size();
	}

	public NavBarMenuItem getItem(int index) {
		return items.elementAt(index);
	}
}
