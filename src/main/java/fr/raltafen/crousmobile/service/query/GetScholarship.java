package fr.raltafen.crousmobile.service.query;

import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.parsers.JsonScholarshipAndHelpParser;

/**
 * One scholarship of a region: a ScholarshipAndHelp. GET scholarships/&lt;id&gt;; from the cache, it is taken
 * from the cached GetScholarships(regionId) list.
 */
public class GetScholarship extends ApiQuery {

	private final int regionId;
	private final int id;

	public GetScholarship(int regionId, int id) {
		super("scholarships/" + id);
		this.regionId = regionId;
		this.id = id;
		setParser(new JsonScholarshipAndHelpParser());
		setShouldCache(false);
	}

	public String getCacheTable() {
		return new GetScholarships(regionId).getCacheTable();
	}

	protected Object fromCache(Object cachedValue) {
		return findById(cachedValue, id);
	}

	public AbstractQuery cloneQuery() {
		return new GetScholarship(regionId, id);
	}
}
