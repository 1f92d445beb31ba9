package com.evradex.maps.listener;

/**
 * Told when the map has loaded and can take overlays and camera moves.
 */
public interface MapListener {

    void onMapLoaded();
}
