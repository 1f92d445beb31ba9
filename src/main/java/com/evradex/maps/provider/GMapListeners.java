package com.evradex.maps.provider;

import com.google.android.gms.maps.GoogleMap;

/**
 * Every GoogleMap callback that GMap receives.
 */
public interface GMapListeners extends GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMarkerClickListener,
        GoogleMap.OnMarkerDragListener, GoogleMap.OnMapLoadedCallback, GoogleMap.OnMyLocationButtonClickListener,
        GoogleMap.OnMapClickListener {
}
