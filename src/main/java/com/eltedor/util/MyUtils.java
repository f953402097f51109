/*
 * Shared helpers for the game client: keeping the username in the private SharedPreferences file
 * named by PREFER_NAME, percent-encoding usernames before upload, building the shown rename
 * dialog, filling a row with avatar images, and working out language and display length.
 * getUserName generates and saves a default name on first read, so later reads return that same
 * stored value.
 */
package com.eltedor.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.tiger.MyApplication;
import com.android.tiger.image.SmartImageView;
import com.android.tiger.util.Utils;

import java.util.ArrayList;
import java.util.Locale;

public class MyUtils {
	
	
	public static final String PREFER_NAME = "ZJXL";


	public static final boolean testTag = false;
	
	
	/**
	 * The body is empty, so every Log call in these files produces no output.
	 */
	public static void Log(String TAG, String text) {
	}
	

	
	/**
	 * Characters 0–255 are copied as they are, except space, which becomes "+". Every other
	 * character becomes its UTF-8 bytes as uppercase %XX. For example, "a 中" gives "a+%E4%B8%AD".
	 * A null text throws.
	 */
	public static String Utf8URLencode(String text) { 
		StringBuffer result = new StringBuffer(); 
		for (int i = 0; i < text.length(); i++) { 
			char c = text.charAt(i); 
			if (c >= 0 && c <= 255) {
				if (c == 32) {
					result.append("+");
				} else {
					result.append(c); 
				}
			} else { 
				byte[] b = new byte[0]; 
				try { 
					b = Character.toString(c).getBytes("UTF-8"); 
				} catch (Exception ex) {} 
				for (int j = 0; j < b.length; j++) { 
					int k = b[j]; 
					// Java bytes are signed, so adding 256 maps -28 to 228 before it is formatted
					// as "E4".
					if (k < 0) k += 256; 
					result.append("%" + Integer.toHexString(k).toUpperCase()); 
				} 
			} 
		} 
		System.out.println(result.toString());
		return result.toString(); 
	} 

	
	/**
	 * Returns a dialog that is already shown. The content view is set after show() because
	 * AlertDialog installs its own layout when it is shown, which would replace an earlier one.
	 * The views are looked up after that, so both listeners attach to the buttons actually
	 * displayed.
	 */
	public static AlertDialog createUsernameAlertDialog(
			Activity context,
			View.OnClickListener yesListener,
			View.OnClickListener cancelListener) {

		AlertDialog usernameDialog = new AlertDialog.Builder(context).create();
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		View view = layoutInflater.inflate(ResUtils.getID(2,
				"layout_alertdialog_username"), null);
		usernameDialog.setView(view);
		usernameDialog.show();
		usernameDialog.getWindow().setContentView(ResUtils.getID(2,
				"layout_alertdialog_username"));

		TextView tvTitle = usernameDialog.findViewById(ResUtils
				.getID(5, "text"));
		EditText etUserName = usernameDialog.findViewById(ResUtils
				.getID(5, "edt_username"));
		
		etUserName.setHint(String.format(context.getString(ResUtils.getID(3,
				"xml_char_10"), GameUnit.maxLength)));

		Button buttonYes = usernameDialog.findViewById(ResUtils
				.getID(5, "button_yes"));
		Button buttonNo = usernameDialog.findViewById(ResUtils.getID(
				5, "button_no"));

		buttonYes.setOnClickListener(yesListener);
		buttonNo.setOnClickListener(cancelListener);

		return usernameDialog;
	}

	
	/**
	 * Clears viewGroup, then adds up to limit images, each loaded from the URL at that position.
	 * It returns the full list size, not the number added: 7 URLs with limit 5 add 5 views and
	 * return 7. A null list leaves the group empty and returns 0.
	 */
	public static int fillWithFaces(ViewGroup viewGroup,
			ArrayList<String> unFoundFaces, int limit, int padding) {
		viewGroup.removeAllViews();
		if (unFoundFaces != null) {
			float density = viewGroup.getContext().getResources()
					.getDisplayMetrics().density;
			// Converts dp to pixels; at density 2 each image is 52 px square with 4 px padding.
			int imgPadding = (int) (2f * density);
			int pixel = (int) (26 * density);
			LinearLayout.LayoutParams imageViewLayoutParams = new LinearLayout.LayoutParams(pixel,
					pixel);
			imageViewLayoutParams.setMargins(0, 0,
					(int) (padding * density), 0);
			for (int i = 0; i < Math.min(unFoundFaces.size(), limit); i++) {
				String fbid = unFoundFaces.get(i);
				Context context = viewGroup.getContext();
				SmartImageView imageView = new SmartImageView(context);
				imageView.setImageUrl(fbid, ResUtils.getID(1,"def_icon"), null);
				imageView.setBackgroundColor(0xffcfd8ea);
				imageView.setPadding(imgPadding, imgPadding, imgPadding,
						imgPadding);
				viewGroup.addView(imageView, imageViewLayoutParams);
			}
			return unFoundFaces.size();
		}
		return 0;
	}
	/**
	 * 获取当前系统的语言  英文返回en，其他返回zh
	 * 
	 * @return
	 */
	public static String getLanguage() {
		// Any language other than "en" is reported as "zh".
		String language = Locale.getDefault().getLanguage();
		if (!"en".equals(language)) {
			language = "zh";
		}
		Log("getlanguage = ", language);
		return language;
	}

	/**
	 * 获取字符串长度  英文为1  中文为2
	 * @param str
	 * @return
	 */
	public static int getStringLength(String str) {
		int strlength = 0;
		for (int i = 0; i < str.length(); i++) {
			// 获取一个字符
			String temp = str.substring(i, i + 1);
			// 判断是否为中文字符
			if (temp.matches("[\u0391-\uFFE5]")) {
				strlength += 2;
			} else {
				strlength++;
			}
		}
		return strlength;
	}
	/**获取用户名
	 * @return 联网获取游戏榜用户名
	 */
	public static String getUserName() {
		String tValue = "";
	
		SharedPreferences settings = MyApplication.getContext()
				.getSharedPreferences(PREFER_NAME, Activity.MODE_PRIVATE);
		tValue = settings.getString("username", "");
		if ("".equals(tValue)) {
			if ("".equals(Utils.imei)) {
				Utils.getNumFromTel();
			}
			String temp = "";
			if(Utils.imei.length() >= 6){            		
				String substring = Utils.imei.substring(Utils.imei.length() - 6);
				StringBuffer buffer = new StringBuffer(substring);
				temp = buffer.reverse().toString();
			}
			tValue = "User" + temp;
			setUserName(tValue);
		}
		
		return tValue;
	}
	
	/**
	 * null is stored as "", which getUserName treats as no name and replaces with a new default.
	 * commit writes synchronously before this returns.
	 */
	public static void setUserName(String name){
		if(name == null){
			name = "";
		}
		SharedPreferences settings = MyApplication.getContext()
				.getSharedPreferences(PREFER_NAME, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("username", name);
		editor.commit();
	}
}
