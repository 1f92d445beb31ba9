/*
 * Robolectric tests of the house detail screen, reached from home's housing card and the houses
 * list. For a fully filled house they check its rows in order, the pages opened by the information
 * and hours rows, the intents started by the link rows, and the image slideshow. For a sparse
 * house they check that only rows with data appear. openHouse sets the app field that every helper
 * reads. Rows are read through the list's adapter, not its visible children, so rows scrolled out
 * of sight count too.
 */
package fr.raltafen.crousmobile.ui.screen.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import fr.raltafen.crousmobile.AppDriver;
import fr.raltafen.crousmobile.ui.screen.HousesListScreen;
import fr.raltafen.crousmobile.ui.screen.MapScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HousesDetailScreenTest {

	/**
	 * Set by openHouse at the start of each test; null until then.
	 */
	private AppDriver app;

	@Before
	public void startServer() throws Exception {
		AppDriver.startServer();
	}

	/** Home's housing card, then the house (sample data: 201 Rabelais has every field and two images). */
	private void openHouse(int regionId, String region, String title) {
		app = new AppDriver().launchInRegion(regionId, region);
		app.tap("Voir les logements");
		// Waits for the list screen, then for the title, because the list fills only after the
		// server answers.
		assertTrue(app.describe(), app.waitForScreen(HousesListScreen.class, 15000)
				&& app.runUntil(() -> app.texts().contains(title), 15000));
		app.tap(title);
		// The detail screen counts as ready once its list has at least one row.
		assertTrue(app.describe(), app.waitForScreen(HousesDetailScreen.class, 15000)
				&& app.runUntil(() -> !rows().isEmpty(), 15000));
	}

	@Test
	public void aHouseOpensWithARowPerFeatureAndItsInformationAndHoursRowsOpenTheirTexts() {
		openHouse(20, "poitiers", "Résidence Rabelais");
		assertTrue(app.describe(), app.runUntil(() -> app.texts().contains("Résidence Rabelais"), 15000));
		// List equality checks both the order and that no other row appears.
		assertEquals(List.of("Informations", "Services", "Horaires", "Téléphone", "E-mail", "Internet", "Visite virtuelle",
				"Prendre rendez-vous", "Demande de logement", "Dépannage", "Carte", "Itinéraire"), rows());

		tapRow("Informations");
		assertTrue(app.describe(), app.waitForScreen(HouseSpecificDetailScreen.class, 15000));
		assertTrue(app.describe(), app.runUntil(() -> app.texts().contains("Informations"), 15000));
		// The HTML is read from Robolectric's shadow, which records the last loadDataWithBaseURL
		// call; the wait allows for the load happening later.
		android.webkit.WebView page = AppDriver.find(app.activity().getWindow().getDecorView(), android.webkit.WebView.class);
		assertTrue(app.runUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null, 15000));
		String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains("studios meublés") && html.contains("Accueil de la résidence"));

		// the hours are plain text, shown in a rich text label
		app.activity().onBackPressed();
		assertTrue(app.describe(), app.waitForScreen(HousesDetailScreen.class, 15000));
		tapRow("Horaires");
		assertTrue(app.describe(), app.waitForScreen(HouseSpecificDetailScreen.class, 15000)
				&& app.runUntil(() -> app.texts().contains("Du lundi au vendredi de 9 h à 12 h et de 14 h à 17 h"), 15000));
	}

	@Test
	public void theLinkRowsOpenTheBrowserTheDialerTheMailerAndTheMapsAndTheMapRowTheMapScreen() {
		openHouse(20, "poitiers", "Résidence Rabelais");

		// Each call taps the row and takes the external intent it started.
		assertEquals("https://www.crous-exemple.fr/residence/201", externalIntentOf("Internet", Intent.ACTION_VIEW).getDataString());
		assertEquals("https://www.crous-exemple.fr/visite/201", externalIntentOf("Visite virtuelle", Intent.ACTION_VIEW).getDataString());
		assertEquals("https://www.crous-exemple.fr/rendez-vous", externalIntentOf("Prendre rendez-vous", Intent.ACTION_VIEW).getDataString());
		assertEquals("https://www.crous-exemple.fr/logement/demande", externalIntentOf("Demande de logement", Intent.ACTION_VIEW).getDataString());
		assertEquals("https://www.crous-exemple.fr/logement/depannage", externalIntentOf("Dépannage", Intent.ACTION_VIEW).getDataString());
		// The spaces in the phone number appear as %20 in the tel URI.
		assertEquals("tel:05%2049%2000%2001%2001", externalIntentOf("Téléphone", Intent.ACTION_DIAL).getDataString());
		// The e-mail row starts a chooser; the address is in the wrapped intent under
		// EXTRA_INTENT.
		Intent mail = externalIntentOf("E-mail", Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("residence201@crous-exemple.fr", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertTrue(externalIntentOf("Itinéraire", Intent.ACTION_VIEW).getDataString().startsWith("geo:46.575200,0.344400?q="));

		tapRow("Carte");
		assertTrue(app.describe(), app.waitForScreen(MapScreen.class, 15000));
		assertTrue(app.describe(), app.runUntil(() -> app.texts().contains("Résidence Rabelais"), 15000));
	}

	@Test
	public void theSlideshowShowsTheHouseImagesFromTheServerAndPagesThroughThem() {
		openHouse(20, "poitiers", "Résidence Rabelais");
		ViewPager pager = AppDriver.find(app.activity().getWindow().getDecorView(), ViewPager.class);
		// One page per image of the house.
		assertEquals(2, pager.getAdapter().getCount());
		// Waits until both pages hold decoded bitmaps, 160 px wide each.
		assertTrue(app.runUntil(() -> bitmapWidths(pager).equals(List.of(160, 160)), 15000));

		assertEquals(0, pager.getCurrentItem());
		// The 4.5 s limits exceed the 3 s interval; the second wait goes from page 1 back to 0.
		assertTrue("the slideshow moves on every 3 s", app.runUntil(() -> pager.getCurrentItem() == 1, 4500));
		assertTrue("and wraps", app.runUntil(() -> pager.getCurrentItem() == 0, 4500));
		backToTheList();
	}

	@Test
	public void onlyTheRowsWithDataShowAndAHouseWithoutImagesShowsItsThumbnail() {
		// 213 Le Bosquet has a contact but no infos, no mail, phone, hours, services, links or images
		openHouse(4, "bordeaux", "Résidence Le Bosquet");

		assertEquals(List.of("Informations", "Carte", "Itinéraire"), rows());
		View screen = app.activity().getWindow().getDecorView();
		// Without images the screen has no ViewPager at all.
		assertNull(AppDriver.find(screen, ViewPager.class));
		// The thumbnail is the 64 px wide bitmap somewhere in the screen.
		assertTrue(app.runUntil(() -> bitmapWidths(screen).contains(64), 15000));
		backToTheList();
	}

	/** Leaving the detail stops its slideshow timer. */
	private void backToTheList() {
		app.activity().onBackPressed();
		assertTrue(app.describe(), app.waitForScreen(HousesListScreen.class, 15000));
	}

	private ListView rowList() {
		return AppDriver.find(app.activity().getWindow().getDecorView(), ListView.class);
	}

	/** The label of every row, including those scrolled out of sight. */
	private List<String> rows() {
		List<String> rows = new ArrayList<>();
		ListView list = rowList();
		// An absent list gives no rows. getView(i, null, list) builds a fresh view for each
		// position, so off-screen rows count; the texts of a row are joined with spaces.
		for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
			rows.add(String.join(" ", AppDriver.texts(list.getAdapter().getView(i, null, list))));
		}
		return rows;
	}

	private void tapRow(String label) {
		ListView list = rowList();
		// Polls for up to 15 s when the row is not there yet; the message lists the current rows.
		assertTrue(label + " in " + rows(), rows().contains(label) || app.runUntil(() -> rows().contains(label), 15000));
		int position = rows().indexOf(label);
		// Clicks through the adapter's view and position, so a row scrolled out of sight can be
		// tapped too.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
	}

	/** Taps the row and returns the intent for another app that it started (the driver would take it at its next step). */
	private Intent externalIntentOf(String row, String action) {
		tapRow(row);
		// getNextStartedActivity takes the intent off the shadow's queue of started activities.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// A null component means an implicit intent, handled by another app.
		assertTrue(row + ": " + intent, intent != null && intent.getComponent() == null && action.equals(intent.getAction()));
		// A link row must leave the detail screen in place.
		assertTrue(app.screen() instanceof HousesDetailScreen);
		return intent;
	}

	private static List<Integer> bitmapWidths(View view) {
		List<Integer> widths = new ArrayList<>();
		collectBitmaps(view, widths);
		return widths;
	}

	/**
	 * Depth-first; only ImageViews holding a BitmapDrawable add a width. Unlike the visibility
	 * check in tapCard's search, hidden views are searched too.
	 */
	private static void collectBitmaps(View view, List<Integer> widths) {
		if (view instanceof ImageView) {
			Drawable image = ((ImageView) view).getDrawable();
			if (image instanceof BitmapDrawable) {
				widths.add(((BitmapDrawable) image).getBitmap().getWidth());
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectBitmaps(((ViewGroup) view).getChildAt(i), widths);
			}
		}
	}

}
