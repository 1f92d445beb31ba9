package fr.raltafen.crousmobile.service.parsers;

import com.evradex.json.JSONException;
import com.evradex.json.JSONReader;
import com.evradex.util.Log;

import fr.raltafen.crousmobile.model.PaginatedList;
import fr.raltafen.crousmobile.service.parsers.base.AbstractJsonReaderParser;

import java.io.IOException;

/**
 * Reads one page of results, {"page": 1, "nb_pages": 3, "nb_results": 25, "results": [...]}, into
 * a PaginatedList; subclasses read one result.
 */
public abstract class JsonPaginatedListParser extends AbstractJsonReaderParser {

	protected Object deserializeJson(JSONReader in) throws IOException {
		PaginatedList list = new PaginatedList();

		in.beginObject();
		while (in.hasNext()) {
			String name = in.nextName();

			// token 8: null value
			if (in.peek() == 8) {
				in.skipValue();
			}
			else if (name.equals("page")) {
				list.setPage(in.nextInt());
			}
			else if (name.equals("nb_results")) {
				list.setNbResults(in.nextInt());
			}
			else if (name.equals("results")) {
				in.beginArray();
				while (in.hasNext()) {
					list.addElement(readItem(in));
				}
				in.endArray();
			}
			else {
				// "nb_pages" is not kept: the page count follows from nb_results.
				Log.debug("JsonPaginatedListParser - skipped: " + name);
				in.skipValue();
			}
		}
		in.endObject();

		return list;
	}

	/**
	 * Reads one result object.
	 */
	protected abstract Object readItem(JSONReader in) throws IOException;

	@Override
	protected String serializeJson(Object data) throws JSONException {
		return null;
	}
}
