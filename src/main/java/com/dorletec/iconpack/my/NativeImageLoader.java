package com.dorletec.iconpack.my;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Decodes drawable resources off the UI thread and keeps them in a memory cache, keyed by the
 * resource id as text.
 */
public class NativeImageLoader {
	private static final NativeImageLoader mInstance = new NativeImageLoader();
	private final ExecutorService mImageThreadPool = Executors.newFixedThreadPool(1);
	private final LruCache<String, Bitmap> mMemoryCache;

	private NativeImageLoader() {
		mMemoryCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				return bitmap.getByteCount();
			}
		};
	}

	public static NativeImageLoader getInstance() {
		return mInstance;
	}

	/**
	 * Returns the cached bitmap of resId; otherwise returns null, and the bitmap, decoded towards
	 * size (unless that is 0x0), reaches callBack on the main thread with path = "" + resId.
	 */
	public Bitmap loadNativeImage(Context context, final Resources resources, String packageName,
			final int resId, final Point size, final NativeImageCallBack callBack) {
		final String path = "" + resId;
		Bitmap bitmap = mMemoryCache.get(path);
		if (bitmap != null) {
			return bitmap;
		}
		mImageThreadPool.execute(new Runnable() {
			public void run() {
				final Bitmap bitmap = decodeBitmap(resources, resId, size.x, size.y);
				if (bitmap != null) {
					mMemoryCache.put(path, bitmap);
				}
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						callBack.onImageLoader(bitmap, path);
					}
				});
			}
		});
		return null;
	}

	private static Bitmap decodeBitmap(Resources resources, int resId, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		if (width > 0 && height > 0) {
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeResource(resources, resId, options);
			options.inSampleSize = Math.max(1,
					Math.min(options.outWidth / width, options.outHeight / height));
			options.inJustDecodeBounds = false;
		}
		return BitmapFactory.decodeResource(resources, resId, options);
	}

	public interface NativeImageCallBack {
		void onImageLoader(Bitmap bitmap, String path);
	}
}
