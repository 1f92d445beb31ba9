/*
 * Reaches the notification settings from the end of My space, then flips switches and reads both
 * the screen's rows and the NotificationManager singleton's groups. It checks that turning general
 * off hides the other rows and disables general only, keeping the other groups as they were, and
 * that turning it on again does not bring back a group that was off. Stored preferences change
 * only when the home screen updates, so the test goes back to the home tab and waits for them.
 */
package fr.raltafen.crousmobile.ui.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fr.raltafen.crousmobile.AppDriver;
import fr.raltafen.crousmobile.service.NotificationManager;
import fr.raltafen.crousmobile.service.persistence.CROUSPreferences;
import fr.raltafen.crousmobile.ui.screen.base.TabbarScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class NotificationScreenTest {

	/**
	 * The first five texts of the screen in order when general is on; the same labels are later
	 * required again after general comes back.
	 */
	private static final List<String> ROWS = List.of("Recevoir les notifications", "Actualités", "Offres d'emploi",
			"Offres de logement", "Mes favoris");

	@Before
	public void startServer() throws Exception {
		AppDriver.startServer();
	}

	@Test
	public void theSwitchesChangeTheirGroupsAndGeneralIsTheMasterSwitch() {
		AppDriver app = MySpaceScreenTest.openMySpace();
		MySpaceScreenTest.showTheEnd(app);
		app.tap("Réglages des notifications");
		assertTrue(app.describe(), app.waitForScreen(NotificationScreen.class, 15000));
		// The singleton is read directly, so group state is checked without going through the
		// screen.
		NotificationManager groups = NotificationManager.getInstance();
		// the home screen's first update switched every group on
		assertTrue(app.describe(), app.runUntil(() -> app.texts().size() >= 5 && ROWS.equals(app.texts().subList(0, 5)), 15000));
		assertEquals(Set.of("general", "news", "job", "housing", "restaurant"), enabled(groups));

		flip(app, "Actualités");
		// The group change can land after the click, so it is waited for rather than read at once.
		assertTrue(app.runUntil(() -> !groups.isGroupEnabled("news"), 15000));
		assertEquals(Set.of("general", "job", "housing", "restaurant"), enabled(groups));

		// general off hides the other switches and keeps their groups
		flip(app, "Recevoir les notifications");
		assertTrue(app.runUntil(() -> !groups.isPushEnabled(), 15000));
		assertTrue(app.describe(), app.runUntil(() -> app.texts().equals(List.of("Recevoir les notifications", "Notifications")), 15000));
		// "general" leaves the set while "news" stays off and the three others stay on, so the
		// master switch does not rewrite the other groups.
		assertEquals(Set.of("job", "housing", "restaurant"), enabled(groups));

		flip(app, "Recevoir les notifications");
		assertTrue(app.runUntil(() -> groups.isPushEnabled() && app.texts().containsAll(ROWS), 15000));
		// "news" is still off after general returns, so flipping general keeps each group's own
		// state.
		assertEquals(Set.of("general", "job", "housing", "restaurant"), enabled(groups));

		// the home screen's next update stores them
		app.activity().onBackPressed();
		assertTrue(app.describe(), app.waitForScreen(TabbarScreen.class, 15000));
		app.tap("Accueil");
		// The stored groups are copied into a HashSet so that order does not matter when compared
		// with the expected set.
		assertTrue(app.runUntil(() -> Set.of("general", "job", "housing", "restaurant")
				.equals(new HashSet<Object>(CROUSPreferences.getPreferences().getPushDiscriminatorGroups())), 15000));
	}

	/**
	 * Only these five names are probed; a group with any other name would not show up in the
	 * result.
	 */
	private static Set<String> enabled(NotificationManager manager) {
		Set<String> on = new HashSet<>();
		for (String group : List.of("general", "news", "job", "housing", "restaurant")) {
			if (manager.isGroupEnabled(group)) {
				on.add(group);
			}
		}
		return on;
	}

	/** Taps the switch of the row with that label. */
	private static void flip(AppDriver app, String label) {
		// The label's direct parent is taken as the row, so the switch must sit under that same
		// parent; a missing label makes find return null and this line throw.
		View row = (View) AppDriver.find(app.activity().getWindow().getDecorView(), label).getParent();
		// The first view with a click listener in depth-first order is clicked, which is the row
		// itself if it has one.
		AppDriver.click(clickable(row));
		// The switch's effects are posted, so the looper runs before the next check.
		app.run(300);
	}

	/**
	 * Returns null when neither the view nor any descendant has a click listener.
	 */
	private static View clickable(View view) {
		if (view.hasOnClickListeners()) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = clickable(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
