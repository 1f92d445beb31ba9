package fr.raltafen.crousmobile.service.query;

import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.parsers.JsonJobavizListParser;
import fr.raltafen.crousmobile.utils.LokavizJobavizUtils;

import java.util.Enumeration;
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
		for (Enumeration keys = parameters.keys(); keys.hasMoreElements();) {
			String key = (String) keys.nextElement();
			putURLParameter(key, String.valueOf(parameters.get(key)));
		}
	}

	private GetJobavizList() {
		super("jobaviz");
		setParser(new JsonJobavizListParser());
	}

	/**
	 * Puts a chosen code; 0 means not chosen.
	 */
	private void putCode(String key, int code) {
		if (code != 0) {
			putURLParameter(key, String.valueOf(code));
		}
	}

	/**
	 * Puts the chosen codes joined with ";", if any.
	 */
	private void putCodes(String key, Vector codes) {
		if (!codes.isEmpty()) {
			StringBuffer joined = new StringBuffer();
			for (int i = 0; i < codes.size(); i++) {
				joined.append(i > 0 ? ";" : "").append(codes.elementAt(i));
			}
			putURLParameter(key, joined.toString());
		}
	}

	public AbstractQuery cloneQuery() {
		return new GetJobavizList(getUrlParameters());
	}
}
