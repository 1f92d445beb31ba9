package com.evradex.app;

import com.evradex.graphics.Background;
import com.evradex.graphics.Color;
import com.evradex.graphics.Font;
import com.evradex.ui.View;

/**
 * Hosts a {@link Screen} (a {@link ScreenActivity}). The set* methods store a property; the
 * update* methods show a property's effective value.
 */
public interface ScreenContainer extends AppComponent, AppCompSetters {

	ScreenActivity getScreenActivity();

	ScreenContainerLifecycle getScreenContainerLifecycle();

	/** Position of the container in the screen stack, 0 for the root. */
	int getStackIndex();

	int getContentWidth();

	int getContentHeight();

	void setContentView(android.view.View view);

	void setMenuEnabled(boolean enabled);

	void setActivityIndicatorVisible(boolean visible);

	void overrideTransition(Transition transitionIn, Transition transitionOut);

	void updateTitle(String title);

	void updateTitleView(View view);

	void updateTitleColor(Color color);

	void updateTitleFont(Font font);

	void updateTitleBackground(Background background);

	void updateTitleBarVisible(Boolean visible);

	void updateTitleBarLeftMenuItemVisibility();

	void updateTitleProperties();

	void updateStatusBarColor(Color color);

	void updateBackground(Background background);

	void updateFullscreenMode(Boolean fullscreen);

	void updateOrientation(Integer orientation);
}
