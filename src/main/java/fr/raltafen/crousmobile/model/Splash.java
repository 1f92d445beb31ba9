package fr.raltafen.crousmobile.model;

import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.utils.DateUtils;

import java.io.Serializable;

/**
 * The advertising splash of a zone: an image shown for some seconds until an expiry date.
 */
public class Splash implements Serializable {

	private String splashImageUrl;
	private int displayTime;
	private String expirationDate;

	public String getSplashImageUrl() {
		return splashImageUrl;
	}

	public void setSplashImageUrl(String splashImageUrl) {
		this.splashImageUrl = ApiQuery.resolveUrl(splashImageUrl);
	}

	/**
	 * In seconds.
	 */
	public int getDisplayTime() {
		return displayTime;
	}

	public void setDisplayTime(int displayTime) {
		this.displayTime = displayTime;
	}

	public void setExpirationDate(String expirationDate) {
		this.expirationDate = expirationDate;
	}

	/**
	 * True once the expiry date (yyyy-MM-dd) has begun; never without a date.
	 */
	public boolean isExpiredDate() {
		return expirationDate != null && DateUtils.isExpiredDate(expirationDate);
	}
}
