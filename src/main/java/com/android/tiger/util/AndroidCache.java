/*
 * Stores byte arrays as files named by the MD5 of the key and reads them back while they are
 * younger than the set expiration; get and put are synchronized so one instance can be shared
 * across threads.
 */
package com.android.tiger.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Byte cache kept in files under the app's cache folder, one file a key. Nothing is kept until
 * enableDiskCache names the folder. An entry older than the expiration is deleted when read.
 */
public class AndroidCache {
	private final Context appContext;
	private File cacheDir = null;
	/**
	 * Long.MAX_VALUE means entries never expire until setExpirationInMinutes is called; 5 minutes
	 * gives 300000.
	 */
	private long expirationMillis = Long.MAX_VALUE;

	public AndroidCache(Context appContext) {
		this.appContext = appContext;
	}

	public void enableDiskCache(String name) {
		cacheDir = new File(appContext.getCacheDir(), name);
		cacheDir.mkdirs();
	}

	public void setExpirationInMinutes(long minutes) {
		expirationMillis = minutes * 60 * 1000;
	}

	public synchronized byte[] get(String key) {
		File file = file(key);
		if (file == null || !file.exists()) return null;
		// Age comes from the file's modification time, which put renews, so rewriting a key
		// restarts its clock.
		if (System.currentTimeMillis() - file.lastModified() > expirationMillis) {
			file.delete();
			return null;
		}
		try (FileInputStream in = new FileInputStream(file)) {
			return in.readAllBytes();
		} catch (Exception e) {
			return null;
		}
	}

	public synchronized void put(String key, byte[] data) {
		File file = file(key);
		if (file == null) return;
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private File file(String key) {
		if (cacheDir == null) return null;
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
			// The digest is printed in hex without leading zeros, so names can be shorter than 32
			// characters; the same key always maps to the same file.
			return new File(cacheDir, new BigInteger(1, digest).toString(16));
		} catch (Exception e) {
			return null;
		}
	}
}
