package fr.raltafen.crousmobile.ui.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;

import com.evradex.app.Application;
import com.evradex.content.ContentResponse;

import fr.raltafen.crousmobile.AppDriver;
import fr.raltafen.crousmobile.service.query.GetAides;
import fr.raltafen.crousmobile.service.query.GetGuides;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class MySpaceScreenTest {

	@Before
	public void startServer() throws Exception {
		AppDriver.startServer();
	}

	@Test
	public void mySpaceListsTheRegionsRowsAndTheyOpenTheirScreens() {
		AppDriver app = openMySpace();
		// the online services go after the header, the last one sent first
		List<String> texts = app.texts();
		assertEquals(texts.toString(), List.of("Liens utiles", "Trouver un logement", "Dossier social étudiant", "Bourses",
				"Autres aides", "Guide de l'étudiant"), texts.subList(0, 6));

		app.tap("Dossier social étudiant");
		assertTrue(app.describe(), app.waitForScreen(WebScreen.class, 15000));
		assertEquals("https://www.messervices.etudiant.gouv.fr", shadowOf(shown(app, WebView.class)).getLastLoadedUrl());
		app.runUntil(() -> app.dialog() == null, 15000); // the page's loading timer ends here

		app.activity().onBackPressed();
		// back on My space, the queries run again (cached then network answers): no row twice
		assertTrue(app.describe(), app.waitForScreen(fr.raltafen.crousmobile.ui.screen.base.TabbarScreen.class, 15000)
				&& app.runUntil(() -> app.texts().contains("Dossier social étudiant"), 15000));
		app.run(1500);
		assertEquals(app.describe(), 1, Collections.frequency(app.texts(), "Dossier social étudiant"));

		showTheEnd(app);
		app.tap("Choisir ma région");
		assertTrue(app.describe(), app.waitForScreen(ChangeCrousScreen.class, 15000));
		app.runUntil(() -> app.texts().contains("Liste"), 15000);
	}

	@Test
	public void anEmptyAnswerDropsItsRow() {
		AppDriver app = openMySpace();

		Application.getCurrent().getEventBus().send(new ContentResponse(new GetAides(20), new Vector<>(), false));
		Application.getCurrent().getEventBus().send(new ContentResponse(new GetGuides(20), new Vector<>(), false));
		app.run(300);

		List<String> texts = app.texts();
		assertFalse(texts.toString(), texts.contains("Autres aides") || texts.contains("Guide de l'étudiant"));
		assertEquals(texts.toString(), List.of("Liens utiles", "Trouver un logement", "Dossier social étudiant", "Bourses"),
				texts.subList(0, 4));
	}

	/** The My space tab of Poitiers (sample data: region 20), once the region's answers are in. */
	static AppDriver openMySpace() {
		AppDriver app = new AppDriver().launchInRegion(20, "poitiers");
		app.tap("Mon espace");
		assertTrue(app.describe(), app.runUntil(() -> app.texts().contains("Dossier social étudiant"), 15000));
		return app;
	}

	/** Scrolls My space to its last rows (region, notification settings, credits). */
	static void showTheEnd(AppDriver app) {
		AbsListView list = shown(app, AbsListView.class);
		list.setSelection(list.getCount() - 1);
		app.run(300);
	}

	/** The first view of that type that shows on the top activity. */
	static <T extends View> T shown(AppDriver app, Class<T> type) {
		return AppDriver.find(app.activity().getWindow().getDecorView(), type);
	}

}
