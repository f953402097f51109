/*
 * Keeps the application context in a static field from onCreate on, so static helpers can reach
 * resources and system services; getContext gives null before that.
 */
package com.android.tiger;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application. It keeps the application context for the SDK's static helpers.
 */
public class MyApplication extends Application {
	private static Context context = null;

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
	}

	public static Context getContext() {
		return context;
	}
}
