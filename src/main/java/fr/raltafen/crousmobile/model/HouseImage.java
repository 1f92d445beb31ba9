package fr.raltafen.crousmobile.model;

import fr.raltafen.crousmobile.model.base.ModelObject;
import fr.raltafen.crousmobile.service.ApiQuery;

/**
 * One picture of a residence, shown in its slideshow.
 */
public class HouseImage implements ModelObject {

	private int id;
	private String imageUrl;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return null;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = ApiQuery.resolveUrl(imageUrl);
	}

	public String getThumbnailUrl() {
		return imageUrl;
	}
}
