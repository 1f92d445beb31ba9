/*
 * Converts a stored list of Favourite objects to and from JSON text. Reading expects a top-level
 * array: readFavouriteList walks it and hands each object to readFavourite, which fills a fresh
 * Favourite one key at a time. Writing goes through serializeJson, which has writeFavouriteList
 * emit the same keys into a JSONWriter and returns the writer's text. Both directions share the
 * key constants, so a list written here reads back with the same fields.
 */
package fr.raltafen.crousmobile.service.parsers;

import com.evradex.json.JSONException;
import com.evradex.json.JSONReader;
import com.evradex.json.JSONWriter;
import com.evradex.util.Log;

import fr.raltafen.crousmobile.model.Favourite;
import fr.raltafen.crousmobile.service.parsers.base.AbstractJsonReaderParser;

import java.io.IOException;
import java.util.Vector;

public class JsonFavouriteParser extends AbstractJsonReaderParser {

	public static final String PARSER_TYPE = "JsonFavouriteParser";

	/**
	 * Each key constant below is used by both readFavourite and writeFavouriteList, so changing
	 * one alters the written key and the key matched on reading alike.
	 */
	private static final String TYPE = "type";

	private static final String REGION_ID = "regionId";

	private static final String ZONE_ID = "zoneId";

	private static final String MODEL_ID = "modelId";

	private static final String ICON = "icon";

	private static final String TITLE = "title";

	private static final String SUB_TITLE = "subTitle";

	private static final String REGION = "region";

	private static final String ZONE = "zone";
	
	private static final String URLPARAM = "urlParam";

	protected Object deserializeJson(JSONReader reader) throws IOException {
		return readFavouriteList(reader);
	}

	/**
	 * Expects the reader to be at the start of an array; elements keep their JSON order, and an
	 * empty array yields an empty Vector.
	 */
	private Vector readFavouriteList(JSONReader in) throws IOException {
		Vector list = new Vector();
		in.beginArray();
		while (in.hasNext()) {
			Favourite r = readFavourite(in);
			list.addElement(r);
		}
		in.endArray();

		return list;
	}

	/**
	 * Keys may arrive in any order; a key missing from the object leaves that Favourite field at
	 * its default, and a null value calls no setter.
	 */
	private Favourite readFavourite(JSONReader in) throws IOException {
		Favourite r = new Favourite();

		in.beginObject();
		while (in.hasNext()) {
			String name = in.nextName();

			// token 8: null value
			if (in.peek() == 8) {
				// Skipping the null, rather than reading it as a string or int, keeps it from any
				// setter and leaves the reader on the next name.
				in.skipValue();
				Log.debug("JsonRegionListParser.SimplifiedRegion() - null value for : " + name);
			}
			else if (name.equals(TYPE)) {
				r.setType(in.nextString());
			}
			else if (name.equals(REGION_ID)) {
				r.setRegionId(in.nextInt());
			}
			else if (name.equals(ZONE_ID)) {
				r.setZoneId(in.nextInt());
			}
			else if (name.equals(MODEL_ID)) {
				r.setModelId(in.nextInt());
			}
			else if (name.equals(ICON)) {
				r.setIcon(in.nextString());
			}
			else if (name.equals(TITLE)) {
				r.setTitle(in.nextString());
			}
			else if (name.equals(SUB_TITLE)) {
				r.setSubTitle(in.nextString());
			}
			else if (name.equals(REGION)) {
				r.setRegion(in.nextString());
			}
			else if (name.equals(ZONE)) {
				r.setZone(in.nextString());
			}
			else if (name.equals(URLPARAM)) {
				r.setUrlParameter(in.nextString());
			}			
			else {
				Log.warn("JsonRegionListParser.SimplifiedRegion() - Unknown name: " + name);
				// Unrecognised keys are skipped so they do not stop the rest of the object from
				// being read.
				in.skipValue();
			}
		}
		in.endObject();

		return r;
	}

	protected String serializeJson(Object data) throws JSONException {
		JSONWriter stringer = new JSONWriter();
		stringer = writeFavouriteList(data, stringer);
		return stringer.toString();
	}

	/**
	 * Expects data to be a Vector of Favourite. An IOException from the writer is logged and
	 * swallowed, so the returned writer may hold a partly written array.
	 */
	protected JSONWriter writeFavouriteList(Object data, JSONWriter writer) {
		Vector list = (Vector) data;
		try {
			writer.beginArray();
			for (int i = 0; i < list.size(); i++) {
				Favourite r = (Favourite) list.elementAt(i);
				writer.beginObject();
				writer.name(REGION_ID).value(r.getRegionId());
				writer.name(ZONE_ID).value(r.getZoneId());
				writer.name(TYPE).value(r.getType());				
				writer.name(MODEL_ID).value(r.getModelId());
				writer.name(ICON).value(r.getIcon());
				writer.name(TITLE).value(r.getTitle());
				writer.name(SUB_TITLE).value(r.getSubTitle());
				writer.name(REGION).value(r.getRegion());
				writer.name(ZONE).value(r.getZone());
				writer.name(URLPARAM).value(r.getUrlParameter());
				writer.endObject();
			}
			writer.endArray();
		} catch (IOException ex) {
			Log.debug("Error when call JsonFavouriteParser.writeFavouriteList()" + list);
		}
		return writer;
	}
}
