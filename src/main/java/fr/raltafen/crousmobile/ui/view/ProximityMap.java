package fr.raltafen.crousmobile.ui.view;

import com.evradex.graphics.Density;
import com.evradex.location.Location;
import com.evradex.maps.MapView;
import com.evradex.maps.camera.MapCamera;
import com.evradex.maps.camera.MapCameraUpdate;
import com.evradex.maps.listener.MapListener;

import fr.raltafen.crousmobile.model.base.Localizable;

import java.util.Vector;
import com.evradex.ui.StretchMode;

/**
 * Map of the places around the user, one ProximityMarker per place: a place already shown (an
 * equal model) is not added again. Markers added and a zoom asked before the map has loaded are
 * applied when it loads.
 */
public class ProximityMap extends MapView implements MapListener {

	/** Space in dp kept around the markers when the map zooms to fit them. */
	private static final int FIT_PADDING = 40;

	private static final int CAMERA_ANIM_DURATION = 300;

	private final Vector<ProximityMarker> markers = new Vector<ProximityMarker>();

	private boolean loaded;

	private boolean zoomPending;

	public ProximityMap() {
		setStretchMode(StretchMode.FILL, StretchMode.FILL);
		getMap().setMapListener(this);
	}

	public void addMarkers(Vector<? extends Localizable> models) {
		for (Localizable model : models) {
			ProximityMarker marker = new ProximityMarker(model);
			if (!markers.contains(marker)) {
				markers.addElement(marker);
				if (loaded)
					getMap().add(marker);
			}
		}
	}

	/** Moves the camera to show every marker; does nothing without markers. */
	public void zoomMapToFitBounds() {
		if (!loaded) {
			zoomPending = true;
			return;
		}
		if (markers.isEmpty())
			return;
		Vector<Location> locations = new Vector<Location>();
		for (ProximityMarker marker : markers)
			locations.addElement(marker.getPosition());
		MapCamera camera = getMap().getCamera();
		camera.animate(MapCameraUpdate.newLocationBounds(camera, locations, Density.toPixels(FIT_PADDING)),
				CAMERA_ANIM_DURATION);
	}

	@Override
	public void onMapLoaded() {
		loaded = true;
		getMap().getMapSettings().setMyLocationEnabled(true);
		for (ProximityMarker marker : markers)
			getMap().add(marker);
		if (zoomPending)
			zoomMapToFitBounds();
	}
}
