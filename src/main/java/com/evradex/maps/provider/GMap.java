/*
 * Adapts a Google Maps GoogleMap to the program's Map interface. The constructor asks for the
 * GoogleMap asynchronously, so googleMap, settings and camera stay null until onMapReady runs, and
 * methods using them need the map to be ready. Once ready, this object registers itself for the
 * Google click, drag, load and location-button events and forwards each to the one listener set
 * for that kind. Incoming Google markers are turned back into wrapper Markers through the markers
 * table filled by add(Marker). The last clicked marker is tracked so that a click elsewhere closes
 * its info window.
 */
package com.evradex.maps.provider;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.evradex.graphics.Point;
import com.evradex.location.Location;
import com.evradex.maps.Map;
import com.evradex.maps.MapSettings;
import com.evradex.maps.MapView;
import com.evradex.maps.camera.MapCamera;
import com.evradex.maps.listener.InfoWindowClickListener;
import com.evradex.maps.listener.MapListener;
import com.evradex.maps.listener.MarkerClickListener;
import com.evradex.maps.listener.MarkerDragListener;
import com.evradex.maps.listener.MyLocationClickListener;
import com.evradex.maps.listener.OnMapClickListener;
import com.evradex.maps.overlay.Marker;
import com.evradex.maps.overlay.Overlay;

import java.util.HashMap;

public class GMap implements Map, GMapListeners {

    /**
     * Passed to the marker click listener as the view the click happened in.
     */
    private MapView mapView;

    private GoogleMap googleMap;

    private GMapSettings googleMapSettings;

    private GMapCamera googleMapCamera;

    private MarkerClickListener markerClickListener;

    private MyLocationClickListener myLocationClickListener;

    private MapListener mapListener;

    private OnMapClickListener onMapClickListener;

    /**
     * Marker most recently clicked; its info window is hidden when a different marker or the map
     * itself is clicked.
     */
    private Marker lastMarker = null;

    /**
     * Links each live Google marker to its wrapper; only markers added through add(Marker) are
     * here, so events on any other marker are dropped.
     */
    private java.util.Map<com.google.android.gms.maps.model.Marker, Marker> markers = new HashMap<>();

    private InfoWindowClickListener infoWindowClickListener;

    private MarkerDragListener markerDragListener;

