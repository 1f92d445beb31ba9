package fr.raltafen.crousmobile.model;

import java.io.Serializable;
import java.util.Vector;

/**
 * One meal of a menu (breakfast, lunch, dinner), made of food categories.
 */
public class Meal implements Serializable {

	private String name;
	private Vector foodCategory = new Vector();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Vector of FoodCategory.
	 */
	public Vector getFoodCategory() {
		return foodCategory;
	}
}
