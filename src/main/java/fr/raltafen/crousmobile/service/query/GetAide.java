package fr.raltafen.crousmobile.service.query;

import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.parsers.JsonScholarshipAndHelpParser;

/**
 * One social aid of a region: a ScholarshipAndHelp. GET aides/&lt;id&gt;; from the cache, it is taken
 * from the cached GetAides(regionId) list.
 */
public class GetAide extends ApiQuery {

	private final int regionId;
	private final int id;

	public GetAide(int regionId, int id) {
		super("aides/" + id);
		this.regionId = regionId;
		this.id = id;
		setParser(new JsonScholarshipAndHelpParser());
		setShouldCache(false);
	}

	public String getCacheTable() {
		return new GetAides(regionId).getCacheTable();
	}

	protected Object fromCache(Object cachedValue) {
		return findById(cachedValue, id);
	}

	public AbstractQuery cloneQuery() {
		return new GetAide(regionId, id);
	}
}
