package com.evradex.app;

/**
 * Marker for components with an orientation. Orientation codes: 1 portrait, 2 landscape (see
 * {@link Screen#getOrientation()}); supported orientations: see
 * {@link AppCompSetters#setSupportedOrientation(int)}.
 */
public interface Orientation {
}
