/*
 * Builds a File named cachePath under the app's external cache directory when external storage is
 * mounted or not removable and that directory exists, and under the internal cache directory
 * otherwise; nothing is created on disk here.
 */
package com.garleno.sdk.commons.cache;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class CacheFiles {

	public static File getCacheFile(Context context, String cachePath) {
		File cachePathFile = null;
		if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
			|| !Environment.isExternalStorageRemovable()) {
			final File extCacheDir = context.getExternalCacheDir();
			cachePathFile = (extCacheDir != null) ? extCacheDir : context.getCacheDir();
		} else {
			cachePathFile = context.getCacheDir();
		}
		return new File(cachePathFile.getPath() + File.separator + cachePath);
	}
}
