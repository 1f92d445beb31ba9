/*
 * Reads a zone's splash list and keeps only its first splash. Later entries are skipped whole, so
 * the reader still reaches the array's end. The fields are copied as they come: the expiration
 * date stays a string and the display time an int.
 */
package fr.raltafen.crousmobile.service.parsers;

import com.evradex.json.JSONException;
import com.evradex.json.JSONReader;
import com.evradex.util.Log;

import fr.raltafen.crousmobile.model.Splash;
import fr.raltafen.crousmobile.service.parsers.base.AbstractJsonReaderParser;

import java.io.IOException;

/**
 * Reads the splashes of a zone, [{"splash_image_url", "display_time" (seconds),
 * "expiration_date" (yyyy-MM-dd)}, ...], and keeps the first one; null for an empty array.
 */
public class JsonSplashParser extends AbstractJsonReaderParser {

	public static final String PARSER_TYPE = "JsonSplashParser";

	/**
	 * For [a, b, c], a is read into splash and b and c are skipped; for [] the loop never runs and
	 * null is returned.
	 */
	protected Object deserializeJson(JSONReader reader) throws IOException {
		Splash splash = null;
		reader.beginArray();
		while (reader.hasNext()) {
			if (splash == null) {
				splash = readSplash(reader);
			} else {
				// Skipping instead of leaving the loop keeps endArray valid, since it needs the
				// reader at the closing bracket.
				reader.skipValue();
			}
		}
		reader.endArray();

		return splash;
	}

	private Splash readSplash(JSONReader in) throws IOException {
		Splash s = new Splash();

		in.beginObject();
		while (in.hasNext()) {
			String name = in.nextName();

			// token 8: null value
			if (in.peek() == 8) {
				in.skipValue();
				Log.debug("JsonSplashParser.readSplash() - null value for : " + name);
			}
			else if (name.equals("splash_image_url")) {
				s.setSplashImageUrl(in.nextString());
			}
			else if (name.equals("display_time")) {
				s.setDisplayTime(in.nextInt());
			}
			else if (name.equals("expiration_date")) {
				s.setExpirationDate(in.nextString());
			}
			else if (name.equals("id") || name.equals("zone")) {
				// record id and filter field of the web service
				in.skipValue();
			}
			else {
				Log.warn("JsonSplashParser.readSplash() - Unknown name: " + name);
				in.skipValue();
			}
		}
		in.endObject();

		return s;
	}

	@Override
	protected String serializeJson(Object data) throws JSONException {
		return null;
	}
}
