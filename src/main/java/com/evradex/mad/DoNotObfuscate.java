package com.evradex.mad;

/**
 * Marker for classes found by name at run time (services, workers, generated resources): their
 * names must survive obfuscation.
 */
public interface DoNotObfuscate {
}
