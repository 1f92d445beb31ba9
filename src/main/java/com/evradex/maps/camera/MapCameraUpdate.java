package com.evradex.maps.camera;

import com.evradex.location.Location;

import java.util.Vector;

/**
 * A camera move, made for one map's camera and applied with MapCamera.animate. It holds the
 * provider's own update object.
 */
public final class MapCameraUpdate {

    private final Object update;

    public MapCameraUpdate(Object update) {
        this.update = update;
    }

    /**
     * The provider's update object.
     */
    public Object getUpdate() {
        return update;
    }

    /**
     * Centres the camera on location at the given zoom level.
     */
    public static MapCameraUpdate newLocationZoom(MapCamera camera, Location location, float zoom) {
        return camera.newLocationZoom(location, zoom);
    }

    /**
     * Centres the camera on the box around the locations, at the largest zoom that shows it all
     * with padding pixels on each side. The locations must not be empty.
     */
    public static MapCameraUpdate newLocationBounds(MapCamera camera, Vector<Location> locations, int padding) {
        return camera.newLocationBounds(locations, padding);
    }
}
