/*
 * Sends in-app purchase orders to one of two carrier billing SDKs, picked by comparing
 * FighterHelper.currSimType with 46002 and 46001. Each result is forwarded to native code through
 * billingCallBack with type 1 for success, 0 for failure and 2 for cancellation. init must run
 * before order, since it stores the activity, the single listener shared by both SDKs and, for
 * 46002, the SMSPurchase instance that order uses. For any other sim type, init sets up neither
 * SDK and order dispatches nothing.
 */
package com.brarerio.Fighter;

import android.widget.Toast;

import com.unicom.dcLoader.Utils;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

public class PurchaseHelper implements OnSMSPurchaseListener , Utils.UnipayPayResultListener{
	private static Fighter sContext = null;
	private static SMSPurchase purchase = null;
	private static PurchaseHelper lister = null;
	public static void init(Fighter context) {
		sContext = context;
		lister = new PurchaseHelper();
		System.out.println("purchase helper init.");
		if(FighterHelper.currSimType == 46002) {
			purchase =	SMSPurchase.getInstance();
	  		purchase.setAppInfo("YOUR_APP_ID", "YOUR_APP_KEY", 1);
	  		
	  		purchase.smsInit(sContext, lister);
		} else {
			if(FighterHelper.currSimType == 46001){
				System.out.println("cu init start");
				Utils.getInstances().initSDK(sContext, 1);
				System.out.println("cu init end.");
			}
		}
	}
	
	public static void query(String id) {
		
	}
	
	public static void query(String id, String data) {
	}
	
	/**
	 * Queues the SDK call on the UI thread and returns an empty string straight away; the outcome
	 * is reported through the listener callbacks below, not through this return value.
	 */
	public static String order(final String code) {
		System.out.println("purchase help order begin. paycode = " + code);
		if(FighterHelper.currSimType == 46002) {
			sContext.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					System.out.println("purchase help order in run begin.");
					purchase.smsOrder(sContext, code, lister);
					System.out.println("purchase help order in run end.");
				}
			});
		}
		else if(FighterHelper.currSimType == 46001) {	
			sContext.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					Utils.getInstances().pay(sContext, code, lister);
				}
			});
		}
		System.out.println("purchase help order end.");
		return "";
	}
	
	
	public native void queryCallBack(int type, String id, String orderId);
	public native void billingCallBack(int type, String id, String payCode, String orderId);

	@Override
	public void onInitFinish(int arg0) {
	}

	@Override
	public void onBillingFinish(int arg0, HashMap arg1) {
		String returnInfo = "订购结果：订购成功";
		System.out.println("onBillingFinish code = " + arg0);
		System.out.println("BillingFinish code = " + arg0 + " ORDER_OK = 1001");
		// A finish code of 1001 or 1214 counts as success, but a success with a null result map
		// sends no callback at all.
		if(arg0 == 1001 || arg0 == 1214) {
			if(arg1 != null) {
				billingCallBack(1, "", "", "");
			}
		} else {
			// Any other code is reported as a cancellation when it is in the list below, e.g. 401
			// gives type 2, and as a failure otherwise, e.g. 1000 gives type 0.
			returnInfo = "订购结果：" + SMSPurchase.getReason(arg0);
			// Codes reported as a cancellation rather than a failure
			if(arg0 == 401 ||
					arg0 == 1105 ||
					arg0 == 261 ||
					arg0 == 1213 ||
					arg0 == 1214 ||
					arg0 == 2017 ||
					arg0 == 219 ||
					arg0 == 220 ||
					arg0 == 111) {
				billingCallBack(2, "", "", "");
			} else {
				billingCallBack(0, "", "", "");
			}
		}
		System.out.println(returnInfo);
	}
	
	@Override
	public void PayResult(String arg0, int arg1, String arg2) {
		System.out.println("PayResult = " + arg2 + " paycode = " + arg0);
		
		// Results 9 and 15 both count as success, 2 as failure and 3 as cancellation, and each
		// passes the pay code on to native code. Any other result is only logged and sends no
		// callback.
		if (arg1 == 9) {
			
			Toast.makeText(sContext, "支付成功", 1000).show();
			billingCallBack(1, "", arg0, "");
			
		} else if (arg1 == 15) {
			
			Toast.makeText(sContext,"支付成功", 1000).show();
			billingCallBack(1, "", arg0, "");

		} else if (arg1 == 2) {
			
			Toast.makeText(sContext, "支付失败", 1000).show();
			billingCallBack(0, "", arg0, "");

		} else if (arg1 == 3) {

			Toast.makeText(sContext, "支付取消", 1000).show();
			billingCallBack(2, "", arg0, "");
		}

		
	}

}
