/*
 * Loads a batch of URL resources through a disk-backed LRU cache and fetches misses over the
 * network. The constructor starts a background task that builds the FileLruCache with no age
 * limit, then clears loading and wakes the threads waiting on lock. Each LoadTask blocks on that
 * lock until the cache exists, so loads requested early just wait. Both tasks reach the loader
 * through a WeakReference, so a collected loader makes cache setup skip and makes a load report an
 * error. Results travel as an Either, a list on the left or a LoadException on the right, and
 * reach the listener in onPostExecute.
 */
package com.garleno.sdk.commons.cache;

import android.os.AsyncTask;
import android.support.annotation.Nullable;

import com.garleno.sdk.commons.lang.Either;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ResourceLoader<T> {

	private final Object lock = new Object();
	/**
	 * Starts true so that any LoadTask running before CacheInitTask finishes waits in
	 * doInBackground; it is read and written only while holding lock.
	 */
	private boolean loading = true;
	private FileLruCache<String, T> diskCache;
	private final ResourceFetcher<T> fetcher;
	private int timeoutMillis;

	public ResourceLoader(
		CacheSerializer<T> cacheSerializer,
		ResourceFetcher<T> fetcher,
		Integer cacheSizeLimit,
		File cacheDir,
		int timeoutMillis) {
		this.fetcher = fetcher;
		this.timeoutMillis = timeoutMillis;
		// Runs on the shared pool, so building the cache directory listing never happens on the
		// constructing thread.
		new CacheInitTask<T>(this).executeOnExecutor(
			AsyncTask.THREAD_POOL_EXECUTOR,
			new LoadRequest<T>(cacheSerializer, cacheDir, cacheSizeLimit));
	}

	public void loadResources(String[] urls, LoadListener<T> listener) {
		new LoadTask<T>(this, listener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, urls);
	}

	static class CacheInitTask<T> extends AsyncTask<LoadRequest<T>, Void, Void> {

		private WeakReference<ResourceLoader<T>> loaderRef;

		CacheInitTask(ResourceLoader<T> loader) {
			loaderRef = new WeakReference<ResourceLoader<T>>(loader);
		}

		@Override
		protected Void doInBackground(LoadRequest<T>[] params) {
			LoadRequest<T> request = params[0];
			ResourceLoader<T> loader = loaderRef.get();
			if(loader != null) {
				synchronized(loader.lock) {
					loader.diskCache = new FileLruCache<String, T>(
						request.serializer,
						request.cacheSize,
						-1, request.cacheDir);
					loader.loading = false;
					loader.lock.notifyAll();
				}
			}
			return null;
		}
	}

	static class LoadRequest<T> {

		final CacheSerializer<T> serializer;
		final File cacheDir;
		final Integer cacheSize;

		LoadRequest(CacheSerializer<T> serializer, File cacheDir, Integer cacheSize) {
			this.serializer = serializer;
			this.cacheDir = cacheDir;
			this.cacheSize = cacheSize;
		}

	}

	static class LoadTask<T> extends AsyncTask<String, Void, Either<List<T>, LoadException>> {

		private LoadListener<T> listener;
		private WeakReference<ResourceLoader<T>> loaderRef;

		LoadTask(ResourceLoader<T> loader, LoadListener<T> listener) {
			this.loaderRef = new WeakReference<ResourceLoader<T>>(loader);
			this.listener = listener;
		}

		private T fetchResource(ResourceLoader<T> loader, String resourceUrl, int timeoutMillis) throws LoadException {
			try {
				// The URL string is the cache key; a hit skips the network, and a miss is fetched
				// and then written back so the next request for it hits.
				T resource = loader.diskCache.get(resourceUrl);
				if(resource == null) {
					resource = loader.fetcher.fetch(new URL(resourceUrl), timeoutMillis);
					loader.diskCache.put(resourceUrl, resource);
				}
				return resource;
			} catch(Exception ex) {
				// Any failure, including a malformed URL or a fetch or cache error, is wrapped
				// with the URL in the message.
				throw new LoadException("Failed loading resource from URL: " + resourceUrl, ex);
			}
		}

		@Nullable
		@Override
		protected Either<List<T>, LoadException> doInBackground(String[] params) {
			ResourceLoader<T> loader = loaderRef.get();
			if(loader != null) {
				synchronized(loader.lock) {
					// Loops instead of waiting once because wait can return while loading is still
					// true.
					while(loader.loading) {
						try {
							loader.lock.wait();
						} catch(InterruptedException ex) {
						}
					}
				}

				try {
					// Results keep the order of params; the first LoadException leaves the loop,
					// so the listener gets either every resource or one error.
					List<T> resources = new ArrayList<>(params.length);
					for(String resourceUrl : params) {
						T resource = fetchResource(loader, resourceUrl, loader.timeoutMillis);
						resources.add(resource);
					}
					return Either.ofLeft(resources);
				} catch(LoadException loadException) {
					return Either.ofRight(loadException);
				}

			} else {
				return Either.ofRight(
					new LoadException("Failed loading resources due to NULL reference"));
			}
		}

		@Override
		protected void onPostExecute(Either<List<T>, LoadException> result) {
			deliverResult(result);
		}

		protected void deliverResult(Either<List<T>, LoadException> result) {
			if(listener != null) {
				switch(result.getSide()) {
				case Left:
					listener.onLoaded(result.getLeft());
					break;
				case Right:
					listener.onError(result.getRight());
					break;
				}
			}
		}
	}

	public static class LoadException extends Exception {

		LoadException(String message) {
			super(message);
		}

		LoadException(String message, Throwable cause) {
			super(message, cause);
		}
	}

	public interface LoadListener<T> {

		void onLoaded(List<T> resources);

		void onError(LoadException exception);
	}
}
