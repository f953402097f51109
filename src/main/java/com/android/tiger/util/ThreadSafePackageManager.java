/*
 * Wraps one PackageManager and forwards a set of its lookups through synchronized methods, so
 * calls on the same wrapper lock on it and run one at a time. Each method returns the manager's
 * result unchanged and lets NameNotFoundException pass through; getVersionCode is the only one
 * that derives a value, reading versionCode from the fetched PackageInfo.
 */
package com.android.tiger.util;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * This class contains a set of PackageManager methods, which are synchronized
 * so that calls from several threads go through one at a time
 */
public class ThreadSafePackageManager {
    /**
     * Set once by the constructor and never reassigned; every method reads it while holding this
     * wrapper's lock.
     */
    private PackageManager mPm;

    public ThreadSafePackageManager(PackageManager pm) {
        mPm = pm;
    }

    public synchronized Drawable getApplicationIcon(String packageName) throws PackageManager.NameNotFoundException {
        return mPm.getApplicationIcon(packageName);
    }

    public synchronized ApplicationInfo getApplicationInfo(String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        return mPm.getApplicationInfo(packageName, flags);
    }

    public synchronized CharSequence getApplicationLabel(ApplicationInfo info) {
        return mPm.getApplicationLabel(info);
    }

    public synchronized List<PackageInfo> getInstalledPackages(int flags) {
        return mPm.getInstalledPackages(flags);
    }

    public synchronized Intent getLaunchIntentForPackage(String packageName) {
        return mPm.getLaunchIntentForPackage(packageName);
    }

    public synchronized PackageInfo getPackageInfo(String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        return mPm.getPackageInfo(packageName, flags);
    }

    public synchronized int getVersionCode(String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        // Fetching the PackageInfo and reading its field happen under one hold of the lock; an
        // unknown package throws before versionCode is read.
        return mPm.getPackageInfo(packageName, flags).versionCode;
    }

    public synchronized List<ResolveInfo> queryIntentActivities(Intent intent, int flags) {
        return mPm.queryIntentActivities(intent, flags);
    }
}
