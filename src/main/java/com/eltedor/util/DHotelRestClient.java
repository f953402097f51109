/*
 * Sends a form-encoded POST built from DHotelRequestParams to server_url plus the action, with a
 * response cache keyed by action and query. Cached data reaches the handler synchronously on the
 * caller's thread and the network answer later through the main looper, so one handler may be
 * called twice.
 */
package com.eltedor.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.tiger.net.DHotelRequestParams;
import com.android.tiger.net.DHotelResponseHandler;
import com.android.tiger.util.CachedResponse;
import com.android.tiger.util.RequestCache;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Posts to the game-services server, whose address is the server_url string.
 */
public class DHotelRestClient {

	/**
	 * Hands a cached answer to onCacheSuccess at once and returns its text (null when none). Then
	 * posts the params off the main thread, caches the answer and hands it to onSuccess, or the
	 * error to onFailure, on the main thread.
	 */
	public static String post(Context context, final String action, DHotelRequestParams params,
			final DHotelResponseHandler handler) {
		final String query = params.toString();
		final String url = context.getString(ResUtils.getID(3, "server_url")) + action;
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		// Looked up on the caller's thread; a cached text that isn't valid JSON is printed and
		// skipped, and the request still goes out.
		CachedResponse cached = RequestCache.instance().find(action, query);
		if (cached != null) {
			try {
				handler.onCacheSuccess(new JSONObject(cached.data));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setDoOutput(true);
					connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					try (OutputStream out = connection.getOutputStream()) {
						out.write(query.getBytes("UTF-8"));
					}
					String text;
					// A status of 400 or more makes getInputStream throw, which lands in
					// onFailure.
					try (InputStream in = connection.getInputStream()) {
						text = new String(in.readAllBytes(), "UTF-8");
					}
					final JSONObject object = new JSONObject(text);
					// Stored only after the text parses as JSON, so invalid answers never enter
					// the cache.
					RequestCache.instance().insert(action, query, text);
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							handler.onSuccess(object);
						}
					});
				} catch (final Exception e) {
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							handler.onFailure(e);
						}
					});
				}
			}
		}).start();
		// The returned text is the cache's, which may differ from the fresh answer still on its
		// way.
		return cached == null ? null : cached.data;
	}
}
