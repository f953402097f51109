package com.unicom.dcLoader;

import android.content.Context;

/**
 * Billing stand-in for China Unicom's payment SDK. It takes no payment: every order is answered
 * with result 2 (failed) unless a test's own call to setResult says otherwise.
 */
public class Utils {
	private static final Utils instance = new Utils();
	private static int result = 2;

	public interface UnipayPayResultListener {
		void PayResult(String payCode, int result, String message);
	}

	public static Utils getInstances() {
		return instance;
	}

	/** For tests only: the result that the next orders are answered with. */
	public static void setResult(int payResult) {
		result = payResult;
	}

	public void initSDK(Context context, int mode) {
	}

	/**
	 * Answers within the call, unlike Unicom's SDK, which first shows payment screens.
	 */
	public void pay(Context context, String payCode, UnipayPayResultListener listener) {
		listener.PayResult(payCode, result, result == 2 ? "未付款" : "");
	}
}
