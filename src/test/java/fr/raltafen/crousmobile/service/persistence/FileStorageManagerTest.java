/*
 * Exercises the favourites store through the application's event bus, the way screens use it.
 * Requests are sent as FavouriteEvents, and every answer of the three answer types is collected in
 * order. send() runs the app until one more answer arrives, so each check reads the answer to the
 * request just sent. The tests cover toggling a favourite by type and id, reading the stored list
 * after a new launch, and a full list of 50.
 */
package fr.raltafen.crousmobile.service.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evradex.app.Application;
import com.evradex.event.Event;

import fr.raltafen.crousmobile.AppDriver;
import fr.raltafen.crousmobile.model.Favourite;
import fr.raltafen.crousmobile.service.event.FavouriteEvents;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/** The favourites service, through the event bus as the screens use it. */
@RunWith(RobolectricTestRunner.class)
public class FileStorageManagerTest {

	private AppDriver app;
	/**
	 * Answers of all three types in the order they arrive; last() reads the newest.
	 */
	private final List<Event> answers = new ArrayList<>();

	@Before
	public void listen() throws Exception {
		AppDriver.startServer();
		for (String type : List.of(FavouriteEvents.FAVOURITE_UPDATED, FavouriteEvents.FAVOURITE_LIST_UPDATED, FavouriteEvents.FULL_FAVOURITE_ITEMS)) {
			// Registered before start(); the first test still gets its answer after relaunching
			// the app.
			Application.getCurrent().getEventBus().register(type, answers::add);
		}
	}

	@Test
	public void aChangeAddsOrRemovesTheFavouriteAndTheStoredListReadsBackAfterARestart() {
		start();
		Favourite house = favourite("DETAIL_HOUSES", 202);
		house.setIcon("https://img.example/202.jpg");
		house.setSubTitle("Poitiers");
		house.setRegion("Poitiers");
		house.setZoneId(3);
		house.setZone("Campus");
		house.setUrlParameter("domaine=1;2");
		change(favourite("DETAIL_RESTAURANTS", 2));
		change(house);
		assertEquals(FavouriteEvents.FAVOURITE_LIST_UPDATED, last().getType());
		assertEquals(2, list(last()).size());
		Favourite sameRestaurant = favourite("DETAIL_RESTAURANTS", 2);
		sameRestaurant.setTitle("another title");
		// The same type and id as a stored favourite removes it, even though the title differs, so
		// the title is not part of the match.
		change(sameRestaurant);
		assertEquals(FavouriteEvents.FAVOURITE_LIST_UPDATED, last().getType());
		// Only the house is left, compared with Favourite.equals.
		assertEquals(List.of(house), list(last()));

		// A relaunch clears the process state, so the answer below must come from what was stored.
		start();
		send(new FavouriteEvents(FavouriteEvents.GET_FAVOURITE));
		assertEquals(FavouriteEvents.FAVOURITE_UPDATED, last().getType());
		assertEquals(1, list(last()).size());
		Favourite read = list(last()).get(0);
		// Every field reads back unchanged, including region id 20, which favourite() sets.
		assertEquals(List.of("DETAIL_HOUSES", 20, 3, 202, "https://img.example/202.jpg", "Favori 202", "Poitiers", "Poitiers", "Campus", "domaine=1;2"),
				List.of(read.getType(), read.getRegionId(), read.getZoneId(), read.getModelId(), read.getIcon(), read.getTitle(),
						read.getSubTitle(), read.getRegion(), read.getZone(), read.getUrlParameter()));
	}

	@Test
	public void aFullListAnswersFullFavouriteItemsAndStillTakesARemoval() {
		start();
		// Fifty different restaurant ids fill the list.
		for (int id = 1; id <= 50; id++) {
			change(favourite("DETAIL_RESTAURANTS", id));
		}
		assertEquals(50, list(last()).size());

		change(favourite("DETAIL_HOUSES", 201));
		// A 51st favourite is refused with a FULL_FAVOURITE_ITEMS answer that carries the
		// unchanged 50.
		assertEquals(FavouriteEvents.FULL_FAVOURITE_ITEMS, last().getType());
		assertEquals(50, list(last()).size());
		assertFalse(list(last()).contains(favourite("DETAIL_HOUSES", 201)));
		assertTrue(app.describe(), app.runUntil(() -> app.texts().contains("Vous avez atteint le nombre maximum de favoris."), 15000));

		// Id 7 is already stored, so this change removes it even though the list is full: 50 - 1 =
		// 49.
		change(favourite("DETAIL_RESTAURANTS", 7));
		assertEquals(FavouriteEvents.FAVOURITE_LIST_UPDATED, last().getType());
		assertEquals(49, list(last()).size());
	}

	/** Starts (or restarts) the app in Poitiers. */
	private void start() {
		app = new AppDriver().launchInRegion(20, "poitiers");
	}

	private static Favourite favourite(String type, int modelId) {
		Favourite favourite = new Favourite();
		favourite.setType(type);
		favourite.setRegionId(20);
		favourite.setModelId(modelId);
		favourite.setTitle("Favori " + modelId);
		return favourite;
	}

	private void change(Favourite favourite) {
		send(new FavouriteEvents(favourite, FavouriteEvents.CHANGE_FAVOURITE));
	}

	private void send(Event request) {
		int before = answers.size();
		Application.getCurrent().getEventBus().send(request);
		// Each request must bring at least one answer within 15 s, or the test fails here.
		assertTrue(app.runUntil(() -> answers.size() > before, 15000));
	}

	private Event last() {
		return answers.get(answers.size() - 1);
	}

	@SuppressWarnings("unchecked")
	private static Vector<Favourite> list(Event answer) {
		// The answer's value is expected to be a Vector of favourites; the cast is not checked.
		return (Vector<Favourite>) answer.getValue();
	}
}
