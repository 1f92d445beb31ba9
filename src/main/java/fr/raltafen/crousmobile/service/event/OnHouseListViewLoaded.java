package fr.raltafen.crousmobile.service.event;

import com.evradex.event.Event;

/**
 * Event raised with the given source, which is also its value (HousesDetailScreen reads the house
 * images from getValue()); every instance shares the TYPE string below.
 */
public class OnHouseListViewLoaded extends Event {

	public static final String TYPE = "OnHouseListViewLoaded";

	public OnHouseListViewLoaded(Object source) {
		super(source, source, TYPE);
	}
}
