package fr.raltafen.crousmobile.model;

import fr.raltafen.crousmobile.model.base.AbstractModel;

/**
 * A headline or a news item: a title, a category and an HTML content.
 */
public class HeadlineAndNews extends AbstractModel {

	private String category;
	private String content;

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	/**
	 * HTML body.
	 */
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
