/*
 * Reads nine string fields from JSON by the KEYS table and passes them between activities as a
 * Parcelable, writing and reading the array whole.
 */
package com.eltedor.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * A game of the catalogue: id, name, description, icon and picture addresses, and a download
 * address for each operator (down1 YD, down2 LT, down3 DX, down4 the others).
 */
public class Game implements Parcelable {
	/**
	 * Getters index this table by position (1 is name, 8 is down4), so new keys must go at the
	 * end.
	 */
	private static final String[] KEYS = {"gameid", "name", "desc", "icon", "pic", "down1", "down2", "down3", "down4"};
	private final String[] values = new String[KEYS.length];

	public Game(JSONObject object) {
		for (int i = 0; i < KEYS.length; i++) {
			// A missing key becomes "", so getters never give null for a Game built from JSON.
			values[i] = object.optString(KEYS[i], "");
		}
	}

	private Game(Parcel in) {
		// Reads into the existing array, which needs the written length to match; both sides use
		// KEYS.length.
		in.readStringArray(values);
	}

	public String getName() { return values[1]; }
	public String getDesc() { return values[2]; }
	public String getIcon() { return values[3]; }
	public String getPic() { return values[4]; }
	public String getDown1() { return values[5]; }
	public String getDown2() { return values[6]; }
	public String getDown3() { return values[7]; }
	public String getDown4() { return values[8]; }

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeStringArray(values);
	}

	public static final Parcelable.Creator<Game> CREATOR = new Parcelable.Creator<Game>() {
		public Game createFromParcel(Parcel in) {
			return new Game(in);
		}

		public Game[] newArray(int size) {
			return new Game[size];
		}
	};
}
