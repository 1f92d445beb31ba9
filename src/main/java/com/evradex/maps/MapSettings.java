package com.evradex.maps;

/**
 * Settings of a map.
 */
public interface MapSettings {

    /**
     * Whether the user's position (and the my-location button) is shown.
     */
    boolean isMyLocationEnabled();

    void setMyLocationEnabled(boolean enabled);
}
