/*
 * String constants naming network service types. AbstractQuery passes NETWORK to setNetworkType,
 * and the private constructor prevents instances.
 */
package fr.raltafen.crousmobile.service;

public final class ServiceType {
	
	public static final String NETWORK = "com.einden.crous.poitiers.android.service.NETWORK";
	public static final String DOCUMENT_NETWORK = "com.einden.crous.poitiers.android.service.MEDIA_NETWORK";
	
	
	private ServiceType() {
		
	}
}
