package fr.raltafen.crousmobile.model.base;

/**
 * A model that has a short link to share.
 */
public interface Shareable {

	String getSharingShortUrl();
}
