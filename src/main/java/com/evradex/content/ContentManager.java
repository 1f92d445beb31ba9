package com.evradex.content;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evradex.content.cache.Cache;
import com.evradex.content.cache.FileCache;
import com.evradex.content.event.QueryEvent;
import com.evradex.content.network.NetworkResponse;
import com.evradex.event.Event;
import com.evradex.event.EventBus;
import com.evradex.event.EventReceiver;
import com.evradex.io.http.HttpRequest;
import com.evradex.io.http.HttpResponse;
import com.evradex.util.Log;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs ContentQuery objects on background threads (one pool per network type, highest priority
 * first) and sends their answers on the EventBus, on the UI thread.
 * <p>
 * A cache-only query is answered from its cache, or not at all when nothing is cached. Otherwise a
 * cached value is sent first as an intermediate ContentResponse, then the network answer (stored in
 * the cache when the query should cache) as the final one; a failure is sent as a ContentError.
 */
public class ContentManager implements EventReceiver {

	private static final int THREADS_PER_NETWORK = 2;

	private final Context context;
	private final EventBus bus;
	private final Handler uiHandler = new Handler(Looper.getMainLooper());
	private final Hashtable<String, ThreadPoolExecutor> executors = new Hashtable<String, ThreadPoolExecutor>();
	private final Hashtable<String, Cache> caches = new Hashtable<String, Cache>();
	/** Queries posted and not yet fully answered. */
	private final Vector<Task> tasks = new Vector<Task>();
	private long sequence;

	/**
	 * Creates the manager and registers it on the bus for QueryEvent.TYPE. Caches are stored under
	 * the context's cache folder.
	 */
	public ContentManager(Context context, EventBus bus) {
		this.context = context;
		this.bus = bus;
		bus.register(QueryEvent.TYPE, this);
	}

	@Override
	public void onReceiveEvent(Event event) {
		if (event instanceof QueryEvent) {
			postQuery(((QueryEvent) event).getQuery());
		}
	}

	/**
	 * Queues a ContentQuery; its answer arrives on the bus.
	 */
	public void postQuery(Query query) {
		ContentQuery contentQuery = (ContentQuery) query;
		Task task;
		synchronized (this) {
			task = new Task(contentQuery, sequence++);
			tasks.addElement(task);
		}
		getExecutor(contentQuery.getNetworkType()).execute(task);
	}

	/**
	 * Drops the waiting queries of this tag; answers of the running ones are not sent.
	 */
	public synchronized void cancelAll(String tag) {
		for (Task task : tasks.toArray(new Task[0])) {
			if (tag != null && tag.equals(task.query.getTag())) {
				task.cancelled = true;
				tasks.removeElement(task);
				getExecutor(task.query.getNetworkType()).remove(task);
			}
		}
	}

	/**
	 * The cache of that name (a memory + file cache, created on first use).
	 */
	public synchronized Cache getCache(String cacheType) {
		Cache cache = caches.get(cacheType);
		if (cache == null) {
			cache = new FileCache(new File(context.getCacheDir(), cacheType));
			caches.put(cacheType, cache);
		}
		return cache;
	}

	private synchronized ThreadPoolExecutor getExecutor(String networkType) {
		String key = networkType != null ? networkType : "";
		ThreadPoolExecutor executor = executors.get(key);
		if (executor == null) {
			executor = new ThreadPoolExecutor(THREADS_PER_NETWORK, THREADS_PER_NETWORK, 30, TimeUnit.SECONDS,
					new PriorityBlockingQueue<Runnable>());
			executor.allowCoreThreadTimeOut(true);
			executors.put(key, executor);
		}
		return executor;
	}

	private Cache getCacheOf(ContentQuery query) {
		if (query.getCache() != null) {
			return query.getCache();
		}
		return query.getCacheType() != null ? getCache(query.getCacheType()) : null;
	}

	/**
	 * Runs on a background thread.
	 */
	private void process(Task task) {
		ContentQuery query = task.query;
		Cache cache = getCacheOf(query);
		Object cached = cache != null ? query.readCache(cache.get(query.getCacheTable())) : null;
		if (query.isCacheOnly()) {
			if (cached != null) {
				deliver(task, new ContentResponse(query, cached, false), true);
			} else {
				// Nothing cached: no answer (RestoDetailScreen asks two cached lists for one id).
				tasks.removeElement(task);
			}
			return;
		}
		if (cached != null) {
			deliver(task, new ContentResponse(query, cached, true), false);
		}
		HttpResponse response = new HttpRequest(query.getFullUrl()).execute();
		if (!response.isSuccess()) {
			int status = response.getStatusCode();
			NetworkResponse networkResponse = status > 0 ? new NetworkResponse(status, response.data) : null;
			deliver(task, new ContentError(query, networkResponse, status <= 0, response.getFailure()), true);
			return;
		}
		byte[] data = response.data != null ? response.data : new byte[0];
		Object value;
		try {
			value = query.getParser() != null ? query.getParser().deserialize(data) : data;
		} catch (RuntimeException e) {
			Log.error("ContentManager - cannot parse " + query.getFullUrl(), e);
			value = null;
		}
		if (value == null) {
			deliver(task, new ContentError(query, new NetworkResponse(response.getStatusCode(), data), false, null), true);
			return;
		}
		if (query.shouldCache() && cache != null) {
			cache.put(query.getCacheTable(), value, data, query.getParser());
		}
		deliver(task, new ContentResponse(query, value, false), true);
	}

	/**
	 * Sends the event on the UI thread unless the task was cancelled meanwhile.
	 */
	private void deliver(final Task task, final Event event, final boolean last) {
		uiHandler.post(new Runnable() {
			@Override
			public void run() {
				if (last) {
					tasks.removeElement(task);
				}
				if (!task.cancelled) {
					bus.send(event);
				}
			}
		});
	}

	private class Task implements Runnable, Comparable<Task> {

		final ContentQuery query;
		final long order;
		volatile boolean cancelled;

		Task(ContentQuery query, long order) {
			this.query = query;
			this.order = order;
		}

		@Override
		public void run() {
			if (cancelled) {
				return;
			}
			try {
				process(this);
			} catch (RuntimeException e) {
				Log.error("ContentManager - query failed: " + query.getFullUrl(), e);
				deliver(this, new ContentError(query, null, false, e), true);
			}
		}

		/**
		 * Higher priority first, then first posted first.
		 */
		@Override
		public int compareTo(Task other) {
			if (query.getPriority() != other.query.getPriority()) {
				return query.getPriority() > other.query.getPriority() ? -1 : 1;
			}
			return order < other.order ? -1 : (order > other.order ? 1 : 0);
		}
	}
}
