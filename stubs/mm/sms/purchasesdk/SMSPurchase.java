package mm.sms.purchasesdk;

import android.content.Context;

import java.util.HashMap;

/**
 * Billing stand-in for China Mobile's MM SMS purchase SDK. It sends no SMS and takes no payment:
 * every order is answered unpaid (ORDER_FAILED, no order data) unless a test's own call to
 * setResult says otherwise.
 */
public class SMSPurchase {
	public static final int INIT_OK = 100;
	public static final int ORDER_FAILED = 1;

	private static final SMSPurchase instance = new SMSPurchase();
	private static int resultCode = ORDER_FAILED;
	private static HashMap resultInfo = null;

	public static SMSPurchase getInstance() {
		return instance;
	}

	/** For tests only: the code and order data that the next orders are answered with. */
	public static void setResult(int code, HashMap orderInfo) {
		resultCode = code;
		resultInfo = orderInfo;
	}

	public static String getReason(int code) {
		return code == ORDER_FAILED ? "未付款" : "错误码 " + code;
	}

	public void setAppInfo(String appId, String appKey, int mode) {
	}

	public void smsInit(Context context, OnSMSPurchaseListener listener) {
		listener.onInitFinish(INIT_OK);
	}

	/**
	 * Ignores payCode: every code gets the stored answer, while the MM SDK bills by pay code.
	 */
	public void smsOrder(Context context, String payCode, OnSMSPurchaseListener listener) {
		listener.onBillingFinish(resultCode, resultInfo);
	}
}
