/*
 * Fetches a picture over the network on a new thread for each call, decodes it, and posts the
 * result back to the main thread, where all the view calls are made.
 */
package com.android.tiger.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * An ImageView that loads its picture from an address off the main thread.
 */
public class SmartImageView extends ImageView {

	public SmartImageView(Context context) {
		super(context);
	}

	public SmartImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Shows loadingResource, when given, while the picture loads, then the picture, or
	 * fallbackResource when it can't be loaded.
	 */
	public void setImageUrl(final String url, final Integer fallbackResource, Integer loadingResource) {
		if (loadingResource != null) {
			setImageResource(loadingResource);
		}
		// Made on the calling thread but bound to the main looper, so the worker thread can hand
		// the bitmap back to the UI thread.
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				try (InputStream in = new URL(url).openStream()) {
					bitmap = BitmapFactory.decodeStream(in);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// A failed open, read or decode leaves bitmap null, which picks the fallback; with
				// no fallback the loading image stays.
				final Bitmap result = bitmap;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (result != null) {
							setImageBitmap(result);
						} else if (fallbackResource != null) {
							setImageResource(fallbackResource);
						}
					}
				});
			}
		}).start();
	}
}
