/*
 * Base class for request callbacks: subclasses must supply onSuccess and may override the cache
 * and failure hooks.
 */
package com.android.tiger.net;

import android.widget.Toast;

import com.android.tiger.MyApplication;
import com.eltedor.util.ResUtils;

import org.json.JSONObject;

/**
 * Receives a request's JSON answer on the main thread: a cached one through onCacheSuccess, the
 * server's through onSuccess, or the error through onFailure, which shows network_execption
 * unless setNotifyOnError(false) was called.
 */
public abstract class DHotelResponseHandler {
	private boolean notifyOnError = true;

	public abstract void onSuccess(JSONObject object);

	public void onFailure(Throwable error) {
		if (notifyOnError) {
			// Uses the application context from MyApplication, so no activity is needed; a
			// subclass that overrides onFailure without calling super shows nothing.
			Toast.makeText(MyApplication.getContext(),
					ResUtils.getID(3, "network_execption"), Toast.LENGTH_SHORT).show();
		}
	}

	public void onCacheSuccess(JSONObject object) {
	}

	public void setNotifyOnError(boolean notifyOnError) {
		this.notifyOnError = notifyOnError;
	}
}
