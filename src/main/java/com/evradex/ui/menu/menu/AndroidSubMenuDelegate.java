/*
 * Android delegate for a platform SubMenu. Its SubMenuDelegate type lets SubMenu swap it in for
 * its uncreated delegate.
 */
package com.evradex.ui.menu.menu;

import android.view.SubMenu;

import com.evradex.app.Screen;

public class AndroidSubMenuDelegate extends AndroidMenuDelegate implements
		SubMenuDelegate {

	public AndroidSubMenuDelegate(Screen aScreen, SubMenu aAndroidSubMenu,
			int aGroupId) {
		super(aScreen, aAndroidSubMenu, aGroupId);
	}

}
