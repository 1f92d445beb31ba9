package fr.raltafen.crousmobile.service.event;

import com.evradex.event.Event;

/**
 * Requests to and answers from the favourites service (FileStorageManager). Requests:
 * "GetFavourite" (no value needed) and "ChangeFavourite" (value: the Favourite to add or remove).
 * Answers, whose value is the stored Vector of Favourite: "FavouriteUpdated" (to GetFavourite),
 * "FavouriteListUpdated" (the list changed) and "FullFavouriteItems" (nothing added, list full).
 */
public class FavouriteEvents extends Event {

	public static final String GET_FAVOURITE = "GetFavourite";
	public static final String CHANGE_FAVOURITE = "ChangeFavourite";
	public static final String FAVOURITE_UPDATED = "FavouriteUpdated";
	public static final String FAVOURITE_LIST_UPDATED = "FavouriteListUpdated";
	public static final String FULL_FAVOURITE_ITEMS = "FullFavouriteItems";

	public FavouriteEvents(String type) {
		this(null, type);
	}

	public FavouriteEvents(Object value, String type) {
		super(null, value, type);
	}
}
