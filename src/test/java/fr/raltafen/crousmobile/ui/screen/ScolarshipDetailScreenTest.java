/*
 * Goes from My space into the two aid lists and checks what each detail screen shows. For
 * scholarships, the first scholarship's components are listed, and the request component leads to
 * a component screen whose more-info button opens a web page at a fixed address. For other aid,
 * the conditions component has no link, so that button must be absent.
 */
package fr.raltafen.crousmobile.ui.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import fr.raltafen.crousmobile.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScolarshipDetailScreenTest {

	@Before
	public void startServer() throws Exception {
		AppDriver.startServer();
	}

	@Test
	public void scholarshipsShowTheFirstOneWhoseComponentOpensItsMoreInfoPage() {
		AppDriver app = MySpaceScreenTest.openMySpace();

		app.tap("Bourses");
		assertTrue(app.describe(), app.waitForScreen(ScolarshipDetailScreen.class, 15000)
				&& app.runUntil(() -> app.texts().contains("Faire une demande"), 15000));
		List<String> texts = app.texts();
		// The first five texts are the first scholarship's title and presentation, followed by its
		// three component buttons in order.
		assertEquals(texts.toString(), List.of("Bourse sur critères sociaux", "Bourse sur critères sociaux : présentation.",
				"Conditions", "Montants", "Faire une demande"), texts.subList(0, 5));

		app.tap("Faire une demande");
		assertTrue(app.describe(), app.waitForScreen(DetailComponentScreen.class, 15000));
		// Waits for the component's own text, so the screen is filled before its buttons are
		// looked for.
		assertTrue(app.describe(), app.runUntil(() -> app.texts().contains("La demande se fait en ligne."), 15000));

		app.tap("Plus d'infos");
		assertTrue(app.describe(), app.waitForScreen(WebScreen.class, 15000));
		// getLastLoadedUrl returns the URL passed to loadUrl, because Robolectric does not load
		// it.
		assertEquals("https://www.messervices.etudiant.gouv.fr", shadowOf(MySpaceScreenTest.shown(app, WebView.class)).getLastLoadedUrl());
		// The web screen's title repeats the component's name.
		assertTrue(app.describe(), app.runUntil(() -> app.texts().contains("Faire une demande"), 15000));
		app.runUntil(() -> app.dialog() == null, 15000); // the page's loading timer ends here
	}

	@Test
	public void otherAidShowsTheFirstAidWhoseComponentWithoutLinkHasNoMoreInfo() {
		AppDriver app = MySpaceScreenTest.openMySpace();

		app.tap("Autres aides");
		assertTrue(app.describe(), app.waitForScreen(ScolarshipDetailScreen.class, 15000)
				&& app.runUntil(() -> app.texts().contains("Aide spécifique ponctuelle"), 15000));

		app.tap("Conditions");
		assertTrue(app.describe(), app.waitForScreen(DetailComponentScreen.class, 15000));
		assertTrue(app.describe(), app.runUntil(() -> app.texts().contains("Qui peut bénéficier de : Aide spécifique ponctuelle ?"), 15000));
		// Checked only after the component text is shown, so the button would already be present
		// if the component had a link.
		assertFalse(app.describe(), app.texts().contains("Plus d'infos"));
	}
}
