package fr.raltafen.crousmobile.navigation;

/**
 * Told by DistanceUtils whether the user's location could be obtained.
 */
public interface LocationUpdateListener {

	void onLocationUpdate(boolean locationFound);
}
