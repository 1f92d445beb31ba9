package fr.raltafen.crousmobile.model;

import fr.raltafen.crousmobile.service.ApiQuery;

import java.io.Serializable;

/**
 * One section of a scholarship or aid: a title, a text and an optional "more info" link.
 */
public class DetailComponent implements Serializable {

	private String title;
	private String content;
	private String link;
	private String thumbnailUrl;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Plain text (DetailComponentScreen shows it in a TextLabel).
	 */
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Web page with more information, or null.
	 */
	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = ApiQuery.resolveUrl(thumbnailUrl);
	}
}
