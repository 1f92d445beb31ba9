package fr.raltafen.crousmobile.model.base;

import fr.raltafen.crousmobile.service.ApiQuery;

/**
 * Fields shared by the places of the web service (restaurants, houses, wiziks): identity, texts,
 * images, position and share links. Image URLs starting with "/" are taken on the web
 * service's host (ApiQuery.resolveUrl), as in every model.
 */
public abstract class LocalizableModel extends AbstractModel implements Localizable, Shareable {

	private String shortDescription;
	private String zone;
	private String info;
	private String contact;
	private String sharingUrl;
	private String sharingShortUrl;
	private double latitude;
	private double longitude;
	private int distanceTo;

	public void setShortDescription(String shortDescription) {
		this.shortDescription = shortDescription;
	}

	public String getZone() {
		return zone;
	}

	public void setZone(String zone) {
		this.zone = zone;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public void setSharingUrl(String sharingUrl) {
		this.sharingUrl = sharingUrl;
	}

	public String getSharingShortUrl() {
		return sharingShortUrl;
	}

	public void setSharingShortUrl(String sharingShortUrl) {
		this.sharingShortUrl = sharingShortUrl;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public int getDistanceTo() {
		return distanceTo;
	}

	public void setDistanceTo(int distanceTo) {
		this.distanceTo = distanceTo;
	}

	/**
	 * The same place: the same class and id (a list answered again holds new objects for it).
	 */
	@Override
	public boolean equals(Object o) {
		return o != null && o.getClass() == getClass() && ((LocalizableModel) o).getId() == getId();
	}

	@Override
	public int hashCode() {
		return 31 * getClass().hashCode() + getId();
	}
}
