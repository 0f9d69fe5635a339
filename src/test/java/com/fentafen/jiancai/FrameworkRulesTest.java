/*
 * Checks, under Robolectric, the framework behaviour the screens depend on. It covers how
 * JsonParser turns an HTTP reply into an entity or a YiduException, and how the memory cache and
 * stream helpers behave on eviction and failed reads. It also covers the label for a noon-hour
 * time, how far pull-to-refresh headers move, that a late image load is dropped, how
 * HttpExecuter's cache answers repeated asks, and CheckTel's number format. Tests that reach the
 * network or screens call Host.start first; the others build their inputs inline.
 */
package com.fentafen.jiancai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.fentafen.YiduException;
import com.fentafen.cache.impl.MemoryCacheImpl;
import com.fentafen.constant.IntentConst;
import com.fentafen.jiancai.common_inter.SubmitCommentAsk;
import com.fentafen.jiancai.common_inter.SubmitCommentParam;
import com.fentafen.jiancai.diary.inter.CommentAsk;
import com.fentafen.jiancai.diary.inter.CommentParam;
import com.fentafen.jiancai.home.inter.CatEntity;
import com.fentafen.jiancai.util.CheckTel;
import com.fentafen.mvc.Mvc;
import com.fentafen.mvc.ParseAble;
import com.fentafen.mvc.data.ControllerFailException;
import com.fentafen.mvc.data.HttpStateException;
import com.fentafen.mvc.data.LoginOffException;
import com.fentafen.mvc.data.json.JsonParser;

import com.fentafen.res.image.ImageNetProcessor;
import com.fentafen.std.io.Iostreams;
import com.fentafen.util.Time;
import com.fentafen.widget.ImageViewAsyncHelper;
import com.fentafen.widget.PullListView;
import com.fentafen.widget.RefreshListView;

