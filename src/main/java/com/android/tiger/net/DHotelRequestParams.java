/*
 * Collects request parameters in insertion order and joins them into one query string.
 */
package com.android.tiger.net;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request parameters, sent as "k=v&..." in the order they were put. Values go as given: callers
 * encode them.
 */
public class DHotelRequestParams {
	private final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

	public void put(String key, String value) {
		// Putting a key again replaces its value but keeps its first position.
		params.put(key, value);
	}

	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			// Puts '&' only between pairs: a=1 then b=2 gives "a=1&b=2", and no params give an
			// empty string.
			if (result.length() > 0) {
				result.append('&');
			}
			result.append(entry.getKey()).append('=').append(entry.getValue());
		}
		return result.toString();
	}
}
