package fr.raltafen.crousmobile.service.parsers.base;

import com.evradex.content.parser.Parser;
import com.evradex.json.JSONException;
import com.evradex.json.JSONReader;
import com.evradex.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * Base of the JSON parsers: turns the answer's UTF-8 bytes into a JSONReader for
 * deserializeJson, and the text of serializeJson back into bytes. Bad data gives null.
 */
public abstract class AbstractJsonReaderParser implements Parser {

	private static final String UTF8 = "UTF-8";

	public Object deserialize(byte[] data) {
		try {
			return deserializeJson(new JSONReader(data));
		} catch (IOException e) {
			Log.error("AbstractJsonReaderParser.deserialize() - " + getClass().getName(), e);
			return null;
		}
	}

	public byte[] serialize(Object data) {
		try {
			String json = serializeJson(data);
			return json == null ? null : json.getBytes(UTF8);
		} catch (JSONException e) {
			Log.error("AbstractJsonReaderParser.serialize() - " + getClass().getName(), e);
			return null;
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Reads the whole value from the reader.
	 */
	protected abstract Object deserializeJson(JSONReader reader) throws IOException;

	/**
	 * Writes the value as JSON text, or null when this parser does not write.
	 */
	protected abstract String serializeJson(Object data) throws JSONException;

	/**
	 * The bytes of a JSON value wrapped in an array, so that a list parser can read one object.
	 */
	protected static byte[] asArray(byte[] data) {
		byte[] array = new byte[data.length + 2];
		array[0] = '[';
		System.arraycopy(data, 0, array, 1, data.length);
		array[array.length - 1] = ']';
		return array;
	}
}
