/*
 * Holds a residence's contact details, web links and pictures as plain fields that parsers fill
 * through the setters and screens read through the getters. The picture list starts empty and can
 * be replaced as a whole. The icon is the same residence pictogram for every instance, looked up
 * again from resources on each call.
 */
package fr.raltafen.crousmobile.model;

import com.evradex.app.ResManager;
import com.evradex.graphics.Image;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.base.LocalizableModel;

import java.util.Vector;

/**
 * A university residence, with its contact details, links and pictures.
 */
public class House extends LocalizableModel {

	/**
	 * Written by setAddress; this class has no getter that reads it back.
	 */
	private String address;
	private String mail;
	private String phone;
	private String openingHours;
	private String services;
	private String internetUrl;
	private String appointmentUrl;
	private String virtualVisitUrl;
	private String bookingUrl;
	private String troubleshootingUrl;
	/**
	 * Starts as an empty vector, so a house whose pictures were never set returns an empty list
	 * rather than null.
	 */
	private Vector houseImages = new Vector();

	public void setAddress(String address) {
		this.address = address;
	}

	public String getMail() {
		return mail;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getOpeningHours() {
		return openingHours;
	}

	public void setOpeningHours(String openingHours) {
		this.openingHours = openingHours;
	}

	public String getServices() {
		return services;
	}

	public void setServices(String services) {
		this.services = services;
	}

	public String getInternetUrl() {
		return internetUrl;
	}

	public void setInternetUrl(String internetUrl) {
		this.internetUrl = internetUrl;
	}

	public String getAppointmentUrl() {
		return appointmentUrl;
	}

	public void setAppointmentUrl(String appointmentUrl) {
		this.appointmentUrl = appointmentUrl;
	}

	public String getVirtualVisitUrl() {
		return virtualVisitUrl;
	}

	public void setVirtualVisitUrl(String virtualVisitUrl) {
		this.virtualVisitUrl = virtualVisitUrl;
	}

	public String getBookingUrl() {
		return bookingUrl;
	}

	public void setBookingUrl(String bookingUrl) {
		this.bookingUrl = bookingUrl;
	}

	public String getTroubleshootingUrl() {
		return troubleshootingUrl;
	}

	public void setTroubleshootingUrl(String troubleshootingUrl) {
		this.troubleshootingUrl = troubleshootingUrl;
	}

	/**
	 * Vector of HouseImage.
	 */
	public Vector getHouseImages() {
		// Returns the held vector itself, so adding or removing elements through it changes this
		// house's pictures.
		return houseImages;
	}

	public void setHouseImages(Vector houseImages) {
		// Stores the given reference as is, so later changes to the caller's vector show through
		// getHouseImages, and a null argument makes getHouseImages return null.
		this.houseImages = houseImages;
	}

	public Image getIcon() {
		// Fetched through ResManager on each call and independent of the residence's data.
		return ResManager.getImage(R.drawable.pictologements);
	}
}
