/*
 * Checks the restaurant quick sheet opened from the proximity list, and the restaurant detail
 * screen when the server is down. The first test places the device at La Rochelle, switches to the
 * list and compares the head of the sheet's texts; the second stops the server after opening the
 * list and expects only the error text.
 */
package fr.raltafen.crousmobile.ui.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import fr.raltafen.crousmobile.AppDriver;
import fr.raltafen.crousmobile.ui.screen.RestoDetailScreen;
import fr.raltafen.crousmobile.ui.screen.RestoListScreenTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RestaurantDetailsItemTest {

	@Before
	public void startServer() throws Exception {
		AppDriver.startServer();
	}

	@Test
	public void aRestaurantOfTheProximityListShowsInTheQuickSheetClosedWhenItsClosingFlagIsSet() {
		RestoListScreenTest.locateAtLaRochelle();
		AppDriver app = new AppDriver().launchInRegion(20, "poitiers");
		app.tap("À proximité");
		app.tap("Liste");
		assertTrue(app.describe(), app.runUntil(() -> app.texts().contains("RU Niort Noron"), 15000));

		app.tap("RU Niort Noron"); // sample data: its hours say open on weekdays, its closing flag is set

		assertTrue(app.describe(), app.runUntil(() -> app.dialog() != null && app.texts().contains("DÉJEUNER"), 15000));
		List<String> texts = app.texts();
		// The name can appear both in the list behind the dialog and in the sheet, so its last
		// occurrence marks where the sheet's texts begin.
		List<String> sheet = texts.subList(texts.lastIndexOf("RU Niort Noron"), texts.size());
		// Only the first four texts are compared, so whatever follows "Menus de la semaine" does
		// not affect the result.
		assertEquals(sheet.toString(), List.of("RU Niort Noron", "Fermé", "57 km", "Menus de la semaine"), sheet.subList(0, 4));
	}

	@Test
	public void withoutTheServerTheMenusShowTheErrorTextWithoutTheMailLinkNorADialog() {
		AppDriver app = RestoListScreenTest.openTheList();
		AppDriver.stopServer();

		app.tap("RU Roche d'Argent");

		assertTrue(app.describe(), app.waitForScreen(RestoDetailScreen.class, 15000)
				&& app.runUntil(() -> app.texts().contains("Erreur"), 15000));
		assertFalse(app.texts().contains("Demander le menu au CROUS"));
		assertNull(app.dialog());
	}
}
