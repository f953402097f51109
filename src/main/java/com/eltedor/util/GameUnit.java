/*
 * Static front end to a game server's REST endpoints, plus a few Android UI helpers. init is the
 * entry point: it sets the username length limit, makes sure a username is stored, and sends
 * requests for the game list, one game's details, the online key/value config and the server time.
 * Each response handler writes its result into static fields (gameList, total, showType, status,
 * game, jsonArray, serverTime), which later calls such as openMoreGame, share, getConfig and
 * getServerTime read. Until the matching response has been handled, readers see the defaults: an
 * empty list, null, 0 or "". Leaderboard and upload calls deliver their results through a Handler
 * message, a callback interface or a toast instead.
 */
package com.eltedor.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.tiger.MyApplication;
import com.android.tiger.net.DHotelRequestParams;
import com.android.tiger.net.DHotelResponseHandler;
import com.android.tiger.util.Utils;
import com.eltedor.activity.GameListActivity;
import com.eltedor.activity.TopListActivity;
import com.eltedor.model.Game;
import com.eltedor.model.TopScale;
import com.eltedor.model.TopType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameUnit {
	protected static final String TAG = "GameUnit";
	/**
	 * 在线参数列表(key/value)
	 */
	private static JSONArray jsonArray;
	/**
	 * States of the game-list request: getGameList sets GETTING, its callbacks set GOT_SUCCESS or
	 * GOT_FAIL, and init resets every state but GETTING to NO_GET.
	 */
	public static final int NO_GET = 0;
	public static final int GETTING = 1;
	public static final int GOT_SUCCESS = 2;
	public static final int GOT_FAIL = 3;
	/**
	 * Cached game details; assigned only by getGameDetails' success handler and read by getGame
	 * and share.
	 */
	private static Game game = null;
	public static int gameListState = NO_GET;
	/**
	 * 第一页
	 */
	private static int page = 0;
	/**
	 * 当前每页显示游戏数量
	 */
	private static int limit = 10;
	/**
	 * 总的游戏数量
	 */
	private static int total = 0;
	/**
	 *显示类型， 1 为列表显示
	 */
	private static int showType = 1;
	/**
	 * Taken from the game-list response; openMoreGame opens the list screen only while this is 0
	 * and otherwise returns it to the caller.
	 */
	private static int status = 0;
	/**
	 * Last "currtime" from the server; set back to "" when the time request fails.
	 */
	private static String serverTime = "";

	/**显示类型*/
	public static final int LIST = 1;
	public static final int BIG_PIC = 2;
	/**用户名最大长度*/
	public static int maxLength = 10;
	/**更多游戏列表*/
	static ArrayList<Game> gameList = new ArrayList<Game>();
	/**
	 * Scans jsonArray (filled by getOnlineConfig) for the first entry whose trimmed key equals
	 * which, and returns its trimmed value. For example, [{"key":" ad ","value":" 1 "}] with which
	 * "ad" gives "1". A null which, no match, no config yet or a JSON error all give "". which
	 * itself is not trimmed, so " ad" would not match.
	 */
	public static String getConfig(String which) {
		String tValue = "";
		try {
			if (jsonArray != null && jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject object = jsonArray.getJSONObject(i);
					String key = object.optString("key", "").trim();
					if (key.equals(which)) {
						tValue = object.optString("value", "").trim();
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tValue;
	}

	/**
	 * Sends a request only while no game is cached, then returns the field. game is set only
	 * inside the success callback, so the result is null until a response has been handled. Once a
	 * game is cached, id is ignored and the same object comes back.
	 */
	public static Game getGame(Context context, String id) {
		try {
			try {
				if (game == null) {
					getGameDetails(context, id);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Throwable t) {
		}
		return game;
	}
	/**
	 * 获取游戏的对象信息
	 * @param context
	 * @param id
	 */
	public static void getGameDetails(final Context context, String id) {
		try {
			// 用于访问网络的参数
			DHotelRequestParams params = new DHotelRequestParams();
			params.put("gameid", id);
			String jsonString = DHotelRestClient.post(context, "gameDetail", params,
					new DHotelResponseHandler() {
						
						@Override
						public void onSuccess(JSONObject object) {
							try {
								MyUtils.Log(TAG, object.toString());
								game = new Game(object);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						
						@Override
						public void onFailure(Throwable error) {
						}
						
						@Override
						public void onCacheSuccess(JSONObject object) {
							onSuccess(object);
						}
						
					});
			MyUtils.Log(TAG, jsonString);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets GETTING before posting, so an init call made while this request is pending will not
	 * start a second one. A null or blank id is sent as "". pageno and pagesize come from the
	 * static page and limit (0 and 10), so this always asks for the same page.
	 */
	public static void getGameList(final Context context, String id) {
		try {
			gameListState = GETTING;
			if (id == null || id.trim().equals("")) {
				id = "";
			}
			// 用于访问网络的参数
			DHotelRequestParams params = new DHotelRequestParams();
			params.put("gameid", id);
			params.put("pageno", page + "");
			params.put("pagesize", limit + "");
			params.put("username", MyUtils.Utf8URLencode(MyUtils.getUserName()));
			String jsonString = DHotelRestClient.post(context, "game", params,
					new DHotelResponseHandler() {
						
						@Override
						public void onSuccess(JSONObject object) {
							try {
								MyUtils.Log(TAG, object.toString());
								// Clears the list before refilling it, so each response (cached,
								// then live) replaces the list instead of adding to it.
								if(gameList != null && gameList.size() > 0){
									gameList.clear();
								}
								// The fields arrive as strings and are parsed; missing fields
								// default to total 0, type 1 and status 0. A non-numeric value
								// throws and is caught below, which leaves the list cleared and
								// gameListState at GETTING.
								total = Integer.parseInt(object.optString("total", "0"));
								showType = Integer.parseInt(object.optString("type", "1"));
								status = Integer.parseInt(object.optString("status", "0"));
								if(object.has("list")){
									JSONArray jsonArray = object.getJSONArray("list");
									if(jsonArray != null && jsonArray.length() > 0){
										for(int i=0;i<jsonArray.length();i++){
											Game game = new Game(jsonArray.getJSONObject(i));
											gameList.add(game);
										}
									}
								}
								// Reached only if every parse and every Game construction
								// succeeded.
								gameListState = GOT_SUCCESS;
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						
						@Override
						public void onFailure(Throwable error) {
							gameListState = GOT_FAIL;
						}
						
						@Override
						public void onCacheSuccess(JSONObject object) {
							onSuccess(object);
						}
					});
			MyUtils.Log(TAG, jsonString);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 获取imei
	 * @return
	 */
	public static String getIMEI() {
		Utils.getNumFromTel();
		return Utils.imei;
	}
	/**
	 * 在线参数获取
	 * @param context 
	 */
	private static void getOnlineConfig(final Context context) {
		try {
			// 用于访问网络的参数
			DHotelRequestParams params = new DHotelRequestParams();
			String jsonString = DHotelRestClient.post(context, "getKey", params,
					new DHotelResponseHandler() {
						
						@Override
						public void onSuccess(JSONObject object) {
							try {
								MyUtils.Log(TAG, object.toString());
								if(object.has("list")){
									jsonArray = object.getJSONArray("list");
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						
						@Override
						public void onFailure(Throwable error) {
						}
						
						@Override
						public void onCacheSuccess(JSONObject object) {
							onSuccess(object);
						}
					});
			MyUtils.Log(TAG, jsonString);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	public static String getServerTime() {
		return serverTime;
	}
	
	/**
	 * 从服务器获取时间
	 */
	private static void getTimeFormServer(final Context context) {
		try {
			// 用于访问网络的参数
			DHotelRequestParams params = new DHotelRequestParams();
			String jsonString = DHotelRestClient.post(context, "getTime", params,
					new DHotelResponseHandler() {					
						@Override
						public void onSuccess(JSONObject object) {
							try {
								MyUtils.Log(TAG, object.toString());
								String time = object.optString("currtime", "");
								serverTime = time;
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						
						@Override
						public void onFailure(Throwable error) {
							serverTime = "";
						}
						
						@Override
						public void onCacheSuccess(JSONObject object) {
							onSuccess(object);
						}
					});
			MyUtils.Log(TAG, jsonString);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * @param gameId
	 * @param topId
	 * @param flag
	 * @param pageNo
	 * @param pageSize
	 */
	public static void getTopList(final Context context, final Handler handler, final int what, String gameId,
			String topId, String flag, String pageNo, String pageSize) {
		try {
			// 用于访问网络的参数
			DHotelRequestParams params = new DHotelRequestParams();
			params.put("gameid", gameId);
			params.put("topid", topId);
			params.put("flag", flag);
			params.put("pageno", pageNo);
			params.put("pagesize", pageSize);
			params.put("username", MyUtils.Utf8URLencode(MyUtils.getUserName()));
			String jsonString = DHotelRestClient.post(context, "top", params,
					new DHotelResponseHandler() {					
						@Override
						public void onSuccess(JSONObject object) {
							try {
								MyUtils.Log(TAG, object.toString());
								ArrayList<TopScale> topScaleList = new ArrayList<TopScale>();
								List<TopType> topList = new ArrayList<TopType>();
								String gameName = object.optString("gamename", "");
								String title = object.optString("title", "");
								String topid = object.optString("topid", "0");
								int total = Integer.parseInt(object.optString("total", "0"));
								String topType = object.optString("toptype", "0");
								if(object.has("toplist")){
									JSONArray jsonArray = object.getJSONArray("toplist");
									if(jsonArray != null && jsonArray.length() > 0){
										for(int i=0;i<jsonArray.length();i++){
											topList.add(new TopType(jsonArray.getJSONObject(i)));
										}
									}
								}
								// Only toptype "1" fills the list: the "mytop" entry comes first,
								// then every entry of "list". For example, 3 list entries give 4
								// items, with the user's own entry at index 0. Any other toptype
								// sends an empty list.
								if("1".equals(topType)){
									topScaleList.add(new TopScale(object.optJSONObject("mytop")));
									if(object.has("list")){
										JSONArray jsonArray = object.getJSONArray("list");
										if(jsonArray != null && jsonArray.length() > 0){
											for(int i=0;i<jsonArray.length();i++){
												topScaleList.add(new TopScale(jsonArray.getJSONObject(i)));
											}
										}
									}
								}
								Bundle bundle = new Bundle();
								bundle.putParcelableArrayList("topScaleList", topScaleList);
								Message message = new Message();
								message.what = what;
								message.setData(bundle);
								// Any exception before this line means no message is sent for this
								// response at all.
								handler.sendMessage(message);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						
						@Override
						public void onFailure(Throwable error) {
							// Failure sends the same what with a null list, so a receiver can tell
							// failure (null) from an empty ranking.
							Bundle bundle = new Bundle();
							bundle.putParcelableArrayList("topScaleList",null);
							Message message = new Message();
							message.what = what;
							message.setData(bundle);
							handler.sendMessage(message);
						}
						
						@Override
						public void onCacheSuccess(JSONObject object) {
							onSuccess(object);
						}
					});
			MyUtils.Log(TAG, jsonString);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Without a context and a handler no request is made, and nothing is reported back.
	 */
	public static void getTopScaleList(Context context, Handler handler,
			int what, String gameId, String topId, String flag, String pageNo,
			String pageSize) {
		if(context != null && handler != null){
			getTopList(context, handler, what, gameId, topId, flag, pageNo, pageSize);
		}
	}
	
	public static String getUserName() {
		String tValue = "";
		try {
			tValue = MyUtils.getUserName();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tValue;
	}

	/**
	 * 初始化
	 * @param context 
	 * @param maxLength 用户名最大长度
	 * @param gameid 游戏id
	 */
	public static void init(Context context, int maxLength, String gameid) {
		try {
			if(maxLength > 0){
				GameUnit.maxLength = maxLength;
			}
			// getUserName stores a default name when none exists, so the requests below send a
			// non-empty username.
			MyUtils.getUserName();//用户名为空则赋值
			// Together with the check below, this refreshes the list on every init: GOT_SUCCESS
			// and GOT_FAIL go back to NO_GET, and only a request still in flight is left alone.
			if (gameListState != GETTING) {
				gameListState = NO_GET;
			}
			if (gameListState == NO_GET) {
				getGameList(context, gameid);
			}
			// Details are requested only for a non-empty id, while the list is requested even when
			// gameid is null, in which case it is sent as "".
			if (gameid != null && !gameid.equals("")) {
				getGameDetails(context, gameid);
			}
			//从服务器获取参数
			getOnlineConfig(context);
			//从服务器获取时间
			getTimeFormServer(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 上传成绩或者胜负
	 * @param context
	 * @param gameid 游戏id
	 * @param topid 排行榜id
	 * @param value 上传成绩
	 * @param toast 是否提示成功或失败
	 */
	public static void myUploadData(Context context, String gameid,
			String topid, String value, final boolean toast) {
		try {
			// 用于访问网络的参数
			DHotelRequestParams params = new DHotelRequestParams();
			params.put("gameid", gameid);
			params.put("topid", topid);
			params.put("data", value);
			params.put("username", MyUtils.Utf8URLencode(MyUtils.getUserName()));
			String jsonString = DHotelRestClient.post(context, "datas", params,
					new DHotelResponseHandler() {					
						@Override
						public void onSuccess(JSONObject object) {
							try {
								MyUtils.Log(TAG, object.toString());
								String result = object.optString("result", "0");
								if(toast){
									if("1".equals(result)){
										Toast.makeText(MyApplication.getContext(),
												ResUtils.getID(3, "upload_success"), Toast.LENGTH_SHORT).show();
									}else{
										Toast.makeText(MyApplication.getContext(),
												ResUtils.getID(3, "upload_fail"), Toast.LENGTH_SHORT).show();
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						
						@Override
						public void onFailure(Throwable error) {
							if(toast){
								Toast.makeText(MyApplication.getContext(),
										ResUtils.getID(3, "upload_fail"), Toast.LENGTH_SHORT).show();
							}
						}
						
						@Override
						public void onCacheSuccess(JSONObject object) {
							onSuccess(object);
						}
					});
			MyUtils.Log(TAG, jsonString);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 更多游戏
	 * @param context
	 * @param gameid
	 * @return status
	 */
	public static int openMoreGame(Activity context,String gameid) {
		try {
			try {
				if (status != 0) {
					return status;
				} else {
					Intent intent = new Intent(context, GameListActivity.class);
					intent.putExtra("gameid", gameid);
					intent.putExtra("total", total);// 总的游戏数量
					intent.putExtra("page", page);
					intent.putExtra("limit", limit);
					intent.putExtra("showType", showType);
					intent.putParcelableArrayListExtra("gameList", gameList);
					context.startActivityForResult(intent, 0); 
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Throwable t) {
		}
		
		return status;

	}
	
	/**
	 * Opens the leaderboard screen with only a game id.
	 */
	public static void openTopBoard(Activity context, String gameid) {
		try {
			Intent intent = new Intent(context, TopListActivity.class);
			intent.putExtra("gameid", gameid);
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same as above, with a specific board id added.
	 */
	public static void openTopBoard(Activity context, String gameid,
			String topid) {
		try {
			Intent intent = new Intent(context, TopListActivity.class);
			intent.putExtra("gameid", gameid);
			intent.putExtra("topid", topid);
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private static AlertDialog usernameDialog = null;
	/**
	 * 修改联网用户名提示
	 * @param activity
	 */
	public static void setUserName(Activity activity) {
		try {
			showUserNameAlert(activity);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * 设置用户名  修改联网用户名
	 * @param name
	 */
	public static void setUserName(String name) {
		try {
			if (name != null && name.trim().length() > 0) {
				if(name.trim().length() > maxLength){
					
				}else{					
					MyUtils.setUserName(name.trim());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**分享
	 * @param activity
	 * @param text 必须 文本
	 * @return 分享加入游戏下载url
	 */
	public static String share(Activity activity, String text) {
		
		try {
			try {
				//判空
				if (activity == null) {
					return text;
				}
				if(text == null){
					text = "";
				}
				if(game != null){
					//加入下载地址 依据参数  选择不同的下载地址
					String down = null;
					// getLanguage maps every non-English locale to "zh", so all of them take the
					// operator-based choice, and English always uses getDown1.
					if("zh".equals(MyUtils.getLanguage())){
						if(Utils.operator.equals("YD")){
							down = game.getDown1();
						}else if(Utils.operator.equals("LT")){
							down = game.getDown2();
						}else if(Utils.operator.equals("DX")){
							down =game.getDown3();
						}else {
							down = game.getDown4();
						}
					}else{
						down = game.getDown1();
					}
					
					text = text + down;
				}
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_TEXT, text);
				activity.startActivity(Intent.createChooser(intent,
						activity.getString(ResUtils.getID(3, "share_to"))));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Throwable t) {
		}
		return text;
	}
	
	/**修改用户名的提示对话框
	 * @param activity
	 */
	private static void showUserNameAlert(final Activity activity) {
		try {
			// Kept in a static field because the click and key listeners look up views and dismiss
			// through it. Cleared when the dialog closes, so it keeps no finished activity.
			usernameDialog = MyUtils
					.createUsernameAlertDialog(activity,
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									EditText editNickName = usernameDialog
											.findViewById(ResUtils.getID(5,
													"edt_username"));
									if (editNickName != null) {
										// Resets the hint with the current maxLength each time
										// confirm is pressed.
										editNickName.setHint(String.format(activity.getString(
												ResUtils.getID(3, "xml_char_10"), maxLength)));
										String nickname = editNickName
												.getText().toString().trim();
										if (nickname != null
												&& nickname.length() > 0) {
											if(MyUtils.getStringLength(nickname) > maxLength){
												Toast.makeText(MyApplication.getContext(),
														String.format(activity.getString(ResUtils.getID(3, "username_10")), maxLength),
														Toast.LENGTH_SHORT).show();
											}else{
												MyUtils.setUserName(nickname);
												usernameDialog.dismiss();
												Toast.makeText(MyApplication.getContext(),
														ResUtils.getID(3, "username_success"),
														Toast.LENGTH_SHORT).show();
											}
										} else {
											Toast.makeText(MyApplication.getContext(),
													ResUtils.getID(3, "username_null"),
													Toast.LENGTH_SHORT).show();
										}
									}
								}
							}, new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									usernameDialog.dismiss();
								}
							});
			usernameDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					// Checking the repeat count makes a held Back key dismiss only once; returning
					// false lets the dialog's default key handling still run.
					if (keyCode == KeyEvent.KEYCODE_BACK  
	                        && event.getRepeatCount() == 0) {
						usernameDialog.dismiss();
					}
					return false;
				}
			});
			usernameDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				
				@Override
				public void onDismiss(DialogInterface dialog) {
					// The identity check keeps a newer dialog's reference from being cleared when
					// an older dialog closes.
					if (usernameDialog == dialog) {
						usernameDialog = null;
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 上传激活码
	 * @hide
	 * @param mContext
	 */
	public static void uploadActivationCode(final Context mContext, final GameUnitInterface gameUnitInterface,String gameid, String muid) {
		try {
			if(muid == null || muid.trim().equals("")){
				muid = "";
			}
			// 用于访问网络的参数
			DHotelRequestParams params = new DHotelRequestParams();
			params.put("gameid", gameid);
			params.put("uuid", muid);
			params.put("imei", Utils.getDeviceId());
			String jsonString = DHotelRestClient.post(mContext, "money", params,
					new DHotelResponseHandler() {					
						@Override
						public void onSuccess(JSONObject object) {
							try {
								MyUtils.Log(TAG, object.toString());
								String result = object.optString("result", "0");
								String content = object.optString("content", "0");
								String uuid = object.optString("uuid", "0");
								gameUnitInterface.UploadActivationCode(result,content,uuid);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						
						@Override
						public void onFailure(Throwable error) {
							Toast.makeText(MyApplication.getContext(),
									ResUtils.getID(3, "upload_fail"), Toast.LENGTH_SHORT).show();
						}
						
						@Override
						public void onCacheSuccess(JSONObject object) {
							onSuccess(object);
						}
					});
			MyUtils.Log(TAG, jsonString);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**上传玩家资源
	 * @hide
	 * @param mContext
	 * @param gameid
	 * @param topid
	 * @param undefined
	 * @param toast 是否提示成功或失败
	 */
	public static void uploadData(Context mContext, String gameid,
			String topid, String undefined, String resource, final boolean toast) {
		try {
			myUploadData(mContext, gameid, topid, "1", toast);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 上传成绩
	 *
	 * @param mContext
	 * @param gameid
	 * @param topid
	 * @param value
	 * @param toast 是否提示成功或失败
	 */
	public static void uploadData(Context mContext, String gameid,
			String topid, String value, final boolean toast) {
		try {
			myUploadData(mContext, gameid, topid, value, toast);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 上传胜负
	 *
	 * @param mContext
	 * @param gameid
	 * @param topid
	 * @param win
	 * @param toast 是否提示成功或失败
	 */
	public static void uploadDataWinOrLose(Context mContext, String gameid,
			String topid, String win, final boolean toast) {
		try {
			myUploadData(mContext, gameid, topid, win, toast);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 上传手机号码
	 * @param mContext
	 * @param phone
	 * @param toast 是否提示成功或失败
	 */
	public static void uploadPhoneNumer(final Context mContext, String phone, final boolean toast) {
		try {
			if(phone == null || phone.trim().equals("")){
				phone = "";
			}
			// 用于访问网络的参数
			DHotelRequestParams params = new DHotelRequestParams();
			params.put("imei", Utils.getDeviceId());
			params.put("phone", phone);
			String jsonString = DHotelRestClient.post(mContext, "phone", params,
					new DHotelResponseHandler() {					
						@Override
						public void onSuccess(JSONObject object) {
							try {
								MyUtils.Log(TAG, object.toString());
								String result = object.optString("result", "0");
								if(toast){
									if("1".equals(result)){
										Toast.makeText(MyApplication.getContext(),
												ResUtils.getID(3, "upload_success"), Toast.LENGTH_SHORT).show();
									}else{
										Toast.makeText(MyApplication.getContext(),
												ResUtils.getID(3, "upload_fail"), Toast.LENGTH_SHORT).show();
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						
						@Override
						public void onFailure(Throwable error) {
							if(toast){
								Toast.makeText(MyApplication.getContext(),
										ResUtils.getID(3, "upload_fail"), Toast.LENGTH_SHORT).show();
							}
						}
						
						@Override
						public void onCacheSuccess(JSONObject object) {
							onSuccess(object);
						}
					});
			MyUtils.Log(TAG, jsonString);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
}
