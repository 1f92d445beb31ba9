/*
 * Opens restaurant details from the Poitiers list with the device at La Rochelle, using
 * RestoListScreenTest's helpers. The first test checks open state, distance, the week of menus and
 * the menu of a tapped day. The second follows a restaurant without menus through a missing mail
 * app and then a registered one to the chooser with its mail fields, and checks that no error
 * appears later. The third opens the information sheet from the title bar's last icon, reads its
 * HTML and uses its buttons for directions and for the map screen.
 */
package fr.raltafen.crousmobile.ui.screen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import fr.raltafen.crousmobile.AppDriver;
import fr.raltafen.crousmobile.utils.DateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RestoDetailScreenTest {

	private AppDriver app;

	@Before
	public void startServer() throws Exception {
		AppDriver.startServer();
	}

	/** Opens the restaurant from the list of Poitiers, with the device at La Rochelle. */
	private void openTheDetailOf(String title) {
		// The location is set before the list opens so that distances are computed from La
		// Rochelle.
		RestoListScreenTest.locateAtLaRochelle();
		app = RestoListScreenTest.openTheList();
		app.tap(title);
		assertTrue(app.describe(), app.waitForScreen(RestoDetailScreen.class, 15000));
	}

	@Test
	public void aRestaurantShowsItsStateDistanceAndWeekOfMenusAndTheMenuOfTheDayPickedOnTheCalendar() {
		openTheDetailOf("RU Roche d'Argent");

		// "DÉJEUNER" shows once the menus are in, so the rest of the screen is read only after
		// that.
		assertTrue(app.describe(), app.runUntil(() -> app.texts().contains("DÉJEUNER"), 15000));
		List<String> texts = app.texts();
		assertTrue(texts.contains("RU Roche d'Argent"));
		// sample data: open every day but Sunday
		boolean sunday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
		// The state label is the screen's first text and the distance its second.
		assertEquals(texts.toString(), sunday ? "Fermé" : "Ouvert", texts.get(0));
		assertEquals("123 km", texts.get(1));
		assertTrue(texts.toString(), texts.containsAll(List.of("Menus de la semaine", "LUNDI", "14/12", "DIMANCHE", "20/12")));

		// The calendar dates are tapped by their "dd/MM" labels; each tap must replace the menu
		// shown for the day before.
		app.tap("16/12");
		assertTrue(app.describe(), app.runUntil(() -> app.texts().contains("Poulet rôti / Lasagnes végétariennes / Poisson du jour"), 15000));
		app.tap("15/12");
		assertTrue(app.describe(), app.runUntil(() -> app.texts().contains("Bœuf bourguignon / Gratin de légumes"), 15000));
		assertFalse(app.texts().contains("Poulet rôti / Lasagnes végétariennes / Poisson du jour"));
	}

	@Test
	public void aRestaurantWithoutMenusShowsNotCommunicatedAndItsLinkComposesTheRequestMail() {
		openTheDetailOf("RU Vespucci");
		assertTrue(app.describe(), app.runUntil(() -> app.texts().contains("Non communiqué"), 15000));

		// With no application able to handle a mailto intent, the app shows a message instead of
		// starting anything.
		app.tap("Demander le menu au CROUS"); // no mail application yet
		assertTrue(app.describe(), app.runUntil(() -> app.texts().contains("Aucune application de messagerie n'est configurée."), 15000));
		ResolveInfo mailApp = new ResolveInfo();
		mailApp.activityInfo = new ActivityInfo();
		mailApp.activityInfo.packageName = "org.example.mail";
		mailApp.activityInfo.name = "Compose";
		// A mail application is registered for SENDTO with a mailto URI, so the next tap finds a
		// handler.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mailApp);
		app.tap("Demander le menu au CROUS");

		// The mail intent is wrapped in a chooser, so the SENDTO intent is read from its
		// EXTRA_INTENT.
		Intent chooser = app.startedIntents.get(app.startedIntents.size() - 1);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertArrayEquals(new String[] { "contact@campus-app.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Demande de menu : RU Vespucci (Poitiers)", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// The body ends with today's date from DateUtils, so the expected text is built with the
		// same call.
		assertEquals("Bonjour,\n\nLe menu de RU Vespucci (Poitiers) n'est pas communiqué dans l'application CROUS Mobile."
				+ " Pourriez-vous le publier ?\n\nDemande envoyée le " + DateUtils.getDateOfToDay() + ".",
				mail.getStringExtra(Intent.EXTRA_TEXT));

		// the 404 stopped the 5-second safety timer, which would show the error text
		app.run(5000);
		// Five seconds of looper time pass the safety timer, and the screen must still show its
		// empty menu text and no error.
		assertTrue(app.texts().contains("Non communiqué"));
		assertFalse(app.texts().contains("Erreur"));
	}

	@Test
	public void theInfoIconOpensTheSheetWithTheInfoAndContactAndItsMapAndDirections() {
		openTheDetailOf("RU Roche d'Argent");
		assertTrue(app.runUntil(() -> app.texts().contains("DÉJEUNER"), 15000));
		// The first Toolbar in the tree is the title bar.
		Toolbar navBar = (Toolbar) AppDriver.findAny(app.activity().getWindow().getDecorView(), v -> v instanceof Toolbar);
		List<View> navIcons = clickableImages(navBar);

		// The information icon is the title bar's last clickable image.
		AppDriver.click(navIcons.get(navIcons.size() - 1));

		assertTrue(app.describe(), app.runUntil(() -> app.dialog() != null && app.texts().contains("Infos"), 15000));
		View sheet = app.dialog().getWindow().getDecorView();
		// The first WebView in the sheet holds its information and contact HTML.
		String html = shadowOf((WebView) AppDriver.findAny(sheet, v -> v instanceof WebView)).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains("Paiement par Izly") && html.contains("05 49 00 00 01"));
		List<View> actions = clickableImages(sheet); // close, see on map, open

		// The third button builds a geo URI with the coordinates at six decimals and the
		// URL-encoded name as the query label.
		AppDriver.click(actions.get(2));
		app.run(300);
		Intent directions = app.startedIntents.get(app.startedIntents.size() - 1);
		assertEquals(Intent.ACTION_VIEW, directions.getAction());
		assertEquals("geo:46.580200,0.340400?q=46.580200,0.340400(RU%20Roche%20d'Argent)", directions.getDataString());

		AppDriver.click(actions.get(1));
		assertTrue(app.describe(), app.waitForScreen(MapScreen.class, 15000));
	}

	/**
	 * Collects in pre-order, a parent before its children, so list positions follow layout order.
	 */
	private static List<View> clickableImages(View view) {
		List<View> images = new ArrayList<>();
		if (view instanceof ImageView && view.hasOnClickListeners()) {
			images.add(view);
		}
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				images.addAll(clickableImages(((android.view.ViewGroup) view).getChildAt(i)));
			}
		}
		return images;
	}
}
