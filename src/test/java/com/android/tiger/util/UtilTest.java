/*
 * Checks two wrappers against Robolectric shadows: version codes from the package manager and
 * values from system properties.
 */
package com.android.tiger.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

	@Test
	public void packageManagerGivesVersionCodesAndPropagatesNotFound() throws Exception {
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		PackageInfo info = new PackageInfo();
		info.packageName = "com.example.other";
		info.versionCode = 7;
		// Installs a fake package in the shadow manager so getVersionCode has something to find.
		shadowOf(pm).installPackage(info);
		final ThreadSafePackageManager safe = new ThreadSafePackageManager(pm);

		assertEquals(7, safe.getVersionCode("com.example.other", 0));
		// An unknown package must throw NameNotFoundException from the wrapper instead of
		// returning a value.
		assertThrows(PackageManager.NameNotFoundException.class, () -> safe.getVersionCode("com.example.none", 0));
	}

	@Test
	public void systemPropertiesGivesSetValuesAndEmptyForMissing() {
		ShadowSystemProperties.override("ro.tiger.channel", "yd");
		assertEquals("yd", SystemProperties.get("ro.tiger.channel"));
		// A key never set must read as an empty string, not null.
		assertEquals("", SystemProperties.get("ro.tiger.none"));
	}
}
