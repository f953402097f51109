/*
 * Drives PurchaseHelper.order under each SIM operator and checks the billing callbacks and toasts
 * that the fake payment SDKs produce.
 */
package com.brarerio.Fighter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.tiger.TestSupport;

import java.util.Arrays;
import java.util.HashMap;

import mm.sms.purchasesdk.SMSPurchase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

	@Before
	public void clear() {
		NativeShadows.calls.clear();
	}

	@After
	public void answerUnpaid() {
		// Both fake SDK results are static, so each test ends by setting them back to unpaid.
		SMSPurchase.setResult(SMSPurchase.ORDER_FAILED, null);
		com.unicom.dcLoader.Utils.setResult(2);
	}

	private void launch(String simOperator) {
		TestSupport.setSim("860000001234567", simOperator);
		// The SIM is set first because the activity reads it while starting.
		Robolectric.buildActivity(Fighter.class).setup();
	}

	private void order(String code) {
		PurchaseHelper.order(code);
		// Idling runs the payment result callbacks posted to the main looper before the test
		// asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void mobileOrderAnsweredUnpaidReportsFailure() {
		launch("46002");
		order("30000001");
		assertEquals(Arrays.asList("billing 0 "), NativeShadows.calls);
	}

	@Test
	public void mobileResultCodesMapToSuccessCancelAndFailure() {
		launch("46000");
		HashMap<String, String> orderInfo = new HashMap<String, String>();
		// Expected mapping: 1001 and 1214 with order data give type 1, 401 and 2017 give 2, 1102
		// gives 0.
		int[] codes = {1001, 1214, 1001, 1214, 401, 2017, 1102};
		HashMap[] infos = {orderInfo, orderInfo, null, null, null, null, null};
		for (int i = 0; i < codes.length; i++) {
			SMSPurchase.setResult(codes[i], infos[i]);
			order("30000001");
		}
		// 1001 and 1214 with no order data send nothing.
		assertEquals(Arrays.asList("billing 1 ", "billing 1 ", "billing 2 ", "billing 2 ", "billing 0 "),
				NativeShadows.calls);
	}

	@Test
	public void unicomOrdersReportWithToasts() {
		launch("46001");
		order("001");
		// No result is set before the first order; the test expects the failure toast and type 0.
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		// Codes 9 and 15 both count as paid and 3 as cancelled; unlike the YD path, the pay code
		// is reported.
		com.unicom.dcLoader.Utils.setResult(9);
		order("002");
		com.unicom.dcLoader.Utils.setResult(15);
		order("003");
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		com.unicom.dcLoader.Utils.setResult(3);
		order("004");
		assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("billing 0 001", "billing 1 002", "billing 1 003", "billing 2 004"),
				NativeShadows.calls);
	}

	@Test
	public void otherSimOrdersNothing() {
		launch("46003");
		order("001");
		// A "46003" SIM gives operator DX and sim type 0, for which no billing call is made.
		assertEquals(0, NativeShadows.calls.size());
	}
}
