/*
 * Reads device facts from the telephony service and the display metrics through the application
 * context; getNumFromTel must run before imei and operator are read, as both start empty.
 */
package com.android.tiger.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.android.tiger.MyApplication;

/**
 * Device facts: the IMEI, the SIM's operator (YD, LT, DX, or "" when unknown) and screen scaling.
 */
public class Utils {
	public static String imei = "";
	public static String operator = "";

	/**
	 * Fills imei with the device id and operator from the SIM operator code.
	 */
	public static void getNumFromTel() {
		imei = getDeviceId();
		String simOperator = telephony().getSimOperator();
		// Example: a SIM operator of "46007" sets "YD"; a null or unlisted code falls through to
		// "".
		if ("46000".equals(simOperator) || "46002".equals(simOperator) || "46007".equals(simOperator)) {
			operator = "YD";
		} else if ("46001".equals(simOperator) || "46006".equals(simOperator) || "46009".equals(simOperator)) {
			operator = "LT";
		} else if ("46003".equals(simOperator) || "46005".equals(simOperator) || "46011".equals(simOperator)) {
			operator = "DX";
		} else {
			operator = "";
		}
	}

	/**
	 * Returns "" when the device gives no id.
	 */
	public static String getDeviceId() {
		String deviceId = telephony().getDeviceId();
		return deviceId == null ? "" : deviceId;
	}

	public static int getScaledSize(int size) {
		// Multiplies by the display density and truncates: 3 at density 1.5 gives 4.5, then 4.
		return (int) (size * MyApplication.getContext().getResources().getDisplayMetrics().density);
	}

	/**
	 * Looked up again on every call, not kept.
	 */
	private static TelephonyManager telephony() {
		return (TelephonyManager) MyApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
	}
}
