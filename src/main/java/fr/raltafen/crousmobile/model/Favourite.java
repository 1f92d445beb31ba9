package fr.raltafen.crousmobile.model;

import com.evradex.util.StringUtils;

import java.io.Serializable;

/**
 * A bookmarked screen or model. Two favourites are equal when they point to the same thing: same
 * type, region, zone, model id and URL parameters; titles, icon, distance and opening do not count.
 */
public class Favourite implements Serializable {

	private String type;
	private int regionId;
	private int zoneId;
	/** -1 when the favourite points to no single model. */
	private int modelId = -1;
	private String icon;
	private String title;
	private String subTitle;
	private String region;
	private String zone;
	private String urlParameter;
	private int distance = -1;
	private String opening;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getRegionId() {
		return regionId;
	}

	public void setRegionId(int regionId) {
		this.regionId = regionId;
	}

	public int getZoneId() {
		return zoneId;
	}

	public void setZoneId(int zoneId) {
		this.zoneId = zoneId;
	}

	public int getModelId() {
		return modelId;
	}

	public void setModelId(int modelId) {
		this.modelId = modelId;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getZone() {
		return zone;
	}

	public void setZone(String zone) {
		this.zone = zone;
	}

	public String getUrlParameter() {
		return urlParameter;
	}

	public void setUrlParameter(String urlParameter) {
		this.urlParameter = urlParameter;
	}

	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public String getOpening() {
		return opening;
	}

	public void setOpening(String opening) {
		this.opening = opening;
	}

	/**
	 * The title, followed by " - " and the subtitle when there is one.
	 */
	public String getDisplayTitle() {
		return StringUtils.isNullOrEmpty(subTitle) ? title : title + " - " + subTitle;
	}

	public boolean equals(Object obj) {
		if (!(obj instanceof Favourite)) {
			return false;
		}
		Favourite other = (Favourite) obj;
		return same(type, other.type) && regionId == other.regionId && zoneId == other.zoneId && modelId == other.modelId
				&& same(urlParameter, other.urlParameter);
	}

	public int hashCode() {
		return (type == null ? 0 : type.hashCode()) * 31 + modelId;
	}

	private static boolean same(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}
}
