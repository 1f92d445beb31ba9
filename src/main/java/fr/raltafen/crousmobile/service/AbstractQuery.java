/*
 * Base for content queries. The constructor sets the network service type, a fixed cache type with
 * caching on, the parameter table and the "ALL" tag. Subclasses then only add URL parameters
 * through putURLParameter and supply cloneQuery.
 */
package fr.raltafen.crousmobile.service;

import com.evradex.content.ContentQuery;

import java.util.Hashtable;

public abstract class AbstractQuery extends ContentQuery {

	public static final String TAG = "ALL";
	
	private Hashtable urlParameters;
	private boolean hasData;

	
	public AbstractQuery(int queryType, String queryUrl) {
		super(queryType, queryUrl);
		this.urlParameters = new Hashtable();
		this.hasData = false;
		
		setNetworkType(ServiceType.NETWORK);
		setCacheType("fr.raltafen.crousmobile.CROUS_CACHE");
		setShouldCache(true);
		setUrlParams(urlParameters);
		setTag(TAG);
	}
	
	public abstract AbstractQuery cloneQuery();

	
	/**
	 * Returns a new table filled from the stored parameters, so callers can edit it without
	 * changing the query's own entries.
	 */
	public Hashtable getUrlParameters() {
		Hashtable params = new Hashtable();
		params.putAll(urlParameters);
		return params;
	}
	
	protected void putURLParameter(String key, String value) {
		urlParameters.put(key, value);
	}

	public boolean isHasData() {
		return hasData;
	}

	public void setHasData(boolean hasData) {
		this.hasData = hasData;
	}
}
