/*
 * Event raised with the given source and a null second argument, tagged with the constant TYPE
 * string.
 */
package fr.raltafen.crousmobile.service.event;

import com.evradex.event.Event;

public class OnHouseListViewLoaded extends Event {

	public static final String TYPE = "OnHouseListViewLoaded";

	public OnHouseListViewLoaded(Object source) {
		super(source, null, TYPE);
	}
}
