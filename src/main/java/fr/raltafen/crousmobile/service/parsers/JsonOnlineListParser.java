/*
 * Parses online services: deserializeJson walks the top array and readOnline copies each object's
 * title and link into a new Online, skipping every other value.
 */
package fr.raltafen.crousmobile.service.parsers;

import com.evradex.json.JSONException;
import com.evradex.json.JSONReader;
import com.evradex.util.Log;

import fr.raltafen.crousmobile.model.Online;
import fr.raltafen.crousmobile.service.parsers.base.AbstractJsonReaderParser;

import java.io.IOException;
import java.util.Vector;

/**
 * Reads online services, [{"title", "link"}, ...], into a Vector of Online.
 */
public class JsonOnlineListParser extends AbstractJsonReaderParser {

	public static final String PARSER_TYPE = "JsonOnlineListParser";

	protected Object deserializeJson(JSONReader reader) throws IOException {
		Vector list = new Vector();
		reader.beginArray();
		while (reader.hasNext()) {
			list.addElement(readOnline(reader));
		}
		reader.endArray();

		return list;
	}

	private Online readOnline(JSONReader in) throws IOException {
		Online o = new Online();

		in.beginObject();
		while (in.hasNext()) {
			String name = in.nextName();

			// token 8: null value
			if (in.peek() == 8) {
				in.skipValue();
				Log.debug("JsonOnlineListParser.readOnline() - null value for : " + name);
			}
			else if (name.equals("title")) {
				o.setTitle(in.nextString());
			}
			else if (name.equals("link")) {
				// The link is stored unchanged, since Online.setLink does not go through
				// ApiQuery.resolveUrl, so a path starting with "/" stays relative.
				o.setLink(in.nextString());
			}
			else if (name.equals("id") || name.equals("region")) {
				// record id and filter field of the web service
				in.skipValue();
			}
			else {
				// Online keeps no id, so only title and link are read; keys other than those and
				// the skipped id and region are warned about.
				Log.warn("JsonOnlineListParser.readOnline() - Unknown name: " + name);
				in.skipValue();
			}
		}
		in.endObject();

		return o;
	}

	@Override
	protected String serializeJson(Object data) throws JSONException {
		return null;
	}
}
