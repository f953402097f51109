/*
 * Exercises DHotelRestClient.post against the local GameServer and checks the RequestCache that
 * post relies on. The shared handler records each callback as "success" or "cache" followed by the
 * answer's result field. A test can therefore wait on the size of answers and then check the order
 * of the calls. onSuccess also asserts that it runs on the main looper.
 */
package com.eltedor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import com.android.tiger.TestSupport;
import com.android.tiger.net.DHotelRequestParams;
import com.android.tiger.net.DHotelResponseHandler;
import com.android.tiger.util.RequestCache;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import tigerserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class DHotelRestClientTest {
	private final List<String> answers = new ArrayList<String>();

	private final DHotelResponseHandler handler = new DHotelResponseHandler() {
		@Override
		public void onSuccess(JSONObject object) {
			assertSame(Looper.getMainLooper(), Looper.myLooper());
			answers.add("success " + object.optString("result"));
		}

		@Override
		public void onCacheSuccess(JSONObject object) {
			answers.add("cache " + object.optString("result"));
		}
	};

	@Test
	public void postAnswersOnTheMainThreadThenFromTheCache() throws Exception {
		TestSupport.startServer();
		DHotelRequestParams params = new DHotelRequestParams();
		// A fresh imei on each run makes the params differ from any earlier run, so the first post
		// cannot be answered from an old cache entry.
		params.put("imei", "" + System.nanoTime());
		params.put("phone", "13800000000");

		// With nothing cached, post is expected to return null and deliver only the network
		// answer.
		assertNull(DHotelRestClient.post(RuntimeEnvironment.getApplication(), "phone", params, handler));
		TestSupport.await(() -> answers.size() == 1);
		// The second post returns the cached body at once. The expected list [success 1, cache 1,
		// success 1] shows that onCacheSuccess fires first and a fresh network answer follows it,
		// so the wait is for three entries.
		String cached = DHotelRestClient.post(RuntimeEnvironment.getApplication(), "phone", params, handler);
		TestSupport.await(() -> answers.size() == 3);

		assertEquals("1", new JSONObject(cached).getString("result"));
		assertEquals("[success 1, cache 1, success 1]", answers.toString());
	}

	@Test
	public void noServerShowsTheNetworkError() throws Exception {
		// With the server stopped the request cannot connect, and the test expects the client
		// itself to show the network-error toast.
		GameServer.stop();
		DHotelRestClient.post(RuntimeEnvironment.getApplication(), "getTime", new DHotelRequestParams(), handler);
		TestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("网络异常，请检查网络", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void requestCacheKeepsColonsAndDropsExpiredEntries() {
		RequestCache cache = new RequestCache(RuntimeEnvironment.getApplication());
		// The value contains "::", and find is expected to hand it back whole in its data field.
		cache.insert("top", "gameid=1", "a::b");
		assertEquals("a::b", cache.find("top", "gameid=1").data);

		// Backdating every file under request_cache by 15 days (15 × 24 × 60 × 60 × 1000 ms) makes
		// the entry old enough that find is expected to treat it as expired and return null.
		for (File file : new File(RuntimeEnvironment.getApplication().getCacheDir(), "request_cache").listFiles()) {
			file.setLastModified(System.currentTimeMillis() - 15L * 24 * 60 * 60 * 1000);
		}
		assertNull(cache.find("top", "gameid=1"));
	}
}
