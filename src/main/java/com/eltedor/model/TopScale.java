/*
 * Parses one leaderboard row from JSON, each missing field defaulting to "", and carries it
 * through a Parcel so rows can travel in a Bundle.
 */
package com.eltedor.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * A leaderboard row: rank, user name, score and time. A null object gives an empty row.
 */
public class TopScale implements Parcelable {
	private final String ordernum;
	private final String username;
	private final String data;
	private final String time;

	public TopScale(JSONObject object) {
		if (object == null) {
			// Replaces a null object so every field still reads as ""; TopListActivity skips rows
			// whose ordernum is empty.
			object = new JSONObject();
		}
		ordernum = object.optString("ordernum", "");
		username = object.optString("username", "");
		data = object.optString("data", "");
		time = object.optString("time", "");
	}

	private TopScale(Parcel in) {
		// Read in the same order writeToParcel writes; changing one order without the other swaps
		// fields.
		ordernum = in.readString();
		username = in.readString();
		data = in.readString();
		time = in.readString();
	}

	public String getOrdernum() { return ordernum; }
	public String getUsername() { return username; }
	public String getData() { return data; }
	public String getTime() { return time; }

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(ordernum);
		dest.writeString(username);
		dest.writeString(data);
		dest.writeString(time);
	}

	public static final Parcelable.Creator<TopScale> CREATOR = new Parcelable.Creator<TopScale>() {
		public TopScale createFromParcel(Parcel in) {
			return new TopScale(in);
		}

		public TopScale[] newArray(int size) {
			return new TopScale[size];
		}
	};
}
