/*
 * Checks push notifications from end to end: AppDriver drives the app, and OneSignal's static
 * calls act on the push SDK. Tags are read back as a map and polled until they match the region,
 * the enabled groups and the starred restaurants. Delivered payloads are checked by the texts
 * their dialog shows, and by the screen and region that its Voir button opens. The SDK's tags and
 * handlers last across tests, so they are cleared before each test.
 */
package fr.raltafen.crousmobile.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.evradex.app.ScreenParams;
import com.evradex.app.ScreenSerializer;
import com.onesignal.OneSignal;

import fr.raltafen.crousmobile.AppDriver;
import fr.raltafen.crousmobile.service.persistence.CROUSPreferences;
import fr.raltafen.crousmobile.ui.screen.ChangeCrousScreen;
import fr.raltafen.crousmobile.ui.screen.NotificationScreen;
import fr.raltafen.crousmobile.ui.screen.RestoListScreen;
import fr.raltafen.crousmobile.ui.screen.base.AppParam;
import fr.raltafen.crousmobile.ui.screen.base.ScreenType;
import fr.raltafen.crousmobile.ui.screen.base.TabbarScreen;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NotificationManagerTest {

	/** A menu of RU Le Veracruz (11) in Bordeaux (4), with no text of its own. */
	private static final String MENU_IN_BORDEAUX = "{\"title\": \"Nouveau menu\", \"sound\": \"default\","
			+ " \"additionalData\": {\"region\": \"4\", \"restaurant\": \"11\"}}";

	/**
	 * Runs before each test. startServer starts the process only once per JVM; later calls just
	 * return the stored URL.
	 */
	@Before
	public void startServer() throws Exception {
		AppDriver.startServer();
		// The stand-in is the push server and the SDK of the whole run: start each test with no
		// tags and without the handlers of the previous test's app.
		OneSignal.deleteTags(new ArrayList<>(tags().keySet()));
		OneSignal.setNotificationOpenedHandler(null);
		OneSignal.setNotificationWillShowInForegroundHandler(null);
	}

	@Test
	public void theTagsFollowTheRegionTheGroupsAndTheStarredRestaurants() {
		// No region is stored, so the app is expected to open the region choice screen.
		AppDriver app = new AppDriver().launch(0);
		assertTrue(app.describe(), app.waitForScreen(ChangeCrousScreen.class, 15000));
		// Each tap waits up to 15 s for its text to show, so Poitiers is tapped only once the list
		// from Liste shows it.
		app.tap("Liste").tap("Poitiers");
		assertTrue(app.describe(), app.waitForScreen(TabbarScreen.class, 15000));
		// After region 20 is chosen, the tags are expected to be its id plus a "true" flag for the
		// general switch and for each of four groups: six keys.
		Map<String, Object> all = Map.of("region", "20", "general", "true", "news", "true", "job", "true",
				"housing", "true", "restaurant", "true");
		// Tags are not set at once, so the test polls until the map equals the expected one
		// instead of checking once.
		assertTrue(tags().toString(), app.runUntil(() -> tags().equals(all), 15000));

		app.tap("Voir les restaurants");
		assertTrue(app.describe(), app.waitForScreen(RestoListScreen.class, 15000)
				&& app.runUntil(() -> app.texts().contains("RU Rabelais"), 15000));
		// The star is clicked directly because tap finds views by their text, and the star is an
		// image.
		AppDriver.star(app.cellShowing("RU Rabelais")).performClick();
		assertTrue(tags().toString(), app.runUntil(() -> "true".equals(tags().get("r2")), 15000));
		app.activity().onBackPressed();
		assertTrue(app.describe(), app.waitForScreen(TabbarScreen.class, 15000));

		// a group turned off in the settings loses its tag at the next update (Home)
		openSettingsAndFlip(app, "Actualités");
		// The earlier six keys plus r2 make seven; turning news off leaves six.
		assertTrue(tags().toString(), app.runUntil(() -> !tags().containsKey("news") && tags().size() == 6, 15000));

		// with general off only the region is left
		openSettingsAndFlip(app, "Recevoir les notifications");
		// Only the region is left, so the starred restaurant's r2 tag goes too once general is
		// off.
		assertTrue(tags().toString(), app.runUntil(() -> tags().equals(Map.of("region", "20")), 15000));
	}

	@Test
	public void anOpenedNotificationShowsItsDialogAndSeeOpensTheTabScreenOfItsRegion() {
		// Keeps a reference to the home activity so the check below can tell when Voir has opened
		// a new one.
		AppDriver app = launchWithoutRating();
		Activity home = app.activity();

		// This menu is for region 4, while the app shows region 20.
		OneSignal.deliver(MENU_IN_BORDEAUX, true);
		// The payload has a title but no body, so the expected body text comes from the app for a
		// menu notification.
		assertTrue(app.describe(), app.runUntil(() -> app.texts().containsAll(List.of("Nouveau menu",
				"Un nouveau menu a été publié dans votre restaurant favoris !", "Fermer", "Voir")), 15000));

		app.tap("Voir");
		assertTrue(app.describe(), app.runUntil(() -> app.activity() != home && app.screen() instanceof TabbarScreen, 15000));
		// Reads the screen parameters that the new activity was started with, from the bundle
		// under SCREEN_PARAMS.
		AppParam params = new AppParam(new ScreenParams(app.activity().getIntent().getExtras().getBundle(ScreenSerializer.SCREEN_PARAMS)));
		assertEquals(4, params.getRegion().getId());
		assertEquals(ScreenType.RESTO_DETAIL, params.getScreenType());
		assertEquals(11, params.getModelId());
		// Besides the opened screen's parameters, the stored region also changes to 4.
		assertEquals(4, CROUSPreferences.getPreferences().getSelectedRegionId());
	}

	@Test
	public void aNotificationOpenedWhileAScreenLoadsWaitsForItsDataAndOneWithNoDataOnlyOffersOk() {
		AppDriver app = launchWithoutRating();
		List<Boolean> shownAtOnce = new ArrayList<>();
		// Registered after the launch, so the first post-resume seen is that of the activity the
		// tap opens. The empty-list guard makes it deliver only once.
		RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new EmptyActivityLifecycleCallbacks() {
			@Override
			public void onActivityPostResumed(Activity activity) {
				// the restaurant list has resumed and asked for its data
				if (shownAtOnce.isEmpty()) {
					OneSignal.deliver("{\"body\": \"Bonne rentrée !\", \"sound\": \"default\"}", true);
					// Records whether the body shows at once. The expected false means the dialog
					// waits for the list's data.
					shownAtOnce.add(app.texts().contains("Bonne rentrée !"));
				}
			}
		});
		app.tap("Voir les restaurants");

		// tap runs the app long enough for the restaurant list to resume, so exactly one entry is
		// expected.
		assertEquals(List.of(false), shownAtOnce);
		assertTrue(app.describe(), app.runUntil(() -> app.texts().containsAll(List.of("CROUS Mobile", "Bonne rentrée !", "OK")), 15000));
		assertTrue(app.screen() instanceof RestoListScreen);
		// A payload with no additional data gets only OK, with no Voir button.
		assertFalse(app.texts().contains("Voir"));
		app.tap("OK");
		assertTrue(app.describe(), app.dialog() == null);
	}

	@Test
	public void seeOffersToSetTheNotificationsUpUntilTheyAreOpened() {
		AppDriver app = launchWithoutRating();
		openAndSee(app);
		assertTrue(app.describe(), app.runUntil(() -> app.texts().containsAll(List.of("Notifications", "Ouvrir", "Plus tard")), 15000));
		app.tap("Plus tard");
		// Plus tard stores that the prompt was shown, yet the second Voir below still offers it.
		assertTrue(CROUSPreferences.getPreferences().isShownNotificationDialog());

		openAndSee(app);
		assertTrue(app.describe(), app.runUntil(() -> app.texts().contains("Ouvrir"), 15000));
		app.tap("Ouvrir");
		assertTrue(app.describe(), app.waitForScreen(NotificationScreen.class, 15000));
		// Choosing Ouvrir clears the flag again.
		assertFalse(CROUSPreferences.getPreferences().isShownNotificationDialog());
	}

	/** The tab screen of Poitiers, loaded; the rating prompt would replace the dialogs under test. */
	private static AppDriver launchWithoutRating() {
		// Rating is disabled in the stored preferences before the launch, so its prompt cannot
		// take the dialog's place.
		CROUSPreferences.getPreferences().disableRating();
		AppDriver app = new AppDriver().launchInRegion(20, "poitiers");
		// Waits until no dialog shows. The result is not checked.
		app.runUntil(() -> app.dialog() == null, 15000);
		return app;
	}

	private static void openAndSee(AppDriver app) {
		Activity before = app.activity();
		// The same region-4 menu as in the test above. Its Voir button leads to the notifications
		// prompt.
		OneSignal.deliver(MENU_IN_BORDEAUX, true);
		assertTrue(app.describe(), app.runUntil(() -> app.texts().contains("Voir"), 15000));
		app.tap("Voir");
		assertTrue(app.describe(), app.runUntil(() -> app.activity() != before && app.screen() instanceof TabbarScreen, 15000));
	}

	/** My space → notification settings → the switch of that row → back to Home. */
	private static void openSettingsAndFlip(AppDriver app, String label) {
		app.tap("Mon espace");
		// (the tab keeps its scroll position from the previous visit)
		assertTrue(app.describe(), app.runUntil(() -> app.texts().contains("Dossier social étudiant")
				|| app.texts().contains("Réglages des notifications"), 15000));
		// Scrolls the visible list to its last row because find searches only visible views, and
		// the settings row may be out of view.
		AbsListView list = AppDriver.findAny(app.activity().getWindow().getDecorView(), v -> v instanceof AbsListView && v.isShown());
		list.setSelection(list.getCount() - 1);
		app.run(300);
		app.tap("Réglages des notifications");
		assertTrue(app.describe(), app.waitForScreen(NotificationScreen.class, 15000));
		Activity settings = app.activity();
		// The label's parent is taken as the row, and its first view with a click listener is the
		// control to flip.
		View row = (View) AppDriver.findAny(settings.getWindow().getDecorView(),
				v -> v instanceof TextView && ((TextView) v).getText().toString().equals(label)).getParent();
		AppDriver.click(AppDriver.findAny(row, View::hasOnClickListeners));
		app.run(500);
		settings.onBackPressed();
		assertTrue(app.describe(), app.runUntil(() -> app.activity() != settings && app.screen() instanceof TabbarScreen, 15000));
		// Going to Home brings the tag update that the caller then polls for.
		app.tap("Accueil");
	}

	/**
	 * Empty bodies for the interface's abstract methods, so the test needs to override only
	 * onActivityPostResumed.
	 */
	private static class EmptyActivityLifecycleCallbacks implements android.app.Application.ActivityLifecycleCallbacks {
		public void onActivityCreated(Activity activity, android.os.Bundle state) {
		}

		public void onActivityStarted(Activity activity) {
		}

		public void onActivityResumed(Activity activity) {
		}

		public void onActivityPaused(Activity activity) {
		}

		public void onActivityStopped(Activity activity) {
		}

		public void onActivitySaveInstanceState(Activity activity, android.os.Bundle state) {
		}

		public void onActivityDestroyed(Activity activity) {
		}
	}

	/**
	 * Copies the SDK's current tags from JSON into a map, so they can be compared with the Map.of
	 * values, which are strings.
	 */
	private static Map<String, Object> tags() {
		JSONObject json = OneSignal.currentTags();
		Map<String, Object> map = new HashMap<>();
		for (Iterator<String> it = json.keys(); it.hasNext();) {
			String key = it.next();
			map.put(key, json.opt(key));
		}
		return map;
	}


}
