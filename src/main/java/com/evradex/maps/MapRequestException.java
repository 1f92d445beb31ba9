package com.evradex.maps;

/**
 * Thrown when no application can show a map request.
 */
public class MapRequestException extends Exception {

    public MapRequestException(String message, Throwable cause) {
        super(message, cause);
    }
}
