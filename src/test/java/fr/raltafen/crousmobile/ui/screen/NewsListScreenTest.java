/*
 * Opens the news list of region 20 by pushing its screen directly on the activity's controller,
 * checks which titles it lists, taps one and checks the detail pager. The pager must stand on the
 * tapped item, with its article HTML, a UTF-8 declaration and a loaded image. Finally it asks the
 * article WebView's client to handle a link and expects a browser VIEW intent while the detail
 * screen stays on top.
 */
package fr.raltafen.crousmobile.ui.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evradex.app.ScreenActivity;

import fr.raltafen.crousmobile.AppDriver;
import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.ui.screen.base.AppParam;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewsListScreenTest {

	@Before
	public void startServer() throws Exception {
		AppDriver.startServer();
	}

	@Test
	public void theRegionsNewsOpenOnTheTappedPageWithItsImageAndTheirLinksGoToTheBrowser() {
		AppDriver app = new AppDriver().launchInRegion(20, "poitiers");
		// No menu reaches the news: they are opened as HomeScreen's unattached listener would.
		((ScreenActivity) app.activity()).getController().pushScreen(NewsListScreen.class, new AppParam().getScreenParams());
		// "Job dating" is the signal that the list's answer has arrived; the other titles are only
		// checked after it.
		assertTrue(app.describe(), app.runUntil(() -> app.texts().contains("Job dating"), 15000));
		List<String> texts = app.texts();
		assertTrue(texts.toString(), texts.containsAll(List.of("Festival étudiant", "Horaires des vacances", "Actualités")));
		// The list must leave this sample title out, so showing every news item would fail here.
		assertFalse(texts.toString(), texts.contains("Concert au campus"));

		app.tap("Job dating");

		assertTrue(app.describe(), app.waitForScreen(NewsDetailScreen.class, 15000));
		// The detail is checked only after its dialog is gone, so the pages have their content.
		assertTrue(app.describe(), app.runUntil(() -> app.dialog() == null, 15000));
		ViewPager pager = AppDriver.find(app.activity().getWindow().getDecorView(), ViewPager.class);
		// Index 2 is the position of "Job dating" in the list, so the pager opened on the tapped
		// item and not on the first one.
		assertEquals(2, pager.getCurrentItem());
		// The pager keeps neighbouring pages as children too, so the page is chosen by its title
		// rather than by child index.
		ViewGroup page = pageShowing(pager, "Job dating");
		WebView article = AppDriver.find(page, WebView.class);
		assertTrue(shadowOf(article).getLastLoadDataWithBaseURL().data.contains("<h2>Job dating</h2>"));
		assertTrue("the page is declared UTF-8", shadowOf(article).getLastLoadDataWithBaseURL().data.contains("<meta charset=\"UTF-8\">"));
		ImageView image = AppDriver.find(page, ImageView.class);
		// The placeholder drawable shows until the image arrives; waiting until another resource
		// is shown proves the real image loaded.
		assertTrue(app.runUntil(() -> shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.imagemanquante, 15000));

		// A true result means the WebView does not load the link itself and leaves it to the app.
		assertTrue(shadowOf(article).getWebViewClient().shouldOverrideUrlLoading(article, "https://www.crous-exemple.fr"));
		// The intent is started asynchronously, so the looper runs briefly before the recorded
		// intents are read.
		app.run(100);
		Intent browser = app.startedIntents.get(app.startedIntents.size() - 1);
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("https://www.crous-exemple.fr", browser.getDataString());
		// Opening the browser must not change or close the news screen.
		assertTrue(app.screen() instanceof NewsDetailScreen);
	}

	/**
	 * Each pager child is matched on its first TextView in layout order; a page whose first text
	 * is something else is never found.
	 */
	private static ViewGroup pageShowing(ViewPager pager, String title) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			TextView label = AppDriver.find(pager.getChildAt(i), TextView.class);
			if (label != null && title.contentEquals(label.getText())) {
				return (ViewGroup) pager.getChildAt(i);
			}
		}
		// Throwing AssertionError makes a missing page fail the test with its title rather than
		// with a null pointer later.
		throw new AssertionError("no page shows " + title);
	}

}
