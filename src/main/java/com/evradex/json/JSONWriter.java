/*
 * Builds JSON text in memory: each call goes to an android JsonWriter over a StringWriter and
 * returns this, so a document is written as one chain, e.g.
 * beginObject().name("a").value(1).endObject().toString() gives {"a":1}.
 */
package com.evradex.json;

import android.util.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;

/**
 * Streaming JSON writer (wraps android.util.JsonWriter) into a string; toString() gives the text
 * written so far.
 */
public class JSONWriter {

	private final StringWriter out = new StringWriter();
	/**
	 * Declared after out, so out is already set when this initializer runs.
	 */
	private final JsonWriter writer = new JsonWriter(out);

	public JSONWriter beginArray() throws IOException {
		writer.beginArray();
		return this;
	}

	public JSONWriter endArray() throws IOException {
		writer.endArray();
		return this;
	}

	public JSONWriter beginObject() throws IOException {
		writer.beginObject();
		return this;
	}

	public JSONWriter endObject() throws IOException {
		writer.endObject();
		return this;
	}

	/**
	 * Inside an object each value needs a name first; JsonWriter throws IllegalStateException on a
	 * call made out of order.
	 */
	public JSONWriter name(String name) throws IOException {
		writer.name(name);
		return this;
	}

	/**
	 * Writes a string, or null.
	 */
	public JSONWriter value(String value) throws IOException {
		writer.value(value);
		return this;
	}

	public JSONWriter value(long value) throws IOException {
		writer.value(value);
		return this;
	}

	public JSONWriter value(double value) throws IOException {
		writer.value(value);
		return this;
	}

	public JSONWriter value(boolean value) throws IOException {
		writer.value(value);
		return this;
	}

	@Override
	public String toString() {
		try {
			// Flushed before out is read so that it holds all the text written.
			writer.flush();
		} catch (IOException e) {
			// a StringWriter does not fail
		}
		return out.toString();
	}
}
