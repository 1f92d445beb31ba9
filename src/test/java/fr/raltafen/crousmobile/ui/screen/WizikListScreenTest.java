/*
 * Opens the Wizik list from My space. From La Rochelle, the near item must lead the list, and a
 * tap on an item must open its page through an intent. When the server is stopped after My space
 * has opened, the list must show its empty message instead.
 */
package fr.raltafen.crousmobile.ui.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import fr.raltafen.crousmobile.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WizikListScreenTest {

	@Before
	public void startServer() throws Exception {
		AppDriver.startServer();
	}

	@Test
	public void theWiziksAreSortedByDistanceAndATapOpensItsPage() {
		AppDriver.locate(46.16, -1.15);
		AppDriver app = MySpaceScreenTest.openMySpace();

		app.tap("Je participe");
		assertTrue(app.describe(), app.waitForScreen(WizikListScreen.class, 15000)
				&& app.runUntil(() -> app.texts().contains("Aquarium de La Rochelle"), 15000));
		// sample data: the La Rochelle one was sent last, the Poitiers ones are about 130 km away
		List<String> texts = app.texts();
		// The first item's texts are its title, its distance and its city, in that order.
		assertEquals(texts.toString(), List.of("Aquarium de La Rochelle", "1 Km", "la rochelle"), texts.subList(0, 3));
		// Index 3 holds the second item's title and index 4 its distance, which must be between
		// 100 and 199 km.
		assertTrue(texts.toString(), texts.get(4).matches("1\\d\\d Km"));

		app.tap("Théâtre universitaire");
		// The tapped item's page is opened outside the app, so the latest started intent carries
		// its address.
		assertEquals("https://www.crous-exemple.fr/wizik/901", app.startedIntents.get(app.startedIntents.size() - 1).getDataString());
	}

	@Test
	public void withoutAnAnswerTheWizikListSaysThereIsNone() {
		AppDriver app = MySpaceScreenTest.openMySpace();
		// Stopped only after My space is shown, so that screen still loads and only the list query
		// fails.
		AppDriver.stopServer();

		app.tap("Je participe");

		assertTrue(app.describe(), app.waitForScreen(WizikListScreen.class, 15000)
				&& app.runUntil(() -> app.texts().contains("Aucun Wizik pour le moment."), 15000));
	}
}
