package com.google.android.gms.maps;

/** Stand-in for the Maps SDK's OnMapReadyCallback: not the real SDK; see MapView.getMapAsync. */
public interface OnMapReadyCallback {
	void onMapReady(GoogleMap googleMap);
}
