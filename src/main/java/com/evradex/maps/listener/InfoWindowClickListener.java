package com.evradex.maps.listener;

import com.evradex.maps.overlay.Marker;

/**
 * Receives taps on the info window of a marker.
 */
public interface InfoWindowClickListener {

    void onInfoWindowClicked(Marker marker);
}
