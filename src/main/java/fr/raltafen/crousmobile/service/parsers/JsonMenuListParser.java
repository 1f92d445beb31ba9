/*
 * Parses menus as three nested levels: deserializeJson reads the top array of days, readMenu fills
 * a Menu and calls readMeal for each entry of "meals", and readMeal calls readFoodCategory for
 * each "foodcategory" entry, whose "dishes" are plain strings. Each level opens and closes its own
 * object or array, so the reader is left just after the value it consumed.
 */
package fr.raltafen.crousmobile.service.parsers;

import com.evradex.json.JSONException;
import com.evradex.json.JSONReader;
import com.evradex.util.Log;

import fr.raltafen.crousmobile.model.FoodCategory;
import fr.raltafen.crousmobile.model.Meal;
import fr.raltafen.crousmobile.model.Menu;
import fr.raltafen.crousmobile.service.parsers.base.AbstractJsonReaderParser;

import java.io.IOException;
import java.util.Vector;

/**
 * Reads the menus of a restaurant into a Vector of Menu, in the server's order:
 * [{"date": "2026-12-14", "meals": [{"name": "Déjeuner", "foodcategory": [{"name": "Plats",
 * "dishes": ["Lasagnes", "Poisson pané"]}]}]}, ...].
 */
public class JsonMenuListParser extends AbstractJsonReaderParser {

	public static final String PARSER_TYPE = "JsonMenuListParser";

	protected Object deserializeJson(JSONReader reader) throws IOException {
		Vector list = new Vector();
		reader.beginArray();
		while (reader.hasNext()) {
			list.addElement(readMenu(reader));
		}
		reader.endArray();

		return list;
	}

	private Menu readMenu(JSONReader in) throws IOException {
		Menu m = new Menu();

		in.beginObject();
		while (in.hasNext()) {
			String name = in.nextName();

			// token 8: null value
			if (in.peek() == 8) {
				in.skipValue();
				Log.debug("JsonMenuListParser.readMenu() - null value for : " + name);
			}
			else if (name.equals("date")) {
				m.setDate(in.nextString());
			}
			else if (name.equals("meals")) {
				in.beginArray();
				while (in.hasNext()) {
					// Meals are appended to the Vector that Menu creates itself, so an empty or
					// missing "meals" leaves an empty Vector, never null.
					m.getMeals().addElement(readMeal(in));
				}
				in.endArray();
			}
			else if (name.equals("restaurant") || name.equals("id")) {
				// filter field and record id of the web service
				in.skipValue();
			}
			else {
				Log.warn("JsonMenuListParser.readMenu() - Unknown name: " + name);
				in.skipValue();
			}
		}
		in.endObject();

		return m;
	}

	private Meal readMeal(JSONReader in) throws IOException {
		Meal meal = new Meal();

		in.beginObject();
		while (in.hasNext()) {
			String name = in.nextName();

			// Unlike readMenu, nulls at this level are skipped silently, with no debug log.
			if (in.peek() == 8) {
				in.skipValue();
			}
			else if (name.equals("name")) {
				meal.setName(in.nextString());
			}
			else if (name.equals("foodcategory")) {
				in.beginArray();
				while (in.hasNext()) {
					meal.getFoodCategory().addElement(readFoodCategory(in));
				}
				in.endArray();
			}
			else {
				// This level has no list of known extra keys, so any other key, even an id, is
				// logged as a warning before being skipped.
				Log.warn("JsonMenuListParser.readMeal() - Unknown name: " + name);
				in.skipValue();
			}
		}
		in.endObject();

		return meal;
	}

	private FoodCategory readFoodCategory(JSONReader in) throws IOException {
		FoodCategory category = new FoodCategory();

		in.beginObject();
		while (in.hasNext()) {
			String name = in.nextName();

			if (in.peek() == 8) {
				in.skipValue();
			}
			else if (name.equals("name")) {
				category.setName(in.nextString());
			}
			else if (name.equals("dishes")) {
				in.beginArray();
				while (in.hasNext()) {
					// Each dish is read as a string, kept in the server's order.
					category.getDishes().addElement(in.nextString());
				}
				in.endArray();
			}
			else {
				Log.warn("JsonMenuListParser.readFoodCategory() - Unknown name: " + name);
				in.skipValue();
			}
		}
		in.endObject();

		return category;
	}

	@Override
	protected String serializeJson(Object data) throws JSONException {
		return null;
	}
}
