/*
 * Runs the telephony lookup and maps its operator to a fixed code, so a "46000" SIM still yields
 * 46002.
 */
package com.brarerio.Fighter;

import com.android.tiger.util.Utils;

/**
 * Picks the payment SDK's SIM type from the SIM operator: 46002 for YD, 46001 for LT, else 0.
 */
public class FighterHelper {
	public static int currSimType = 0;

	public static void init(Fighter context) {
		Utils.getNumFromTel();
		if ("YD".equals(Utils.operator)) {
			currSimType = 46002;
		} else if ("LT".equals(Utils.operator)) {
			currSimType = 46001;
		} else {
			currSimType = 0;
		}
	}
}
