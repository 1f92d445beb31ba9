package com.evradex.content.cache;

import com.evradex.content.parser.Parser;
import com.evradex.util.IOUtils;
import com.evradex.util.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Hashtable;

/**
 * Keeps parsed values in memory and the raw answers in files of one folder, so they survive a
 * restart. A file holds the parser's class name then the bytes; it is read back with a new
 * instance of that parser.
 */
public class FileCache implements Cache {

	private final File folder;
	private final Hashtable<String, Object> memory = new Hashtable<String, Object>();

	public FileCache(File folder) {
		this.folder = folder;
	}

	public synchronized Object get(String key) {
		Object value = memory.get(key);
		if (value == null) {
			value = read(key);
			if (value != null) {
				memory.put(key, value);
			}
		}
		return value;
	}

	public synchronized void put(String key, Object value, byte[] data, Parser parser) {
		if (value == null) {
			return;
		}
		memory.put(key, value);
		if (data == null || parser == null) {
			return;
		}
		folder.mkdirs();
		DataOutputStream out = null;
		try {
			out = new DataOutputStream(new FileOutputStream(getFile(key)));
			out.writeUTF(parser.getClass().getName());
			out.write(data);
		} catch (IOException e) {
			Log.error("FileCache.put() - " + key, e);
		} finally {
			close(out);
		}
	}

	private Object read(String key) {
		File file = getFile(key);
		if (!file.exists()) {
			return null;
		}
		DataInputStream in = null;
		try {
			in = new DataInputStream(new FileInputStream(file));
			Parser parser = (Parser) Class.forName(in.readUTF()).getDeclaredConstructor().newInstance();
			return parser.deserialize(IOUtils.toByteArray(in));
		} catch (Exception e) {
			Log.error("FileCache.read() - " + key, e);
			return null;
		} finally {
			close(in);
		}
	}

	/**
	 * The file of a key: the key's SHA-1 in hex.
	 */
	private File getFile(String key) {
		try {
			StringBuilder name = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-1").digest(key.getBytes("UTF-8"))) {
				name.append(String.format("%02x", b));
			}
			return new File(folder, name.toString());
		} catch (NoSuchAlgorithmException | IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void close(java.io.Closeable stream) {
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
				// nothing left to do
			}
		}
	}
}
