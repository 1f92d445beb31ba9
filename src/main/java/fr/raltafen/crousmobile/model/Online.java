package fr.raltafen.crousmobile.model;

import java.io.Serializable;

/**
 * An online service of a region: a title and the web page it opens.
 */
public class Online implements Serializable {

	private String title;
	private String link;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}
}
