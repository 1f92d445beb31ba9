package fr.raltafen.crousmobile.model.base;

import java.io.Serializable;

/**
 * An object received from the content web service. Serializable, so it can travel in screen
 * parameters.
 */
public interface ModelObject extends Serializable {

	int getId();

	String getTitle();

	String getImageUrl();

	String getThumbnailUrl();
}
