package fr.raltafen.crousmobile.service.parsers;

import com.evradex.content.parser.Parser;

/**
 * Parser used to cache a byte[] object.
 */
public class ImagerParser implements Parser {

	public static final String PARSER_TYPE = "ImagerParser";

	/**
	 * @see com.evradex.content.parser.Parser#serialize(java.lang.Object)
	 */
	public byte[] serialize(Object data) {
		// Data must be a byte[], or this cast throws ClassCastException.
		return (byte[]) data; // No transformation needed
	}

	/**
	 * @see com.evradex.content.parser.Parser#deserialize(byte[])
	 */
	public Object deserialize(byte[] data) {
		// Returns the same array reference, not a copy.
		return data; // No transformation needed
	}
}
