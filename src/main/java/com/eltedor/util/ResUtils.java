/*
 * Maps a numeric type to a resource type name and resolves the name in the app's own package.
 */
package com.eltedor.util;

import android.content.Context;

import com.android.tiger.MyApplication;

/**
 * Looks a resource up by name. Types: 1 drawable, 2 layout, 3 string, 5 id. Returns 0 when there
 * is none.
 */
public class ResUtils {
	private static final String[] TYPES = {null, "drawable", "layout", "string", null, "id"};

	public static int getID(int type, String name) {
		Context context = MyApplication.getContext();
		// A type above 5 throws ArrayIndexOutOfBoundsException.
		return context.getResources().getIdentifier(name, TYPES[type], context.getPackageName());
	}
}
