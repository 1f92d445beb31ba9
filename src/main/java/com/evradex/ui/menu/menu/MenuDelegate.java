/*
 * Minimal menu storage: add items, count them and read them back by index.
 */
package com.evradex.ui.menu.menu;

import com.evradex.ui.menu.MenuItem;

public interface MenuDelegate {
	void add(MenuItem aItem);

	int getItemCount();

	MenuItem getItem(int aIndex);
}
