package fr.raltafen.crousmobile.service.parsers;

import java.util.Vector;

/**
 * Reads one restaurant object (same keys as JsonRestaurantListParser) into a Restaurant or a
 * FoodTruck.
 */
public class JsonRestaurantParser extends JsonRestaurantListParser {

	public static final String PARSER_TYPE = "JsonRestaurantParser";

	public Object deserialize(byte[] data) {
		Vector list = (Vector) super.deserialize(asArray(data));
		return list == null || list.isEmpty() ? null : list.elementAt(0);
	}
}
