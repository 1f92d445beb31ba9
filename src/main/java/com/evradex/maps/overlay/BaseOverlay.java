package com.evradex.maps.overlay;

/**
 * Base of the overlays that, once on a map, have an id and can be hidden or removed.
 */
public abstract class BaseOverlay implements Overlay {

    public abstract String getId();

    public abstract boolean isVisible();

    public abstract void remove();
}
