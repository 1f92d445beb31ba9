/*
 * Launches in Poitiers and checks the tab host: tapping a tab shows its screen and switches the
 * icons so that only the current tab shows its selected variant. Icons are compared by the
 * drawable resource each was created from, read through Robolectric's shadow.
 */
package fr.raltafen.crousmobile.ui.screen.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;

import fr.raltafen.crousmobile.AppDriver;
import fr.raltafen.crousmobile.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TabbarScreenTest {

	@Before
	public void startServer() throws Exception {
		AppDriver.startServer();
	}

	@Test
	public void tappingATabShowsItsScreenAndItsSelectedIcon() {
		AppDriver app = new AppDriver().launchInRegion(20, "poitiers");
		TabHost tabs = AppDriver.find(app.activity().getWindow().getDecorView(), TabHost.class);
		// Waiting for the home card and all four tab labels makes sure the tab bar and home are
		// built before the icons are read.
		assertTrue(app.describe(), app.runUntil(() -> app.texts().containsAll(Arrays.asList("Voir les restaurants", "Accueil", "À proximité", "Favoris", "Mon espace")), 15000));
		assertEquals(Arrays.asList(R.drawable.ic_tabbar_selected_home, R.drawable.ic_tabbar_not_selected_map,
				R.drawable.ic_tabbar_not_selected_favori, R.drawable.ic_tabbar_not_selected_profil), icons(tabs));

		app.tap("Favoris");

		assertTrue(app.describe(), app.runUntil(() -> app.texts().contains("Mes favoris"), 15000));
		assertTrue(app.describe(), !app.texts().contains("Voir les restaurants"));
		// Favoris is the third tab, at index 2.
		assertEquals(2, tabs.getCurrentTab());
		assertEquals(Arrays.asList(R.drawable.ic_tabbar_not_selected_home, R.drawable.ic_tabbar_not_selected_map,
				R.drawable.ic_tabbar_selected_favori, R.drawable.ic_tabbar_not_selected_profil), icons(tabs));

		app.tap("Accueil");

		assertTrue(app.describe(), app.runUntil(() -> app.texts().contains("Voir les restaurants"), 15000));
		// After returning home, only the first icon is checked again.
		assertEquals(R.drawable.ic_tabbar_selected_home, (int) icons(tabs).get(0));
	}

	/** The drawable resource that each tab's icon shows. */
	private static List<Integer> icons(TabHost tabs) {
		// One entry per tab, in tab order.
		Integer[] ids = new Integer[tabs.getTabWidget().getTabCount()];
		for (int i = 0; i < ids.length; i++) {
			ImageView icon = AppDriver.find(tabs.getTabWidget().getChildTabViewAt(i), ImageView.class);
			// getCreatedFromResId gives the resource id the drawable was created from.
			ids[i] = shadowOf(icon.getDrawable()).getCreatedFromResId();
		}
		return Arrays.asList(ids);
	}

}
