/*
 * Robolectric shadows that replace the game's native entry points with entries in a static list
 * the tests assert on.
 */
package com.brarerio.Fighter;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Records the game's native calls, which the engine would receive. Registered in
 * robolectric.properties.
 */
public class NativeShadows {
	/**
	 * Shared by every test in the JVM, so tests clear it before acting.
	 */
	public static final List<String> calls = new ArrayList<String>();

	@Implements(Fighter.class)
	public static class ShadowFighter extends ShadowActivity {
		@Implementation
		protected static void nativeEnd() {
			calls.add("nativeEnd");
		}
	}

	@Implements(PurchaseHelper.class)
	public static class ShadowPurchaseHelper {
		@Implementation
		protected void billingCallBack(int type, String id, String payCode, String orderId) {
			// Only type and payCode are kept, e.g. "billing 1 002"; id and orderId are dropped.
			calls.add("billing " + type + " " + payCode);
		}
	}
}
