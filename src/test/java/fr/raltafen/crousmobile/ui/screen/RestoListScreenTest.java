/*
 * Drives the Poitiers restaurant list, opened from the home card, and checks it as a user would
 * see it: the zone tabs, restaurants ordered by distance, food trucks left out of a restaurant
 * answer, and the event sent by a restaurant's star. Each test opens the list through openTheList,
 * which other test classes can also call. currentPage then picks the pager's visible page, and
 * titles and texts walk its views so that only known restaurant names are compared. The first test
 * places the device with locateAtLaRochelle before opening the list, so that the distances are the
 * ones it expects.
 */
package fr.raltafen.crousmobile.ui.screen;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evradex.app.Application;
import com.evradex.content.ContentResponse;
import com.evradex.event.Event;

import fr.raltafen.crousmobile.AppDriver;
import fr.raltafen.crousmobile.model.Favourite;
import fr.raltafen.crousmobile.service.query.GetRestaurants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class RestoListScreenTest {

	/** The restaurants of Poitiers in the sample data: three in Poitiers, one in La Rochelle, one in Niort. */
	private static final Set<String> TITLES = Set.of("RU Roche d'Argent", "RU Rabelais", "Cafétéria Le Multiple",
			"RU Vespucci", "RU Niort Noron");

	/**
	 * Set by each test that opens the list; currentPage reads it, so it must be assigned before
	 * currentPage is called.
	 */
	private AppDriver app;

	@Before
	public void startServer() throws Exception {
		AppDriver.startServer();
	}

	/** Sets the device's location at La Rochelle: Vespucci 0 km, Niort 57 km, Poitiers 123 km. */
	public static void locateAtLaRochelle() {
		// Latitude then longitude; it is static so that other tests can place the device the same
		// way before opening a list.
		AppDriver.locate(46.16, -1.15);
	}

	/** Home's restaurant card of Poitiers. */
	public static AppDriver openTheList() {
		// Launches in region 20, code poitiers, whose home screen offers the restaurant card whose
		// button is tapped next.
		AppDriver app = new AppDriver().launchInRegion(20, "poitiers");
		app.tap("Voir les restaurants");
		// Waiting for a known title as well as the screen means the restaurant answer has arrived,
		// not only that the screen was pushed.
		assertTrue(app.describe(), app.waitForScreen(RestoListScreen.class, 15000)
				&& app.runUntil(() -> app.texts().contains("RU Vespucci"), 15000));
		return app;
	}

	@Test
	public void theRestaurantCardListsTheRestaurantsUnderAllAndUnderTheirZoneNearestFirst() {
		locateAtLaRochelle();
		app = openTheList();

		// With these zones, alphabetical order and distance order are the same, so this check does
		// not tell the two apart.
		assertEquals(List.of("Tous", "La Rochelle", "Niort", "Poitiers"), app.texts().subList(0, 4));
		List<String> all = titles(currentPage());
		// Nearest first from La Rochelle: Vespucci at 0 km, then Niort Noron at 57 km; the three
		// Poitiers restaurants follow at 123 km, and their order among themselves is not checked.
		assertEquals(all.toString(), List.of("RU Vespucci", "RU Niort Noron"), all.subList(0, 2));
		// The distance label is its own TextView, so it is looked for among all the page's texts
		// rather than among the titles.
		assertTrue(texts(currentPage()).contains("57 km"));

		app.tap("Poitiers");
		// Polls because the pager may not move to the tab's page at once; comparing sets ignores
		// the order of the three equally distant Poitiers restaurants.
		assertTrue(app.runUntil(() -> Set.copyOf(titles(currentPage()))
				.equals(Set.of("RU Roche d'Argent", "RU Rabelais", "Cafétéria Le Multiple")), 15000));
	}

	@Test
	public void foodTrucksOfTheRestaurantAnswerAreLeftOffTheList() {
		app = openTheList();
		// Its parser turns the JSON below into the same answer object that a server response to
		// this query would carry.
		GetRestaurants query = new GetRestaurants(20);
		Object answer = query.getParser().deserialize(("[{\"id\": 1, \"title\": \"RU Roche d'Argent\", \"type\": \"resto\", \"zone\": \"Poitiers\"},"
				+ " {\"id\": 101, \"title\": \"Le Food Truck du Campus\", \"type\": \"foodtruck\", \"zone\": \"Campus\"}]").getBytes(UTF_8));

		// Sending the response on the app's event bus makes the list rebuild from this two-item
		// answer, and run(500) gives the screen time to handle it.
		Application.getCurrent().getEventBus().send(new ContentResponse(query, answer, false));
		app.run(500);

		List<String> texts = app.texts();
		// Only the Poitiers tab follows the all tab, because the food truck's Campus zone must not
		// create a tab of its own.
		assertEquals(texts.toString(), List.of("Tous", "Poitiers"), texts.subList(0, 2));
		assertTrue(texts.contains("RU Roche d'Argent"));
		assertFalse(texts.contains("Le Food Truck du Campus"));
		assertFalse(texts.contains("Campus"));
	}

	@Test
	public void theStarOfARestaurantAsksToChangeThatRestaurantInTheFavourites() {
		app = openTheList();
		List<Event> sent = new ArrayList<>();
		// Records each ChangeFavourite event, so that the count below shows one tap sends exactly
		// one.
		Application.getCurrent().getEventBus().register("ChangeFavourite", sent::add);

		AppDriver.star(app.cellShowing("RU Rabelais")).performClick();

		assertEquals(1, sent.size());
		Favourite favourite = (Favourite) sent.get(0).getValue();
		assertEquals("DETAIL_RESTAURANTS", favourite.getType());
		assertEquals(2, favourite.getModelId());
		assertEquals("RU Rabelais", favourite.getTitle());
		assertEquals(20, favourite.getRegionId());
		// Lets the bus and the screen finish handling the event before the test ends.
		app.run(500);
	}

	/**
	 * The current page of the pager, among the neighbours that it keeps beside it (found by its
	 * place: Robolectric does not draw, so the pager's scroll to a page does not run).
	 */
	private View currentPage() {
		// Takes the first ViewPager found under the decor view; the list screen is expected to
		// hold only one.
		ViewPager pager = (ViewPager) AppDriver.findAny(app.activity().getWindow().getDecorView(), v -> v instanceof ViewPager);
		for (int i = 0; i < pager.getChildCount(); i++) {
			// The current page is the child laid out at currentItem × width; for example, with a
			// width of 480 and item 3 it is the child at left 1440, while the neighbours sit one
			// width to either side.
			if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
				return pager.getChildAt(i);
			}
		}
		// Reached when no child sits at that offset, for example before the pager has been laid
		// out.
		throw new AssertionError("no page shows");
	}

	/**
	 * Keeps only known restaurant titles, in view order, so that tab names, distances and labels
	 * drop out while the nearest-first order can still be checked.
	 */
	private static List<String> titles(View page) {
		List<String> titles = new ArrayList<>();
		for (String text : texts(page)) {
			if (TITLES.contains(text)) {
				titles.add(text);
			}
		}
		return titles;
	}

	/**
	 * Depth first with the parent before its children, so texts come in view-tree order; a view
	 * that is both a TextView and a ViewGroup gives its own text first.
	 */
	private static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
		if (view instanceof TextView) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}


}
