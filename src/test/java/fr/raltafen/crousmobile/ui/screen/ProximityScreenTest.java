/*
 * Places the device in Talence, launches the Poitiers region and checks the proximity tab. The map
 * holds one marker per sample place, and the list holds three rows of cells sorted by distance.
 * Other tests open places from markers and info windows or from cells, capture the favourite event
 * sent by a cell's star, and open each row's full list. The app field and the helpers below share
 * one driver per test, and several helpers wait because the list loads again after each screen
 * change.
 */
package fr.raltafen.crousmobile.ui.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ListView;

import com.evradex.app.Application;
import com.evradex.event.Event;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import fr.raltafen.crousmobile.AppDriver;
import fr.raltafen.crousmobile.model.Favourite;
import fr.raltafen.crousmobile.ui.screen.base.TabbarScreen;
import fr.raltafen.crousmobile.ui.screen.house.HousesDetailScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ProximityScreenTest {

	/** Sample data of Poitiers (region 20): five restaurants, three houses, and the two food trucks (of every region). */
	private static final Set<String> PLACES = new TreeSet<>(List.of("RU Roche d'Argent", "RU Rabelais", "Cafétéria Le Multiple",
			"RU Vespucci", "RU Niort Noron", "Résidence Rabelais", "Résidence Descartes", "Résidence Antinéa",
			"Le Food Truck du Campus", "Crous Truck Talence"));

	/**
	 * Created in setUp after the location is set, so every screen computes distances from Talence.
	 */
	private AppDriver app;

	/** The user is in Talence, near Bordeaux: the Poitiers region's places are far, the La Rochelle ones nearest. */
	@Before
	public void setUp() throws Exception {
		AppDriver.startServer();
		// Latitude 44.80, longitude -0.60, which makes "Crous Truck Talence" the nearest place (1
		// km) in the food truck row.
		AppDriver.locate(44.80, -0.60);
		app = new AppDriver().launchInRegion(20, "poitiers");
	}

	@Test
	public void theTabShowsAMarkerPerPlaceAndItsListTheThreeRowsNearestFirst() {
		openTheTab();
		// Comparing title sets catches missing or extra places but not duplicates, which the
		// second test checks by counting markers.
		assertEquals(PLACES, titles(app.map().getMarkers()));

		app.tap("Liste");

		// Each cell gives its kind or city, then its distance, then its name, and cells run
		// nearest first: 156, 171, 210 and 211 km.
		assertEquals(List.of("Restauration", "Tout voir", "Restaurant", "156 km", "RU Vespucci", "Restaurant", "171 km",
				"RU Niort Noron", "Restaurant", "210 km", "RU Roche d'Argent", "Restaurant", "211 km", "RU Rabelais"), row("Restauration"));
		assertEquals(List.of("Logements", "Tout voir", "La Rochelle", "153 km", "Résidence Antinéa", "Poitiers", "210 km",
				"Résidence Rabelais", "Poitiers", "210 km", "Résidence Descartes"), row("Logements"));
		scrollToTheFoodTrucks();
		assertEquals(List.of("Food trucks", "Tout voir", "Bordeaux", "1 km", "Crous Truck Talence", "Poitiers", "211 km",
				"Le Food Truck du Campus"), row("Food trucks"));
	}

	/** The house list was seen first: the tab's houses come from the cache, then again from the network. */
	@Test
	public void placesAnsweredTwiceShowOnceAndTheirMarkersStillOpenThem() {
		// Opening the house list first fills the cache, so the tab later receives the houses
		// twice, once from the cache and once from the network.
		app.tap("Voir les logements");
		assertTrue(app.describe(), app.waitForScreen(HousesListScreen.class, 15000)
				&& app.runUntil(() -> app.texts().contains("Résidence Antinéa"), 15000));
		back();

		openTheTab();
		// The extra second lets the network answer arrive after the cached one before anything is
		// counted.
		app.run(1000);

		// Marker count equal to the number of distinct places means the second answer added no
		// duplicate markers.
		assertEquals(PLACES.size(), app.map().getMarkers().size());
		app.tap("Liste");
		// Only the names are kept, so this checks that each house appears once and in distance
		// order.
		assertEquals(List.of("Résidence Antinéa", "Résidence Rabelais", "Résidence Descartes"),
				row("Logements").stream().filter(t -> t.startsWith("Résidence")).collect(Collectors.toList()));
		app.tap("Carte");
		// The marker tapped here is one that stayed after the second answer, and it must still
		// open its detail.
		tapMarkerThenInfoWindow("Résidence Rabelais");
		assertTrue(app.describe(), app.waitForScreen(HousesDetailScreen.class, 15000)
				&& app.runUntil(() -> app.texts().contains("Résidence Rabelais"), 15000));
		back(); // stops the detail's slideshow timer
	}

	@Test
	public void aMarkerThenItsInfoWindowOpenTheRestaurantSheetOrTheHouseDetail() {
		openTheTab();

		// A restaurant marker opens its sheet as a dialog on the same screen, while a house opens
		// a separate detail screen.
		tapMarkerThenInfoWindow("Cafétéria Le Multiple");
		assertSheetOf("Cafétéria Le Multiple");

		tapMarkerThenInfoWindow("Résidence Descartes");
		assertTrue(app.describe(), app.waitForScreen(HousesDetailScreen.class, 15000)
				&& app.runUntil(() -> app.texts().contains("Résidence Descartes"), 15000));
		back();
	}

	@Test
	public void aCellOpensItsPlaceItsStarAsksToChangeTheFavouriteAndSeeAllOpensEachList() {
		openTheTab();
		app.tap("Liste");
		List<Event> sent = new ArrayList<>();
		// Every ChangeFavourite event goes into sent, so the star's effect is checked as a sent
		// event rather than as a changed screen.
		Application.getCurrent().getEventBus().register("ChangeFavourite", sent::add);

		app.tap("RU Vespucci");
		assertSheetOf("RU Vespucci");
		app.tap("Résidence Antinéa");
		assertTrue(app.describe(), app.waitForScreen(HousesDetailScreen.class, 15000)
				&& app.runUntil(() -> app.texts().contains("Résidence Antinéa"), 15000));
		back();

		seeAll("Restauration", RestoListScreen.class);
		seeAll("Logements", HousesListScreen.class);
		scrollToTheFoodTrucks();
		// AppDriver.star is given the cell that holds the food truck's name, so the star of that
		// cell is clicked.
		AppDriver.star(cell("Crous Truck Talence")).performClick();
		// Exactly one event is expected: the click may not send the change twice.
		assertEquals(1, sent.size());
		Favourite favourite = (Favourite) sent.get(0).getValue();
		assertEquals("FOOD_TRUCK", favourite.getType());
		// The expected ids come from the food truck's sample data, region 20 included.
		assertEquals(102, favourite.getModelId());
		assertEquals(20, favourite.getRegionId());
		// The looper runs so the favourite change settles before the next screen opens.
		app.run(300);
		seeAll("Food trucks", FoodTrucksScreen.class);
	}

	private void openTheTab() {
		app.tap("À proximité");
		// At least as many markers as places are awaited, so a first partial answer does not start
		// the test.
		assertTrue(app.describe(), app.runUntil(() -> app.map() != null && app.map().getMarkers().size() >= PLACES.size(), 15000));
	}

	private void back() {
		app.activity().onBackPressed();
		assertTrue(app.describe(), app.waitForScreen(TabbarScreen.class, 15000));
	}

	/**
	 * "Tout voir" is searched only inside the named row, since each row has its own button with
	 * the same text.
	 */
	private void seeAll(String row, Class<?> list) {
		AppDriver.click(AppDriver.find(rowView(row), "Tout voir"));
		assertTrue(app.describe(), app.waitForScreen(list, 15000));
		// The list screen gets a second to load before the back press, so its answers do not
		// arrive on the tab.
		app.run(1000);
		back();
	}


	private static Set<String> titles(List<Marker> markers) {
		Set<String> titles = new TreeSet<>();
		markers.forEach(m -> titles.add(m.getTitle()));
		return titles;
	}

	/** Taps the marker of that title, checks that its info window shows it, taps the window; returns the marker. */
	private Marker tapMarkerThenInfoWindow(String title) {
		GoogleMap map = app.map();
		// orElseThrow fails the test when no marker has that title.
		Marker marker = map.getMarkers().stream().filter(m -> title.equals(m.getTitle())).findFirst().orElseThrow();
		map.getMarkerView(marker).performClick();
		app.run(200);
		// The info window must be visible and carry the marker's title before it is clicked, so
		// the click opens the right place.
		assertEquals(View.VISIBLE, map.getInfoWindowView().getVisibility());
		assertEquals(title, map.getInfoWindowView().getText().toString());
		map.getInfoWindowView().performClick();
		app.run(300);
		return marker;
	}

	private void scrollToTheFoodTrucks() {
		// Position 2 is the third row, the food trucks, which may lie below the visible part of
		// the list.
		AppDriver.find(app.activity().getWindow().getDecorView(), ListView.class).setSelection(2);
		app.run(300);
	}

	/** The list row whose title is that text, once it shows (the list loads again after a screen change). */
	private View rowView(String title) {
		// The row is checked at once first, then waited for up to 15 seconds if it is not there
		// yet.
		assertTrue("no row " + title + " in " + app.describe(), rowShowing(title) != null || app.runUntil(() -> rowShowing(title) != null, 15000));
		return rowShowing(title);
	}

	private View rowShowing(String title) {
		ListView list = AppDriver.find(app.activity().getWindow().getDecorView(), ListView.class);
		// The list may not exist yet while the tab loads, so a null list just gives no row.
		for (int i = 0; list != null && i < list.getChildCount(); i++) {
			List<String> texts = AppDriver.texts(list.getChildAt(i));
			// A row is known by its first text, the title at its head, so a cell that shows the
			// same word does not match.
			if (!texts.isEmpty() && texts.get(0).equals(title)) {
				return list.getChildAt(i);
			}
		}
		return null;
	}

	private List<String> row(String title) {
		return AppDriver.texts(rowView(title));
	}

	/** The cell (of a row's strip) that shows the text, once it shows. */
	private View cell(String text) {
		assertTrue(app.describe(), app.runUntil(() -> AppDriver.find(app.activity().getWindow().getDecorView(), text) != null, 15000));
		View view = AppDriver.find(app.activity().getWindow().getDecorView(), text);
		// Climbs from the text until the view's grandparent is the horizontal scroll, meaning the
		// view is one cell of the strip inside the scroll's container.
		while (!(((View) view.getParent()).getParent() instanceof HorizontalScrollView)) {
			view = (View) view.getParent();
		}
		return view;
	}

	/** The restaurant's sheet shows (its title first), then is closed. */
	private void assertSheetOf(String title) {
		// The sheet belongs to the title only when that title is its first text, which tells it
		// apart from another restaurant's sheet.
		assertTrue(app.describe(), app.runUntil(() -> app.dialog() != null
				&& AppDriver.texts(app.dialog().getWindow().getDecorView()).indexOf(title) == 0, 15000));
		// The sheet is dismissed so that the next tap reaches the screen and not the dialog.
		app.dialog().dismiss();
		app.run(300);
	}

}
