/*
 * Holds a zone's id and name; Region keeps zones in its Vector, so being Serializable lets them
 * travel with it.
 */
package fr.raltafen.crousmobile.model;

import java.io.Serializable;

/**
 * A zone (campus, town) inside a region.
 */
public class Zone implements Serializable {

	private int id;
	private String name;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
