/*
 * The delegate every SubMenu starts with; its items are later copied into the Android submenu.
 */
package com.evradex.ui.menu.menu;

public class UncreatedSubMenuDelegate extends UncreatedMenuDelegate implements
		SubMenuDelegate {

}
