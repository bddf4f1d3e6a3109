/*
 * Stores bitmaps in cache files by compressing them, as PNG at quality 100 unless the two-argument
 * constructor supplies other values, and reads them back by decoding the file's path.
 */
package com.garleno.sdk.commons.cache;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapSerializer implements CacheSerializer<Bitmap> {

	private CompressFormat format = CompressFormat.PNG;
	private int quality = 100;

	public BitmapSerializer() {}

	public BitmapSerializer(CompressFormat format, int quality) {
		this.format = format;
		this.quality = quality;
	}

	@Override
	public long sizeOf(Bitmap bitmap) {
		// Counts decoded pixel memory, not the compressed file length, so a cache budget built on
		// this is measured in in-memory bytes.
		return bitmap.getByteCount();
	}

	public Bitmap decodeFile(File file) {
		return BitmapFactory.decodeFile(file.getPath());
	}

	public boolean write(File file, Bitmap bitmap) throws IOException {
		FileOutputStream os = null;
		try {
			os = new FileOutputStream(file);
			bitmap.compress(format, quality, os);
			return true;
		} finally {
			// Closing in finally releases the file handle even when compress throws.
			if(os != null) {
				os.close();
			}
		}
	}

	@Override
	public Bitmap read(File file) {
		return decodeFile(file);
	}

}
