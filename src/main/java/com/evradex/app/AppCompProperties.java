package com.evradex.app;

import com.evradex.graphics.Background;
import com.evradex.graphics.Color;
import com.evradex.graphics.Font;
import com.evradex.ui.View;

/**
 * The stored display properties of an {@link AppComponent}. A null value means "not set here".
 */
public interface AppCompProperties extends AppCompSetters {

	String getTitle();

	View getTitleView();

	Color getTitleColor();

	Font getTitleFont();

	Background getTitleBackground();

	Color getTitleBackgroundColor();

	Integer getTitleBarStyle();

	Boolean getTitleBarTranslucent();

	Boolean getTitleBarVisible();

	String getBackButtonText();

	Background getBackground();

	Boolean getFullscreenMode();

	Integer getSupportedOrientation();
}
