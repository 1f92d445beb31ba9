/*
 * Carries the fields of a job offer, stored exactly as given. The title is built from the job
 * field and the job name on each call. Both image URLs are fixed to null, whatever the base model
 * holds.
 */
package fr.raltafen.crousmobile.model;

import fr.raltafen.crousmobile.model.base.AbstractModel;

/**
 * A student job offer.
 */
public class Jobaviz extends AbstractModel {

	private String area;
	private String type;
	private String contract;
	private String duration;
	private String volume;
	private String salary;
	private String town;
	private String cp;
	private String url;

	/**
	 * "job field - job".
	 */
	public String getTitle() {
		// Plain string concatenation, so a null part shows as the word null, e.g. area
		// "Restauration" with no type gives "Restauration - null".
		return area + " - " + type;
	}

	public String getImageUrl() {
		// Always null, overriding the base model's value.
		return null;
	}

	public String getThumbnailUrl() {
		return null;
	}

	/** Job field, e.g. "Restauration". */
	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	/** Job, e.g. "Serveur". */
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getContract() {
		return contract;
	}

	public void setContract(String contract) {
		this.contract = contract;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getVolume() {
		return volume;
	}

	public void setVolume(String volume) {
		this.volume = volume;
	}

	public String getSalary() {
		return salary;
	}

	public void setSalary(String salary) {
		this.salary = salary;
	}

	public String getTown() {
		return town;
	}

	public void setTown(String town) {
		this.town = town;
	}

	/** Postal code. */
	public String getCp() {
		return cp;
	}

	public void setCp(String cp) {
		this.cp = cp;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		// Stored as given, without the ApiQuery.resolveUrl step that some other models apply.
		this.url = url;
	}
}
