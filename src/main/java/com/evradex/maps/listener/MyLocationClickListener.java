package com.evradex.maps.listener;

/**
 * Receives taps on the map's my-location button.
 */
public interface MyLocationClickListener {

    void onMyLocationButtonClick();
}
