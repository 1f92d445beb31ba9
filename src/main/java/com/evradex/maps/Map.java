/*
 * Declares the map operations the rest of the program relies on: reading the device location,
 * camera and settings, placing markers and other overlays, registering one callback per event
 * kind, and converting between screen points and geographic locations. It keeps callers away from
 * any concrete map library, which an implementation wraps behind these calls.
 */
package com.evradex.maps;

import com.evradex.graphics.Point;
import com.evradex.location.Location;
import com.evradex.maps.camera.MapCamera;
import com.evradex.maps.listener.InfoWindowClickListener;
import com.evradex.maps.listener.MapListener;
import com.evradex.maps.listener.MarkerClickListener;
import com.evradex.maps.listener.MarkerDragListener;
import com.evradex.maps.listener.MyLocationClickListener;
import com.evradex.maps.listener.OnMapClickListener;
import com.evradex.maps.overlay.Marker;
import com.evradex.maps.overlay.Overlay;

public interface Map {

    Location getMyLocation();

    MapCamera getCamera();

    MapSettings getMapSettings();

    /**
     * Both add overloads return the map itself, so several additions can be chained in one
     * expression.
     */
    Map add(Marker overlay);

    Map add(Overlay overlay);

    void clear();

    void setMarkerClickListener(MarkerClickListener markerClickListener);

    void setInfoWindowClickListener(InfoWindowClickListener infoWindowClickListener);

    void setMarkerDragListener(MarkerDragListener markerDragListener);

    void setMyLocationChangeListener(MyLocationClickListener myLocationClickListener);

    void setMapListener(MapListener mapListener);

    void setOnMapClickListener(OnMapClickListener onMapClickListener);

    /**
     * Maps a screen point to the geographic location under it; convertLocationToPoint goes the
     * other way.
     */
    Location convertPointToLocation(Point point);

    Point convertLocationToPoint(Location location);
}
