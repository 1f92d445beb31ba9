/*
 * Passes the my-location setting straight to the GoogleMap, keeping no state of its own.
 */
package com.evradex.maps.provider;

import com.google.android.gms.maps.GoogleMap;
import com.evradex.maps.MapSettings;

/**
 * MapSettings of a GoogleMap.
 */
public class GMapSettings implements MapSettings {

    private final GoogleMap googleMap;

    public GMapSettings(GoogleMap googleMap) {
        this.googleMap = googleMap;
    }

    @Override
    public boolean isMyLocationEnabled() {
        return googleMap.isMyLocationEnabled();
    }

    @Override
    public void setMyLocationEnabled(boolean enabled) {
        // GoogleMap throws a SecurityException when enabling this without a location permission
        // already granted.
        googleMap.setMyLocationEnabled(enabled);
    }
}
