/*
 * Builds camera moves as functions of the current position, view size and density, which GoogleMap
 * applies in moveCamera; unlike the Maps SDK, these factory methods work without the map or
 * MapsInitializer having initialized the class first.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Stand-in for the Maps SDK's CameraUpdateFactory: not the real SDK. Zoom levels are kept within
 * GoogleMap.MIN_ZOOM..MAX_ZOOM.
 */
public final class CameraUpdateFactory {

	private CameraUpdateFactory() {
	}

	static float clampZoom(double zoom) {
		return (float) Math.max(GoogleMap.MIN_ZOOM, Math.min(GoogleMap.MAX_ZOOM, zoom));
	}

	public static CameraUpdate newCameraPosition(final CameraPosition position) {
		return new CameraUpdate((current, w, h, d) -> new CameraPosition(position.target,
				clampZoom(position.zoom), position.tilt, position.bearing));
	}

	public static CameraUpdate newLatLng(final LatLng target) {
		return new CameraUpdate((current, w, h, d) -> new CameraPosition(target, current.zoom, current.tilt,
				current.bearing));
	}

	public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
		return new CameraUpdate((current, w, h, d) -> new CameraPosition(target, clampZoom(zoom), current.tilt,
				current.bearing));
	}

	public static CameraUpdate zoomTo(final float zoom) {
		return new CameraUpdate((current, w, h, d) -> new CameraPosition(current.target, clampZoom(zoom),
				current.tilt, current.bearing));
	}

	public static CameraUpdate zoomIn() {
		return zoomBy(1);
	}

	public static CameraUpdate zoomOut() {
		return zoomBy(-1);
	}

	public static CameraUpdate zoomBy(final float amount) {
		return new CameraUpdate((current, w, h, d) -> new CameraPosition(current.target,
				clampZoom(current.zoom + amount), current.tilt, current.bearing));
	}

	/**
	 * Centres the bounds and takes the largest zoom at which they fit in the map view less padding
	 * pixels on each side. Bearing and tilt are reset to 0.
	 */
	public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
		return new CameraUpdate((current, w, h, d) -> {
			double west = Projection.x(bounds.southwest.longitude);
			double dx = Projection.x(bounds.northeast.longitude) - west;
			if (dx < 0)
				dx += 1;
			double north = Projection.y(bounds.northeast.latitude);
			double dy = Projection.y(bounds.southwest.latitude) - north;
			LatLng centre = Projection.toLatLng(west + dx / 2, north + dy / 2);
			double world0 = Projection.worldSize(0, d);
			double fit = Math.min(Math.max(1, w - 2 * padding) / (dx * world0),
					Math.max(1, h - 2 * padding) / (dy * world0));
			double zoom = Double.isInfinite(fit) ? GoogleMap.MAX_ZOOM : Math.log(fit) / Math.log(2);
			return new CameraPosition(centre, clampZoom(zoom), 0, 0);
		});
	}
}
