/*
 * Tests the region and zone choosers reached from the splash screen, and the error shown when the
 * region list cannot be refreshed. Both tests launch in region 20 and push a screen onto the
 * activity's controller with empty ScreenParams. The first test walks from region to zone and
 * reads the params of the tab screen that opens through the reflective params helper. The second
 * test loads the regions once so that a cached copy exists, stops the server and pushes the
 * chooser again.
 */
package fr.raltafen.crousmobile.ui.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evradex.app.Screen;
import com.evradex.app.ScreenActivity;
import com.evradex.app.ScreenParams;

import fr.raltafen.crousmobile.AppDriver;
import fr.raltafen.crousmobile.service.persistence.CROUSPreferences;
import fr.raltafen.crousmobile.ui.screen.base.AppParam;
import fr.raltafen.crousmobile.ui.screen.base.ScreenType;
import fr.raltafen.crousmobile.ui.screen.base.TabbarScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class ChangeRegionScreenTest {

	@Before
	public void startServer() throws Exception {
		AppDriver.startServer();
	}

	@Test
	public void withNoStoredZoneTheSplashAsksTheRegionThenItsZoneAndOpensTheTabsOnIt() throws Exception {
		AppDriver app = new AppDriver().launchInRegion(20, "poitiers");
		((ScreenActivity) app.activity()).getController().pushScreen(HouseAndRestoSplashScreen.class, new ScreenParams());

		// No zone has been stored, so the splash is expected to ask for a region instead of
		// opening the tabs.
		assertTrue(app.describe(), app.waitForScreen(ChangeRegionScreen.class, 15000));
		assertTrue(app.describe(), app.runUntil(() -> app.texts().contains("Bordeaux-Aquitaine"), 15000));
		app.tap("Bordeaux-Aquitaine");

		assertTrue(app.describe(), app.waitForScreen(ChangeZoneScreen.class, 15000));
		assertTrue(app.describe(), app.runUntil(() -> app.texts().contains("Région : Bordeaux-Aquitaine"), 15000));
		// The zone list must hold only the chosen region's zones, so "Niort" must be absent.
		assertFalse(app.describe(), app.texts().contains("Niort"));
		app.tap("Pau");

		assertTrue(app.describe(), app.waitForScreen(TabbarScreen.class, 15000));
		// Choosing "Pau" is expected to store the zone whose id is 5.
		assertEquals(5, CROUSPreferences.getPreferences().getSelectedZoneId());
		AppParam params = new AppParam(params(app.screen()));
		assertEquals(ScreenType.STANDALONE_HOME, params.getScreenType());
		assertEquals("Pau", params.getZone().getName());
	}

	@Test
	public void whenTheRegionsFailAfterTheirCachedCopyTheNetworkErrorShows() {
		AppDriver app = new AppDriver().launchInRegion(20, "poitiers");
		((ScreenActivity) app.activity()).getController().pushScreen(ChangeRegionScreen.class, new ScreenParams());
		assertTrue(app.describe(), app.waitForScreen(ChangeRegionScreen.class, 15000)
				&& app.runUntil(() -> app.texts().contains("Bordeaux-Aquitaine"), 15000));

		AppDriver.stopServer(); // the regions are now cached, and the network fails
		((ScreenActivity) app.activity()).getController().pushScreen(ChangeRegionScreen.class, new ScreenParams());
		// This second push is answered first from the cached regions and then by the failing
		// network, and "Réessayer" must still appear.
		assertTrue(app.describe(), app.runUntil(() -> app.texts().contains("Réessayer"), 15000));
	}

	/**
	 * getDeclaredMethod finds only a method declared on Screen itself, not one inherited from a
	 * superclass, and throws if none exists; setAccessible keeps the method's access level from
	 * blocking invoke.
	 */
	private static ScreenParams params(Screen screen) throws Exception {
		Method getter = Screen.class.getDeclaredMethod("getScreenParams");
		getter.setAccessible(true);
		return (ScreenParams) getter.invoke(screen);
	}
}
