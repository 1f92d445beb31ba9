package fr.raltafen.crousmobile.service.persistence;

import android.os.Handler;
import android.os.Looper;

import com.evradex.app.Application;
import com.evradex.event.Event;
import com.evradex.event.EventReceiver;
import com.evradex.util.IOUtils;
import com.evradex.util.Log;

import fr.raltafen.crousmobile.model.Favourite;
import fr.raltafen.crousmobile.service.event.FavouriteEvents;
import fr.raltafen.crousmobile.service.parsers.JsonFavouriteParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * The app's stored data: the answers of the queries kept in the query cache, and the favourites,
 * kept in the file favourites.json (JsonFavouriteParser format). It is also the favourites
 * service: it answers the FavouriteEvents requests that CrousMobile hands it from the event bus.
 */
public final class FileStorageManager implements EventReceiver {

	/** The cache every AbstractQuery uses. */
	private static final String CACHE_TYPE = "fr.raltafen.crousmobile.CROUS_CACHE";
	private static final String FAVOURITES_FILE = "favourites.json";
	private static final int MAX_FAVOURITES = 50;

	private static FileStorageManager instance;

	private final File favouritesFile;
	private final Vector favourites;

	private FileStorageManager() {
		Application app = Application.getCurrent();
		favouritesFile = new File(app.getFilesDir(), FAVOURITES_FILE);
		favourites = readFavourites();
	}

	public static synchronized FileStorageManager getInstance() {
		if (instance == null) {
			instance = new FileStorageManager();
		}
		return instance;
	}

	/**
	 * The cached answer of a query, by its cache table (ContentQuery.getCacheTable()), or null.
	 */
	public Object get(String cacheTable) {
		return Application.getCurrent().getContentManager().getCache(CACHE_TYPE).get(cacheTable);
	}

	/**
	 * A copy of the stored favourites (Vector of Favourite).
	 */
	public synchronized Vector getFavouriteLists() {
		return new Vector(favourites);
	}

	public void onReceiveEvent(Event event) {
		if (event.hasType(FavouriteEvents.GET_FAVOURITE)) {
			send(FavouriteEvents.FAVOURITE_UPDATED);
		} else if (event.hasType(FavouriteEvents.CHANGE_FAVOURITE) && event.getValue() instanceof Favourite) {
			send(changeFavourite((Favourite) event.getValue()));
		}
	}

	/**
	 * Removes the favourite if stored, else adds it unless the list is full; returns the answer's
	 * type.
	 */
	private synchronized String changeFavourite(Favourite favourite) {
		if (favourites.contains(favourite)) {
			favourites.removeElement(favourite);
		} else if (favourites.size() >= MAX_FAVOURITES) {
			return FavouriteEvents.FULL_FAVOURITE_ITEMS;
		} else {
			favourites.addElement(favourite);
		}
		writeFavourites();
		return FavouriteEvents.FAVOURITE_LIST_UPDATED;
	}

	/**
	 * Sends the answer on a later turn of the UI thread, after the sender's own work:
	 * FavoriteScreen trims its lists right after sending ChangeFavourite.
	 */
	private void send(String type) {
		FavouriteEvents answer = new FavouriteEvents(getFavouriteLists(), type);
		new Handler(Looper.getMainLooper()).post(() -> Application.getCurrent().getEventBus().send(answer));
	}

	private Vector readFavourites() {
		if (favouritesFile.exists()) {
			FileInputStream in = null;
			try {
				in = new FileInputStream(favouritesFile);
				Vector stored = (Vector) new JsonFavouriteParser().deserialize(IOUtils.toByteArray(in));
				if (stored != null) {
					return stored;
				}
			} catch (IOException e) {
				Log.error("FileStorageManager.readFavourites()", e);
			} finally {
				close(in);
			}
		}
		return new Vector();
	}

	private void writeFavourites() {
		byte[] data = new JsonFavouriteParser().serialize(favourites);
		if (data == null) {
			return;
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(favouritesFile);
			out.write(data);
		} catch (IOException e) {
			Log.error("FileStorageManager.writeFavourites()", e);
		} finally {
			close(out);
		}
	}

	private static void close(java.io.Closeable stream) {
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
				Log.error(e);
			}
		}
	}
}
