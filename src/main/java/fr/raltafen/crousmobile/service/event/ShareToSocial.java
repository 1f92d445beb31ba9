package fr.raltafen.crousmobile.service.event;

import com.evradex.app.Controller;
import com.evradex.event.Event;

/**
 * Asks the share manager to share a link and a text on a social network; the type names the
 * network ("SHARE_WITH_FACEBOOK", "SHARE_WITH_TWITTER").
 */
public class ShareToSocial extends Event {

	private final String link;
	private final String text;
	private final Controller controller;

	public ShareToSocial(String link, String text, Object source, Controller controller, String type) {
		super(source, link, type);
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
