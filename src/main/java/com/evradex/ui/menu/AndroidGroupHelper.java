package com.evradex.ui.menu;

/**
 * Gives the Android menu group ids of one activity's menus, each id once. 0 (Menu.NONE) is never
 * given.
 */
public class AndroidGroupHelper {

	private int lastGroupId;

	public synchronized int newGroupId() {
		return ++lastGroupId;
	}
}
