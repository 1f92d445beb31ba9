package fr.raltafen.crousmobile.service.parsers;

import com.evradex.json.JSONReader;
import com.evradex.util.Log;

import fr.raltafen.crousmobile.model.Lokaviz;

import java.io.IOException;

/**
 * Reads a page of housing offers. Keys of an offer: "id", "type", "size", "contract", "address",
 * "town", "rent", "costs", "availability", "thumbnail", "url". The search codes ("region",
 * "departement", "reflogsituation", "refloglogement", "reflogmeuble", "pmr", "label") are only
 * used by the web service to filter.
 */
public class JsonLokavizListParser extends JsonPaginatedListParser {

	public static final String PARSER_TYPE = "JsonLokavizListParser";

	protected Object readItem(JSONReader in) throws IOException {
		Lokaviz l = new Lokaviz();

		in.beginObject();
		while (in.hasNext()) {
			String name = in.nextName();

			// token 8: null value
			if (in.peek() == 8) {
				in.skipValue();
				Log.debug("JsonLokavizListParser.readItem() - null value for : " + name);
			}
			else if (name.equals("id")) {
				l.setId(in.nextInt());
			}
			else if (name.equals("type")) {
				l.setType(in.nextString());
			}
			else if (name.equals("size")) {
				l.setSize(in.nextString());
			}
			else if (name.equals("contract")) {
				l.setContract(in.nextString());
			}
			else if (name.equals("address")) {
				l.setAddress(in.nextString());
			}
			else if (name.equals("town")) {
				l.setTown(in.nextString());
			}
			else if (name.equals("rent")) {
				l.setRent(in.nextString());
			}
			else if (name.equals("costs")) {
				l.setCosts(in.nextString());
			}
			else if (name.equals("availability")) {
				l.setAvailability(in.nextString());
			}
			else if (name.equals("thumbnail")) {
				l.setThumbnail(in.nextString());
			}
			else if (name.equals("url")) {
				l.setUrl(in.nextString());
			}
			else if (name.equals("region") || name.equals("departement") || name.equals("reflogsituation")
					|| name.equals("refloglogement") || name.equals("reflogmeuble") || name.equals("pmr") || name.equals("label")) {
				// search codes
				in.skipValue();
			}
			else {
				Log.warn("JsonLokavizListParser.readItem() - Unknown name: " + name);
				in.skipValue();
			}
		}
		in.endObject();

		return l;
	}
}
