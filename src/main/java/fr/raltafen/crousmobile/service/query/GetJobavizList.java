package fr.raltafen.crousmobile.service.query;

import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.parsers.JsonJobavizListParser;
import fr.raltafen.crousmobile.utils.LokavizJobavizUtils;

import java.util.Hashtable;
import java.util.Vector;

/**
 * A page of job offers: a PaginatedList of Jobaviz. GET jobaviz?region=&lt;id&gt;&amp;page=&lt;p&gt;,
 * or with search parameters in place of the region: "domaine" (job field code), "type" (job
 * code), "contrat" (contract codes joined with ";"), "teletravail", and "region" or
 * "departement" for the location (codes of LokavizJobavizUtils). Unchosen criteria are left out.
 */
public class GetJobavizList extends ApiQuery {

	public GetJobavizList(int regionId, int page) {
		this();
		putURLParameter("region", String.valueOf(regionId));
		putURLParameter("page", String.valueOf(page));
	}

	/**
	 * @param parameters
	 *            search parameters, as getUrlParameters() of the search constructor gives them
	 */
	public GetJobavizList(Hashtable parameters, int page) {
		this(parameters);
		putURLParameter("page", String.valueOf(page));
	}

	/**
	 * Search parameters only (no page): only getUrlParameters() is used.
	 */
	public GetJobavizList(int jobFieldSection, int jobFieldName, Vector contracts, int teletravail, int typeLieu, int codeLieu) {
		this();
		putCode("domaine", jobFieldName);
		putCode("type", jobFieldSection);
		putCodes("contrat", contracts);
		putCode("teletravail", teletravail);
		putCode(LokavizJobavizUtils.LOCATION_DEPARTMENT.equals(String.valueOf(typeLieu)) ? "departement" : "region", codeLieu);
	}

	private GetJobavizList(Hashtable parameters) {
		this();
		putURLParameters(parameters);
	}

	private GetJobavizList() {
		super("jobaviz");
		setParser(new JsonJobavizListParser());
	}

	public AbstractQuery cloneQuery() {
		return new GetJobavizList(getUrlParameters());
	}
}
