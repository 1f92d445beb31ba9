package com.evradex.maps.listener;

import com.evradex.maps.MapView;
import com.evradex.maps.overlay.Marker;

/**
 * Receives taps on a marker, with the map view that shows it.
 */
public interface MarkerClickListener {

    void onMarkerClicked(MapView mapView, Marker marker);
}
