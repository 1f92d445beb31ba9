package fr.raltafen.crousmobile.service.persistence;

import com.evradex.app.Application;
import com.evradex.content.cache.Cache;
import com.evradex.content.parser.Parser;
import com.evradex.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Where downloaded documents (guides) are stored: the "documents" folder of the app's files. It
 * is the cache of GetDocumentFile, which only writes: a document is never answered from it.
 */
public final class DocumentStorageManager implements Cache {

	private static DocumentStorageManager instance;

	private final File folder;

	private DocumentStorageManager() {
		folder = new File(Application.getCurrent().getFilesDir(), "documents");
	}

	public static synchronized DocumentStorageManager getInstance() {
		if (instance == null) {
			instance = new DocumentStorageManager();
		}
		return instance;
	}

	/**
	 * The file of a document, named after its URL's last segment (e.g. "1f3a2b_guide.pdf"); the
	 * prefix, a hash of the whole URL, keeps documents of the same name apart. It may not exist.
	 */
	public File getMediaFile(String url) {
		String name = url.substring(url.lastIndexOf('/') + 1).replaceAll("[^A-Za-z0-9._-]", "_");
		return new File(folder, Integer.toHexString(url.hashCode()) + "_" + name);
	}

	/**
	 * Always null, so that a document is always downloaded again.
	 */
	public Object get(String key) {
		return null;
	}

	/**
	 * Writes the downloaded bytes into getMediaFile(key).
	 */
	public void put(String key, Object value, byte[] data, Parser parser) {
		File file = getMediaFile(key);
		folder.mkdirs();
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			out.write(data);
		} catch (IOException e) {
			Log.error("DocumentStorageManager.put() - " + key, e);
			file.delete();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					Log.error(e);
				}
			}
		}
	}
}
