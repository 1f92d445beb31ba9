package com.evradex.content.parser;

/**
 * Turns the bytes of an answer into the object the app uses, and back. An implementation needs a
 * public no-argument constructor: the file cache re-creates it by class name to read stored
 * answers. deserialize signals bad data by returning null or throwing an unchecked exception.
 */
public interface Parser {

	byte[] serialize(Object data);

	Object deserialize(byte[] data);
}
