/*
 * Wires a back button, then asks GameUnit.getTopScaleList for the board and receives the TopScale
 * rows in a main-looper Handler message under "topScaleList". A message with a list replaces all
 * rows; a message without one only changes the empty text. The empty text shows only while the
 * list holds no rows.
 */
package com.eltedor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltedor.model.TopScale;
import com.eltedor.util.GameUnit;
import com.eltedor.util.ResUtils;

import java.util.ArrayList;

/**
 * The leaderboard that GameUnit.openTopBoard opens for the gameid and topid extras: the user's
 * own row first, then the ranking.
 */
public class TopListActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResUtils.getID(2, "top_list"));
		findViewById(ResUtils.getID(5, "back_btn")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		final TextView emptyText = findViewById(ResUtils.getID(5, "empty_text"));
		final ViewGroup listView = findViewById(ResUtils.getID(5, "recommend_top_List"));
		// Bound to the main looper, so handleMessage touches views on the UI thread whatever
		// thread sends to it.
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				ArrayList<TopScale> topScaleList = msg.getData().getParcelableArrayList("topScaleList");
				// A failure (null list) keeps the rows already shown, as from the cache.
				if (topScaleList == null) {
					emptyText.setText(ResUtils.getID(3, "network_execption"));
				} else {
					// Set before the count check, so it is what shows when the new list is empty
					// or holds only an empty own row.
					emptyText.setText(ResUtils.getID(3, "nodata"));
					listView.removeAllViews();
					for (TopScale topScale : topScaleList) {
						// The user's own row is empty when the user has no score.
						if (!"".equals(topScale.getOrdernum())) {
							listView.addView(row(listView, topScale));
						}
					}
				}
				// Visibility follows the child count, not the text: a failure after rows were
				// shown keeps them and hides the error text.
				emptyText.setVisibility(listView.getChildCount() == 0 ? View.VISIBLE : View.GONE);
			}
		};
		GameUnit.getTopScaleList(this, handler, 0, getIntent().getStringExtra("gameid"),
				getIntent().getStringExtra("topid"), "0", "0", "20");
	}

	private View row(ViewGroup listView, TopScale topScale) {
		// Inflated unattached so the row takes the list's layout params; the caller adds it.
		View row = getLayoutInflater().inflate(ResUtils.getID(2, "top_list_item"), listView, false);
		((TextView) row.findViewById(ResUtils.getID(5, "top_item_ordernum"))).setText(topScale.getOrdernum());
		((TextView) row.findViewById(ResUtils.getID(5, "top_item_username"))).setText(topScale.getUsername());
		((TextView) row.findViewById(ResUtils.getID(5, "top_item_num"))).setText(topScale.getData());
		((TextView) row.findViewById(ResUtils.getID(5, "top_item_time"))).setText(topScale.getTime());
		return row;
	}
}
