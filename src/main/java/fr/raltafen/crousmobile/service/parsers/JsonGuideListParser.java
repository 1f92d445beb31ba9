/*
 * Parses the guide list read from a JSONReader: deserializeJson walks the top array and hands each
 * object to readGuide, which fills a new Guide key by key.
 */
package fr.raltafen.crousmobile.service.parsers;

import com.evradex.json.JSONException;
import com.evradex.json.JSONReader;
import com.evradex.util.Log;

import fr.raltafen.crousmobile.model.Guide;
import fr.raltafen.crousmobile.service.parsers.base.AbstractJsonReaderParser;

import java.io.IOException;
import java.util.Vector;

/**
 * Reads [{"id", "title", "thumbnail_url", "url", "catalog_url"}, ...] into a Vector of Guide.
 */
public class JsonGuideListParser extends AbstractJsonReaderParser {

	public static final String PARSER_TYPE = "JsonGuideListParser";

	protected Object deserializeJson(JSONReader reader) throws IOException {
		Vector list = new Vector();
		reader.beginArray();
		while (reader.hasNext()) {
			list.addElement(readGuide(reader));
		}
		reader.endArray();

		// Guides keep the array order; an empty array gives an empty Vector, not null.
		return list;
	}

	private Guide readGuide(JSONReader in) throws IOException {
		Guide g = new Guide();

		in.beginObject();
		while (in.hasNext()) {
			String name = in.nextName();

			// token 8: null value
			if (in.peek() == 8) {
				// Skipping the null before any name check leaves that Guide field at its default,
				// even for "id", which stays 0.
				in.skipValue();
				Log.debug("JsonGuideListParser.readGuide() - null value for : " + name);
			}
			else if (name.equals("id")) {
				g.setId(in.nextInt());
			}
			else if (name.equals("title")) {
				g.setTitle(in.nextString());
			}
			else if (name.equals("thumbnail_url")) {
				g.setThumbnailUrl(in.nextString());
			}
			else if (name.equals("url")) {
				g.setUrl(in.nextString());
			}
			else if (name.equals("catalog_url")) {
				g.setCatalogUrl(in.nextString());
			}
			else if (name.equals("region")) {
				// filter field of the web service
				in.skipValue();
			}
			else {
				// Unknown keys are logged and their whole value skipped, nested objects or arrays
				// included, so the reader stays aligned on the next key.
				Log.warn("JsonGuideListParser.readGuide() - Unknown name: " + name);
				in.skipValue();
			}
		}
		in.endObject();

		return g;
	}

	@Override
	protected String serializeJson(Object data) throws JSONException {
		return null;
	}
}
