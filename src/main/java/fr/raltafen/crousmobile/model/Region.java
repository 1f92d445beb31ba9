package fr.raltafen.crousmobile.model;

import java.io.Serializable;
import java.util.Vector;

/**
 * A CROUS region. Its zones are filled only by GetRegionsWithZones.
 */
public class Region implements Serializable {

	private int id;
	private String code;
	private String name;
	private Vector<Zone> zones = new Vector<Zone>();

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Short code, e.g. "poitiers"; it names the region logo asset logo_&lt;code&gt;.png.
	 */
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Vector<Zone> getZones() {
		return zones;
	}

	public void setZones(Vector<Zone> zones) {
		this.zones = zones;
	}
}
