/*
 * Builds the screen from layout and view ids found by name through ResUtils, then inflates one row
 * per Game with its name, description, an image loaded in the background, and a button that opens
 * the game's down1 address.
 */
package com.eltedor.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.tiger.image.SmartImageView;
import com.eltedor.model.Game;
import com.eltedor.util.GameUnit;
import com.eltedor.util.ResUtils;

import java.util.ArrayList;

/**
 * The more-games screen that GameUnit.openMoreGame opens: a row per game of the gameList extra,
 * a back button, and a quit button that answers 9999 with QuitApp "tiger" so the game ends.
 */
public class GameListActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResUtils.getID(2, "game_list"));
		// Both buttons are wired before the list is checked, so they still work when the empty
		// text is shown.
		findViewById(ResUtils.getID(5, "back_btn")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(ResUtils.getID(5, "quit_btn")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent data = new Intent();
				data.putExtra("QuitApp", "tiger");
				// The caller started this screen for a result and receives code 9999 with the
				// QuitApp extra; back finishes with no result set.
				setResult(9999, data);
				finish();
			}
		});
		// BIG_PIC picks each game's pic address; any other showType, including the LIST default,
		// picks the icon.
		int showType = getIntent().getIntExtra("showType", GameUnit.LIST);
		ArrayList<Game> gameList = getIntent().getParcelableArrayListExtra("gameList");
		if (gameList == null || gameList.isEmpty()) {
			findViewById(ResUtils.getID(5, "empty_text")).setVisibility(View.VISIBLE);
			return;
		}
		ViewGroup listView = findViewById(ResUtils.getID(5, "gamelist_layout"));
		for (final Game game : gameList) {
			// Inflated without attaching so the row gets the list's layout params, then added
			// explicitly below.
			View row = getLayoutInflater().inflate(ResUtils.getID(2, "game_list_item"), listView, false);
			((TextView) row.findViewById(ResUtils.getID(5, "name"))).setText(game.getName());
			((TextView) row.findViewById(ResUtils.getID(5, "descrption"))).setText(game.getDesc());
			((SmartImageView) row.findViewById(ResUtils.getID(5, "game_icon"))).setImageUrl(
					showType == GameUnit.BIG_PIC ? game.getPic() : game.getIcon(),
					ResUtils.getID(1, "def_icon"), null);
			row.findViewById(ResUtils.getID(5, "down_btn")).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(game.getDown1())));
				}
			});
			listView.addView(row);
		}
	}
}
