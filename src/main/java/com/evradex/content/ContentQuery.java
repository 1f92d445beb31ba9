package com.evradex.content;

import com.evradex.content.cache.Cache;
import com.evradex.content.parser.Parser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Hashtable;
import java.util.TreeMap;

/**
 * A GET of queryUrl plus its url parameters, run by the ContentManager. The answer's bytes go
 * through the query's parser; the result is sent on the EventBus as a ContentResponse of type
 * getContentResponseType(), or a ContentError.
 */
public abstract class ContentQuery implements Query {

	private final int queryType;
	private final String queryUrl;
	private String networkType;
	private String cacheType;
	private Cache cache;
	private boolean shouldCache;
	private boolean cacheOnly;
	private Hashtable urlParams;
	private String tag;
	private int priority = 1;
	private Parser parser;

	/**
	 * @param queryType
	 *            a number of the app's choosing, kept for it (getQueryType)
	 * @param queryUrl
	 *            the absolute URL, which may already hold a query string
	 */
	public ContentQuery(int queryType, String queryUrl) {
		this.queryType = queryType;
		this.queryUrl = queryUrl;
	}

	public int getQueryType() {
		return queryType;
	}

	public String getQueryUrl() {
		return queryUrl;
	}

	/**
	 * The URL fetched: queryUrl plus the url parameters (URL-encoded, sorted by name).
	 */
	public String getFullUrl() {
		StringBuilder url = new StringBuilder(queryUrl);
		if (urlParams != null && !urlParams.isEmpty()) {
			char separator = queryUrl.indexOf('?') < 0 ? '?' : '&';
			for (Object entry : new TreeMap(urlParams).entrySet()) {
				java.util.Map.Entry e = (java.util.Map.Entry) entry;
				url.append(separator).append(encode(e.getKey())).append('=').append(encode(e.getValue()));
				separator = '&';
			}
		}
		return url.toString();
	}

	private static String encode(Object value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The type of the ContentResponse that answers this query: the class's simple name plus
	 * "Response" (GetRegions gives "GetRegionsResponse"). Override for another name.
	 */
	public String getContentResponseType() {
		return getClass().getSimpleName() + "Response";
	}

	/**
	 * The key this query's answer is cached under: the full URL.
	 */
	public String getCacheTable() {
		return getFullUrl();
	}

	/**
	 * Turns the value cached under getCacheTable() into this query's answer (by default the value
	 * itself). A query that reads another query's table (e.g. one item of a cached list) overrides
	 * this, returns null when the item is missing, and must not cache its own answers.
	 */
	protected Object fromCache(Object cachedValue) {
		return cachedValue;
	}

	Object readCache(Object cachedValue) {
		return cachedValue == null ? null : fromCache(cachedValue);
	}

	/**
	 * The network that runs this query; queries of different network types do not wait for each
	 * other.
	 */
	public void setNetworkType(String networkType) {
		this.networkType = networkType;
	}

	public String getNetworkType() {
		return networkType;
	}

	/**
	 * Names the cache to use: the ContentManager keeps one memory + file cache per name.
	 */
	public void setCacheType(String cacheType) {
		this.cacheType = cacheType;
	}

	public String getCacheType() {
		return cacheType;
	}

	/**
	 * Gives the cache object to use, in place of the named one (e.g. new NoCache()).
	 */
	public void setCache(Cache cache) {
		this.cache = cache;
	}

	public Cache getCache() {
		return cache;
	}

	/**
	 * Whether network answers are stored in the cache.
	 */
	public void setShouldCache(boolean shouldCache) {
		this.shouldCache = shouldCache;
	}

	public boolean shouldCache() {
		return shouldCache;
	}

	/**
	 * Answers only from the cache (no answer when the cache has nothing), never from the network.
	 */
	public void setCacheOnly() {
		cacheOnly = true;
	}

	public boolean isCacheOnly() {
		return cacheOnly;
	}

	/**
	 * The url parameters, read when the query runs (the table is kept, not copied).
	 */
	public void setUrlParams(Hashtable urlParams) {
		this.urlParams = urlParams;
	}

	public Hashtable getUrlParams() {
		return urlParams;
	}

	/**
	 * The tag that ContentManager.cancelAll(tag) cancels.
	 */
	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getTag() {
		return tag;
	}

	/**
	 * Higher runs first among waiting queries (default 1; the app uses 2 and 3 for urgent ones).
	 */
	public void setPriority(int priority) {
		this.priority = priority;
	}

	public int getPriority() {
		return priority;
	}

	/**
	 * The parser of the answer's bytes; without one, the value is the bytes themselves.
	 */
	public void setParser(Parser parser) {
		this.parser = parser;
	}

	public Parser getParser() {
		return parser;
	}
}
