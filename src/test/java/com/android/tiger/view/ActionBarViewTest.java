/*
 * Tests ActionBarView's static loading spinner and notification badge on a bar laid out in a bare
 * activity, and its fetch of the count from the test game server.
 */
package com.android.tiger.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.tiger.TestSupport;
import com.android.tiger.net.DHotelRequestParams;
import com.android.tiger.net.DHotelResponseHandler;
import com.eltedor.util.DHotelRestClient;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tigerserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class ActionBarViewTest {
	private ActionBarView bar;

	@Before
	public void layOut() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		bar = new ActionBarView(activity, Robolectric.buildAttributeSet().build());
		activity.setContentView(bar);
		// The bar's counters and visible view are static, so each test resets them to start from
		// zero.
		ActionBarView.setVisibleActionBarView(bar);
		ActionBarView.resetLoadingCount();
		ActionBarView.setNotificationCount(0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private int spinner() {
		shadowOf(Looper.getMainLooper()).idle();
		// Child 2 is the spinner; idling first applies any update the static methods posted.
		return bar.getChildAt(2).getVisibility();
	}

	private TextView badge() {
		shadowOf(Looper.getMainLooper()).idle();
		// The badge text is the second child of the bar's last child.
		return (TextView) ((ViewGroup) bar.getChildAt(bar.getChildCount() - 1)).getChildAt(1);
	}

	@Test
	public void spinnerShowsWhileLoading() {
		assertEquals(View.GONE, spinner());
		ActionBarView.incrementLoadingCount();
		ActionBarView.incrementLoadingCount();
		ActionBarView.decrementLoadingCount();
		// Two increments and one decrement leave a count of 1, which keeps the spinner showing.
		assertEquals(View.VISIBLE, spinner());
		ActionBarView.decrementLoadingCount();
		assertEquals(View.GONE, spinner());
		ActionBarView.incrementLoadingCount();
		// Reset drops a pending count to zero without matching decrements.
		ActionBarView.resetLoadingCount();
		assertEquals(View.GONE, spinner());
	}

	@Test
	public void badgeShowsTheCountAndHidesAtZero() {
		// A second bar that is never made visible must not take the badge updates from the
		// registered one.
		new ActionBarView(bar.getContext());
		ActionBarView.setNotificationCount(5);
		assertEquals("5", badge().getText().toString());
		assertEquals(View.VISIBLE, badge().getVisibility());
		ActionBarView.setNotificationCount(0);
		assertEquals(View.GONE, badge().getVisibility());
	}

	@Test
	public void fetchNotificationsShowsTheServersCount() throws Exception {
		TestSupport.startServer();
		ActionBarView.fetchNotifications();
		// The test expects the count the server holds, "3", once its answer is posted to the main
		// looper.
		TestSupport.await(() -> "3".equals(badge().getText().toString()));
		assertEquals(View.VISIBLE, badge().getVisibility());

		// An answer without the count leaves it as it was.
		Object count = GameServer.data.remove("notification_count");
		try {
			ActionBarView.setNotificationCount(4);
			ActionBarView.fetchNotifications();
			final boolean[] answered = {false};
			// A second post to the same action serves as a marker that the server has answered;
			// once it arrives the badge must still show 4.
			DHotelRestClient.post(bar.getContext(), "notification", new DHotelRequestParams(), new DHotelResponseHandler() {
				@Override
				public void onSuccess(JSONObject object) {
					answered[0] = true;
				}
			});
			TestSupport.await(() -> answered[0]);
			assertEquals("4", badge().getText().toString());
		} finally {
			GameServer.data.put("notification_count", count);
		}
	}
}
