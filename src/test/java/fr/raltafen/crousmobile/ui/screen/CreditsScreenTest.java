/*
 * Checks that the credits screen falls back to a page bundled with the app: first when the remote
 * page fails, then with no active network. openCredits reaches the credits through the end of the
 * personal space and waits until the screen's WebView has received data through
 * loadDataWithBaseURL. loaded reads that last data from the WebView's shadow.
 */
package fr.raltafen.crousmobile.ui.screen;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import fr.raltafen.crousmobile.AppDriver;
import fr.raltafen.crousmobile.ui.screen.base.TabbarScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class CreditsScreenTest {

	@Before
	public void startServer() throws Exception {
		AppDriver.startServer();
	}

	@Test
	public void creditsShowTheBundledPageWithItsVersionWhenTheRemoteOneFailsOrOffline() {
		AppDriver app = MySpaceScreenTest.openMySpace();

		// the remote credits page cannot load here: its failure falls back to the bundled page
		openCredits(app);
		String page = loaded(app).data;
		assertTrue(page, page.contains("<p>Version 10.2.1</p>") && page.contains("Mentions légales"));
		assertFalse(page, page.contains("{0}"));
		// The result of the wait is not asserted, so the test goes on even if a dialog is still
		// showing when the limit runs out.
		app.runUntil(() -> app.dialog() == null, 15000);

		// Going back to the tabs lets openCredits follow the same path a second time.
		app.activity().onBackPressed();
		assertTrue(app.describe(), app.waitForScreen(TabbarScreen.class, 15000));
		ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With a null active network, ConnectivityManager reports the device as offline for the
		// second opening.
		shadowOf(network).setActiveNetworkInfo(null);
		openCredits(app);
		assertTrue(loaded(app).data.contains("<p>Version 10.2.1</p>"));
		app.runUntil(() -> app.dialog() == null, 15000);
	}

	private static void openCredits(AppDriver app) {
		MySpaceScreenTest.showTheEnd(app);
		app.tap("Mentions légales");
		assertTrue(app.describe(), app.waitForScreen(CreditsScreen.class, 15000)
				&& app.runUntil(() -> loaded(app) != null, 15000));
	}

	private static ShadowWebView.LoadDataWithBaseURL loaded(AppDriver app) {
		return shadowOf(MySpaceScreenTest.shown(app, WebView.class)).getLastLoadDataWithBaseURL();
	}
}
