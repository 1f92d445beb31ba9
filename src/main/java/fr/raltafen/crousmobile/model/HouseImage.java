package fr.raltafen.crousmobile.model;

import fr.raltafen.crousmobile.model.base.AbstractModel;

/**
 * One picture of a residence, shown in its slideshow.
 */
public class HouseImage extends AbstractModel {

	public String getThumbnailUrl() {
		return getImageUrl();
	}
}
