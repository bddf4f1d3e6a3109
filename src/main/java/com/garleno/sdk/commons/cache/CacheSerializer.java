package com.garleno.sdk.commons.cache;

import java.io.File;
import java.io.IOException;

/**
 * Performs serialization of an object of type <V> to a file on disk.
 *
 * @param <V> type of the serialized data
 */
public interface CacheSerializer<V> {

	/** @return the size of the entire object in memory. */
	public long sizeOf(V value);

	/** @return true if write was successful. */
	public boolean write(File file, V value) throws IOException;

	/**
	 * May return null, which FileLruCache.get hands back to the caller.
	 */
	public V read(File file);

}
