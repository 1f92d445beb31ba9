package fr.raltafen.crousmobile.service.parsers;

import com.evradex.json.JSONException;
import com.evradex.json.JSONReader;
import com.evradex.util.Log;

import fr.raltafen.crousmobile.model.Zone;
import fr.raltafen.crousmobile.service.parsers.base.AbstractJsonReaderParser;

import java.io.IOException;
import java.util.Vector;

/**
 * Reads [{"id": 3, "name": "Campus"}, ...] into a Vector of Zone. JsonRegionListParser also calls
 * it on its own reader for a region's "zones" array.
 */
public class JsonZoneListParser extends AbstractJsonReaderParser {

	public static final String PARSER_TYPE = "JsonZoneListParser";

	protected Object deserializeJson(JSONReader reader) throws IOException {
		Vector<Zone> list = new Vector<Zone>();
		reader.beginArray();
		while (reader.hasNext()) {
			list.addElement(readZone(reader));
		}
		reader.endArray();

		return list;
	}

	private Zone readZone(JSONReader in) throws IOException {
		Zone z = new Zone();

		in.beginObject();
		while (in.hasNext()) {
			String name = in.nextName();

			// token 8: null value
			if (in.peek() == 8) {
				in.skipValue();
				Log.debug("JsonZoneListParser.readZone() - null value for : " + name);
			}
			else if (name.equals("id")) {
				z.setId(in.nextInt());
			}
			else if (name.equals("name")) {
				z.setName(in.nextString());
			}
			else if (name.equals("region")) {
				// filter field of the web service
				in.skipValue();
			}
			else {
				Log.warn("JsonZoneListParser.readZone() - Unknown name: " + name);
				in.skipValue();
			}
		}
		in.endObject();

		return z;
	}

	@Override
	protected String serializeJson(Object data) throws JSONException {
		return null;
	}
}
