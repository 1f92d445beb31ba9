package com.evradex.app;

/**
 * Marker for components that receive key events ({@link KeyEvent} gives the Android key code).
 */
public interface Keys {
}
