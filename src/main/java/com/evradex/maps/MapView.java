package com.evradex.maps;

import com.evradex.maps.provider.GMap;
import com.evradex.maps.provider.GMapView;
import com.evradex.ui.View;

/**
 * A view that shows a map. The map's overlays and listeners can be set at once, but its camera,
 * settings and overlays only work once its MapListener has been told that it loaded.
 */
public class MapView extends View {

    private final Map map;

    public MapView() {
        GMapView gMapView = new GMapView(currentContext());
        androidView = gMapView;
        map = new GMap(this, gMapView);
    }

    public Map getMap() {
        return map;
    }
}
