package fr.raltafen.crousmobile.model.base;

import com.evradex.graphics.Image;

/**
 * A model with a position, shown on maps and sorted by distance.
 */
public interface Localizable extends ModelObject {

	double getLatitude();

	double getLongitude();

	String getZone();

	/**
	 * Distance to the user in km, as set by DistanceUtils.sortByDistance.
	 */
	int getDistanceTo();

	void setDistanceTo(int distance);

	/**
	 * Map marker icon.
	 */
	Image getIcon();
}
