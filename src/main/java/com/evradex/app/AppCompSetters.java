package com.evradex.app;

import com.evradex.graphics.Background;
import com.evradex.graphics.Color;
import com.evradex.graphics.Font;
import com.evradex.graphics.Image;
import com.evradex.ui.View;

/**
 * The display properties that a screen, its container and their stored properties can set.
 */
public interface AppCompSetters {

	void setTitle(String title);

	void setTitleView(View view);

	void setTitleColor(Color color);

	void setTitleFont(Font font);

	void setTitleBackground(Background background);

	void setTitleBackgroundColor(Color color);

	void setTitleBackgroundImage(Image image);

	void setTitleBackgroundImage(int resourceId);

	void setTitleBarStyle(int style);

	void setTitleBarTranslucent(boolean translucent);

	void setTitleBarVisible(boolean visible);

	void setTitleBarVisibleAnimated(boolean visible);

	void setBackButtonText(String text);

	void setBackButtonTextColor(Color color);

	void setBackground(Background background);

	void setBackgroundColor(Color color);

	void setBackgroundImage(Image image);

	void setBackgroundImage(int resourceId);

	void setFullscreenMode(boolean fullscreen);

	/**
	 * @param orientation 0 any (user), 1 portrait, 2 landscape, 3 any (full sensor)
	 */
	void setSupportedOrientation(int orientation);

	void hideTitleBarLeftMenuItem();

	/**
	 * From now on the status bar takes the title background color.
	 */
	void applyTitleBackgroundColorToStatusBar();
}
