/*
 * Tests the guide list in the personal space. A guide with a document is downloaded, stored and
 * handed to a viewer through an ACTION_VIEW intent with a file URI. A guide without a document
 * opens its catalogue link, and with the server stopped a fetch shows the error text and starts no
 * intent. The @Before opens the list and waits for its rows. last() reads the most recent entry of
 * AppDriver.startedIntents, and List.get throws if that list is empty.
 */
package fr.raltafen.crousmobile.ui.screen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import fr.raltafen.crousmobile.AppDriver;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.persistence.DocumentStorageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class GuideListScreenTest {

	private AppDriver app;

	@Before
	public void openTheGuides() throws Exception {
		AppDriver.startServer();
		app = MySpaceScreenTest.openMySpace();
		app.tap("Guide de l'étudiant");
		assertTrue(app.describe(), app.waitForScreen(GuideListScreen.class, 15000)
				&& app.runUntil(() -> app.texts().contains("Catalogue des guides"), 15000));
	}

	@Test
	public void aGuidesDocumentIsFetchedStoredAndHandedToAViewer() throws Exception {
		app.tap("Guide de l'étudiant Poitiers");

		// Waiting for a "file" scheme distinguishes the stored document from any other intent that
		// may have been recorded.
		assertTrue(app.describe(), app.runUntil(() -> !app.startedIntents.isEmpty()
				&& "file".equals(last().getData().getScheme()), 15000));
		assertEquals(Intent.ACTION_VIEW, last().getAction());
		// The expected storage location comes from the resolved document URL, so the intent's path
		// must point at the same file.
		File stored = DocumentStorageManager.getInstance().getMediaFile(ApiQuery.resolveUrl("/files/guide.pdf"));
		assertEquals(stored.getAbsolutePath(), last().getData().getPath());
		// The stored copy must match, byte for byte, the file served from stubs/server/files.
		assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/guide.pdf").toPath()), Files.readAllBytes(stored.toPath()));
	}

	@Test
	public void aGuideWithoutDocumentOpensItsCatalogueAndAFailedFetchShowsTheErrorDialog() {
		app.tap("Catalogue des guides");
		assertEquals("https://www.crous-exemple.fr/guides/catalogue", last().getDataString());
		// The count is recorded so the failed fetch can be shown to start no new intent.
		int started = app.startedIntents.size();

		AppDriver.stopServer();
		app.tap("Guide de l'étudiant Poitiers");

		assertTrue(app.describe(), app.runUntil(() -> app.texts().contains("Réessayer"), 15000));
		assertTrue(app.describe(), app.texts().contains("Impossible de charger les données. Vérifiez votre connexion à Internet."));
		assertEquals(started, app.startedIntents.size());
	}

	private Intent last() {
		return app.startedIntents.get(app.startedIntents.size() - 1);
	}
}
