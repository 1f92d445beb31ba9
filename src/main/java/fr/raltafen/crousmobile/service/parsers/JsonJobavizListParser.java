package fr.raltafen.crousmobile.service.parsers;

import com.evradex.json.JSONReader;
import com.evradex.util.Log;

import fr.raltafen.crousmobile.model.Jobaviz;

import java.io.IOException;

/**
 * Reads a page of job offers. Keys of an offer: "id", "area" (job field), "job", "contract",
 * "duration", "volume", "salary", "town", "cp", "url". The search codes ("region", "departement",
 * "domaine", "type", "contrat", "teletravail") are only used by the web service to filter.
 */
public class JsonJobavizListParser extends JsonPaginatedListParser {

	public static final String PARSER_TYPE = "JsonJobavizListParser";

	protected Object readItem(JSONReader in) throws IOException {
		Jobaviz j = new Jobaviz();

		in.beginObject();
		while (in.hasNext()) {
			String name = in.nextName();

			// token 8: null value
			if (in.peek() == 8) {
				in.skipValue();
				Log.debug("JsonJobavizListParser.readItem() - null value for : " + name);
			}
			else if (name.equals("id")) {
				j.setId(in.nextInt());
			}
			else if (name.equals("area")) {
				j.setArea(in.nextString());
			}
			else if (name.equals("job")) {
				j.setType(in.nextString());
			}
			else if (name.equals("contract")) {
				j.setContract(in.nextString());
			}
			else if (name.equals("duration")) {
				j.setDuration(in.nextString());
			}
			else if (name.equals("volume")) {
				j.setVolume(in.nextString());
			}
			else if (name.equals("salary")) {
				j.setSalary(in.nextString());
			}
			else if (name.equals("town")) {
				j.setTown(in.nextString());
			}
			else if (name.equals("cp")) {
				j.setCp(in.nextString());
			}
			else if (name.equals("url")) {
				j.setUrl(in.nextString());
			}
			else if (name.equals("region") || name.equals("departement") || name.equals("domaine") || name.equals("type")
					|| name.equals("contrat") || name.equals("teletravail")) {
				// search codes
				in.skipValue();
			}
			else {
				Log.warn("JsonJobavizListParser.readItem() - Unknown name: " + name);
				in.skipValue();
			}
		}
		in.endObject();

		return j;
	}
}
