package com.garleno.sdk.commons.cache;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Serialize {@code V} objects to files in the given {@code cacheDir}.
 * <p/>
 * If constructed with {@code maxAgeMillis} then older files will be skipped during
 * construction.
 * <p/>
 * If the total size of all files exceed {@code maxSize}. LRU eviction strategy will be
 * triggered to keep the files on disk of total content according to the maximum given.
 *
 * @param <K> key type
 * @param <V> value type
 */
public class FileLruCache<K, V> {

	private long maxSize;
	private long maxAgeMillis;
	/**
	 * Access-ordered and keyed by key.hashCode(), so iteration starts at the least recently used
	 * entry, and two keys with equal hashes share one entry and file.
	 */
	private LinkedHashMap<Integer, CacheEntry> entries;
	private long currentSize;
	private File cacheDir;
	private CacheSerializer<V> serializer;

	class CacheEntry {

		File file;
		long size;
		int key;
		long timestamp;

		CacheEntry(File file, long size, int filename, long timestamp) {
			this.file = file;
			this.size = size;
			this.key = filename;
			this.timestamp = timestamp;
		}
	}

	public FileLruCache(
		CacheSerializer<V> fileSerializer,
		long maxSize,
		long maxAgeMillis,
		File cacheDir) {
		this.maxSize = maxSize;
		this.cacheDir = cacheDir;
		this.serializer = fileSerializer;
		this.maxAgeMillis = maxAgeMillis;

		readExistingEntries();
	}

	private void readExistingEntries() {
		cacheDir.mkdirs();
		File[] existingFiles = cacheDir.listFiles();
		currentSize = 0;
		entries = new LinkedHashMap<>(16, 0.75f, true);
		List<CacheEntry> cacheEntries = new ArrayList<CacheEntry>();
		for(File existingFile : existingFiles) {
			if(!existingFile.isDirectory()) {
				if(maxAgeMillis == -1 || isFresh(existingFile.lastModified())) {
					long size = existingFile.length();
					// Every plain file in cacheDir must be named by an int; any other name makes
					// Integer.valueOf throw.
					int filename = Integer.valueOf(existingFile.getName());
					CacheEntry entry = new CacheEntry(
						existingFile, size, filename, existingFile.lastModified());
					cacheEntries.add(entry);
				}
			}
		}

		// classify files by oldest is first
		Collections.sort(cacheEntries, new Comparator<CacheEntry>() {
			@Override
			public int compare(CacheEntry lhs, CacheEntry rhs) {

				// Only the sign is returned, so the long difference is never narrowed to int.
				long comparision = lhs.file.lastModified() - rhs.file.lastModified();
				if(comparision > 0) {
					return +1;
				} else if(comparision < 0) {
					return -1;
				} else {
					return 0;
				}
			}
		});

		// add each file entry according to it's order
		for(CacheEntry cacheEntry : cacheEntries) {
			addEntry(cacheEntry);
		}
	}

	private void removeEntry(CacheEntry cacheEntry) {
		cacheEntry.file.delete();
		entries.remove(cacheEntry.key);
		currentSize -= cacheEntry.size;
	}

	/**
	 * Fresh when modified within the last maxAgeMillis, e.g. age 60000 at time 100000 keeps files
	 * newer than 40000.
	 */
	private boolean isFresh(long lastModified) {
		return maxAgeMillis == -1 ||
			System.currentTimeMillis() - maxAgeMillis < lastModified;
	}

	private void addEntry(CacheEntry entry) {
		entries.put(entry.key, entry);
		currentSize += entry.size;
	}

	private boolean evictUntilFits(long size) {
		// An item larger than maxSize is not cached and evicts nothing, though an entry already
		// under its key was removed by put.
		if(size > maxSize) {
			return false; // file is too large to cache.
		}

		while(currentSize + size > maxSize && entries.size() > 0) {
			// The first value in access order is the least recently used.
			CacheEntry entry = entries.values().iterator().next();
			removeEntry(entry);
		}
		return true;
	}

	public synchronized V get(K key) {
		int filename = key.hashCode();
		// A lookup counts as access and moves the entry to the recent end.
		CacheEntry entry = entries.get(filename);
		if(entry != null) {
			if(isFresh(entry.timestamp)) {
				return serializer.read(entry.file);
			} else {
				/* remove old cached element */
				removeEntry(entry);
			}
		}
		return null;
	}

	/** @return true if the write was successful. */
	public synchronized boolean put(K key, V value) {
		long size = serializer.sizeOf(value);
		int filename = key.hashCode();
		CacheEntry overwrittenEntry = entries.get(filename);
		if(overwrittenEntry != null) {
			/* file is being overwritten (remove old one) */
			removeEntry(overwrittenEntry);
		}
		/* return false if current item is too big */
		if(!evictUntilFits(size)) {
			return false;
		}

		/* write the file */
		File cacheFile = new File(cacheDir, Integer.toString(filename));
		try {
			serializer.write(cacheFile, value);
		} catch(IOException e) {
			/* could not write file - don't cache */
			return false;
		}
		CacheEntry cacheEntry =
			new CacheEntry(cacheFile, size, filename, System.currentTimeMillis());
		addEntry(cacheEntry);
		return true;
	}
}
