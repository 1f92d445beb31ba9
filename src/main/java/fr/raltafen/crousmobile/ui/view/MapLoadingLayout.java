package fr.raltafen.crousmobile.ui.view;

import com.evradex.ui.Alignment;
import com.evradex.ui.FrameLayout;
import com.evradex.ui.StretchMode;
import com.evradex.ui.WaitView;
import com.evradex.ui.WebView;

/**
 * A web view with a wait indicator over it while its page loads. The owner of the web view
 * reports the loading progress through loadingProgess.
 */
public class MapLoadingLayout extends FrameLayout {

	private static final int PROGRESS_COMPLETED = 100;

	private final WebView webView;
	private final WaitView waitView = new WaitView();

	public MapLoadingLayout(WebView webView) {
		this.webView = webView;
		setStretchMode(StretchMode.FILL, StretchMode.FILL);
		addView(webView);

		waitView.setLayoutAlignment(Alignment.CENTER);
		addView(waitView);
	}

	public void loadUrl(String url) {
		waitView.setVisible(true);
		webView.loadURL(url);
	}

	/** @param progress loading progress of the page, from 0 to 100 */
	public void loadingProgess(int progress) {
		waitView.setVisible(progress < PROGRESS_COMPLETED);
	}
}
