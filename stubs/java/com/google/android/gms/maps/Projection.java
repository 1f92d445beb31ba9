package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for the Maps SDK's Projection: not the real SDK. Converts between screen pixels of the
 * map view and coordinates with a Web Mercator projection of the camera it was taken with (the
 * whole world is 256 dp wide at zoom 0; tilt and bearing are ignored).
 */
public final class Projection {

	static final double MAX_LATITUDE = 85.05112878;

	private final CameraPosition camera;
	private final int width, height;
	private final double scale;

	Projection(CameraPosition camera, int width, int height, float density) {
		this.camera = camera;
		this.width = width;
		this.height = height;
		this.scale = worldSize(camera.zoom, density);
	}

	static double worldSize(float zoom, float density) {
		return 256 * density * Math.pow(2, zoom);
	}

	/** Longitude to 0..1 across the world. */
	static double x(double longitude) {
		return (longitude + 180) / 360;
	}

	/** Latitude to 0 (north edge) .. 1 (south edge). */
	static double y(double latitude) {
		double sin = Math.sin(Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude))));
		return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
	}

	static LatLng toLatLng(double x, double y) {
		y = Math.max(0, Math.min(1, y));
		return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), x * 360 - 180);
	}

	public Point toScreenLocation(LatLng location) {
		double dx = x(location.longitude) - x(camera.target.longitude);
		// the shorter way round the world
		if (dx > 0.5)
			dx -= 1;
		else if (dx < -0.5)
			dx += 1;
		double dy = y(location.latitude) - y(camera.target.latitude);
		return new Point((int) Math.round(width / 2.0 + dx * scale), (int) Math.round(height / 2.0 + dy * scale));
	}

	public LatLng fromScreenLocation(Point point) {
		return toLatLng(x(camera.target.longitude) + (point.x - width / 2.0) / scale,
				y(camera.target.latitude) + (point.y - height / 2.0) / scale);
	}
}
