package fr.raltafen.crousmobile.model;

import java.io.Serializable;
import java.util.Vector;

/**
 * A food category of a meal (starters, main courses...) and its dishes.
 */
public class FoodCategory implements Serializable {

	private String name;
	private Vector dishes = new Vector();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Vector of String.
	 */
	public Vector getDishes() {
		return dishes;
	}
}
