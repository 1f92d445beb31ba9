package com.evradex.app;

/**
 * Request codes of the activities that the framework starts for a result. They stay below the
 * codes that {@link ScreenSerializer} gives to screens pushed with a result listener.
 */
public enum ActivityRequestCode {
	CAMERA_CAPTURE_REQUEST(0x0C01),
	CONTACT_PICK_REQUEST(0x0C02),
	GOOGLE_SIGN_IN_REQUEST(0x0C03);

	private final int requestCode;

	ActivityRequestCode(int requestCode) {
		this.requestCode = requestCode;
	}

	public int getRequestCode() {
		return requestCode;
	}
}
