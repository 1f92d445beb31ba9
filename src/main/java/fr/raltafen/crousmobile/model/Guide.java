package fr.raltafen.crousmobile.model;

import fr.raltafen.crousmobile.model.base.ModelObject;
import fr.raltafen.crousmobile.service.ApiQuery;

/**
 * A student guide: a PDF document (url) or, without one, a web catalog page.
 */
public class Guide implements ModelObject {

	private int id;
	private String title;
	private String thumbnailUrl;
	private String url;
	private String catalogUrl;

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
		return thumbnailUrl;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = ApiQuery.resolveUrl(thumbnailUrl);
	}

	/**
	 * The document's URL, or null.
	 */
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = ApiQuery.resolveUrl(url);
	}

	public String getCatalogUrl() {
		return catalogUrl;
	}

	public void setCatalogUrl(String catalogUrl) {
		this.catalogUrl = catalogUrl;
	}
}
