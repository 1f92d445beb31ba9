/*
 * Checks behaviour shared by every screen. Each screen shown is sent to Google Analytics as a
 * screen view named with the region id, and an opened news push leads to an offer to turn
 * notifications on. The offer's three answers are checked in turn: open goes to the notification
 * settings, later keeps the offer for the next push, and close stops it. The
 * isShownNotificationDialog preference carries this state from one push to the next, so the order
 * of the steps in the last test matters.
 */
package fr.raltafen.crousmobile.ui.screen.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.onesignal.OneSignal;

import fr.raltafen.crousmobile.AppDriver;
import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.service.persistence.CROUSPreferences;
import fr.raltafen.crousmobile.ui.screen.NotificationScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AbstractScreenTest {

	/**
	 * A news push for region 20, the same region the tests launch in.
	 */
	private static final String NEWS_PUSH = "{\"title\":\"Info\",\"body\":\"Nouveau\",\"additionalData\":{\"region\":\"20\",\"news\":\"401\"}}";

	/**
	 * Read from the resources so that the tests match the offer's wording without repeating it.
	 */
	private final String notificationsOffer = RuntimeEnvironment.getApplication().getString(R.string.NOTIFICATION_DIALOG);

	@Before
	public void startServer() throws Exception {
		AppDriver.startServer();
	}

	@Test
	public void eachScreenShownIsTracedWithItsRegion() {
		AppDriver app = new AppDriver().launchInRegion(20, "poitiers");
		app.tap("À proximité");

		// Reads the most recently created tracker; its hits are listed in the order they were
		// sent.
		List<Tracker> trackers = GoogleAnalytics.getInstance(RuntimeEnvironment.getApplication()).getTrackers();
		List<Map<String, String>> hits = trackers.get(trackers.size() - 1).getSentHits();
		// The first hit must open the session.
		assertEquals("start", hits.get(0).get("sessionControl"));
		List<String> screens = new ArrayList<>();
		for (Map<String, String> hit : hits) {
			if ("screenview".equals(hit.get("hitType"))) {
				screens.add(hit.get("screenName"));
			}
		}
		// Screen names are built as /regionId/title; for example, region 20 and the home screen
		// give /20/Accueil.
		assertEquals(List.of("/20/Accueil", "/20/À proximité"), screens);
	}

	@Test
	public void anOpenedPushOffersTheNotificationsAndOpenShowsTheirSettings() {
		AppDriver app = new AppDriver().launchInRegion(20, "poitiers");

		openPush(app);
		assertTrue(app.describe(), app.runUntil(() -> app.texts().contains(notificationsOffer), 15000));
		app.tap("Ouvrir");

		assertTrue(app.describe(), app.waitForScreen(NotificationScreen.class, 15000));
		// Opening the settings clears the flag; the last test shows that a cleared flag means no
		// further offer.
		assertFalse(CROUSPreferences.getPreferences().isShownNotificationDialog());
	}

	@Test
	public void laterOffersTheNotificationsAgainCloseNeverAgain() {
		AppDriver app = new AppDriver().launchInRegion(20, "poitiers");

		openPush(app);
		assertTrue(app.describe(), app.runUntil(() -> app.texts().contains(notificationsOffer), 15000));
		app.tap("Plus tard");
		assertTrue(app.describe(), app.dialog() == null);
		// Later keeps the flag set, so the next push offers again.
		assertTrue(CROUSPreferences.getPreferences().isShownNotificationDialog());

		openPush(app);
		assertTrue(app.describe(), app.runUntil(() -> app.texts().contains(notificationsOffer), 15000));
		app.tap("Fermer");
		assertTrue(app.describe(), app.dialog() == null);
		// Close clears the flag, just as open does.
		assertFalse(CROUSPreferences.getPreferences().isShownNotificationDialog());

		openPush(app);
		// There is no event to wait for, so the test runs two seconds and then checks that no
		// offer came.
		app.run(2000);
		assertTrue(app.describe(), app.screen() instanceof TabbarScreen && app.dialog() == null);
	}

	/** A news push is opened and its dialog's "Voir" taken: the tab screen opens again. */
	private static void openPush(AppDriver app) {
		// Delivers the push as an opened one; the app must answer with a dialog whose Voir button
		// is taken next.
		OneSignal.deliver(NEWS_PUSH, true);
		assertTrue(app.describe(), app.runUntil(() -> app.texts().contains("Voir"), 15000));
		app.tap("Voir");
	}
}
