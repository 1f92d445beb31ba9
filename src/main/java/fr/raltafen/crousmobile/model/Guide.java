package fr.raltafen.crousmobile.model;

import fr.raltafen.crousmobile.model.base.AbstractModel;
import fr.raltafen.crousmobile.service.ApiQuery;

/**
 * A student guide: a PDF document (url) or, without one, a web catalog page.
 */
public class Guide extends AbstractModel {

	private String url;
	private String catalogUrl;

	public String getImageUrl() {
		return getThumbnailUrl();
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
