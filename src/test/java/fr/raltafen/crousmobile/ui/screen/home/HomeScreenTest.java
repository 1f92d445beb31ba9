/*
 * Robolectric tests that drive the app with AppDriver against a server started before each test.
 * They check that home's guide and headline queries carry the region, and that each home card
 * opens its screen. They also check the rating prompt: it appears on the fifth launch, "Noter"
 * opens the store and ends the prompts, and "Plus tard" defers it by five more launches. Launch
 * counts live in CROUSPreferences, so the tests raise them before launching.
 */
package fr.raltafen.crousmobile.ui.screen.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evradex.app.Application;
import com.evradex.content.ContentResponse;

import fr.raltafen.crousmobile.AppDriver;
import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.event.OpenURLEvent;
import fr.raltafen.crousmobile.service.persistence.CROUSPreferences;
import fr.raltafen.crousmobile.ui.screen.HousesListScreen;
import fr.raltafen.crousmobile.ui.screen.JobavizScreen;
import fr.raltafen.crousmobile.ui.screen.LokavizScreen;
import fr.raltafen.crousmobile.ui.screen.RestoListScreen;
import fr.raltafen.crousmobile.ui.screen.base.TabbarScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	/**
	 * The prompt's title; the tests wait for it among the shown texts to know the prompt is up.
	 */
	private static final String RATING_TITLE = "DONNEZ VOTRE AVIS";

	@Before
	public void startServer() throws Exception {
		// Must run before any launch, because the app queries this server as it starts.
		AppDriver.startServer();
	}

	@Test
	public void theCardsOpenTheirScreensAndHomeAsksGuidesAndHeadlinesOfTheRegion() {
		// Listeners are registered before the launch so the responses to the launch's own queries
		// are caught.
		List<AbstractQuery> answered = new ArrayList<>();
		for (String type : new String[] { "GetGuidesResponse", "GetHeadlinesResponse" }) {
			// A response event's source is the query that produced it; it is kept so its URL
			// parameters can be checked.
			Application.getCurrent().getEventBus().register(type, event -> answered.add((AbstractQuery) ((ContentResponse) event).getSource()));
		}
		AppDriver app = new AppDriver().launchInRegion(20, "poitiers");

		// Waits up to 15 s for both responses; two events are expected, one per response type.
		assertTrue(app.runUntil(() -> answered.size() >= 2, 15000));
		for (AbstractQuery query : answered) {
			// The region id 20 given to launchInRegion must reach every query as the string "20".
			assertEquals("20", query.getUrlParameters().get("region"));
		}
		assertTrue(app.describe(), app.dialog() == null); // a first launch: no rating prompt

		// Cards are addressed by list position because cards 2 and 3 share the label "Voir les
		// offres".
		tapCard(app, 0, "Voir les restaurants", RestoListScreen.class);
		tapCard(app, 1, "Voir les logements", HousesListScreen.class);
		tapCard(app, 2, "Voir les offres", JobavizScreen.class);
		tapCard(app, 3, "Voir les offres", LokavizScreen.class);
	}

	@Test
	public void afterEnoughLaunchesTheRatingPromptRateOpensTheStoreAndEndsThePrompts() {
		// Four launches are recorded beforehand, so the launch below counts as the fifth.
		for (int i = 0; i < 4; i++) {
			CROUSPreferences.getPreferences().incrementLaunchCount();
		}
		AppDriver app = new AppDriver().launchInRegion(20, "poitiers"); // the 5th launch

		assertTrue(app.describe(), app.runUntil(() -> app.texts().contains(RATING_TITLE), 15000));
		app.tap("Noter");

		assertTrue(app.describe(), app.dialog() == null);
		assertFalse(CROUSPreferences.getPreferences().isRatingDialogToShow());
		// The store link is expected to be the last intent started.
		Intent store = app.startedIntents.get(app.startedIntents.size() - 1);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(OpenURLEvent.getStoreUrl(), store.getDataString());
	}

	@Test
	public void laterClosesThePromptUntilFiveLaunchesMore() {
		for (int i = 0; i < 4; i++) {
			CROUSPreferences.getPreferences().incrementLaunchCount();
		}
		AppDriver app = new AppDriver().launchInRegion(20, "poitiers");
		assertTrue(app.describe(), app.runUntil(() -> app.texts().contains(RATING_TITLE), 15000));
		// The count before the tap proves that "Plus tard" starts no intent.
		int intents = app.startedIntents.size();

		app.tap("Plus tard");

		assertNull(app.describe(), app.dialog());
		assertEquals(intents, app.startedIntents.size());
		CROUSPreferences preferences = CROUSPreferences.getPreferences();
		// After "Plus tard", the next four launches keep the prompt hidden and the fifth shows it
		// again.
		for (int i = 0; i < 4; i++) {
			preferences.incrementLaunchCount();
			assertFalse(preferences.isRatingDialogToShow());
		}
		preferences.incrementLaunchCount();
		assertTrue(preferences.isRatingDialogToShow());
	}

	/** Scrolls the home list to the card at position, taps its button and comes back. */
	private static void tapCard(AppDriver app, int position, String button, Class<?> screen) {
		// Each call first waits for the tab-bar home, since the previous call ended with a back
		// press.
		assertTrue(app.waitForScreen(TabbarScreen.class, 15000));
		View root = app.activity().getWindow().getDecorView();
		ListView list = find(root, ListView.class, null).get(0);
		// Scrolls so the row gets laid out; the 300 ms run lets the layout happen.
		list.setSelection(position);
		app.run(300);
		// getChildAt indexes visible children only, so the first visible position is subtracted:
		// position 3 with row 2 first visible gives child 1.
		List<TextView> buttons = find(list.getChildAt(position - list.getFirstVisiblePosition()), TextView.class, button);
		assertEquals(app.describe(), 1, buttons.size());

		AppDriver.click(buttons.get(0));

		assertTrue(app.describe(), app.waitForScreen(screen, 15000));
		// Lets the opened screen settle for 1.5 s before going back.
		app.run(1500);
		app.activity().onBackPressed();
	}

	/**
	 * Depth-first search that adds a parent before its children; a subtree that is not VISIBLE is
	 * skipped entirely. A non-null text casts each match to TextView, so it needs cls to be
	 * TextView or a subclass.
	 */
	private static <T extends View> List<T> find(View view, Class<T> cls, String text) {
		List<T> found = new ArrayList<>();
		if (view.getVisibility() == View.VISIBLE) {
			if (cls.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
				found.add(cls.cast(view));
			}
			if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					found.addAll(find(((ViewGroup) view).getChildAt(i), cls, text));
				}
			}
		}
		return found;
	}
}
