/*
 * Reads the scholarships and aids answers either as a list or as one object, chosen by peeking at
 * the first token. Both paths build each entry with readScholarship, which reads its nested
 * "components" array through readComponent on the same reader. Null values, the ignored "region"
 * key and unknown keys are skipped, so each value is consumed before the next name. GetAides reads
 * the list through it and GetAide reads one aid.
 */
package fr.raltafen.crousmobile.service.parsers;

import com.evradex.json.JSONException;
import com.evradex.json.JSONReader;
import com.evradex.util.Log;

import fr.raltafen.crousmobile.model.DetailComponent;
import fr.raltafen.crousmobile.model.ScholarshipAndHelp;
import fr.raltafen.crousmobile.service.parsers.base.AbstractJsonReaderParser;

import java.io.IOException;
import java.util.Vector;

/**
 * Reads scholarships or aids: an array gives a Vector of ScholarshipAndHelp, one object gives one
 * ScholarshipAndHelp. Keys: "id", "title", "content", "image_url", "thumbnail_url" and
 * "components": [{"title", "content", "link", "thumbnail_url"}, ...].
 */
public class JsonScholarshipAndHelpParser extends AbstractJsonReaderParser {

	public static final String PARSER_TYPE = "JsonScholarshipAndHelpParser";

	/**
	 * A single object, as for GET aides/<id>, is returned as one ScholarshipAndHelp; anything else
	 * is read as an array. Callers must therefore check the result's type, and an empty array
	 * gives an empty Vector.
	 */
	protected Object deserializeJson(JSONReader reader) throws IOException {
		// token 2: begin object
		if (reader.peek() == 2) {
			return readScholarship(reader);
		}
		Vector list = new Vector();
		reader.beginArray();
		while (reader.hasNext()) {
			list.addElement(readScholarship(reader));
		}
		reader.endArray();

		return list;
	}

	private ScholarshipAndHelp readScholarship(JSONReader in) throws IOException {
		ScholarshipAndHelp s = new ScholarshipAndHelp();

		in.beginObject();
		while (in.hasNext()) {
			String name = in.nextName();

			// token 8: null value
			if (in.peek() == 8) {
				in.skipValue();
				Log.debug("JsonScholarshipAndHelpParser.readScholarship() - null value for : " + name);
			}
			else if (name.equals("id")) {
				s.setId(in.nextInt());
			}
			else if (name.equals("title")) {
				s.setTitle(in.nextString());
			}
			else if (name.equals("content")) {
				s.setContent(in.nextString());
			}
			else if (name.equals("image_url")) {
				s.setImageUrl(in.nextString());
			}
			else if (name.equals("thumbnail_url")) {
				s.setThumbnailUrl(in.nextString());
			}
			else if (name.equals("components")) {
				in.beginArray();
				while (in.hasNext()) {
					// Components are appended to the Vector that getComponents returns, so this
					// relies on the model giving a list to add to; a second "components" key would
					// append to the same list.
					s.getComponents().addElement(readComponent(in));
				}
				in.endArray();
			}
			else if (name.equals("region")) {
				// filter field of the web service
				in.skipValue();
			}
			else {
				Log.warn("JsonScholarshipAndHelpParser.readScholarship() - Unknown name: " + name);
				in.skipValue();
			}
		}
		in.endObject();

		return s;
	}

	/**
	 * Reads one component object; the reader must be on its opening brace, and any field left out
	 * stays unset.
	 */
	private DetailComponent readComponent(JSONReader in) throws IOException {
		DetailComponent c = new DetailComponent();

		in.beginObject();
		while (in.hasNext()) {
			String name = in.nextName();

			// Same null-value token check as readScholarship, but a null field here is skipped
			// without logging.
			if (in.peek() == 8) {
				in.skipValue();
			}
			else if (name.equals("title")) {
				c.setTitle(in.nextString());
			}
			else if (name.equals("content")) {
				c.setContent(in.nextString());
			}
			else if (name.equals("link")) {
				c.setLink(in.nextString());
			}
			else if (name.equals("thumbnail_url")) {
				c.setThumbnailUrl(in.nextString());
			}
			else {
				Log.warn("JsonScholarshipAndHelpParser.readComponent() - Unknown name: " + name);
				in.skipValue();
			}
		}
		in.endObject();

		return c;
	}

	@Override
	protected String serializeJson(Object data) throws JSONException {
		return null;
	}
}
