/*
 * Drives GameUnit and MyUtils end to end against the local GameServer, using a Robolectric
 * activity. setUp fakes a SIM (an IMEI and an operator code) before it starts the server and
 * builds the activity. restoreLocale resets the default locale to US after each test because
 * several tests change it. Uploads report only through toasts. awaitToast waits for one exact text
 * and then resets the toast shadow, so the next wait cannot match the previous toast.
 */
package com.eltedor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;

import com.android.tiger.TestSupport;
import com.brarerio.fm.XFighter.R;
import com.eltedor.model.TopScale;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameUnitTest {
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		TestSupport.setSim("860000001234567", "46002");
		TestSupport.startServer();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void restoreLocale() {
		Locale.setDefault(Locale.US);
	}

	private void awaitToast(String text) throws InterruptedException {
		TestSupport.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
		ShadowToast.reset();
	}

	@Test
	public void initFetchesTheGameConfigAndServerTime() throws Exception {
		GameUnit.init(activity, 10, "1");
		// init fetches the server time, the config and the game data asynchronously, so the test
		// polls until they are present. An unknown config key is then expected to read as the
		// empty string, not null.
		TestSupport.await(() -> !GameUnit.getServerTime().isEmpty() && !GameUnit.getConfig("ad_switch").isEmpty());
		TestSupport.await(() -> GameUnit.getGame(activity, "1") != null);

		assertEquals("格斗", GameUnit.getGame(activity, "1").getName());
		assertEquals("1", GameUnit.getConfig("ad_switch"));
		assertEquals("", GameUnit.getConfig("absent"));
		assertTrue(GameUnit.getServerTime().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
	}

	@Test
	public void uploadedScoresReachTheLeaderboard() throws Exception {
		GameUnit.setUserName("alice");
		// The server stores a "datas" value only when it is numeric. "120" succeeds and "win"
		// fails. The third upload succeeds even though its last two strings read "ignored", and
		// the expected third row shows it stored the value 1.
		GameUnit.uploadData(activity, "2", "1", "120", true);
		awaitToast("上传成功");
		GameUnit.uploadDataWinOrLose(activity, "2", "1", "win", true);
		awaitToast("上传失败");
		GameUnit.uploadData(activity, "2", "1", "ignored", "ignored", true);
		awaitToast("上传成功");

		final List<String> rows = new ArrayList<String>();
		// getTopScaleList answers through this handler on the main looper. The 7 passed in comes
		// back as msg.what, and the rows arrive as the topScaleList parcelable list.
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				rows.clear();
				for (TopScale row : msg.getData().<TopScale>getParcelableArrayList("topScaleList")) {
					rows.add(msg.what + " " + row.getOrdernum() + " " + row.getUsername() + " " + row.getData());
				}
			}
		};
		GameUnit.getTopScaleList(activity, handler, 7, "2", "1", "0", "0", "20");
		TestSupport.await(() -> !rows.isEmpty());
		// The server ranks the two stored scores as 1 alice 120 and 2 alice 1, and it also sends
		// alice's best row as mytop. The expected list shows GameUnit putting that mytop row ahead
		// of the page, which gives 120 twice.
		assertEquals("[7 1 alice 120, 7 1 alice 120, 7 2 alice 1]", rows.toString());
	}

	@Test
	public void activationIsRefusedAndPhoneNumbersAreStored() throws Exception {
		final List<String> answers = new ArrayList<String>();
		// The server refuses every "money" request with result "0" and echoes the uuid, so the
		// callback sees "0 uuid-1".
		GameUnit.uploadActivationCode(activity, new GameUnitInterface() {
			@Override
			public void UploadActivationCode(String result, String content, String uuid) {
				answers.add(result + " " + uuid);
			}
		}, "1", "uuid-1");
		TestSupport.await(() -> !answers.isEmpty());
		assertEquals("[0 uuid-1]", answers.toString());

		GameUnit.uploadPhoneNumer(activity, "13800000000", true);
		awaitToast("上传成功");
		// The server refuses only an empty phone, and " " is not empty. A failure here must
		// therefore come from the client's own handling of the blank number.
		GameUnit.uploadPhoneNumer(activity, " ", true);
		awaitToast("上传失败");
	}

	@Test
	public void userNameDefaultsToTheImeiTailAndKeepsTheLengthRule() {
		// setUp's IMEI 860000001234567 ends in 234567, and the expected name User765432 carries
		// those six digits in reverse order.
		assertEquals("User765432", GameUnit.getUserName());
		// An 11-character name breaks the length rule and leaves the name unchanged. " bob " is
		// trimmed to "bob", and MyUtils.getUserName returns it as well.
		GameUnit.setUserName("abcdefghijk");
		assertEquals("User765432", GameUnit.getUserName());
		GameUnit.setUserName(" bob ");
		assertEquals("bob", MyUtils.getUserName());
	}

	@Test
	public void userNameDialogRefusesEmptyAndLongNamesAndSavesAGoodOne() {
		GameUnit.setUserName(activity);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		EditText edit = dialog.findViewById(R.id.edt_username);

		dialog.findViewById(R.id.button_yes).performClick();
		assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
		// Under getStringLength each Chinese character counts 2, so 中文中文中文 measures 12 and is over
		// the limit of 10. 中文abc measures 7 and is accepted, which also closes the dialog.
		edit.setText("中文中文中文");
		dialog.findViewById(R.id.button_yes).performClick();
		assertEquals("用户名不能超过10个字符", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());

		edit.setText("中文abc");
		dialog.findViewById(R.id.button_yes).performClick();
		assertEquals("用户名修改成功", ShadowToast.getTextOfLatestToast());
		assertFalse(dialog.isShowing());
		assertEquals("中文abc", GameUnit.getUserName());
	}

	@Test
	public void shareAddsTheDownloadAddressThatOperatorAndLanguagePick() throws Exception {
		TestSupport.await(() -> GameUnit.getGame(activity, "1") != null);
		TestSupport.setSim("860000001234567", "46001");
		GameUnit.getIMEI();
		Locale.setDefault(Locale.CHINA);
		assertEquals("来玩 http://localhost:18765/apk/1-lt.apk", GameUnit.share(activity, "来玩 "));
		// share returns the text and also starts a chooser titled 分享到. The chooser wraps a send
		// intent that carries the same text.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals("分享到", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("来玩 http://localhost:18765/apk/1-lt.apk", send.getStringExtra(Intent.EXTRA_TEXT));

		Locale.setDefault(Locale.US);
		// Only the locale differs from the call above, yet the expected file changes from 1-lt.apk
		// to 1-yd.apk. A null prefix leaves just the address.
		assertEquals("http://localhost:18765/apk/1-yd.apk", GameUnit.share(activity, null));
	}

	@Test
	public void textHelpersAndTheImei() {
		// Form encoding is used: a space becomes "+", and 中 becomes its three UTF-8 bytes
		// %E4%B8%AD.
		assertEquals("a+b%E4%B8%AD", MyUtils.Utf8URLencode("a b中"));
		assertEquals(7, MyUtils.getStringLength("中文abc"));
		// A French locale is expected to read as "zh" rather than "fr". Only the US locale here
		// gives "en".
		Locale.setDefault(Locale.FRANCE);
		assertEquals("zh", MyUtils.getLanguage());
		Locale.setDefault(Locale.US);
		assertEquals("en", MyUtils.getLanguage());
		assertEquals("860000001234567", GameUnit.getIMEI());
	}
}
