/*
 * Tests the housing list opened from the home card: one tab per category plus "Tous", houses
 * ordered by distance, opening a house, and the star sending a favourite change. openTheList
 * launches in region 20, taps the card, and waits for "Résidence Antinéa", which sits in the La
 * Rochelle category. Each test starts the server first.
 */
package fr.raltafen.crousmobile.ui.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.evradex.app.Application;
import com.evradex.event.Event;

import fr.raltafen.crousmobile.AppDriver;
import fr.raltafen.crousmobile.model.Favourite;
import fr.raltafen.crousmobile.ui.screen.house.HousesDetailScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HousesListScreenTest {

	private AppDriver app;

	@Before
	public void startServer() throws Exception {
		AppDriver.startServer();
	}

	/** Home's housing card of Poitiers (sample data: Rabelais and Descartes in Poitiers, Antinéa in La Rochelle). */
	private void openTheList() {
		app = new AppDriver().launchInRegion(20, "poitiers");
		app.tap("Voir les logements");
		assertTrue(app.describe(), app.waitForScreen(HousesListScreen.class, 15000)
				&& app.runUntil(() -> app.texts().contains("Résidence Antinéa"), 15000));
	}

	@Test
	public void theHousingCardListsTheHousesInATabPerCategorySortedByDistanceAndOpensOne() {
		// Placing the user near La Rochelle before the list opens sets the distances: 3 km to
		// Antinéa and 123 km to the Poitiers houses.
		AppDriver.locate(46.16, -1.15);

		openTheList();

		List<String> texts = app.texts();
		// The first three texts are the tab titles: "Tous", then one per category.
		assertEquals(texts.toString(), List.of("Tous", "La Rochelle", "Poitiers"), texts.subList(0, 3));
		// the "All" tab: the La Rochelle house (the last one sent) first, then the Poitiers ones
		assertEquals(List.of("La Rochelle", "3 km", "Résidence Antinéa", "Poitiers", "123 km", "Résidence Rabelais"), texts.subList(3, 9));

		app.tap("Résidence Rabelais");
		assertTrue(app.describe(), app.waitForScreen(HousesDetailScreen.class, 15000)
				&& app.runUntil(() -> app.texts().contains("Résidence Rabelais"), 15000));
		// Waiting for the list again checks that back returned to it.
		app.activity().onBackPressed(); // stops the detail's slideshow timer
		assertTrue(app.describe(), app.waitForScreen(HousesListScreen.class, 15000));
	}

	@Test
	public void theStarOfAHouseAsksToChangeThatHouseInTheFavourites() {
		openTheList();
		List<Event> sent = new ArrayList<>();
		// The listener is registered before the tap, so the event the star sends synchronously is
		// captured in sent.
		Application.getCurrent().getEventBus().register("ChangeFavourite", sent::add);

		AppDriver.star(app.cellShowing("Résidence Descartes")).performClick();

		// Exactly one event is expected, so a duplicated send would fail here.
		assertEquals(1, sent.size());
		Favourite favourite = (Favourite) sent.get(0).getValue();
		assertEquals("DETAIL_HOUSES", favourite.getType());
		// 202 is the model id expected for "Résidence Descartes", and 20 is the launched region.
		assertEquals(202, favourite.getModelId());
		assertEquals(20, favourite.getRegionId());
		app.run(500);
	}


}
