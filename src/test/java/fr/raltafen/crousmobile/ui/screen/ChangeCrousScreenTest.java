/*
 * Tests the first-launch region chooser, which opens on a map with a "Liste" toggle. The @Before
 * launches the app and waits for the chooser and its toggle. Each test then picks a region, either
 * by tapping a row of the list or by handing a region link straight to the map's WebViewClient,
 * and checks the stored region and the screen that follows; an unknown region must leave the
 * chooser in place with a message.
 */
package fr.raltafen.crousmobile.ui.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import fr.raltafen.crousmobile.AppDriver;
import fr.raltafen.crousmobile.service.persistence.CROUSPreferences;
import fr.raltafen.crousmobile.ui.screen.base.TabbarScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChangeCrousScreenTest {

	private static final String MAP_URL = "https://webservices-v2.campus-app.example/carte-regions/";

	private AppDriver app;

	@Before
	public void openTheChooser() throws Exception {
		AppDriver.startServer();
		app = new AppDriver().launch(0);
		assertTrue(app.describe(), app.waitForScreen(ChangeCrousScreen.class, 15000));
		assertTrue(app.runUntil(() -> app.texts().contains("Liste"), 15000));
	}

	@Test
	public void choosingARegionFromTheSortedListStoresItAndOpensItsTabScreen() {
		app.tap("Liste");
		assertTrue(app.describe(), app.runUntil(() -> app.texts().contains("Poitiers"), 15000));
		List<String> texts = app.texts();
		// indexOf returns -1 for a missing text, so the first clause stops a missing
		// "Bordeaux-Aquitaine" from passing the order check; the second clause requires it to sort
		// before "Poitiers".
		assertTrue(texts.toString(), texts.indexOf("Bordeaux-Aquitaine") >= 0 && texts.indexOf("Bordeaux-Aquitaine") < texts.indexOf("Poitiers"));
		assertTrue("the toggle now offers the map", texts.contains("Carte"));

		app.tap("Poitiers");

		assertTrue(app.describe(), app.waitForScreen(TabbarScreen.class, 15000));
		assertEquals("poitiers", CROUSPreferences.getPreferences().getSelectedRegionCode());
	}

	@Test
	public void theToggleSwitchesBackToTheMapWhoseRegionLinksSelectARegion() {
		app.tap("Liste");
		app.tap("Carte");
		assertTrue(app.describe(), app.runUntil(() -> app.texts().contains("Liste"), 15000));

		WebView map = AppDriver.find(app.activity().getWindow().getDecorView(), WebView.class);
		// Calls shouldOverrideUrlLoading directly with the region's code appended to MAP_URL,
		// which is what a tap on a link in the map page would trigger.
		shadowOf(map).getWebViewClient().shouldOverrideUrlLoading(map, MAP_URL + "bordeaux");

		assertTrue(app.describe(), app.waitForScreen(TabbarScreen.class, 15000));
		// The link code "bordeaux" is expected to select the region whose id is 4.
		assertEquals(4, CROUSPreferences.getPreferences().getSelectedRegionId());
	}

	@Test
	public void aMapLinkToAnUnknownRegionSaysItIsNotAvailable() {
		WebView map = AppDriver.find(app.activity().getWindow().getDecorView(), WebView.class);
		shadowOf(map).getWebViewClient().shouldOverrideUrlLoading(map, MAP_URL + "lyon");
		// Lets queued work run before the wait for the message starts.
		app.run(300);

		assertTrue(app.describe(), app.runUntil(() -> app.texts().contains("Cette région n'est pas encore disponible."), 15000));
		assertTrue(app.screen() instanceof ChangeCrousScreen);
	}

}
