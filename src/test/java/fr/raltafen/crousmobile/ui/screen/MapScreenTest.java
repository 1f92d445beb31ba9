/*
 * Drives the app from the Poitiers home screen through the restaurant list to one restaurant, then
 * to its information sheet and the map screen, and checks the single marker, the camera and the
 * location layer. It then disables the Play services package in Robolectric's package manager,
 * goes back and opens the map again, expecting the unavailable text and no MapView. The test and
 * seeOnMap share the app field, and image finds icons by the drawable resource they were built
 * from, not by id.
 */
package fr.raltafen.crousmobile.ui.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;

import fr.raltafen.crousmobile.AppDriver;
import fr.raltafen.crousmobile.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapScreenTest {

	/**
	 * Set by the test before seeOnMap runs, because seeOnMap reads the current activity and dialog
	 * through it.
	 */
	private AppDriver app;

	@Before
	public void startServer() throws Exception {
		AppDriver.startServer();
	}

	/** Home's restaurant card, the restaurant (sample data: RU Rabelais at 46.5842, 0.3434), its information sheet, "see on map". */
	@Test
	public void seeOnMapShowsThePlaceAsTheOneMarkerAtZoom12WithMyLocationOrSaysThatNoMapIsAvailable() {
		// Region 20 with the "poitiers" key is the sample region whose list holds RU Rabelais.
		app = new AppDriver().launchInRegion(20, "poitiers");
		app.tap("Voir les restaurants");
		assertTrue(app.describe(), app.waitForScreen(RestoListScreen.class, 15000)
				&& app.runUntil(() -> app.texts().contains("RU Rabelais"), 15000));
		app.tap("RU Rabelais");
		assertTrue(app.describe(), app.waitForScreen(RestoDetailScreen.class, 15000)
				&& app.runUntil(() -> image(app.activity().getWindow().getDecorView(), R.drawable.ic_infos) != null, 15000));
		seeOnMap();

		// The map can be null or still empty right after the screen change, so the test waits
		// until exactly one marker exists.
		assertTrue(app.describe(), app.runUntil(() -> app.map() != null && app.map().getMarkers().size() == 1, 15000));
		GoogleMap map = app.map();
		Marker marker = map.getMarkers().get(0);
		assertEquals("RU Rabelais", marker.getTitle());
		// The tolerance of 1e-9 lets only floating point noise through, so the coordinates must
		// match the sample values exactly.
		assertEquals(46.5842, marker.getPosition().latitude, 1e-9);
		assertEquals(0.3434, marker.getPosition().longitude, 1e-9);
		// A delta of 0 demands a zoom of exactly 12.
		assertEquals(12f, map.getCameraPosition().zoom, 0f);
		assertEquals(46.5842, map.getCameraPosition().target.latitude, 1e-9);
		assertTrue(map.isMyLocationEnabled());
		assertTrue(app.describe(), app.runUntil(() -> app.texts().contains("RU Rabelais"), 15000)); // the title

		// Google Play services turned off on the device
		PackageInfo gms = new PackageInfo();
		// The package is installed first so the package manager has an entry to disable, which is
		// how the app then sees the services as off.
		gms.packageName = "com.google.android.gms";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gms);
		RuntimeEnvironment.getApplication().getPackageManager().setApplicationEnabledSetting(gms.packageName,
				PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
		// Going back and opening the map again builds a new map screen, which reads the disabled
		// state; the screen shown before keeps its map.
		app.activity().onBackPressed();
		assertTrue(app.describe(), app.waitForScreen(RestoDetailScreen.class, 15000));
		seeOnMap();

		assertTrue(app.describe(), app.runUntil(() -> app.texts().contains("Carte indisponible"), 15000));
		// The message alone is not enough: no MapView may exist in the window at all.
		assertNull(AppDriver.find(app.activity().getWindow().getDecorView(), MapView.class));
	}

	/** The information icon of the restaurant's title bar, then "see on map" in its sheet. */
	private void seeOnMap() {
		// After a back press the title bar can be laid out again, so the icon is waited for on
		// every call, not only the first.
		assertTrue(app.describe(), app.runUntil(() -> image(app.activity().getWindow().getDecorView(), R.drawable.ic_infos) != null, 15000));
		AppDriver.click(image(app.activity().getWindow().getDecorView(), R.drawable.ic_infos));
		assertTrue(app.describe(), app.runUntil(() -> app.dialog() != null, 15000));
		// The map button is searched in the dialog's own window, because the sheet is a dialog and
		// not part of the activity's view tree.
		AppDriver.click(image(app.dialog().getWindow().getDecorView(), R.drawable.cta_voir_carte));
		assertTrue(app.describe(), app.waitForScreen(MapScreen.class, 15000));
	}


	/** The shown image made from that drawable. */
	private static View image(View view, int drawable) {
		// A hidden view ends the search of its whole subtree, so an icon inside a hidden parent
		// counts as absent.
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		// Robolectric's shadow records the resource a drawable was created from; comparing it with
		// the requested id identifies the icon without a view id.
		if (view instanceof ImageView && ((ImageView) view).getDrawable() != null
				&& shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == drawable) {
			return view;
		}
		if (view instanceof ViewGroup) {
			// The search is depth first in child order, so the first matching icon in layout order
			// wins.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = image(((ViewGroup) view).getChildAt(i), drawable);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

}
