/*
 * Caches string responses under a key of the form queryType::query, storing each value as its
 * creation time in milliseconds, then "::", then the data. insert writes that format through put,
 * and find reads it back through get and splits it into a CachedResponse; instance hands out one
 * shared cache built on the application context.
 */
package com.android.tiger.util;

import android.content.Context;

import com.android.tiger.MyApplication;

public class RequestCache extends AndroidCache {

    private static RequestCache _instance = null;

    public RequestCache(Context appContext) {
        super(appContext);
        enableDiskCache("request_cache");
        // 60 * 24 * 14 = 20160 minutes.
        setExpirationInMinutes(60 * 24 * 14); // 14-day expiration
    }

    public static synchronized RequestCache instance() {
        if (_instance == null) {
            _instance = new RequestCache(MyApplication.getContext());
        }

        return _instance;
    }

    /**
     * Return data from cache if it is there and well-formed
     * Otherwise return null
     */
    public CachedResponse find(String queryType, String query) {
        byte[] rawData = get(getKey(queryType, query));
        if (rawData == null) return null;
        // The limit of 2 splits only at the first "::", so data that itself contains "::" stays
        // whole: "5000::a::b" gives time 5000 and data "a::b".
        String[] responseTokens = new String(rawData).split("::", 2);
        if (responseTokens.length < 2) return null;
        String data = responseTokens[1];
        long createdTimeMillis = Long.valueOf(responseTokens[0]);
        return new CachedResponse(data, createdTimeMillis);
    }

    protected String getKey(String queryType, String query) {
        return String.format("%s::%s", queryType, query);
    }

    /**
     * Insert new data to cache
     */
    public void insert(String queryType, String query, String data) {
        long timeMillis = System.currentTimeMillis();
        String key = getKey(queryType, query);
        String value = String.format("%d::%s", timeMillis, data);
        put(key, value.getBytes());
    }
}
