/*
 * Builds camera updates for a GoogleMap by turning framework Locations into LatLngs and wrapping
 * the library's CameraUpdate in a MapCameraUpdate; animate unwraps it with a cast that fails for
 * an update holding anything else.
 */
package com.evradex.maps.provider;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.evradex.location.Location;
import com.evradex.maps.camera.MapCamera;
import com.evradex.maps.camera.MapCameraUpdate;

import java.util.Vector;

/**
 * MapCamera of a GoogleMap; its updates hold CameraUpdates.
 */
public class GMapCamera implements MapCamera {

    private final GoogleMap googleMap;

    public GMapCamera(GoogleMap googleMap) {
        this.googleMap = googleMap;
    }

    @Override
    public MapCameraUpdate newLocationZoom(Location location, float zoom) {
        return new MapCameraUpdate(CameraUpdateFactory.newLatLngZoom(toLatLng(location), zoom));
    }

    @Override
    public MapCameraUpdate newLocationBounds(Vector<Location> locations, int padding) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (Location location : locations) {
            builder.include(toLatLng(location));
        }
        // LatLngBounds.Builder.build throws IllegalStateException when nothing was included, so an
        // empty vector fails here.
        return new MapCameraUpdate(CameraUpdateFactory.newLatLngBounds(builder.build(), padding));
    }

    @Override
    public void animate(MapCameraUpdate update, int durationMs) {
        // The null callback means nothing is told when the animation ends or is cancelled.
        googleMap.animateCamera((CameraUpdate) update.getUpdate(), durationMs, null);
    }

    private static LatLng toLatLng(Location location) {
        return new LatLng(location.getLatitude(), location.getLongitude());
    }
}
