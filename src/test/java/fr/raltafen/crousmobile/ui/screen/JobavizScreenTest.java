/*
 * Tests the job offers screen opened from the home card: paging through the offers, a search by
 * job, contract and region, the reset icon, opening an offer's page, a page answered by both cache
 * and server, and the push filter. The @Before launches in region 20 and waits for "25
 * résultat(s)". The package-level helpers are also used by LokavizScreenTest. list finds the
 * screen's ListView. tapRow scrolls that list two rows at a time until a TextView inside it shows
 * the exact text, then clicks it. tapIcon clicks the first ImageView whose drawable was created
 * from a given resource id.
 */
package fr.raltafen.crousmobile.ui.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import fr.raltafen.crousmobile.AppDriver;
import fr.raltafen.crousmobile.CrousMobile;
import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.Favourite;
import fr.raltafen.crousmobile.ui.screen.base.AppParam;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class JobavizScreenTest {

	private AppDriver app;

	@Before
	public void openTheJobOffersFromHome() throws Exception {
		AppDriver.startServer();
		app = new AppDriver().launchInRegion(20, "poitiers");
		app.tap("Voir les offres");
		assertTrue(app.describe(), app.waitForScreen(JobavizScreen.class, 15000));
		assertTrue(app.describe(), app.runUntil(() -> app.texts().contains("25 résultat(s)"), 15000));
	}

	@Test
	public void theFirstPageIsListedAndReachingTheEndOfTheListLoadsTheNextOnes() {
		ListView list = list(app);
		// 25 offers come in pages of 10: the first page shows 10 rows plus a trailing wait row, 11
		// in all.
		assertEquals("10 offers and the wait row", 11, list.getCount());

		// Selecting the wait row at the end triggers the next page: 10 + 10 + wait row = 21. Doing
		// it again adds the last 5 and drops the wait row, giving 25.
		list.setSelection(list.getCount() - 1);
		assertTrue(app.runUntil(() -> list.getCount() == 21, 15000));
		list.setSelection(list.getCount() - 1);
		assertTrue(app.runUntil(() -> list.getCount() == 25, 15000));
		// After the extra 500 ms the count must still be 25, so no further page or wait row
		// appeared.
		app.run(500);
		assertEquals("all 25 offers, no wait row", 25, list.getCount());
	}

	@Test
	public void aSearchWithAJobAndAContractListsOnlyTheMatchingOffersAndResetClearsTheForm() {
		tapIcon(app, R.drawable.tri);
		assertTrue(app.describe(), app.waitForScreen(JobavizSearchScreen.class, 15000));
		app.tap("Hôtellerie et restauration");
		assertTrue(app.describe(), app.waitForScreen(LokavizJobavizSearchSubSectionScreen.class, 15000));
		app.tap("Serveur");
		assertTrue(app.describe(), app.waitForScreen(JobavizSearchScreen.class, 15000));
		assertTrue("the chosen job shows under its field", app.runUntil(() -> app.texts().contains("Serveur"), 15000));
		tapRow(app, "CDI");
		tapRow(app, "Rechercher");

		assertTrue(app.describe(), app.waitForScreen(JobavizScreen.class, 15000));
		assertTrue(app.describe(), app.runUntil(() -> app.texts().contains("3 résultat(s)"), 15000));
		// Each of the 3 matching offers shows the chosen sector and job, so the label is counted
		// three times.
		assertEquals(3, Collections.frequency(app.texts(), "Hôtellerie et restauration - Serveur"));

		tapIcon(app, R.drawable.tri);
		assertTrue(app.waitForScreen(JobavizSearchScreen.class, 15000));
		app.tap("Animation");
		app.waitForScreen(LokavizJobavizSearchSubSectionScreen.class, 15000);
		app.tap("Animateur");
		app.waitForScreen(JobavizSearchScreen.class, 15000);
		tapRow(app, "CDD");
		// The raz icon resets the form, so the job chosen just before disappears. A search with no
		// criteria returns the region's 25 offers again.
		tapIcon(app, R.drawable.raz);
		assertFalse(app.texts().contains("Animateur"));
		tapRow(app, "Rechercher");

		assertTrue(app.describe(), app.waitForScreen(JobavizScreen.class, 15000));
		assertTrue("no criteria: the region's offers again, " + app.describe(),
				app.runUntil(() -> app.texts().contains("25 résultat(s)"), 15000));
	}

	@Test
	public void aRowOpensTheOffersPage() {
		app.tap("Animation - Animateur");

		assertTrue(app.describe(), app.waitForScreen(WebScreen.class, 15000));
		android.webkit.WebView web = AppDriver.find(app.activity().getWindow().getDecorView(), android.webkit.WebView.class);
		assertEquals("https://www.jobaviz.fr/offre/1001", shadowOf(web).getLastLoadedUrl());
		// Reporting 100% progress runs the screen's page-loaded handling, which ends its timer
		// before the test finishes.
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 100); // the page loaded: its timer ends
	}

	@Test
	public void theJobFormSendsTheRegionAndTheContractsAndTheListKeepsThemForItsFavourite() {
		tapIcon(app, R.drawable.tri);
		app.waitForScreen(JobavizSearchScreen.class, 15000);
		app.tap("Région");
		app.waitForScreen(LokavizJobavizSearchSubSectionScreen.class, 15000);
		app.tap("Bordeaux-Aquitaine");
		app.waitForScreen(JobavizSearchScreen.class, 15000);
		tapRow(app, "CDD");
		tapRow(app, "Intérim");
		tapRow(app, "Rechercher");

		assertTrue(app.describe(), app.waitForScreen(JobavizScreen.class, 15000));
		assertTrue(app.describe(), app.runUntil(() -> app.texts().contains("8 résultat(s)"), 15000));
		Favourite favourite = ((JobavizScreen) app.screen()).getScreenFavourite();
		// %3B is the URL encoding of ";", so contrat holds "1;3", the two chosen contracts, and
		// region=4 is Bordeaux-Aquitaine. The subtitle joins the contract names with ", ".
		assertEquals("contrat=1%3B3&region=4", favourite.getUrlParameter());
		assertEquals("CDD, Intérim", favourite.getSubTitle());
	}

	@Test
	public void aPageAnsweredFromTheCacheAndThenByTheServerIsListedOnce() {
		// Leaving and reopening the offers means the first page is answered from the cache and
		// then by the server.
		app.activity().onBackPressed();
		app.run(300);
		app.tap("Voir les offres");
		assertTrue(app.waitForScreen(JobavizScreen.class, 15000));
		assertTrue(app.describe(), app.runUntil(() -> app.texts().contains("25 résultat(s)"), 15000));
		app.run(500);

		// Had both answers been appended, there would be 20 offers plus the wait row, 21; 11 means
		// the page is listed once.
		assertEquals(11, list(app).getCount());
	}

	@Test
	public void thePushFilterKeepsTheListedOffersOrElseShowsThePageCappedAt20() {
		// Ids are separated by ";". Only offers on the first page can be kept, so 1003 stays and
		// 1011, which is on page 2, gives none, for 1 result.
		openFiltered("1003;1011");
		assertTrue(app.describe(), app.runUntil(() -> app.texts().contains("1 résultat(s)"), 15000));
		assertEquals("1011 is on page 2: only 1003 is kept", 1, list(app).getCount());
		assertTrue(app.texts().contains("Enseignement - Soutien scolaire"));

		app.activity().onBackPressed();
		app.waitForScreen(JobavizScreen.class, 15000);
		// 1012 matches no offer on the first page, so the screen falls back to showing the page,
		// expected at 20 results.
		openFiltered("1012");
		assertTrue(app.describe(), app.runUntil(() -> app.texts().contains("20 résultat(s)"), 15000));
		assertTrue(app.texts().contains("Animation - Animateur"));
	}

	/** Opens the job offers with the ids of a push, as the push's parameters give them. */
	private void openFiltered(String ids) {
		AppParam param = new AppParam();
		param.setFilter(ids);
		Object before = app.screen();
		// The screen pushed from @Before is still showing, so the wait below requires a different
		// JobavizScreen instance.
		CrousMobile.getInstance().getRootController().pushScreen(JobavizScreen.class, param.getScreenParams());
		assertTrue(app.runUntil(() -> app.screen() != before && app.screen() instanceof JobavizScreen, 15000));
	}

	static ListView list(AppDriver app) {
		return AppDriver.find(app.activity().getWindow().getDecorView(), ListView.class);
	}

	/** Scrolls the screen's list until a row shows the text (once its rows are in), then taps it. */
	static void tapRow(AppDriver app, String text) {
		// runUntil retries scrollTo because the rows may arrive after the screen opens.
		assertTrue("no row " + text + " in " + app.describe(), app.runUntil(() -> scrollTo(app, text) != null, 15000));
		AppDriver.click(find(app.activity().getWindow().getDecorView(), text, list(app)));
		app.run(300);
	}

	/**
	 * Starting at 0, the selection moves two rows at a time, running 40 ms after each move so the
	 * list can lay out new rows, and stops once the text is found or the rows run out. It returns
	 * null when there is no ListView or the text never shows.
	 */
	private static View scrollTo(AppDriver app, String text) {
		ListView list = list(app);
		for (int i = 0; list != null && i < list.getCount() && find(app.activity().getWindow().getDecorView(), text, list) == null; i += 2) {
			list.setSelection(i);
			app.run(40);
		}
		return list == null ? null : find(app.activity().getWindow().getDecorView(), text, list);
	}

	/**
	 * Depth-first search for a TextView whose text equals the given one exactly. A match counts
	 * only if walking up its View parents reaches the list, so the same text in a title bar or
	 * header is ignored. With a null list, no parent equals it and the result is null.
	 */
	private static View find(View view, String text, ListView list) {
		if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().equals(text)) {
			for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
				if (v == list) {
					return view;
				}
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text, list);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Taps the nav bar icon that shows the drawable. */
	static void tapIcon(AppDriver app, int drawable) {
		// The nav bar icon may appear after the screen does, so the search is retried until it
		// shows.
		assertTrue("no icon " + drawable + " in " + app.describe(),
				app.runUntil(() -> findIcon(app.activity().getWindow().getDecorView(), drawable) != null, 15000));
		View icon = findIcon(app.activity().getWindow().getDecorView(), drawable);
		AppDriver.click(icon);
		app.run(300);
	}

	/**
	 * Depth-first, returning the first ImageView in child order whose drawable's shadow reports
	 * creation from the given resource id. ImageViews with no drawable are skipped.
	 */
	private static View findIcon(View view, int drawable) {
		if (view instanceof ImageView && ((ImageView) view).getDrawable() != null
				&& shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == drawable) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = findIcon(((ViewGroup) view).getChildAt(i), drawable);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
