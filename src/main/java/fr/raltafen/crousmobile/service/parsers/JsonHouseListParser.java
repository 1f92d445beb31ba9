/*
 * Reads a JSON array of house objects into a Vector of House, one readHouse call per element.
 * readHouse matches each key to one House setter, reading an int, double or string as that key
 * requires. It hands a nested images array to JsonHouseImageListParser on the same reader.
 * serializeJson returns null.
 */
package fr.raltafen.crousmobile.service.parsers;

import com.evradex.json.JSONException;
import com.evradex.json.JSONReader;
import com.evradex.util.Log;

import fr.raltafen.crousmobile.model.House;
import fr.raltafen.crousmobile.service.parsers.base.AbstractJsonReaderParser;

import java.io.IOException;
import java.util.Vector;

public class JsonHouseListParser extends AbstractJsonReaderParser {

	public static final String PARSER_TYPE = "JsonHouseListParser";

	protected Object deserializeJson(JSONReader reader) throws IOException {
		return readHouseList(reader);
	}

	private Vector readHouseList(JSONReader in) throws IOException {
		Vector list = new Vector();
		in.beginArray();
		while (in.hasNext()) {
			House h = readHouse(in);
			list.addElement(h);
		}
		in.endArray();

		return list;
	}

	/**
	 * Key order does not matter and absent keys leave the House defaults; images is the only
	 * nested value handled, and any other unknown key is skipped.
	 */
	private House readHouse(JSONReader in) throws IOException {
		House h = new House();

		in.beginObject();
		while (in.hasNext()) {
			String name = in.nextName();

			// token 8: null value
			if (in.peek() == 8) {
				// The null is consumed so no setter runs and the next loop step starts on a name;
				// a null images value therefore leaves the house without images.
				in.skipValue();
				Log.debug("JsonHouseListParser.readHouse() - null value for : " + name);
			}
			else if (name.equals("id")) {
				h.setId(in.nextInt());
			}
			else if (name.equals("title")) {
				h.setTitle(in.nextString());
			}
			else if (name.equals("short_desc")) {
				h.setShortDescription(in.nextString());
			}			
			else if (name.equals("lon")) {
				// Coordinates are read as doubles, so a value such as 46.58 keeps its fraction;
				// lon and lat are separate keys and may come in either order.
				h.setLongitude(in.nextDouble());
			}
			else if (name.equals("lat")) {
				h.setLatitude(in.nextDouble());
			}			
			else if (name.equals("zone")) {
				h.setZone(in.nextString());
			}			
			else if (name.equals("infos")) {
				h.setInfo(in.nextString());
			}			
			else if (name.equals("services")) {
				h.setServices(in.nextString());
			}			
			else if (name.equals("contact")) {
				h.setContact(in.nextString());
			}	
			else if (name.equals("image_url")) {
				h.setImageUrl(in.nextString());
			}
			else if (name.equals("thumbnail_url")) {
				h.setThumbnailUrl(in.nextString());
			}
			else if (name.equals("sharing_url")) {
				h.setSharingUrl(in.nextString());
			}
			else if (name.equals("sharing_short_url")) {
				h.setSharingShortUrl(in.nextString());
			}
			else if (name.equals("address")) {
				h.setAddress(in.nextString());
			}
			else if (name.equals("mail")) {
				h.setMail(in.nextString());
			}
			else if (name.equals("phone")) {
				h.setPhone(in.nextString());
			}
			else if (name.equals("opening_hours")) {
				h.setOpeningHours(in.nextString());
			}
			else if (name.equals("internet_url")) {
				h.setInternetUrl(in.nextString());
			}
			else if (name.equals("appointment_url")) {
				h.setAppointmentUrl(in.nextString());
			}
			else if (name.equals("virtual_visit_url")) {
				h.setVirtualVisitUrl(in.nextString());
			}						
			else if (name.equals("booking_url")) {
				h.setBookingUrl(in.nextString());
			}
			else if (name.equals("troubleshooting_url")) {
				h.setTroubleshootingUrl(in.nextString());
			}						
			else if (name.equals("images")) {
				// The image parser consumes the whole nested array from this reader and leaves it
				// just past the array's end, so the loop continues with the next house key.
				JsonHouseImageListParser imageParser = new JsonHouseImageListParser();
				h.setHouseImages((Vector) imageParser.deserializeJson(in));
			}						
			else {
				Log.warn("JsonHouseListParser.readHouse() - Unknown name: " + name);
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
