/*
 * Reads the wizik list answer into a Vector of Wizik, one object at a time with readWizik on the
 * same reader. Coordinates are read as doubles and the other fields as int or string. Null values,
 * the "region" filter field and unknown keys are skipped, so each value is consumed before the
 * next name. An empty array gives an empty Vector.
 */
package fr.raltafen.crousmobile.service.parsers;

import com.evradex.json.JSONException;
import com.evradex.json.JSONReader;
import com.evradex.util.Log;

import fr.raltafen.crousmobile.model.Wizik;
import fr.raltafen.crousmobile.service.parsers.base.AbstractJsonReaderParser;

import java.io.IOException;
import java.util.Vector;

/**
 * Reads [{"id", "title", "zone", "lat", "lon", "image_url", "thumbnail_url", "external_url"}, ...]
 * into a Vector of Wizik.
 */
public class JsonWizikListParser extends AbstractJsonReaderParser {

	public static final String PARSER_TYPE = "JsonWizikListParser";

	/**
	 * The answer must be a top-level array. An IOException from the reader reaches
	 * AbstractJsonReaderParser.deserialize, which logs it and returns null rather than a partial
	 * list.
	 */
	protected Object deserializeJson(JSONReader reader) throws IOException {
		Vector list = new Vector();
		reader.beginArray();
		while (reader.hasNext()) {
			list.addElement(readWizik(reader));
		}
		reader.endArray();

		return list;
	}

	private Wizik readWizik(JSONReader in) throws IOException {
		Wizik w = new Wizik();

		in.beginObject();
		while (in.hasNext()) {
			String name = in.nextName();

			// token 8: null value
			if (in.peek() == 8) {
				in.skipValue();
				Log.debug("JsonWizikListParser.readWizik() - null value for : " + name);
			}
			else if (name.equals("id")) {
				w.setId(in.nextInt());
			}
			else if (name.equals("title")) {
				w.setTitle(in.nextString());
			}
			else if (name.equals("zone")) {
				w.setZone(in.nextString());
			}
			else if (name.equals("lat")) {
				// lat and lon are read and set separately, e.g. 46.58 and 0.34, so an object
				// missing one leaves only that coordinate unset.
				w.setLatitude(in.nextDouble());
			}
			else if (name.equals("lon")) {
				w.setLongitude(in.nextDouble());
			}
			else if (name.equals("image_url")) {
				w.setImageUrl(in.nextString());
			}
			else if (name.equals("thumbnail_url")) {
				w.setThumbnailUrl(in.nextString());
			}
			else if (name.equals("external_url")) {
				w.setExternal_url(in.nextString());
			}
			else if (name.equals("region")) {
				// filter field of the web service
				in.skipValue();
			}
			else {
				Log.warn("JsonWizikListParser.readWizik() - Unknown name: " + name);
				in.skipValue();
			}
		}
		in.endObject();

		return w;
	}

	@Override
	protected String serializeJson(Object data) throws JSONException {
		return null;
	}
}
