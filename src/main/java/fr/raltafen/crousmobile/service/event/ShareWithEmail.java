/*
 * Carries the text and link that ShareManager puts into a mail body, under the fixed type that
 * ShareManager registers.
 */
package fr.raltafen.crousmobile.service.event;

import com.evradex.app.Controller;
import com.evradex.event.Event;

/**
 * Asks the share manager to share a link and a text by e-mail.
 */
public class ShareWithEmail extends Event {

	public static final String TYPE = "SHARE_WITH_EMAIL";

	private final String link;
	private final String text;
	private final Controller controller;

	public ShareWithEmail(String link, String text, Object source, Controller controller) {
		// The link is also the event's value, so a receiver that reads only the value still gets
		// it.
		super(source, link, TYPE);
		this.link = link;
		this.text = text;
		this.controller = controller;
	}

	public String getLink() {
		return link;
	}

	public String getText() {
		return text;
	}

	public Controller getController() {
		return controller;
	}
}
