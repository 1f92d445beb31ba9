/*
 * Tests the advertising splash shown when a zone is stored: its image loads and is written once to
 * the cache, and tapping skip opens the tab screen, which the advert's own timer must not open a
 * second time. launchCount reads the "launchCount" integer from the "crous_preferences" shared
 * preferences, defaulting to 0. The test counts tab openings as a rise of that value, so exactly
 * one more than before the skip means the tabs opened once.
 */
package fr.raltafen.crousmobile.ui.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ImageView;

import com.evradex.app.ScreenActivity;
import com.evradex.app.ScreenParams;

import fr.raltafen.crousmobile.AppDriver;
import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.Zone;
import fr.raltafen.crousmobile.service.persistence.CROUSPreferences;
import fr.raltafen.crousmobile.ui.screen.base.TabbarScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class HouseAndRestoSplashScreenTest {

	@Before
	public void startServer() throws Exception {
		AppDriver.startServer();
	}

	@Test
	public void aStoredZonesAdvertShowsItsImageAndSkipOpensTheTabScreenOnce() {
		AppDriver app = new AppDriver().launchInRegion(20, "poitiers");
		Zone zone = new Zone();
		zone.setId(2);
		// A stored zone with id 2 makes the splash take the advert path instead of asking for a
		// region.
		CROUSPreferences.getPreferences().setSelectedZone(zone);
		((ScreenActivity) app.activity()).getController().pushScreen(HouseAndRestoSplashScreen.class, new ScreenParams());

		assertTrue(app.describe(), app.waitForScreen(AdvertisingSplash.class, 15000));
		ImageView image = app.activity().findViewById(R.id.splash_image_label);
		assertTrue(app.runUntil(() -> image.getDrawable() != null, 15000));
		// File.list() returns null when the directory is missing, which would fail the test with a
		// NullPointerException instead of an assertion error.
		assertEquals(1, new File(RuntimeEnvironment.getApplication().getCacheDir(), "CrousSplashCache").list().length);
		int launches = launchCount();

		AppDriver.click(app.activity().findViewById(R.id.splash_skip_label));

		// The short 1000 ms limit requires the skip to act promptly instead of waiting for the
		// advert's timer.
		assertTrue(app.describe(), app.waitForScreen(TabbarScreen.class, 1000));
		app.run(3500); // past the advert's display time: its timer must not open the tabs again
		assertEquals(launches + 1, launchCount());
		assertTrue(app.describe(), app.screen() instanceof TabbarScreen);
	}

	private static int launchCount() {
		SharedPreferences stored = RuntimeEnvironment.getApplication().getSharedPreferences("crous_preferences", Context.MODE_PRIVATE);
		return stored.getInt("launchCount", 0);
	}
}
