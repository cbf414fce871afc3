package com.solrazo.co;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's cache of decoded asset images, one per app. A missing image is decoded off the main
 * thread and handed to its ImageTarget on the main thread.
 */
public final class ImageCache {
	/**
	 * One thread decodes one image at a time, in request order.
	 */
	private static final ExecutorService decoder = Executors.newSingleThreadExecutor();

	private static ImageCache instance;

	private final Context context;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private final LruCache<String, BitmapDrawable> cache =
			new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8)) {
				@Override
				protected int sizeOf(String path, BitmapDrawable drawable) {
					return drawable.getBitmap().getByteCount();
				}
			};

	private ImageCache(Context context) {
		this.context = context;
	}

	public static synchronized ImageCache getInstance(Context context) {
		Context app = context.getApplicationContext();
		// A different application context replaces the cache, dropping its images.
		if (instance == null || instance.context != app) {
			instance = new ImageCache(app);
		}
		return instance;
	}

	/**
	 * Returns the cached image of the asset at once, or null after starting its decoding; the
	 * target then gets it when it is ready.
	 */
	public BitmapDrawable loadDrawable(final String path, final ImageTarget target) {
		BitmapDrawable cached = cache.get(path);
		if (cached == null) {
			decoder.execute(new Runnable() {
				@Override
				public void run() {
					final BitmapDrawable drawable = decode(path);
					// A failed decode sets nothing and caches nothing, so the next request decodes
					// again.
					if (drawable != null) {
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								// The put and the hand-over both run on the main thread.
								cache.put(path, drawable);
								target.setDrawable(drawable);
							}
						});
					}
				}
			});
		}
		return cached;
	}

	private BitmapDrawable decode(String path) {
		// The asset stream is closed whether or not decoding succeeds.
		try (InputStream input = context.getAssets().open(path)) {
			return new BitmapDrawable(context.getResources(), BitmapFactory.decodeStream(input));
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
