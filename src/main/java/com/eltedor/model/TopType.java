/*
 * Takes a leaderboard's id and title from JSON, each "" when its key is missing.
 */
package com.eltedor.model;

import org.json.JSONObject;

/**
 * One of a game's leaderboards: its id and title.
 */
public class TopType {
	private final String topid;
	private final String title;

	public TopType(JSONObject object) {
		topid = object.optString("topid", "");
		title = object.optString("title", "");
	}
}
