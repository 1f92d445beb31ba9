/*
 * Reads a JSON array of image objects, each with an int id and an image_url string, into a Vector
 * of HouseImage. The house parser calls deserializeJson on its own reader when it meets an images
 * key, so the array can sit nested inside a larger document. serializeJson returns null.
 */
package fr.raltafen.crousmobile.service.parsers;

import com.evradex.json.JSONException;
import com.evradex.json.JSONReader;
import com.evradex.util.Log;

import fr.raltafen.crousmobile.model.HouseImage;
import fr.raltafen.crousmobile.service.parsers.base.AbstractJsonReaderParser;

import java.io.IOException;
import java.util.Vector;

public class JsonHouseImageListParser extends AbstractJsonReaderParser {

	protected Object deserializeJson(JSONReader reader) throws IOException {
		return readHouseImageList(reader);
	}

	private Vector readHouseImageList(JSONReader in) throws IOException {
		Vector list = new Vector();
		in.beginArray();
		while (in.hasNext()) {
			HouseImage h = readHouseImage(in);
			list.addElement(h);
		}
		in.endArray();

		return list;
	}

	/**
	 * Other keys are logged and skipped, and null values leave the matching HouseImage field
	 * unset.
	 */
	private HouseImage readHouseImage(JSONReader in) throws IOException {
		HouseImage h = new HouseImage();

		in.beginObject();
		while (in.hasNext()) {
			String name = in.nextName();

			// token 8: null value
			if (in.peek() == 8) {
				in.skipValue();
				Log.debug("JsonHouseImageListParser.readHouse() - null value for : " + name);
			}
			else if (name.equals("id")) {
				h.setId(in.nextInt());
			}
			else if (name.equals("image_url")) {
				h.setImageUrl(in.nextString());
			}
			else {
				Log.warn("JsonHouseImageListParser.readHouse() - Unknown name: " + name);
				in.skipValue();
			}
		}
		in.endObject();

		return h;
	}

	@Override
	protected String serializeJson(Object data) throws JSONException {
		return null;
	}
}
