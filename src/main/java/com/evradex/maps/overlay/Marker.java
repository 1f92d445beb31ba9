/*
 * Wraps a Google Maps marker so it can be configured before and after it is placed. Each setter
 * writes to a MarkerOptions held from construction and, once addToMap has created the live Google
 * marker from those options, also to that live marker, so a property set at either time takes
 * effect. remove takes the live marker off the map and out of GMap's lookup. The info-window flag
 * is tracked here because GMap's click handling decides whether to show or hide a window by
 * reading it.
 */
package com.evradex.maps.overlay;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.evradex.location.Location;
import com.evradex.maps.Map;
import com.evradex.maps.provider.GMap;

public class Marker extends BaseOverlay {

    /**
     * Holds every configured property; the getters read from here, not from the live marker.
     */
    private MarkerOptions markerOptions = new MarkerOptions();

    /**
     * Null until addToMap runs; setters skip it while it is null.
     */
    private com.google.android.gms.maps.model.Marker androidMarker;

    private boolean isInfoWindowShown;

    /**
     * Map this marker was added to; null before addToMap and again after remove.
     */
    private GMap gMap;

    public Marker(Location location) {
        setPosition(location);
    }

    public float getAlpha() {
        return markerOptions.getAlpha();
    }

    /**
     * Out-of-range values are ignored without error: 1.5 leaves the previous alpha in place and
     * still returns this.
     */
    public Marker setAlpha(float alpha) {
        if (alpha < 0 || alpha > 1) {
            return this;
        }
        markerOptions.alpha(alpha);
        if (androidMarker != null) {
            androidMarker.setAlpha(alpha);
        }
        return this;
    }

    public Location getPosition() {
        // Builds a fresh Location from the stored options on each call.
        return new Location(markerOptions.getPosition().latitude, markerOptions.getPosition().longitude);
    }

    public Marker setPosition(Location position) {
        LatLng latLng = new LatLng(position.getLatitude(), position.getLongitude());
        markerOptions.position(latLng);
        if (androidMarker != null) {
            androidMarker.setPosition(latLng);
        }
        return this;
    }

    public float getRotation() {
        return markerOptions.getRotation();
    }

    public Marker setRotation(float rotation) {
        markerOptions.rotation(rotation);
        if (androidMarker != null) {
            androidMarker.setRotation(rotation);
        }
        return this;
    }

    public String getSnippet() {
        return markerOptions.getSnippet();
    }

    public Marker setSnippet(String snippet) {
        markerOptions.snippet(snippet);
        if (androidMarker != null) {
            androidMarker.setSnippet(snippet);
        }
        return this;
    }

    public String getTitle() {
        return markerOptions.getTitle();
    }

    public Marker setTitle(String title) {
        markerOptions.title(title);
        if (androidMarker != null) {
            androidMarker.setTitle(title);
        }
        return this;
    }

    public boolean isDraggable() {
        return markerOptions.isDraggable();
    }

    public Marker setDraggable(boolean draggable) {
        markerOptions.draggable(draggable);
        if (androidMarker != null) {
            androidMarker.setDraggable(draggable);
        }
        return this;
    }

    public boolean isFlat() {
        return markerOptions.isFlat();
    }

    public Marker setFlat(boolean flat) {
        markerOptions.flat(flat);
        if (androidMarker != null) {
            androidMarker.setFlat(flat);
        }
        return this;
    }

    @Override
    public boolean isVisible() {
        return markerOptions.isVisible();
    }

    public Marker setVisible(boolean isVisible) {
        markerOptions.visible(isVisible);
        if (androidMarker != null) {
            androidMarker.setVisible(isVisible);
        }
        return this;
    }

    public boolean isInfoWindowShown() {
        return isInfoWindowShown;
    }

    public Marker setAnchor(float u, float v) {
        markerOptions.anchor(u, v);
        if (androidMarker != null) {
            androidMarker.setAnchor(u, v);
        }
        return this;
    }

    /**
     * A null icon throws right away, before anything is changed; the live marker receives the same
     * descriptor stored in the options.
     */
    public Marker setIcon(MarkerIcon icon) {
        if (icon == null) {
            throw new NullPointerException("icon is null");
        }
        markerOptions.icon(icon.getBitmapDescriptor());

        if (androidMarker != null) {
            androidMarker.setIcon(markerOptions.getIcon());
        }
        return this;
    }

    public Marker setInfoWindowAnchor(float u, float v) {
        markerOptions.infoWindowAnchor(u, v);
        if (androidMarker != null) {
            androidMarker.setInfoWindowAnchor(u, v);
        }
        return this;
    }

    /**
     * Only valid after addToMap, since it calls the live marker directly; the flag is cleared
     * after the live window is hidden.
     */
    public void hideInfoWindow() {
        androidMarker.hideInfoWindow();
        isInfoWindowShown = false;
    }

    /**
     * Only valid after addToMap; GMap.onMarkerClick reads this flag to decide whether to open the
     * window.
     */
    public void showInfoWindow() {
        isInfoWindowShown = true;
        androidMarker.showInfoWindow();
    }

    public MarkerOptions getMarkerOptions() {
        return markerOptions;
    }

    @Override
    public String getId() {
        return androidMarker.getId();
    }

    public Marker setIdentifier(String identifier) {
        return this;
    }

    /**
     * The map must be a GMap, or the cast throws ClassCastException; the returned live marker
     * becomes the key GMap uses to find this wrapper.
     */
    public void addToMap(Map map) {
        gMap = (GMap) map;
        androidMarker = gMap.getGoogleMap().addMarker(markerOptions);
    }

    public com.google.android.gms.maps.model.Marker getAndroidMarker() {
        return androidMarker;
    }

    @Override
    public void remove() {
        if (gMap != null) {
            androidMarker.remove();
            gMap.removeMarker(this);
            gMap = null;
        }
    }
}