import org.apache.http.HttpEntity;
import org.apache.http.HttpVersion;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHttpResponse;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The rules the jobs rest on: JsonParser's head and result, HttpExecuter's cache, and CheckTel. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkRulesTest {

	/**
	 * Wraps the text as a UTF-8 entity, so text replies and raw byte replies go through the same
	 * parsing path.
	 */
	private static CatEntity parse(int status, String json) throws Exception {
		return parse(status, new StringEntity(json, "UTF-8"));
	}

	private static CatEntity parse(int status, HttpEntity entity) throws Exception {
		BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, status, "");
		response.setEntity(entity);
		JsonParser parser = new JsonParser();
		// Runs the parser's three steps in the order the jobs use them: adapteResporse reads the
		// reply, analyse checks the head, and injectTo maps result onto the class. Any
		// YiduException from a step reaches the caller unchanged, which failure relies on.
		return parser.injectTo(parser.analyse(parser.adapteResporse(response)), CatEntity.class);
	}

	/**
	 * Returns the YiduException a reply raises. A reply that parses fails the test with its JSON
	 * in the message, so a parser that stops rejecting it is caught.
	 */
	private static YiduException failure(int status, String json) throws Exception {
		try {
			parse(status, json);
		} catch (YiduException e) {
			return e;
		}
		throw new AssertionError("parsed: " + json);
	}

	@Test
	public void jsonParserMapsTheResultAndTurnsFailedRepliesIntoExceptions() throws Exception {
		CatEntity cats = parse(200, "{\"head\":{\"status\":\"SUCCESS\",\"errorCode\":\"\",\"error\":\"\"},"
				+ "\"result\":{\"array\":[{\"id\":7,\"name\":\"地板\"}]}}");
		// The JSON number 7 must read back as the text "7" from the entity.
		assertEquals("7", cats.getArray().get(0).getId());
		assertEquals("地板", cats.getArray().get(0).getName());

		String head = "{\"head\":{\"status\":\"FAIL\",\"errorCode\":\"%s\",\"error\":\"e\"},\"result\":{}}";
		// The cause tells the kind of failure: code LOGINOUTTIME gives LoginOffException, and any
		// other code on a 200 reply gives ControllerFailException. A 500 status gives
		// HttpStateException even with the same head, so the status decides before the error code.
		assertTrue(failure(200, String.format(head, "LOGINOUTTIME")).getCause() instanceof LoginOffException);
		assertTrue(failure(200, String.format(head, "X")).getCause() instanceof ControllerFailException);
		assertTrue(failure(500, String.format(head, "X")).getCause() instanceof HttpStateException);
		// A reply with no head, and one whose result is an empty string, fail with these exact
		// messages rather than a typed cause.
		assertEquals("JsonParser 无效的head json数据", failure(200, "{\"result\":{}}").getMessage());
		assertEquals("JsonParser 请求到空对象", failure(200,
				"{\"head\":{\"status\":\"SUCCESS\",\"errorCode\":\"\",\"error\":\"\"},\"result\":\"\"}").getMessage());
	}

	@Test
	public void jsonParserReadsAReplyThatNamesNoCharsetAsUtf8() throws Exception {
		byte[] json = ("{\"head\":{\"status\":\"SUCCESS\",\"errorCode\":\"\",\"error\":\"\"},"
				+ "\"result\":{\"array\":[{\"id\":7,\"name\":\"地板\"}]}}").getBytes("UTF-8");
		// text/html names no charset, yet the Chinese name must come through intact, so a reply
		// without a charset is decoded as UTF-8.
		assertEquals("地板", parse(200, new ByteArrayEntity(json, ContentType.create("text/html"))).getArray().get(0).getName());
	}

	@Test
	public void memoryCacheGivesTheValuePutLastAfterAnEviction() {
		// Capacity 5 is filled exactly, so re-putting k0 happens where an eviction can occur;
		// whatever is evicted, the latest put must win.
		MemoryCacheImpl<String, String> cache = new MemoryCacheImpl<String, String>("FrameworkRulesTest", 5);
		for (int i = 0; i < 5; i++) {
			cache.putValue("k" + i, "old");
		}
		cache.putValue("k0", "new");
		assertEquals("new", cache.getValue("k0"));
	}

	@Test
	public void aFailedReadGivesNullAndImageStreamsAreClosed() throws Exception {
		// A one-element array lets the anonymous stream count its reads.
		int[] reads = { 0 };
		// A dropped connection fails each read; this one gives up after 100, so an endless loop ends too.
		InputStream dropped = new InputStream() {
			public int read() throws IOException {
				if (++reads[0] < 100) {
					throw new IOException("Connection reset");
				}
				return -1;
			}
		};
		// A failed read gives null. The count of 1 shows the helper stops at the first IOException
		// instead of reading again.
		assertNull(Iostreams.getBytesFromStream(dropped));
		assertEquals(1, reads[0]);

		// A local file URL lets ImageNetProcessor run its load path twenty times without a server.
		String url = new File("stubs/images/brand1.png").toURI().toString();
		// Counts this process's open descriptors via /proc. Allowing fewer than 10 more after 20
		// loads means the streams are not held open.
		int open = new File("/proc/self/fd").list().length;
		for (int i = 0; i < 20; i++) {
			assertTrue(new ImageNetProcessor(RuntimeEnvironment.getApplication()).work(url) != null);
		}
		assertTrue(new File("/proc/self/fd").list().length < open + 10);
	}

	@Test
	public void serverTimesInTheNoonHourAreAfternoon() {
		// Yesterday or the day before at 12:30, between one and two days ago.
		Calendar noon = Calendar.getInstance();
		// Going back 36.5 hours and then setting 12:30 lands 24 to 48 hours back. For example, at
		// 08:00 today it goes to 19:30 two days ago, then to 12:30 of that day.
		noon.add(Calendar.MINUTE, -36 * 60 - 30);
		noon.set(Calendar.HOUR_OF_DAY, 12);
		noon.set(Calendar.MINUTE, 30);
		noon.set(Calendar.SECOND, 0);
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(noon.getTime());
		// 12:30 must get the afternoon marker that DateFormat gives, so the noon hour is not read
		// as morning.
		assertEquals(DateFormat.format("昨天\naa", noon.getTimeInMillis()).toString(), Time.formatStr(time));
	}

	/**
	 * Sends one ACTION_DOWN at the first y and an ACTION_MOVE for each later y, all at x 50 with
	 * one timestamp. There is no ACTION_UP, so the list stays mid-pull for the asserts.
	 */
	private static void drag(ListView list, int... ys) {
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, ys[0], 0));
		for (int i = 1; i < ys.length; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, ys[i], 0));
		}
	}

	@Test
	public void pulledHeadersGrowFromTheHeightTheyShow() throws Exception {
		Host.start();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LinearLayout screen = new LinearLayout(activity);
		screen.setOrientation(LinearLayout.VERTICAL);
		PullListView pull = new PullListView(activity);
		View header = new View(activity);
		header.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 40));
		pull.setHeaderView(header);
		pull.setHeadDisplayMode(IntentConst.HeadDisplay.Displaymode.OVERLAY);
		RefreshListView refresh = new RefreshListView(activity);
		for (ListView list : new ListView[] { pull, refresh }) {
			list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new String[] { "a", "b" }));
			screen.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 300));
		}
		activity.setContentView(screen);
		// Runs pending main-thread work so both lists are laid out before the touches.
		shadowOf(Looper.getMainLooper()).idle();

		drag(pull, 5, 105);
		// A drag from 5 to 105, that is 100 pixels, must leave the 40-pixel header with a top
		// padding of 50, half the drag.
		assertEquals(50, header.getPaddingTop());
		drag(refresh, 5, 105);
		View panel = refresh.findViewById(R.id.refreshable_list_header);
		// The refresh panel's full height is 62 dp in pixels. Its top margin plus that height must
		// also be 50, so the same drag shows the same 50 pixels whatever the density.
		int full = (int) (62 * activity.getResources().getDisplayMetrics().density);
		assertEquals(50, ((LinearLayout.LayoutParams) panel.getLayoutParams()).topMargin + full);
	}

	@Test
	public void anImageThatLoadsAfterTheViewMovedOnToNoImageIsDropped() throws Exception {
		Host.start();
		ImageView view = new ImageView(RuntimeEnvironment.getApplication());
		ImageViewAsyncHelper helper = new ImageViewAsyncHelper(view);
		helper.load("/data/upload/images/brand1.png", R.drawable.photo_default);
		// The empty path replaces the first load while that load may still be pending.
		helper.load("", R.drawable.photo_default);
		CountDownLatch loaded = new CountDownLatch(1);
		// Queuing a marker on the serial executor and waiting for it means any task queued there
		// earlier has run.
		AsyncTask.SERIAL_EXECUTOR.execute(loaded::countDown);
		assertTrue(loaded.await(10, TimeUnit.SECONDS));
		shadowOf(Looper.getMainLooper()).idle();
		// The default drawable must remain, so the first load's result, arriving after the view
		// moved on, is not applied.
		assertEquals(R.drawable.photo_default, shadowOf(view.getDrawable()).getCreatedFromResId());
	}

	/** A Context listener, so that the asks report back. */
	private static class Listener extends ContextWrapper implements Mvc.OnAskResponse {
		/**
		 * These hold the latest ask's outcome. onAskStart clears both, so an outcome from an
		 * earlier ask is not read as the current one.
		 */
		ParseAble data;
		YiduException failure;

		Listener() {
			super(RuntimeEnvironment.getApplication());
		}

		public void onAskStart(int id, String key, Object tag) {
			data = null;
			failure = null;
		}

		public void onAskSuccess(int id, String key, ParseAble data, Object tag) {
			this.data = data;
		}

		public void onAskFail(int id, String key, YiduException e) {
			failure = e;
		}
	}

	/**
	 * Asks for the first page of up to 10 comments on modId. Returns how many came back, or -1
	 * when no success was reported. It reads the result right after ask, so the ask must be
	 * blocking.
	 */
	private static int comments(CommentAsk ask, Listener listener, String modId, Mvc.Action action) {
		CommentParam param = new CommentParam();
		param.setTagId("commend");
		param.setMod_id(modId);
		param.setPageNo(1);
		param.setPageSize(10);
		ask.ask(param, action);
		return listener.data == null ? -1 : ask.getData().getArray().size();
	}

	@Test
	public void httpExecuterServesItsCacheUntilExpiryOrRefreshAndWhileOffline() throws Exception {
		Host.start();
		Listener listener = new Listener();
		CommentAsk ask = new CommentAsk(listener);
		// Blocking asks let each step read its result without waiting.
		ask.setBlock(true);
		int before = comments(ask, listener, "d1", Mvc.Action.Init);
		SubmitCommentParam comment = new SubmitCommentParam();
		comment.setContent("好");
		comment.setMod_id("d1");
		comment.setUser_id("u1");
		SubmitCommentAsk submit = new SubmitCommentAsk(listener);
		submit.setBlock(true);
		submit.ask(comment);

		// Init after the new comment still gives the old count because it is served from the
		// cache. Refresh goes to the server and sees one more.
		assertEquals(before, comments(ask, listener, "d1", Mvc.Action.Init));
		assertEquals(before + 1, comments(ask, listener, "d1", Mvc.Action.Refresh));
		// An invalid time of 1 plus the 5 ms sleep leaves d2's cached entry stale, so the later
		// Init fetches again and sees the new comment.
		ask.setInvalidTime(1);
		comments(ask, listener, "d2", Mvc.Action.Init);
		int d2 = comments(ask, listener, "d2", Mvc.Action.Refresh);
		comment.setMod_id("d2");
		submit.ask(comment);
		Thread.sleep(5);
		assertEquals(d2 + 1, comments(ask, listener, "d2", Mvc.Action.Init));

		// Offline, Refresh on d1 still answers with its last cached count. d9 was never fetched,
		// so it gives no data and fails with a connection exception as its cause.
		Host.offline(() -> {
			assertEquals(before + 1, comments(ask, listener, "d1", Mvc.Action.Refresh));
			assertEquals(-1, comments(ask, listener, "d9", Mvc.Action.Refresh));
			assertTrue(listener.failure.getCause() instanceof HttpHostConnectException);
		});
	}

	@Test
	public void checkTelTakesElevenDigitMobileNumbersOnly() {
		// Only an 11-digit string starting with 1 passes. Ten digits, a leading 2, a letter and
		// null all fail, and null fails without throwing.
		assertTrue(CheckTel.check("13800138000"));
		assertFalse(CheckTel.check("1380013800"));
		assertFalse(CheckTel.check("23800138000"));
		assertFalse(CheckTel.check("1380013800a"));
		assertFalse(CheckTel.check(null));
	}
}
