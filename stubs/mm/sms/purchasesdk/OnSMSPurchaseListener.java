package mm.sms.purchasesdk;

import java.util.HashMap;

/**
 * Billing stand-in for China Mobile's MM SMS purchase SDK: the listener that SMSPurchase answers.
 */
public interface OnSMSPurchaseListener {
	void onInitFinish(int code);

	void onBillingFinish(int code, HashMap orderInfo);
}
