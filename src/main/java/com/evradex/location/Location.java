package com.evradex.location;

/**
 * A point on the Earth, in degrees.
 */
public class Location {

	private final double latitude;
	private final double longitude;

	public Location(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/**
	 * The distance to the other point, in metres.
	 */
	public float distanceTo(Location other) {
		float[] results = new float[1];
		android.location.Location.distanceBetween(latitude, longitude, other.latitude, other.longitude, results);
		return results[0];
	}
}
