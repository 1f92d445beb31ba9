/*
 * Carries the fields of a housing offer as parsed. The title joins type, size and contract, each
 * read again on each call. One thumbnail field serves both the image and the thumbnail URL. That
 * field is passed through ApiQuery.resolveUrl when it is set, so every getter returns the resolved
 * form.
 */
package fr.raltafen.crousmobile.model;

import fr.raltafen.crousmobile.model.base.AbstractModel;
import fr.raltafen.crousmobile.service.ApiQuery;

/**
 * A student housing offer.
 */
public class Lokaviz extends AbstractModel {

	private String type;
	private String size;
	private String contract;
	private String address;
	private String town;
	private String rent;
	private String costs;
	private String availability;
	private String thumbnail;
	private String url;

	/**
	 * "type - size - contract", as the lists show it.
	 */
	public String getTitle() {
		// Concatenation turns a null part into the word null, e.g. type "Studio", size "18 m²" and
		// no contract gives "Studio - 18 m² - null".
		return type + " - " + size + " - " + contract;
	}

	public String getImageUrl() {
		// The same value as getThumbnailUrl and getThumbnail, since the offer has one picture
		// field.
		return thumbnail;
	}

	public String getThumbnailUrl() {
		return thumbnail;
	}

	/** Kind of housing, e.g. "Studio". */
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/** Surface, e.g. "18 m²". */
	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getContract() {
		return contract;
	}

	public void setContract(String contract) {
		this.contract = contract;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getTown() {
		return town;
	}

	public void setTown(String town) {
		this.town = town;
	}

	public String getRent() {
		return rent;
	}

	public void setRent(String rent) {
		this.rent = rent;
	}

	public String getCosts() {
		return costs;
	}

	public void setCosts(String costs) {
		this.costs = costs;
	}

	/**
	 * A date ("2026-09-01") or a longer text ("immédiatement disponible").
	 */
	public String getAvailability() {
		return availability;
	}

	public void setAvailability(String availability) {
		this.availability = availability;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		// The resolved URL is what gets stored, so the raw value passed in is not kept.
		this.thumbnail = ApiQuery.resolveUrl(thumbnail);
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		// Kept as given, without the resolving applied to the thumbnail.
		this.url = url;
	}
}
