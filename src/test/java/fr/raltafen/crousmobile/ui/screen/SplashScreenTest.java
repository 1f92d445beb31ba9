/*
 * Launches the app from the splash and checks where it leads: to the region chooser when no region
 * is stored, to the tab screen when one is, past a refused-location dialog, and through a retry
 * dialog when the server is down. The stored region, the permission choice and the server state
 * are all set before the launch, because each test expects them to decide the splash's first step.
 */
package fr.raltafen.crousmobile.ui.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ImageView;

import fr.raltafen.crousmobile.AppDriver;
import fr.raltafen.crousmobile.model.Region;
import fr.raltafen.crousmobile.service.persistence.CROUSPreferences;
import fr.raltafen.crousmobile.ui.screen.base.TabbarScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	@Before
	public void startServer() throws Exception {
		AppDriver.startServer();
	}

	@Test
	public void launcherShowsTheSplashThenWithNoStoredRegionTheRegionChooser() {
		// The launch argument is 500 here and 0 in the other tests; the splash must still be the
		// current screen for the next check.
		AppDriver app = new AppDriver().launch(500);

		assertTrue(app.describe(), app.screen() instanceof SplashScreen);
		// At least two images holding drawables are required, so a splash whose ImageViews are
		// empty fails.
		assertTrue(countImages(app.activity().findViewById(android.R.id.content)) >= 2);
		assertTrue(app.describe(), app.waitForScreen(ChangeCrousScreen.class, 15000));
	}

	@Test
	public void withAStoredRegionTheTabScreenOpensAndTheLaunchCountRises() {
		Region region = new Region();
		region.setCode("poitiers");
		region.setId(20);
		// Storing region 20 before the launch is what sends the app past the chooser.
		CROUSPreferences.getPreferences().setSelectedRegion(region);

		AppDriver app = new AppDriver().launch(0);

		assertTrue(app.describe(), app.waitForScreen(TabbarScreen.class, 15000));
		SharedPreferences stored = RuntimeEnvironment.getApplication().getSharedPreferences("crous_preferences", Context.MODE_PRIVATE);
		// A first launch raises the count from 0 to 1 in the crous_preferences store; 0 is the
		// default used when the key is missing.
		assertEquals(1, stored.getInt("launchCount", 0));
	}

	@Test
	public void withTheLocationRefusedTheLocationDialogLetsTheSplashGoOn() {
		AppDriver app = new AppDriver();
		// Set before the launch so that the location permission is refused.
		app.grantPermissions = false;
		app.launch(0);

		assertTrue(app.describe(), app.runUntil(() -> app.texts().contains("Localisation indisponible"), 15000));
		app.tap("OK");
		assertTrue(app.describe(), app.waitForScreen(ChangeCrousScreen.class, 15000));
	}

	@Test
	public void withoutTheServerTheErrorDialogRetriesTheQuery() throws Exception {
		// Stopped before the launch so that the first query fails and the retry dialog appears.
		AppDriver.stopServer();
		AppDriver app = new AppDriver().launch(0);
		assertTrue(app.describe(), app.runUntil(() -> app.texts().contains("Réessayer"), 15000));
		// Counting the dialogs shown so far lets the next check require a new dialog after the
		// retry, not the same one left open.
		int shown = ShadowDialog.getShownDialogs().size();

		app.tap("Réessayer");

		// The retry must fail again and show a fresh dialog with the same button.
		assertTrue(app.runUntil(() -> ShadowDialog.getShownDialogs().size() > shown && app.texts().contains("Réessayer"), 15000));
		app.waitForScreen(ChangeCrousScreen.class, 15000); // the splash's timer ends here, not in the next test
	}

	/**
	 * Counts ImageViews holding a drawable across the whole tree; a view that is both an image and
	 * a group counts itself and its children.
	 */
	private static int countImages(android.view.View view) {
		int n = view instanceof ImageView && ((ImageView) view).getDrawable() != null ? 1 : 0;
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				n += countImages(group.getChildAt(i));
			}
		}
		return n;
	}
}
