package com.evradex.content.image;

import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import com.evradex.app.BackgroundPool;
import com.evradex.graphics.Image;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import fr.raltafen.crousmobile.utils.MixedImageCache;

/**
 * Fetches the images of ImageUrlLabels. An image is looked up in a small in-memory cache, then in
 * the given cache, else downloaded over HTTP(S) on a background thread, decoded, and stored in
 * both. The label gets it on the UI thread.
 */
public class ImageLoader
{
	private static final int MEMORY_CACHE_SIZE = 30;
	private static final int TIMEOUT_MS = 15000;

	private final MixedImageCache cache;
	private final LruCache<String, Image> memoryCache = new LruCache<String, Image>(MEMORY_CACHE_SIZE);
	private final BackgroundPool pool = new BackgroundPool();
	private final Handler uiHandler = new Handler(Looper.getMainLooper());

	public ImageLoader(MixedImageCache cache)
	{
		this.cache = cache;
	}

	/** Hands the image of url to the label: at once when it is in memory, else later. */
	void load(final String url, final ImageUrlLabel label)
	{
		Image image = memoryCache.get(url);
		if (image != null)
		{
			label.onImageLoaded(url, image);
			return;
		}
		pool.postRunnable(new Runnable()
		{
			@Override
			public void run()
			{
				Image image = cache.getImage(url);
				if (image == null)
				{
					image = download(url);
					if (image != null)
					{
						cache.putImage(url, image);
					}
				}
				if (image != null)
				{
					memoryCache.put(url, image);
				}
				final Image result = image;
				uiHandler.post(new Runnable()
				{
					@Override
					public void run()
					{
						label.onImageLoaded(url, result);
					}
				});
			}
		});
	}

	/** The decoded image, or null when the request or the decoding fails. */
	private static Image download(String url)
	{
		HttpURLConnection connection = null;
		try
		{
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(TIMEOUT_MS);
			connection.setReadTimeout(TIMEOUT_MS);
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
			{
				return null;
			}
			InputStream in = connection.getInputStream();
			try
			{
				return Image.createImage(in);
			}
			finally
			{
				in.close();
			}
		}
		catch (IOException e)
		{
			return null;
		}
		finally
		{
			if (connection != null)
			{
				connection.disconnect();
			}
		}
	}
}
