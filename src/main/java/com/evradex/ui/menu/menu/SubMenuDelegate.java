/*
 * Marker interface that narrows MenuDelegate to delegates usable for a submenu.
 */
package com.evradex.ui.menu.menu;

public interface SubMenuDelegate extends MenuDelegate {

}
