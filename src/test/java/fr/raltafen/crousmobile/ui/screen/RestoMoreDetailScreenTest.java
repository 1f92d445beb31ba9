/*
 * Opens the infos page of the restaurant reached from the standalone home and checks the HTML
 * loaded into its WebView, where the restaurant's bold name must come before its phone number. It
 * then checks that the loading dialog stays open until the WebView reports full progress.
 */
package fr.raltafen.crousmobile.ui.screen;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import fr.raltafen.crousmobile.AppDriver;
import fr.raltafen.crousmobile.ui.screen.home.StandaloneHomeScreenTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RestoMoreDetailScreenTest {

	@Before
	public void startServer() throws Exception {
		AppDriver.startServer();
	}

	@Test
	public void theInfosPageShowsTheRestaurantsInfoThenItsContactFromTheZonesCachedList() {
		AppDriver app = StandaloneHomeScreenTest.openStandaloneHome();
		app.tap("Infos");

		assertTrue(app.describe(), app.waitForScreen(RestoMoreDetailScreen.class, 15000));
		WebView page = find(app.activity().getWindow().getDecorView());
		// Robolectric records loadDataWithBaseURL calls instead of rendering them, so polling
		// until one is recorded waits for the page to be built.
		assertTrue(app.runUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null, 15000));
		String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
		int info = html.indexOf("<b>RU Niort Noron</b>");
		assertTrue(html, info >= 0 && html.indexOf("05 49 00 00 05") > info);
		assertTrue(app.describe(), app.dialog() != null);
		// Progress 100 is delivered by hand because Robolectric never loads the page; the screen
		// is expected to close its dialog after it.
		shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
		assertTrue(app.describe(), app.runUntil(() -> app.dialog() == null, 1000));
	}

	/**
	 * Searches depth first and returns the first WebView found, or null if the tree holds none.
	 */
	private static WebView find(View view) {
		if (view instanceof WebView) {
			return (WebView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				WebView found = find(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
