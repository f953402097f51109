/*
 * Runs the more-games screen, the leaderboard and the face loader end to end against the test game
 * server with a YD SIM, checking rows built from server data and how the quit result ends the
 * game.
 */
package com.eltedor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.tiger.TestSupport;
import com.brarerio.Fighter.Fighter;
import com.brarerio.Fighter.NativeShadows;
import com.brarerio.fm.XFighter.R;
import com.eltedor.util.GameUnit;
import com.eltedor.util.MyUtils;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.setSim("860000001234567", "46002");
		TestSupport.startServer();
	}

	/** Stops System.exit, which would end the test JVM, and keeps its status. */
	static class NoExit extends SecurityManager {
		/**
		 * Null until checkExit runs, so the test can tell whether exit was attempted.
		 */
		Integer status = null;

		/**
		 * Allows every other permission, so installing this manager changes nothing but exit.
		 */
		@Override
		public void checkPermission(Permission perm) {
		}

		@Override
		public void checkExit(int status) {
			this.status = status;
			// Throwing stops the exit; the SecurityException is a RuntimeException the caller must
			// catch.
			throw new SecurityException("exit");
		}
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void moreGamesListsTheCatalogueAndQuitEndsTheGame() throws Exception {
		Fighter fighter = Robolectric.buildActivity(Fighter.class).setup().get();
		GameUnit.init(fighter, 10, "1");
		// openMoreGame is only called after the catalogue has arrived.
		TestSupport.await(() -> GameUnit.gameListState == GameUnit.GOT_SUCCESS);
		assertEquals(0, GameUnit.openMoreGame(fighter, "1"));
		// The screen is started for a result, so its intent comes from the for-result record and
		// is used to build it.
		Intent started = shadowOf(fighter).getNextStartedActivityForResult().intent;
		GameListActivity list = Robolectric.buildActivity(GameListActivity.class, started).setup().get();

		ViewGroup rows = list.findViewById(R.id.gamelist_layout);
		assertEquals(2, rows.getChildCount());
		assertEquals("赛车", text(rows.getChildAt(0), R.id.name));
		assertEquals("三消闯关", text(rows.getChildAt(1), R.id.descrption));

		// Cleared so only calls made by the quit result are counted.
		NativeShadows.calls.clear();
		list.findViewById(R.id.quit_btn).performClick();
		NoExit noExit = new NoExit();
		System.setSecurityManager(noExit);
		try {
			// Delivers the quit result to the game; its exit call hits NoExit and throws, which is
			// caught below.
			shadowOf(fighter).receiveResult(started, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		} catch (RuntimeException expected) {
		} finally {
			System.setSecurityManager(null);
		}
		assertEquals(Arrays.asList("nativeEnd"), NativeShadows.calls);
		assertTrue(fighter.isFinishing());
		// Exit was requested with status 0, after nativeEnd and finish.
		assertEquals(Integer.valueOf(0), noExit.status);
	}

	@Test
	public void emptyGameListShowsNoData() {
		// Built with no extras, so gameList is null and the empty text shows.
		GameListActivity list = Robolectric.buildActivity(GameListActivity.class).setup().get();
		assertEquals(View.VISIBLE, list.findViewById(R.id.empty_text).getVisibility());
	}

	@Test
	public void topBoardShowsUploadedScoresInRankOrder() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		GameUnit.setUserName("carol");
		for (String score : new String[] {"50", "300"}) {
			GameUnit.uploadData(activity, "1", "2", score, true);
			// Each upload ends with a toast; reset clears it so the next wait needs a new one.
			TestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
			ShadowToast.reset();
		}
		GameUnit.openTopBoard(activity, "1");
		// With only a game id, the started intent carries no topid extra.
		assertNull(shadowOf(activity).getNextStartedActivity().getStringExtra("topid"));
		GameUnit.openTopBoard(activity, "1", "2");
		TopListActivity top = Robolectric.buildActivity(TopListActivity.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();

		ViewGroup rows = top.findViewById(R.id.recommend_top_List);
		TestSupport.await(() -> rows.getChildCount() == 3);
		assertEquals(View.GONE, top.findViewById(R.id.empty_text).getVisibility());
		// The user's own best row comes first, then the ranking, highest score first.
		String[] expected = {"1 carol 300", "1 carol 300", "2 carol 50"};
		for (int i = 0; i < 3; i++) {
			View row = rows.getChildAt(i);
			assertEquals(expected[i], text(row, R.id.top_item_ordernum) + " " + text(row, R.id.top_item_username)
					+ " " + text(row, R.id.top_item_num));
		}
	}

	@Test
	public void facesFillUpToTheLimitAndFallBackToTheDefaultIcon() throws Exception {
		LinearLayout group = new LinearLayout(Robolectric.buildActivity(Activity.class).setup().get());
		ArrayList<String> faces = new ArrayList<String>(Arrays.asList(
				"http://localhost:1/a.png", "http://localhost:1/b.png", "http://localhost:1/c.png"));
		// The test expects 3 back, while only 2 faces are added to the group.
		assertEquals(3, MyUtils.fillWithFaces(group, faces, 2, 4));
		assertEquals(2, group.getChildCount());
		ImageView face = (ImageView) group.getChildAt(0);
		// The face addresses are expected not to load, so the view falls back to def_icon once the
		// loader thread posts.
		TestSupport.await(() -> face.getDrawable() != null);
		assertEquals(R.drawable.def_icon, shadowOf(face.getDrawable()).getCreatedFromResId());
	}
}
