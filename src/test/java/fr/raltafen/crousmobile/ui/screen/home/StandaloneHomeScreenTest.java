/*
 * A Robolectric test of the zone variant's home. openStandaloneHome launches into region 20,
 * stores zone 3 as the selected zone and pushes the splash. It then waits for StandaloneHomeScreen
 * to show "RU Niort Noron". The test then uses each of the restaurant's buttons, returning to the
 * home between them.
 */
package fr.raltafen.crousmobile.ui.screen.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evradex.app.ScreenActivity;
import com.evradex.app.ScreenParams;

import fr.raltafen.crousmobile.AppDriver;
import fr.raltafen.crousmobile.model.Zone;
import fr.raltafen.crousmobile.service.persistence.CROUSPreferences;
import fr.raltafen.crousmobile.ui.screen.HouseAndRestoSplashScreen;
import fr.raltafen.crousmobile.ui.screen.RestoDetailScreen;
import fr.raltafen.crousmobile.ui.screen.RestoMoreDetailScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StandaloneHomeScreenTest {

	@Before
	public void startServer() throws Exception {
		AppDriver.startServer();
	}

	/** Opens the zone variant's home as the splash does for a stored zone whose advert has expired (Niort). */
	public static AppDriver openStandaloneHome() {
		// The launch comes first so there is an activity whose controller can push the splash.
		AppDriver app = new AppDriver().launchInRegion(20, "poitiers");
		Zone zone = new Zone();
		zone.setId(3);
		// The splash reads the stored zone, so it must be set before the push.
		CROUSPreferences.getPreferences().setSelectedZone(zone);
		((ScreenActivity) app.activity()).getController().pushScreen(HouseAndRestoSplashScreen.class, new ScreenParams());
		// Throws instead of returning when either 15 s wait times out, and puts describe() in the
		// message.
		if (!app.waitForScreen(StandaloneHomeScreen.class, 15000) || !app.runUntil(() -> app.texts().contains("RU Niort Noron"), 15000)) {
			throw new AssertionError("the standalone home did not show: " + app.describe());
		}
		return app;
	}

	@Test
	public void eachRestaurantOfTheZoneOpensItsMenusItsInfosAndTheWayThere() {
		AppDriver app = openStandaloneHome();
		// Waits for any dialog to close so the taps reach the screen.
		assertTrue(app.describe(), app.runUntil(() -> app.dialog() == null, 15000));
		// This restaurant name must not appear on the zone's home.
		assertFalse(app.describe(), app.texts().contains("RU Roche d'Argent"));

		app.tap("Menu");
		assertTrue(app.describe(), app.waitForScreen(RestoDetailScreen.class, 15000));
		assertTrue(app.describe(), app.runUntil(() -> app.texts().contains("RU Niort Noron") && app.dialog() == null, 15000));
		app.activity().onBackPressed();
		// Each back press must return to the standalone home before the next button is tapped.
		assertTrue(app.describe(), app.waitForScreen(StandaloneHomeScreen.class, 15000));

		app.tap("Infos");
		assertTrue(app.describe(), app.waitForScreen(RestoMoreDetailScreen.class, 15000));
		assertTrue(app.describe(), app.runUntil(() -> app.texts().contains("RU Niort Noron"), 15000));
		app.activity().onBackPressed();
		assertTrue(app.describe(), app.waitForScreen(StandaloneHomeScreen.class, 15000));

		app.tap("Y aller");
		// "Y aller" starts a geo intent for another app, read as the last started intent; its
		// coordinates are written with six decimals.
		Intent maps = app.startedIntents.get(app.startedIntents.size() - 1);
		assertEquals(Intent.ACTION_VIEW, maps.getAction());
		assertTrue(maps.getDataString(), maps.getDataString().startsWith("geo:46.339700,-0.446800?"));
		// The tap does not move the app off the home screen.
		assertTrue(app.describe(), app.screen() instanceof StandaloneHomeScreen);
	}
}
