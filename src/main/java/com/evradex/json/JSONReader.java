package com.evradex.json;

import android.util.JsonReader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * Streaming JSON reader (wraps android.util.JsonReader). peek() gives the token as the ordinal of
 * android.util.JsonToken: 0 BEGIN_ARRAY, 1 END_ARRAY, 2 BEGIN_OBJECT, 3 END_OBJECT, 4 NAME,
 * 5 STRING, 6 NUMBER, 7 BOOLEAN, 8 NULL, 9 END_DOCUMENT.
 */
public class JSONReader {

	private final JsonReader reader;

	public JSONReader(Reader in) {
		reader = new JsonReader(in);
	}

	/**
	 * Reads UTF-8 text from the stream.
	 */
	public JSONReader(InputStream in) {
		this(new InputStreamReader(in, StandardCharsets.UTF_8));
	}

	/**
	 * Reads UTF-8 text from the bytes.
	 */
	public JSONReader(byte[] data) {
		this(new ByteArrayInputStream(data));
	}

	public void beginArray() throws IOException {
		reader.beginArray();
	}

	public void endArray() throws IOException {
		reader.endArray();
	}

	public void beginObject() throws IOException {
		reader.beginObject();
	}

	public void endObject() throws IOException {
		reader.endObject();
	}

	public boolean hasNext() throws IOException {
		return reader.hasNext();
	}

	public int peek() throws IOException {
		return reader.peek().ordinal();
	}

	public String nextName() throws IOException {
		return reader.nextName();
	}

	public String nextString() throws IOException {
		return reader.nextString();
	}

	public int nextInt() throws IOException {
		return reader.nextInt();
	}

	public long nextLong() throws IOException {
		return reader.nextLong();
	}

	public double nextDouble() throws IOException {
		return reader.nextDouble();
	}

	public boolean nextBoolean() throws IOException {
		return reader.nextBoolean();
	}

	public void skipValue() throws IOException {
		reader.skipValue();
	}

	public void close() throws IOException {
		reader.close();
	}
}
