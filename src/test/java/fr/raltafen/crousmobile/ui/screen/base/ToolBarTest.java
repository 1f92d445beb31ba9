/*
 * Pushes the news list screen and clicks the three share buttons of its tool bar, checking the
 * intent each one starts. The mail button gives a chooser that wraps a SENDTO with a subject and
 * text, and the two others give choosers titled with a network name that wrap a SEND of the shared
 * text. The tool bar is read by reflection from AbstractScreen's private toolBar field, and each
 * intent is taken from the end of startedIntents after a short run.
 */
package fr.raltafen.crousmobile.ui.screen.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evradex.app.ScreenActivity;

import fr.raltafen.crousmobile.AppDriver;
import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.ui.screen.NewsListScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ToolBarTest {

	private static final String SHARED = "Je vous recommande l'application CROUS Mobile. http://www.student-services.example/mobile-app/";

	@Before
	public void startServer() throws Exception {
		AppDriver.startServer();
	}

	@Test
	public void theShareButtonsOpenTheMailComposerAndTheShareSheet() throws Exception {
		AppDriver app = new AppDriver().launchInRegion(20, "poitiers");
		((ScreenActivity) app.activity()).getController().pushScreen(NewsListScreen.class, new AppParam().getScreenParams());
		assertTrue(app.describe(), app.waitForScreen(NewsListScreen.class, 15000));
		// The screen builds its tool bar but never shows it: its buttons are clicked where they are.
		Field field = AbstractScreen.class.getDeclaredField("toolBar");
		// The field is private, so access must be opened before it can be read from the current
		// screen.
		field.setAccessible(true);
		ToolBar toolBar = (ToolBar) field.get(app.screen());

		AppDriver.click(toolBar.getUI().findView(R.id.ibtShareMail).getUI());
		app.run(100);
		Intent mail = last(app).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		// A bare mailto: leaves the recipient for the user to fill in.
		assertEquals("mailto:", mail.getDataString());
		assertEquals("Actualités", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// The mail body breaks the line before the link, so that "mobile. http" becomes
		// "mobile.\nhttp"; the other shares keep the single line.
		assertEquals(SHARED.replace(". http", ".\nhttp"), mail.getStringExtra(Intent.EXTRA_TEXT));

		AppDriver.click(toolBar.getUI().findView(R.id.ibtShareFacebook).getUI());
		app.run(100);
		Intent facebook = last(app);
		assertEquals("Facebook", facebook.getStringExtra(Intent.EXTRA_TITLE));
		Intent shared = facebook.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, shared.getAction());
		assertEquals(SHARED, shared.getStringExtra(Intent.EXTRA_TEXT));

		AppDriver.click(toolBar.getUI().findView(R.id.ibtShareTwitter).getUI());
		app.run(100);
		assertEquals("Twitter", last(app).getStringExtra(Intent.EXTRA_TITLE));
		// Sharing must leave the news screen as the current screen.
		assertTrue(app.describe(), app.screen() instanceof NewsListScreen);
	}

	/**
	 * Returns the latest started intent and fails unless it is a chooser; callers read either its
	 * title or its wrapped EXTRA_INTENT.
	 */
	private static Intent last(AppDriver app) {
		Intent chooser = app.startedIntents.get(app.startedIntents.size() - 1);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return chooser;
	}
}
