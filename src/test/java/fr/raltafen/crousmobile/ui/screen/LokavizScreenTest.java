/*
 * Tests the housing offers screen: the region's offers listed with a page opened from a row, a
 * search by place, situation, two types and equipment with the favourite built from it, and the
 * reset icon clearing the place. It reuses list, tapRow and tapIcon from JobavizScreenTest. The
 * @Before scrolls the home list to its last row and collects every "Voir les offres" label. It
 * clicks the last one, because the jobs card shows the same label earlier in the tree. It then
 * waits for "23 résultat(s)".
 */
package fr.raltafen.crousmobile.ui.screen;

import static fr.raltafen.crousmobile.ui.screen.JobavizScreenTest.list;
import static fr.raltafen.crousmobile.ui.screen.JobavizScreenTest.tapIcon;
import static fr.raltafen.crousmobile.ui.screen.JobavizScreenTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import fr.raltafen.crousmobile.AppDriver;
import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.Favourite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LokavizScreenTest {

	private AppDriver app;

	@Before
	public void openTheHousingOffersFromHome() throws Exception {
		AppDriver.startServer();
		app = new AppDriver().launchInRegion(20, "poitiers");
		ListView home = list(app);
		// Selecting the last row makes the housing card's views exist, since a ListView builds
		// only the rows shown.
		home.setSelection(home.getCount() - 1);
		app.run(300);
		List<TextView> buttons = new ArrayList<>();
		collect(app.activity().getWindow().getDecorView(), "Voir les offres", buttons);
		AppDriver.click(buttons.get(buttons.size() - 1)); // the housing card comes after the jobs card
		assertTrue(app.describe(), app.waitForScreen(LokavizScreen.class, 15000));
		assertTrue(app.describe(), app.runUntil(() -> app.texts().contains("23 résultat(s)"), 15000));
	}

	@Test
	public void theRegionsOffersAreListedAndARowOpensItsPage() {
		// The first page shows 10 offers plus the wait row, 11 in all.
		assertEquals("10 offers and the wait row", 11, list(app).getCount());
		assertTrue(app.texts().contains("Disponible immédiatement"));

		app.tap("Chambre - 12 m² - Bail 12 mois");

		assertTrue(app.describe(), app.waitForScreen(WebScreen.class, 15000));
		assertTrue("the offer's title heads its page", app.runUntil(() -> app.texts().contains("Chambre - 12 m² - Bail 12 mois"), 15000));
		android.webkit.WebView web = AppDriver.find(app.activity().getWindow().getDecorView(), android.webkit.WebView.class);
		assertEquals("https://www.lokaviz.fr/annonce/2001", shadowOf(web).getLastLoadedUrl());
		// Reporting 100% progress runs the page-loaded handling that ends the screen's timer.
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 100); // the page loaded: its timer ends
	}

	@Test
	public void aSearchWithAPlaceASituationTwoTypesAndEquipmentListsOnlyTheMatchingOffers() {
		searchInVienne();
		tapRow(app, "Chez l'habitant");
		tapRow(app, "Studio");
		tapRow(app, "T2");
		tapRow(app, "Meublé");
		tapRow(app, "Rechercher");

		assertTrue(app.describe(), app.waitForScreen(LokavizScreen.class, 15000));
		assertTrue(app.describe(), app.runUntil(() -> app.texts().contains("2 résultat(s)"), 15000));
		assertTrue(app.texts().contains("T2 - 38 m² - Bail 12 mois"));
		assertTrue(app.texts().contains("Studio - 18 m² - Bail 12 mois"));
		Favourite favourite = ((LokavizScreen) app.screen()).getScreenFavourite();
		// 86 is the code of Vienne. %3B encodes ";", so refloglogement holds "2;4" for the two
		// chosen types. Each chosen option is sent as its own parameter.
		assertEquals("departement=86&refloglogement=2%3B4&reflogmeuble=1&reflogsituation=1", favourite.getUrlParameter());
		// The subtitle joins situation, types and equipment with " - ", and the types within their
		// group with ", ".
		assertEquals("Chez l'habitant - Studio, T2 - Meublé", favourite.getSubTitle());
	}

	@Test
	public void theResetButtonClearsTheChosenPlaceSoTheSearchListsEveryOffer() {
		searchInVienne();
		assertTrue(app.describe(), app.runUntil(() -> app.texts().contains("Vienne (86)"), 15000));

		tapIcon(app, R.drawable.raz);
		assertTrue(app.describe(), app.runUntil(() -> !app.texts().contains("Vienne (86)"), 15000));
		// After the reset the place row shows just its label, so "Département" appears exactly
		// once.
		assertEquals("the row shows its label once, with no place above it", 1, Collections.frequency(app.texts(), "Département"));
		tapRow(app, "Rechercher");

		assertTrue(app.describe(), app.waitForScreen(LokavizScreen.class, 15000));
		assertTrue(app.describe(), app.runUntil(() -> app.texts().contains("23 résultat(s)"), 15000));
		// A null URL parameter means the search sends no filter at all.
		assertNull("no search filter is left", ((LokavizScreen) app.screen()).getScreenFavourite().getUrlParameter());
	}

	/** Opens the search form and picks the place Vienne (86). */
	private void searchInVienne() {
		tapIcon(app, R.drawable.tri);
		assertTrue(app.describe(), app.waitForScreen(LokavizSearchScreen.class, 15000));
		app.tap("Département");
		assertTrue(app.describe(), app.waitForScreen(LokavizJobavizSearchSubSectionScreen.class, 15000));
		// tapRow is used here because the list of departments may need scrolling before "Vienne
		// (86)" is laid out.
		tapRow(app, "Vienne (86)");
		assertTrue(app.describe(), app.waitForScreen(LokavizSearchScreen.class, 15000));
	}

	/**
	 * Depth-first, adding every TextView whose text equals the given one exactly, in child order.
	 * The last item found is therefore the one that comes last in the tree.
	 */
	private static void collect(View view, String text, List<TextView> found) {
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
			found.add((TextView) view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), text, found);
			}
		}
	}
}
