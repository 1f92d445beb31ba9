package fr.raltafen.crousmobile.model;

import fr.raltafen.crousmobile.model.base.ModelObject;
import fr.raltafen.crousmobile.service.ApiQuery;

/**
 * A headline or a news item: a title, a category and an HTML content.
 */
public class HeadlineAndNews implements ModelObject {

	private int id;
	private String title;
	private String category;
	private String content;
	private String imageUrl;
	private String thumbnailUrl;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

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

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = ApiQuery.resolveUrl(imageUrl);
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = ApiQuery.resolveUrl(thumbnailUrl);
	}
}
