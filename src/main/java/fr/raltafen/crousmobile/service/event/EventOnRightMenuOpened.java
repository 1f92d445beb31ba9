package fr.raltafen.crousmobile.service.event;

import com.evradex.event.Event;

/**
 * Sent when the user opens the right (favourites) menu of the nav bar.
 */
public class EventOnRightMenuOpened extends Event {

	public static final String TYPE = "EventOnRightMenuOpened";

	public EventOnRightMenuOpened() {
		super(null, null, TYPE);
	}
}
