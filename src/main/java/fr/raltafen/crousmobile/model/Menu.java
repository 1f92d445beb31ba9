package fr.raltafen.crousmobile.model;

import java.io.Serializable;
import java.util.Vector;

/**
 * The menu of one day of a restaurant.
 */
public class Menu implements Serializable {

	/** yyyy-MM-dd, as DateUtils.longToShortDate writes it. */
	private String date;
	private Vector meals = new Vector();

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	/**
	 * Vector of Meal.
	 */
	public Vector getMeals() {
		return meals;
	}
}
