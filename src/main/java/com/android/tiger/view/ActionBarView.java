/*
 * Builds a horizontal bar with a logo, a loading spinner, a row of action buttons and a
 * notification icon with a count badge, and drives the spinner and badge from class-wide state.
 * The loading count and notification count are static and shared, changed only through
 * synchronized static methods. When they change, only the instance registered with
 * setVisibleActionBarView is refreshed. Refreshes are posted to the view, so they are applied
 * through its message queue and read whatever state is current when they run.
 */
package com.android.tiger.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.tiger.MyApplication;
import com.android.tiger.net.DHotelRequestParams;
import com.android.tiger.net.DHotelResponseHandler;
import com.android.tiger.util.Utils;
import com.eltedor.util.DHotelRestClient;
import com.eltedor.util.ResUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionBarView extends LinearLayout
{
	private static final int ACTION_BUTTON_WIDTH = 52;

	/**
	 * Number of loads in progress across all bars; the spinner shows while it is above zero, e.g.
	 * two increments and one decrement leave 1 and the spinner stays visible. Nothing clamps it,
	 * so an extra decrement takes it below zero, and a later increment then brings it back only to
	 * zero, with the spinner still hidden.
	 */
	private static int loadingCount = 0;
	private static int notificationCount = 0;
	/**
	 * The one bar that the static setters redraw; other instances keep whatever they last drew
	 * until they are registered here.
	 */
	private static ActionBarView visibleActionBarView;
	private FrameLayout messagesIconView;
	private TextView messagesCountView;
	private FrameLayout notificationIconView;
	private TextView notificationCountView;

	private LinearLayout actionButtonView;
	private ImageView logoView;
	private ProgressBar loadingSpinnerView;
	private static final int SPINNER_SIZE = 24;

	public ActionBarView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public ActionBarView(Context context)
	{
		super(context);
		init(context);
	}

	public static synchronized void decrementLoadingCount()
	{
		loadingCount--;
		if (visibleActionBarView != null)
			visibleActionBarView.updateLoadingSpinnerVisibility();
	}

	/**
	 * Posts to the notification endpoint with empty parameters and, on success, passes the integer
	 * field notification_count to setNotificationCount. A reply without that field only prints the
	 * stack trace and leaves the count unchanged.
	 */
	public static synchronized void fetchNotifications()
	{
		DHotelResponseHandler messagesResponseHandler = new DHotelResponseHandler()
		{
			@Override
			public void onSuccess(JSONObject json)
			{
				try
				{
					ActionBarView.setNotificationCount(json.getInt("notification_count"));
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
		};
		messagesResponseHandler.setNotifyOnError(false);
		DHotelRestClient.post(MyApplication.getContext(), "notification", new DHotelRequestParams(),
				messagesResponseHandler);
	}

	public static synchronized void incrementLoadingCount()
	{
		loadingCount++;
		if (visibleActionBarView != null)
			visibleActionBarView.updateLoadingSpinnerVisibility();
	}

	public static synchronized void resetLoadingCount()
	{
		loadingCount = 0;
		if (visibleActionBarView != null)
			visibleActionBarView.updateLoadingSpinnerVisibility();
	}

	/**
	 * The count is stored even when no bar is registered, so a bar registered later still shows it
	 * through setVisibleActionBarView.
	 */
	public static synchronized void setNotificationCount(int count)
	{
		notificationCount = count;
		if (visibleActionBarView != null)
			visibleActionBarView.updateNotifications();
	}

	/**
	 * The view must not be null, since it is dereferenced right after being stored. Registering
	 * also redraws the spinner and badge, so the new bar reflects changes made while another bar,
	 * or none, was registered.
	 */
	public static synchronized void setVisibleActionBarView(ActionBarView view)
	{
		visibleActionBarView = view;
		visibleActionBarView.updateLoadingSpinnerVisibility();
		visibleActionBarView.updateNotifications();
	}

	public void clearActionButtons()
	{
		actionButtonView.removeAllViews();
	}

	/**
	 * Children are added left to right: logo, a weight-1 spacer that takes the free width,
	 * spinner, action buttons, then the notification icon with its count badge.
	 */
	public void init(Context context)
	{
		setGravity(Gravity.CENTER_VERTICAL);

		// Put the logo on the left.
		logoView = new ImageView(context);
		logoView.setImageResource(ResUtils.getID(1, "icon"));
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		addView(logoView, params);

		// Add some space in between.
		addView(new View(context), new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

		loadingSpinnerView = new ProgressBar(context);
		loadingSpinnerView.setIndeterminateDrawable(getResources().getDrawable(ResUtils.getID(1,"progress_medium_white")));
		// The spinner is a square of 24 scaled units, with 12 scaled units of right margin before
		// the action buttons.
		params = new LayoutParams(Utils.getScaledSize(SPINNER_SIZE), Utils.getScaledSize(SPINNER_SIZE));
		params.setMargins(0, 0, Utils.getScaledSize(12), 0);
		addView(loadingSpinnerView, params);

		actionButtonView = new LinearLayout(context);
		actionButtonView.setGravity(Gravity.CENTER_VERTICAL);
		// clearActionButtons empties only this container, so the logo, spinner and notification
		// icon stay in place.
		addView(actionButtonView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		notificationIconView = new FrameLayout(context);
		ImageView notificationImageView = new ImageView(context);
		notificationImageView.setImageResource(android.R.drawable.ic_popup_reminder);
		notificationIconView.addView(notificationImageView);
		notificationCountView = new TextView(context);
		notificationCountView.setTextColor(Color.WHITE);
		notificationCountView.setBackgroundColor(Color.RED);
		// The badge is laid over the bell image at the top-right corner of the FrameLayout.
		notificationIconView.addView(notificationCountView, new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
		// The notification slot gets a fixed scaled width of ACTION_BUTTON_WIDTH, so badge text of
		// any length does not widen it.
		addView(notificationIconView, new LayoutParams(Utils.getScaledSize(ACTION_BUTTON_WIDTH), LayoutParams.WRAP_CONTENT));

		// Draws the notification state once.
		updateNotifications();		
	}

	/**
	 * The change is posted to the spinner rather than applied directly, because the static methods
	 * that call this can run on any thread. The runnable reads loadingCount only when it runs, so
	 * several quick changes settle on the latest value.
	 */
	public void updateLoadingSpinnerVisibility()
	{
		if (loadingSpinnerView != null)
			loadingSpinnerView.post(new Runnable()
			{
				public void run()
				{
					if (loadingCount > 0)
						loadingSpinnerView.setVisibility(View.VISIBLE);
					else
						loadingSpinnerView.setVisibility(View.GONE);
				}
			});
	}

	public void updateNotifications()
	{
		if (notificationIconView != null)
			notificationIconView.post(new Runnable()
			{
				@Override
				public void run()
				{
					// The icon itself is always shown; only the badge depends on the count. It is
					// hidden at 0 and otherwise shows the number as text, e.g. 3 shows "3", and a
					// negative count is shown as well.
					notificationIconView.setVisibility(View.VISIBLE);
					if (notificationCount == 0)
						notificationCountView.setVisibility(View.GONE);
					else
					{
						notificationCountView.setText(String.valueOf(ActionBarView.notificationCount));
						notificationCountView.setVisibility(View.VISIBLE);
					}
				}
			});
	}
}
