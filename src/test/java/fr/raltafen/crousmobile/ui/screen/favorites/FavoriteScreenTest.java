/*
 * Checks favourites end to end. A restaurant and a house are starred from their lists, found in
 * the favourites tab after a fresh launch, opened to their details, and unstarred there. A second
 * test checks that a favourite from another region opens by switching the stored region to that
 * region. Toasts and star drawables confirm each change, and push tags and Google Analytics events
 * are checked along the way. The app field holds the current driver and openList, back and starred
 * act on it, so each new launch must reassign it first.
 */
package fr.raltafen.crousmobile.ui.screen.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.onesignal.OneSignal;

import fr.raltafen.crousmobile.AppDriver;
import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.service.persistence.CROUSPreferences;
import fr.raltafen.crousmobile.ui.screen.HousesListScreen;
import fr.raltafen.crousmobile.ui.screen.RestoDetailScreen;
import fr.raltafen.crousmobile.ui.screen.RestoListScreen;
import fr.raltafen.crousmobile.ui.screen.base.TabbarScreen;
import fr.raltafen.crousmobile.ui.screen.house.HousesDetailScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FavoriteScreenTest {

	/**
	 * Toast texts shown after starring and after unstarring.
	 */
	private static final String ADDED = "Ajouté aux favoris";
	private static final String REMOVED = "Retiré des favoris";

	/**
	 * Reassigned at each launch; the helpers use whichever driver is current.
	 */
	private AppDriver app;

	@Before
	public void startServer() throws Exception {
		AppDriver.startServer();
	}

	@Test
	public void starredRestaurantAndHouseAreInTheFavouritesTabAfterARestartOpenTheirDetailsAndUnstarWithAToast() {
		app = new AppDriver().launchInRegion(20, "poitiers");
		// The tag is absent before the star is tapped, so its appearance below follows from the
		// star.
		assertFalse(OneSignal.currentTags().has("r2"));
		openList("Voir les restaurants", RestoListScreen.class, "RU Rabelais");
		AppDriver.star(app.cellShowing("RU Rabelais")).performClick();
		// Waiting for both the toast and the star drawable confirms that both have changed.
		assertTrue(app.describe(), app.runUntil(() -> app.texts().contains(ADDED) && starred(app.cellShowing("RU Rabelais")), 15000));
		// the push tags follow the favourite restaurants
		assertTrue(app.runUntil(() -> OneSignal.currentTags().has("r2"), 15000));
		// Back returns to the tab screen so that the next card can be tapped.
		back(TabbarScreen.class);
		openList("Voir les logements", HousesListScreen.class, "Résidence Descartes");
		AppDriver.star(app.cellShowing("Résidence Descartes")).performClick();
		assertTrue(app.describe(), app.runUntil(() -> app.texts().contains(ADDED) && starred(app.cellShowing("Résidence Descartes")), 15000));
		back(TabbarScreen.class);
		// Labels are regionId/title, in the order the favourites were added; for example, 20/RU
		// Rabelais.
		assertEquals(List.of("20/RU Rabelais", "20/Résidence Descartes"), favouriteTraces());

		// A second launch shows that the favourites outlive the first driver's screens.
		app = new AppDriver().launchInRegion(20, "poitiers");
		app.tap("Favoris");
		assertTrue(app.describe(), app.runUntil(() -> app.texts().contains("RU Rabelais") && app.texts().contains("Résidence Descartes"), 15000));
		assertTrue(starred(app.cellShowing("RU Rabelais")) && starred(app.cellShowing("Résidence Descartes")));
		app.tap("RU Rabelais");
		assertTrue(app.describe(), app.waitForScreen(RestoDetailScreen.class, 15000) && app.runUntil(() -> app.texts().contains("RU Rabelais"), 15000));
		back(TabbarScreen.class);
		app.tap("Résidence Descartes");
		assertTrue(app.describe(), app.waitForScreen(HousesDetailScreen.class, 15000) && app.runUntil(() -> app.texts().contains("Résidence Descartes"), 15000));
		back(TabbarScreen.class);

		// Unstarring from the favourites tab must remove the row.
		AppDriver.star(app.cellShowing("RU Rabelais")).performClick();
		assertTrue(app.describe(), app.runUntil(() -> app.texts().contains(REMOVED) && !app.texts().contains("RU Rabelais"), 15000));
		// the one left still opens and goes the same way
		app.tap("Résidence Descartes");
		assertTrue(app.describe(), app.waitForScreen(HousesDetailScreen.class, 15000));
		back(TabbarScreen.class);
		AppDriver.star(app.cellShowing("Résidence Descartes")).performClick();
		// With no favourite left, the tab shows its empty message.
		assertTrue(app.describe(), app.runUntil(() -> app.texts().contains("Vous n'avez encore aucun favori."), 15000));
		assertFalse(app.texts().contains("Résidence Descartes"));
		assertEquals(List.of(), favouriteTraces()); // removals are not traced
	}

	@Test
	public void aFavouriteOfAnotherRegionOpensInThatRegion() {
		// Region 4, code bordeaux, so the favourite belongs to a different region from the next
		// launch.
		app = new AppDriver().launchInRegion(4, "bordeaux");
		openList("Voir les restaurants", RestoListScreen.class, "RU Le Capu");
		AppDriver.star(app.cellShowing("RU Le Capu")).performClick();
		assertTrue(app.describe(), app.runUntil(() -> app.texts().contains(ADDED), 15000));
		back(TabbarScreen.class);

		app = new AppDriver().launchInRegion(20, "poitiers");
		app.tap("Favoris");
		assertTrue(app.describe(), app.runUntil(() -> app.texts().contains("RU Le Capu"), 15000));
		app.tap("RU Le Capu");
		assertTrue(app.describe(), app.waitForScreen(RestoDetailScreen.class, 15000) && app.runUntil(() -> app.texts().contains("RU Le Capu"), 15000));
		// Opening the favourite must switch the stored region to the restaurant's own region, id 4
		// and code bordeaux.
		assertEquals(4, CROUSPreferences.getPreferences().getSelectedRegionId());
		assertEquals("bordeaux", CROUSPreferences.getPreferences().getSelectedRegionCode());
		back(TabbarScreen.class);
	}

	/**
	 * Taps a home card and waits until its list screen shows the title, so the answer has arrived
	 * before the cell is looked up.
	 */
	private void openList(String card, Class<?> screen, String title) {
		app.tap(card);
		assertTrue(app.describe(), app.waitForScreen(screen, 15000) && app.runUntil(() -> app.texts().contains(title), 15000));
	}

	private void back(Class<?> to) {
		// Goes through the activity's back handling, then waits for the expected screen.
		app.activity().onBackPressed();
		assertTrue(app.describe(), app.waitForScreen(to, 15000));
	}


	/** The labels of the "Favourite" events traced since the app started. */
	private static List<String> favouriteTraces() {
		// Only the last tracker is read; the empty list expected after the relaunch means its hits
		// cover that launch alone.
		List<Tracker> trackers = GoogleAnalytics.getInstance(RuntimeEnvironment.getApplication()).getTrackers();
		List<String> labels = new ArrayList<>();
		for (Map<String, String> hit : trackers.get(trackers.size() - 1).getSentHits()) {
			// Keeps the hits whose category is Favourite, in the order they were sent.
			if ("Favourite".equals(hit.get("category"))) {
				labels.add(hit.get("label"));
			}
		}
		return labels;
	}

	private static boolean starred(View cell) {
		// A star counts as starred only when its drawable was created from the favori resource;
		// any other drawable counts as not starred.
		return shadowOf(AppDriver.star(cell).getDrawable()).getCreatedFromResId() == R.drawable.favori;
	}

}
