/*
 * Tests the food trucks reached from the proximity tab: the map and two-column grid toggle, the
 * order by distance, opening a truck's sheet from a grid cell and from a map marker, and the
 * message shown when location is off. setUp starts the server and places the user in Talence
 * before each test. The helpers find the grid in the decor view, check that a dialog's first text
 * is the expected title and then dismiss it, and find the "Tout voir" view in the last visible row
 * of the proximity list.
 */
package fr.raltafen.crousmobile.ui.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;

import fr.raltafen.crousmobile.AppDriver;
import fr.raltafen.crousmobile.CrousMobile;
import fr.raltafen.crousmobile.model.Region;
import fr.raltafen.crousmobile.ui.screen.base.AppParam;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FoodTrucksScreenTest {

	private static final String NO_GPS = "Activez la localisation pour voir les services à proximité.";

	private AppDriver app;


	/** The user is in Talence, near Bordeaux (sample data: Crous Truck Talence there, Le Food Truck du Campus in Poitiers). */
	@Before
	public void setUp() throws Exception {
		AppDriver.startServer();
		AppDriver.locate(44.80, -0.60);
	}

	@Test
	public void theTrucksShowOnTheMapOrInATwoColumnGridNearestFirstAndATruckOpensItsSheet() {
		app = new AppDriver().launchInRegion(20, "poitiers");
		app.tap("À proximité");
		assertTrue(app.describe(), app.runUntil(() -> app.texts().contains("Crous Truck Talence"), 15000));
		app.tap("Liste");
		// A ListView has child views only for the rows laid out on screen. Selecting row 2 scrolls
		// the list so that the food trucks row becomes the last child that seeAllOfTheLastRow
		// reads.
		AppDriver.find(app.activity().getWindow().getDecorView(), ListView.class).setSelection(2);
		app.run(300);
		AppDriver.click(seeAllOfTheLastRow());
		assertTrue(app.describe(), app.waitForScreen(FoodTrucksScreen.class, 15000)
				&& app.runUntil(() -> app.map() != null && app.map().getMarkers().size() == 2, 15000));
		assertNull(grid());

		app.tap("Liste");

		assertNull(app.map());
		assertEquals(2, grid().getNumColumns());
		List<String> cells = AppDriver.texts(grid());
		// Cells also show today's opening hours, which depend on the day the test runs. Keeping
		// only distances ending in " km" and texts containing "ruck" (both truck names) gives a
		// stable list.
		cells.removeIf(text -> !text.endsWith(" km") && !text.contains("ruck")); // today's opening
		// Nearest first: the Talence truck at 1 km comes before the Poitiers one at 211 km, and
		// each distance comes before its name.
		assertEquals(List.of("1 km", "Crous Truck Talence", "211 km", "Le Food Truck du Campus"), cells);
		app.tap("Crous Truck Talence");
		assertSheetOf("Crous Truck Talence");

		app.tap("Carte");

		assertNull(grid());
		GoogleMap map = app.map();
		Marker marker = map.getMarkers().stream().filter(m -> m.getTitle().equals("Le Food Truck du Campus")).findFirst().orElseThrow();
		// Clicking the marker's view opens its info window. After 200 ms of run time, clicking
		// that window is expected to open the truck's sheet.
		map.getMarkerView(marker).performClick();
		app.run(200);
		map.getInfoWindowView().performClick();
		assertSheetOf("Le Food Truck du Campus");
	}

	@Test
	public void withLocationOffTheTabAndTheFoodTrucksSayToTurnItOn() {
		// Location is turned off before launch, so the app sees it as off from the start.
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
		app = new AppDriver().launchInRegion(20, "poitiers");

		app.tap("À proximité");
		assertTrue(app.describe(), app.runUntil(() -> app.texts().containsAll(List.of("Oups !", NO_GPS)), 15000));
		assertNull(AppDriver.find(app.activity().getWindow().getDecorView(), MapView.class));

		// Params carry only a region with id 20. The screen is pushed directly so that the screen
		// itself, and not just the tab, is checked for the message.
		AppParam params = new AppParam();
		Region region = new Region();
		region.setId(20);
		params.setRegion(region);
		CrousMobile.getInstance().getRootControler().pushScreen(FoodTrucksScreen.class, params.getScreenParams());
		assertTrue(app.describe(), app.waitForScreen(FoodTrucksScreen.class, 15000)
				&& app.runUntil(() -> app.texts().containsAll(List.of("Oups !", NO_GPS)), 15000));
		assertNull(AppDriver.find(app.activity().getWindow().getDecorView(), MapView.class));
		assertNull(grid());
		app.run(1000);
	}

	/** The restaurant's sheet shows (its title first), then is closed. */
	private void assertSheetOf(String title) {
		// indexOf(title) == 0 requires the title to be the first text in the dialog's window, not
		// just present somewhere in it.
		assertTrue(app.describe(), app.runUntil(() -> app.dialog() != null
				&& AppDriver.texts(app.dialog().getWindow().getDecorView()).indexOf(title) == 0, 15000));
		// The dialog is dismissed and the loop runs, so the next step starts with no sheet open.
		app.dialog().dismiss();
		app.run(300);
	}

	/** The "see all" of the proximity list's last row shown (the food trucks). */
	private View seeAllOfTheLastRow() {
		ListView list = AppDriver.find(app.activity().getWindow().getDecorView(), ListView.class);
		// This is the last row on screen, not necessarily the adapter's last item; the assertion
		// below checks that the scrolling really brought the food trucks row there.
		View row = list.getChildAt(list.getChildCount() - 1);
		assertEquals("Food trucks", AppDriver.texts(row).get(0));
		return AppDriver.find(row, "Tout voir");
	}


	private GridView grid() {
		return AppDriver.find(app.activity().getWindow().getDecorView(), GridView.class);
	}

}
