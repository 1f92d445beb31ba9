package com.evradex.platform;

import com.evradex.app.Application;
import com.evradex.ui.Button;
import com.evradex.ui.WebView;

/**
 * Gives the Android objects behind framework objects, for code that needs the platform API.
 */
public final class SpecificUtils {

	private SpecificUtils() {
	}

	public static android.app.Application getSpecificApplication(Application application) {
		return application;
	}

	public static android.view.View getSpecificButton(Button button) {
		return button.getUI();
	}

	public static android.view.View getSpecificWebView(WebView webView) {
		return webView.getUI();
	}
}
