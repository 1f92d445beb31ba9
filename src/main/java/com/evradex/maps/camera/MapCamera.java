package com.evradex.maps.camera;

import com.evradex.location.Location;

import java.util.Vector;

/**
 * The camera of a map: makes the provider's camera updates (see MapCameraUpdate) and applies them.
 */
public interface MapCamera {

    MapCameraUpdate newLocationZoom(Location location, float zoom);

    MapCameraUpdate newLocationBounds(Vector<Location> locations, int padding);

    /**
     * Moves the camera by the update over durationMs milliseconds.
     */
    void animate(MapCameraUpdate update, int durationMs);
}
