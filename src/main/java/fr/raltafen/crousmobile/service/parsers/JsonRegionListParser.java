/*
 * Turns the regions answer into a Vector of Region by reading the top-level array one object at a
 * time with readRegion, all on the same reader. A region's "zones" array goes to a new
 * JsonZoneListParser, which reads it in place from that reader, so the cursor stays in step with
 * this loop. Null values and unknown keys are skipped, so each value is consumed before the next
 * name is read.
 */
package fr.raltafen.crousmobile.service.parsers;

import com.evradex.json.JSONException;
import com.evradex.json.JSONReader;
import com.evradex.util.Log;

import fr.raltafen.crousmobile.model.Region;
import fr.raltafen.crousmobile.model.Zone;
import fr.raltafen.crousmobile.service.parsers.base.AbstractJsonReaderParser;

import java.io.IOException;
import java.util.Vector;

/**
 * Reads [{"id": 20, "code": "poitiers", "name": "Poitiers", "zones": [...]}, ...] into a Vector of
 * Region. "zones" is optional.
 */
public class JsonRegionListParser extends AbstractJsonReaderParser {

	public static final String PARSER_TYPE = "JsonRegionListParser";

	protected Object deserializeJson(JSONReader reader) throws IOException {
		Vector<Region> list = new Vector<Region>();
		reader.beginArray();
		while (reader.hasNext()) {
			list.addElement(readRegion(reader));
		}
		reader.endArray();

		return list;
	}

	/**
	 * Reads one region object, so the reader must be on its opening brace; keys may come in any
	 * order, and missing ones leave that field unset.
	 */
	private Region readRegion(JSONReader in) throws IOException {
		Region r = new Region();

		in.beginObject();
		while (in.hasNext()) {
			String name = in.nextName();

			// token 8: null value
			if (in.peek() == 8) {
				in.skipValue();
				Log.debug("JsonRegionListParser.readRegion() - null value for : " + name);
			}
			else if (name.equals("id")) {
				r.setId(in.nextInt());
			}
			else if (name.equals("code")) {
				r.setCode(in.nextString());
			}
			else if (name.equals("name")) {
				r.setName(in.nextString());
			}
			else if (name.equals("zones")) {
				// deserializeJson is protected but reachable in this package. It reads the nested
				// array from the current position up to its endArray, so the loop goes on at the
				// next key of the region.
				r.setZones((Vector<Zone>) new JsonZoneListParser().deserializeJson(in));
			}
			else {
				Log.warn("JsonRegionListParser.readRegion() - Unknown name: " + name);
				in.skipValue();
			}
		}
		in.endObject();

		return r;
	}

	@Override
	protected String serializeJson(Object data) throws JSONException {
		return null;
	}
}
