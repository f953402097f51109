/*
 * Helpers shared by the Robolectric tests: the game server listens on server_url's port, the
 * shadow TelephonyManager gives the SIM that Utils reads, and await lets background answers reach
 * the main thread.
 */
package com.android.tiger;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.eltedor.util.ResUtils;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import tigerserver.GameServer;

/** Starts the server stand-in at the app's server_url, sets the SIM, and waits for answers. */
public class TestSupport {

	public static void startServer() throws Exception {
		GameServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(ResUtils.getID(3, "server_url"))).getPort());
	}

	public static void setSim(String deviceId, String simOperator) {
		TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setDeviceId(deviceId);
		shadowOf(telephony).setSimOperator(simOperator);
	}

	/** Runs the main looper until done holds, for at most five seconds. */
	public static void await(BooleanSupplier done) throws InterruptedException {
		// Polls up to 250 times, 20 ms apart; idling the paused main looper runs callbacks that
		// worker threads posted.
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Checks once more so a condition met on the last pass still passes.
		assertTrue("timed out", done.getAsBoolean());
	}
}
