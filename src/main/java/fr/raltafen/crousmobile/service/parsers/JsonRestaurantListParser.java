/*
 * Reads a JSON array of restaurant objects into a Vector. Each element is a Restaurant or, when
 * its type is foodtruck, a FoodTruck. readRestaurant gathers every field into local variables
 * while walking the object and copies them to the result only after the object is closed.
 * serializeJson returns null.
 */
package fr.raltafen.crousmobile.service.parsers;

import com.evradex.json.JSONException;
import com.evradex.json.JSONReader;
import com.evradex.util.Log;

import fr.raltafen.crousmobile.model.FoodTruck;
import fr.raltafen.crousmobile.model.Restaurant;
import fr.raltafen.crousmobile.service.parsers.base.AbstractJsonReaderParser;

import java.io.IOException;
import java.util.Vector;

public class JsonRestaurantListParser extends AbstractJsonReaderParser {

	public static final String PARSER_TYPE = "JsonRestaurantListParser";

	protected Object deserializeJson(JSONReader reader) throws IOException {
		return readRestaurantList(reader);
	}

	private Vector readRestaurantList(JSONReader in) throws IOException {
		Vector list = new Vector();
		in.beginArray();
		while (in.hasNext()) {
			Restaurant r = readRestaurant(in);
			list.addElement(r);
		}
		in.endArray();

		return list;
	}

	private Restaurant readRestaurant(JSONReader in) throws IOException {
		// This default instance is kept only when no type key names a food truck.
		Restaurant r = new Restaurant();

		in.beginObject();
		
		// Fields are held here rather than set at once because the type key may replace r partway
		// through the object. With {"title":"A","type":"foodtruck"} the title is read before the
		// FoodTruck exists and is still applied to it. Defaults: opening, imageUrl and
		// thumbnailUrl start as empty strings, the other strings as null, and id and the
		// coordinates as zero.
		int id = 0;
		String title = null;
		String opening = "";
		String closing = null;
		String shortDescription = null;
		double longitude = 0;
		double latitude = 0;	
		String zone = null;
		String info = null;
		String contact = null;
		String imageUrl = "";	
		String thumbnailUrl = "";
		String sharingUrl = null;
		String sharingShortUrl = null;
		
		while (in.hasNext()) {
			String name = in.nextName();

			// token 8: null value
			if (in.peek() == 8) {
				in.skipValue();
				Log.debug("JsonRestaurantListParser.readRestaurant() - null value for : " + name);
			}
			else if (name.equals("id")) {
				id = in.nextInt();
			}
			else if (name.equals("title")) {
				title = in.nextString();
			}
			else if (name.equals("opening")) {
				opening = in.nextString();
			}
			else if (name.equals("closing")) {
				closing = in.nextString();
			}			
			else if (name.equals("short_desc")) {
				shortDescription = in.nextString();
			}			
			else if (name.equals("lon")) {
				longitude = in.nextDouble();
			}
			else if (name.equals("lat")) {
				latitude = in.nextDouble();
			}						
			else if (name.equals("zone")) {
				zone = in.nextString();
			}						
			else if (name.equals("type")) {
				String type = in.nextString();
				// The match ignores case, so FoodTruck or FOODTRUCK also switch the class; any
				// other type keeps the plain Restaurant, and a null type is caught by the null
				// check above.
				if(type.equalsIgnoreCase("foodtruck")) {
					r = new FoodTruck();
				}
			}			
			else if (name.equals("infos")) {
				info = in.nextString();
			}
			else if (name.equals("contact")) {
				contact = in.nextString();
			}
			else if (name.equals("image_url")) {
				imageUrl = in.nextString();
			}
			else if (name.equals("thumbnail_url")) {				
				thumbnailUrl = in.nextString();
			}			
			else if (name.equals("sharing_url")) {
				sharingUrl = in.nextString();
			}			
			else if (name.equals("sharing_short_url")) {
				sharingShortUrl = in.nextString();
			}						
			else {
				Log.warn("JsonRestaurantListParser.readRestaurant() - Unknown name: " + name);
				in.skipValue();
			}
		}
		in.endObject();
		
		// Setters run only after endObject, on whichever class the type key chose.
		r.setId(id);
		r.setTitle(title);
		r.setOpening(opening);
		r.setClosing(closing);
		r.setShortDescription(shortDescription);
		r.setLatitude(latitude);
		r.setLongitude(longitude);
		r.setZone(zone);
		r.setInfo(info);
		r.setContact(contact);
		r.setImageUrl(imageUrl);
		r.setThumbnailUrl(thumbnailUrl);
		r.setSharingUrl(sharingUrl);
		r.setSharingShortUrl(sharingShortUrl);

		return r;
	}

	@Override
	protected String serializeJson(Object data) throws JSONException {
		return null;
	}
}
