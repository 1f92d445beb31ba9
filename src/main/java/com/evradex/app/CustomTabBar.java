package com.evradex.app;

import com.evradex.graphics.Image;

/**
 * Look of the whole tab bar of a {@link TabScreen}: an image drawn behind all the tabs.
 */
public class CustomTabBar {

	private Image mBackgroundImage;

	public void setBackgroundImage(int resourceId) {
		mBackgroundImage = ResManager.getImage(resourceId);
	}

	public Image getBackgroundImage() {
		return mBackgroundImage;
	}
}
