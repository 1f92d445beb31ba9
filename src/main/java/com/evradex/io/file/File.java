package com.evradex.io.file;

/**
 * A file of the device's file system.
 */
public class File extends java.io.File {

	public File(String path) {
		super(path);
	}
}
