/*
 * Holds a cached answer's text and its store time in final fields set once by the constructor.
 */
package com.android.tiger.util;

/**
 * A cached answer and the time it was stored.
 */
public class CachedResponse {
	public final String data;
	public final long createdTimeMillis;

	public CachedResponse(String data, long createdTimeMillis) {
		this.data = data;
		this.createdTimeMillis = createdTimeMillis;
	}
}
