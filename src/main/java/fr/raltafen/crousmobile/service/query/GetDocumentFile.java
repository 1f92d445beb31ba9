package fr.raltafen.crousmobile.service.query;

import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.ServiceType;
import fr.raltafen.crousmobile.service.parsers.ImagerParser;
import fr.raltafen.crousmobile.service.persistence.DocumentStorageManager;

/**
 * Downloads a document (e.g. a guide's PDF): its bytes are stored by DocumentStorageManager in
 * getMediaFile(getDocumentUrl()) before the answer, of type "GetDocumentFile", is sent. A URL
 * starting with "/" is taken on the web service's host.
 */
public class GetDocumentFile extends AbstractQuery {

	private static final int QUERY_TYPE = 2;

	private final String documentUrl;

	public GetDocumentFile(String documentUrl) {
		super(QUERY_TYPE, ApiQuery.resolveUrl(documentUrl));
		this.documentUrl = documentUrl;
		setNetworkType(ServiceType.DOCUMENT_NETWORK);
		setParser(new ImagerParser());
		setCache(DocumentStorageManager.getInstance());
	}

	public String getDocumentUrl() {
		return documentUrl;
	}

	/**
	 * The document's URL, under which DocumentStorageManager stores it.
	 */
	public String getCacheTable() {
		return documentUrl;
	}

	public String getContentResponseType() {
		return "GetDocumentFile";
	}

	public AbstractQuery cloneQuery() {
		return new GetDocumentFile(documentUrl);
	}
}
