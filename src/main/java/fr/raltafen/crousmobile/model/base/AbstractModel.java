package fr.raltafen.crousmobile.model.base;

import fr.raltafen.crousmobile.service.ApiQuery;

/**
 * The fields that every model of the web service has. Image URLs starting with "/" are taken on
 * the web service's host (ApiQuery.resolveUrl).
 */
public abstract class AbstractModel implements ModelObject {

	private int id;
	private String title;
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
