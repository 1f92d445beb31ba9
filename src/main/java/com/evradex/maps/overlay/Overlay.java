package com.evradex.maps.overlay;

import com.evradex.maps.Map;

/**
 * Something drawn on a map; Map.add calls addToMap.
 */
public interface Overlay {

    void addToMap(Map map);
}