    public GMap(MapView mapView, GMapView gMapView) {
        this.mapView = mapView;

        gMapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                initializeGoogleMaps(googleMap);
            }
        });
    }

    /**
     * Settings and camera wrap the ready map; after that this object takes over each Google
     * callback, replacing any handler registered before.
     */
    private void initializeGoogleMaps(GoogleMap googleMap) {
        this.googleMap = googleMap;

        googleMapSettings = new GMapSettings(googleMap);
        googleMapCamera = new GMapCamera(this.googleMap);

        this.googleMap.setOnInfoWindowClickListener(this);
        this.googleMap.setOnMarkerClickListener(this);
        this.googleMap.setOnMarkerDragListener(this);
        this.googleMap.setOnMapLoadedCallback(this);
        this.googleMap.setOnMyLocationButtonClickListener(this);
        this.googleMap.setOnMapClickListener(this);
    }

    @Override
    public Location getMyLocation() {
        android.location.Location location = googleMap.getMyLocation();
        // No location while the my-location layer is off or before the first fix.
        return location == null ? null : new Location(location.getLatitude(), location.getLongitude());
    }

    @Override
    public MapCamera getCamera() {
        return googleMapCamera;
    }

    @Override
    public MapSettings getMapSettings() {
        return googleMapSettings;
    }

    @Override
    public Map add(Marker overlay) {
        // addToMap has to run first, because it creates the live Google marker used as the key;
        // putting first would store the wrapper under null.
        overlay.addToMap(this);
        markers.put(overlay.getAndroidMarker(), overlay);
        return this;
    }

    /**
     * Called from Marker.remove so later clicks and drags on that marker no longer resolve to a
     * wrapper.
     */
    public void removeMarker(Marker marker) {
        markers.remove(marker.getAndroidMarker());
    }

    @Override
    public Map add(Overlay overlay) {
        // Overlays added here are not entered in the markers table, so they raise no marker
        // events.
        overlay.addToMap(this);
        return this;
    }

    @Override
    public void clear() {
        // Empties the lookup as well as the Google map, so no stale wrapper is found for a removed
        // marker.
        markers.clear();
        googleMap.clear();
    }

    /**
     * Each listener kind holds a single instance: setting one replaces the previous, and null
     * turns its events off, since every callback checks for null.
     */
    @Override
    public void setMarkerClickListener(MarkerClickListener markerClickListener) {
        this.markerClickListener = markerClickListener;
    }

    @Override
    public void setInfoWindowClickListener(InfoWindowClickListener infoWindowClickListener) {
        this.infoWindowClickListener = infoWindowClickListener;
    }

    @Override
    public void setMarkerDragListener(MarkerDragListener markerDragListener) {
        this.markerDragListener = markerDragListener;
    }

    @Override
    public void setMyLocationChangeListener(MyLocationClickListener myLocationClickListener) {
        this.myLocationClickListener = myLocationClickListener;
    }

    @Override
    public void setMapListener(MapListener mapListener) {
        this.mapListener = mapListener;
    }

    @Override
    public void setOnMapClickListener(OnMapClickListener onMapClickListener) {
        this.onMapClickListener = onMapClickListener;
    }

    @Override
    public Location convertPointToLocation(Point point) {
        // Uses the map's current projection, so the result changes as the camera moves.
        android.graphics.Point androidPoint = new android.graphics.Point(point.x, point.y);
        LatLng location = googleMap.getProjection().fromScreenLocation(androidPoint);

        return new Location(location.latitude, location.longitude);
    }

    @Override
    public Point convertLocationToPoint(Location location) {
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        android.graphics.Point androidPoint = googleMap.getProjection().toScreenLocation(latLng);

        return new Point(androidPoint.x, androidPoint.y);
    }

    /**
     * Drag events are forwarded only when a drag listener is set and the marker was added through
     * add(Marker).
     */
    @Override
    public void onMarkerDrag(com.google.android.gms.maps.model.Marker marker) {
        Marker gMapMarker = findGMapMarker(marker);

        if (null != markerDragListener && null != gMapMarker) {
            markerDragListener.onMarkerDrag(gMapMarker);
        }
    }

    @Override
    public void onMarkerDragEnd(com.google.android.gms.maps.model.Marker marker) {
        Marker gMapMarker = findGMapMarker(marker);

        if (null != markerDragListener && null != gMapMarker) {
            markerDragListener.onMarkerDragEnd(gMapMarker);
        }
    }

    @Override
    public void onMarkerDragStart(com.google.android.gms.maps.model.Marker marker) {
        Marker gMapMarker = findGMapMarker(marker);

        if (null != markerDragListener && null != gMapMarker) {
            markerDragListener.onMarkerDragStart(gMapMarker);
        }
    }

    /**
     * Example: clicking A and then B hides A's window, makes B the last marker, opens B's window
     * and, with a listener set, returns true so Google Maps skips its default handling. Clicking B
     * again while its window is open returns false. Without a listener the window opens but false
     * is still returned.
     */
    @Override
    public boolean onMarkerClick(com.google.android.gms.maps.model.Marker marker) {
        Marker gMapMarker = findGMapMarker(marker);

        if (gMapMarker != null) {
            if (lastMarker != null && !lastMarker.getId().equals(gMapMarker.getId())) {
                lastMarker.hideInfoWindow();
            }

            lastMarker = gMapMarker;

            if (!lastMarker.isInfoWindowShown()) {
                lastMarker.showInfoWindow();
                if (markerClickListener != null) {
                    markerClickListener.onMarkerClicked(mapView, lastMarker);
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void onInfoWindowClick(com.google.android.gms.maps.model.Marker marker) {
        Marker gMapMarker = findGMapMarker(marker);

        if (null != infoWindowClickListener && null != gMapMarker) {
            infoWindowClickListener.onInfoWindowClicked(gMapMarker);
        }
    }

    @Override
    public void onMapLoaded() {
        if (mapListener != null) {
            mapListener.onMapLoaded();
        }
    }

    @Override
    public boolean onMyLocationButtonClick() {
        if (myLocationClickListener != null) {
            myLocationClickListener.onMyLocationButtonClick();
        }
        return false;
    }

    public GoogleMap getGoogleMap() {
        return googleMap;
    }

    /**
     * Returns null for any Google marker that is not in the table.
     */
    private Marker findGMapMarker(com.google.android.gms.maps.model.Marker marker) {
        return markers.get(marker);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A tap on empty map closes the last clicked marker's info window before the tapped
        // location is passed on.
        if (lastMarker != null) {
            lastMarker.hideInfoWindow();
        }

        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(new Location(latLng.latitude, latLng.longitude));
        }
    }
}
