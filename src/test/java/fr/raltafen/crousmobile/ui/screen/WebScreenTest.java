/*
 * Opens the simulator card's web page from the Poitiers home and checks the web screen. It
 * verifies the URL loaded, that the loading dialog stays until full progress, and that links leave
 * the app either as a view intent or as a mail composer inside a chooser. Finally the back arrow
 * must return to the tab screen. Robolectric neither loads pages nor calls the WebView clients, so
 * the test calls the chrome client and the view client itself.
 */
package fr.raltafen.crousmobile.ui.screen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import fr.raltafen.crousmobile.AppDriver;
import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.ui.screen.base.TabbarScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebScreenTest {

	@Before
	public void startServer() throws Exception {
		AppDriver.startServer();
	}

	@Test
	public void theSimulatorCardShowsItsPageUnderItsTitleAndLinksGoOut() {
		AppDriver app = new AppDriver().launchInRegion(20, "poitiers");
		ListView cards = AppDriver.find(app.activity().getWindow().getDecorView(), ListView.class);
		// The card is last in the home list; selecting the last position brings its button into
		// the laid-out views so it can be tapped, and run(300) gives the list time to lay out.
		cards.setSelection(cards.getCount() - 1);
		app.run(300);
		app.tap("En savoir plus");

		assertTrue(app.describe(), app.waitForScreen(WebScreen.class, 15000));
		WebView page = AppDriver.find(app.activity().getWindow().getDecorView(), WebView.class);
		assertEquals("http://www.simulator.example/static/simulateur/", shadowOf(page).getLastLoadedUrl());
		assertTrue(app.describe(), app.runUntil(() -> app.texts().contains("Simulateur") && app.dialog() != null, 15000));
		// Full progress is reported by hand; the dialog must be gone after a short run.
		shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
		app.run(300);
		assertTrue(app.describe(), app.dialog() == null);

		// true means the WebView does not load the link itself; an https link must instead start a
		// view intent.
		assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://www.crous-exemple.fr/bourses"));
		app.run(100);
		// startedIntents holds the intents the app started, with the most recent last.
		Intent browser = app.startedIntents.get(app.startedIntents.size() - 1);
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("https://www.crous-exemple.fr/bourses", browser.getDataString());
		// A mailto link with a subject query goes out through a chooser whose wrapped SENDTO
		// intent carries the address in EXTRA_EMAIL and the subject in EXTRA_SUBJECT.
		assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "mailto:dse@crous-exemple.fr?subject=Bourse"));
		app.run(100);
		Intent mail = app.startedIntents.get(app.startedIntents.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertArrayEquals(new String[] { "dse@crous-exemple.fr" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Bourse", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// Opening outside links must leave the app on the web screen.
		assertTrue(app.screen() instanceof WebScreen);

		AppDriver.click(backArrow(app.activity().getWindow().getDecorView()));
		assertTrue(app.describe(), app.waitForScreen(TabbarScreen.class, 15000));
	}

	/**
	 * Returns the first visible ImageView, searching depth first, whose drawable was created from
	 * the white back arrow resource; hidden arrows are skipped so that the one on screen is
	 * clicked.
	 */
	private static View backArrow(View view) {
		if (view instanceof ImageView && view.getVisibility() == View.VISIBLE && ((ImageView) view).getDrawable() != null
				&& shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == R.drawable.ic_back_white) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = backArrow(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

}
