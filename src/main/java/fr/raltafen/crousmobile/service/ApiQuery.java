package fr.raltafen.crousmobile.service;

import fr.raltafen.crousmobile.model.base.ModelObject;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A query of the content web service: a GET of the base URL plus a path (see the Get* queries).
 * The base URL is the system property crousmobile.api.url.
 */
public abstract class ApiQuery extends AbstractQuery {

	public static final String API_URL_PROPERTY = "crousmobile.api.url";
	public static final String DEFAULT_API_URL = "https://webservices-v2.campus-app.example/api/";

	private static final int QUERY_TYPE = 1;

	/**
	 * @param path
	 *            the path after the base URL, e.g. "restaurants" or "houses/12"
	 */
	protected ApiQuery(String path) {
		super(QUERY_TYPE, getBaseUrl() + path);
	}

	/**
	 * The base URL of the web service, ending with "/".
	 */
	public static String getBaseUrl() {
		String url = System.getProperty(API_URL_PROPERTY, DEFAULT_API_URL);
		return url.endsWith("/") ? url : url + "/";
	}

	/**
	 * A URL of the service's data: one starting with "/" (e.g. "/files/guide.pdf") is taken on the
	 * host of the base URL; others are returned unchanged.
	 */
	public static String resolveUrl(String url) {
		if (url == null || !url.startsWith("/") || url.startsWith("//")) {
			return url;
		}
		String base = getBaseUrl();
		int host = base.indexOf("://");
		int path = base.indexOf('/', host < 0 ? 0 : host + 3);
		return (path < 0 ? base : base.substring(0, path)) + url;
	}

	/**
	 * Sets the tag that ContentManager.cancelAll(tag) cancels.
	 */
	public ApiQuery setQueryTag(String tag) {
		setTag(tag);
		return this;
	}

	/**
	 * The model of that id in a cached Vector of ModelObject, or null. Queries of one item read
	 * it from the cached list of their list query.
	 */
	protected static Object findById(Object list, int id) {
		Vector models = (Vector) list;
		for (int i = 0; i < models.size(); i++) {
			if (((ModelObject) models.elementAt(i)).getId() == id) {
				return models.elementAt(i);
			}
		}
		return null;
	}

	/**
	 * Puts every parameter of the table (a search's getUrlParameters()).
	 */
	protected void putURLParameters(Hashtable parameters) {
		for (Enumeration keys = parameters.keys(); keys.hasMoreElements();) {
			String key = (String) keys.nextElement();
			putURLParameter(key, String.valueOf(parameters.get(key)));
		}
	}

	/**
	 * Puts a chosen code; 0 means not chosen.
	 */
	protected void putCode(String key, int code) {
		if (code != 0) {
			putURLParameter(key, String.valueOf(code));
		}
	}

	/**
	 * Puts the chosen codes joined with ";", if any.
	 */
	protected void putCodes(String key, Vector codes) {
		if (!codes.isEmpty()) {
			StringBuffer joined = new StringBuffer();
			for (int i = 0; i < codes.size(); i++) {
				joined.append(i > 0 ? ";" : "").append(codes.elementAt(i));
			}
			putURLParameter(key, joined.toString());
		}
	}
}
