/*
 * Parses headlines or news: deserializeJson loops over the top array and readNews fills one
 * HeadlineAndNews per object, matching each key to a setter and consuming its value whatever its
 * kind.
 */
package fr.raltafen.crousmobile.service.parsers;

import com.evradex.json.JSONException;
import com.evradex.json.JSONReader;
import com.evradex.util.Log;

import fr.raltafen.crousmobile.model.HeadlineAndNews;
import fr.raltafen.crousmobile.service.parsers.base.AbstractJsonReaderParser;

import java.io.IOException;
import java.util.Vector;

/**
 * Reads headlines or news, [{"id", "title", "category", "content", "image_url", "thumbnail_url"},
 * ...], into a Vector of HeadlineAndNews.
 */
public class JsonNewsListParser extends AbstractJsonReaderParser {

	public static final String PARSER_TYPE = "JsonNewsListParser";

	protected Object deserializeJson(JSONReader reader) throws IOException {
		Vector list = new Vector();
		reader.beginArray();
		while (reader.hasNext()) {
			list.addElement(readNews(reader));
		}
		reader.endArray();

		// Items keep the array order; an empty array gives an empty Vector.
		return list;
	}

	private HeadlineAndNews readNews(JSONReader in) throws IOException {
		HeadlineAndNews n = new HeadlineAndNews();

		in.beginObject();
		while (in.hasNext()) {
			String name = in.nextName();

			// token 8: null value
			if (in.peek() == 8) {
				// A null skipped here leaves that field unset, e.g. a null "image_url" gives an
				// item with no image URL.
				in.skipValue();
				Log.debug("JsonNewsListParser.readNews() - null value for : " + name);
			}
			else if (name.equals("id")) {
				n.setId(in.nextInt());
			}
			else if (name.equals("title")) {
				n.setTitle(in.nextString());
			}
			else if (name.equals("category")) {
				n.setCategory(in.nextString());
			}
			else if (name.equals("content")) {
				// The content is stored as the raw string, with no decoding here.
				n.setContent(in.nextString());
			}
			else if (name.equals("image_url")) {
				n.setImageUrl(in.nextString());
			}
			else if (name.equals("thumbnail_url")) {
				n.setThumbnailUrl(in.nextString());
			}
			else if (name.equals("region")) {
				// filter field of the web service
				in.skipValue();
			}
			else {
				// Any key not listed, e.g. a new server field, only costs a warning; its value is
				// skipped so parsing goes on.
				Log.warn("JsonNewsListParser.readNews() - Unknown name: " + name);
				in.skipValue();
			}
		}
		in.endObject();

		return n;
	}

	@Override
	protected String serializeJson(Object data) throws JSONException {
		return null;
	}
}
