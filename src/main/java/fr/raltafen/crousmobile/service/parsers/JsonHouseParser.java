package fr.raltafen.crousmobile.service.parsers;

import java.util.Vector;

/**
 * Reads one house object (same keys as JsonHouseListParser) into a House.
 */
public class JsonHouseParser extends JsonHouseListParser {

	public static final String PARSER_TYPE = "JsonHouseParser";

	public Object deserialize(byte[] data) {
		Vector list = (Vector) super.deserialize(asArray(data));
		return list == null || list.isEmpty() ? null : list.elementAt(0);
	}
}
