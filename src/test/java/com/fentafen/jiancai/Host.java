package com.fentafen.jiancai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import com.fentafen.jiancai.runtime.JianCai;
import com.fentafen.net.http.HttpClientHelper;

import java.lang.reflect.Method;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The host's part that a device does and Robolectric does not: the backend stand-in and binding PushService. */
public final class Host {

	/**
	 * User id that start() sets, and that tests compare against after a logout or a failed login.
	 */
	public static final String GUEST = "mekcndl7jh53dxk";

	private Host() {
	}

	/**
	 * Starts the backend stand-in, then the app (the tests' application is lazy) with PushService's binder
	 * handed to the bindService of JianCaiApplaction.onCreate, as a device does. Call it first in a test.
	 */
	public static PushService start() throws Exception {
		backend.Backend.start();
		PushService service = new PushService();
		ComponentName name = new ComponentName(BuildConfig.class.getPackage().getName(), PushService.class.getName());
		Intent intent = new Intent().setComponent(name);
		// The shadow method is private, so it is reached by reflection; once registered, a
		// bindService for this component name gets service.onBind's binder.
		Method bind = ShadowInstrumentation.class.getDeclaredMethod("setComponentNameAndServiceForBindService",
				ComponentName.class, IBinder.class);
		bind.setAccessible(true);
		bind.invoke(Shadow.extract(ShadowInstrumentation.getInstrumentation()), name, service.onBind(intent));
		// The binder must be registered before this line, because creating the application runs
		// its onCreate, which binds.
		RuntimeEnvironment.getApplication();
		// Resets the runtime user to the guest with no tel, nick or category entity, whatever an
		// earlier test left there.
		JianCai.jianCai().setUserId(GUEST);
		JianCai.jianCai().setTel("");
		JianCai.jianCai().setNick("");
		JianCai.jianCai().setRunTimeCatEntity(null);
		// Runs onCreate on the same instance whose binder was registered above, so both the bound
		// side and the started side share one service.
		return ServiceController.of(service, intent).create().get();
	}

	/** Opens an activity as the app starts it, through to onResume. */
	public static <T extends Activity> T open(Class<T> type, Intent intent) {
		// setClass replaces any component the intent carried; setup() takes the activity through
		// create, start and resume.
		T activity = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** Opens the activity that this one started last. */
	public static Activity next(Activity from) throws ClassNotFoundException {
		// Robolectric removes the intent it returns, so a second call gives the activity started
		// before it; with none started this line throws a NullPointerException.
		Intent intent = shadowOf(from).getNextStartedActivity();
		return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
	}

	/** Logs in as the seeded 张三 on the Login screen that this screen opened last, then comes back to this screen. */
	public static void logIn(Activity from) throws ClassNotFoundException {
		Activity login = next(from);
		Assert.assertEquals(Login.class, login.getClass());
		type(login, R.id.login_usertel, "13800138000");
		type(login, R.id.login_password, "123456");
		login.findViewById(R.id.login_log).performClick();
		waitFor(login::isFinishing);
		// Pausing and resuming the calling screen lets its onResume pick up the new login state.
		back(from);
	}

	/** Comes back to a screen from the one it opened (pause, then resume), as closing that one does. */
	public static void back(Activity activity) {
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(activity);
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(activity);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Data rows a list shows (without its headers and footers). */
	public static int rows(ListView list) {
		// The adapter count includes headers and footers, e.g. 1 header + 10 rows + 1 footer = 12,
		// giving 10.
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** The text of view id in data row i of a list. */
	public static String text(ListView list, int i, int id) {
		// Data row i sits after the headers in adapter order; a null convertView makes the adapter
		// build a fresh row.
		View row = list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Scrolls a list to its end and stops there, as a fling to the end does. */
	public static void scrollToEnd(ListView list) {
		// The last adapter position is the footer when the list has one.
		list.setSelection(list.getAdapter().getCount() - 1);
		// Waits for layout to actually show the last position before reporting idle, as load-more
		// code checks the visible range.
		waitFor(() -> list.getLastVisiblePosition() == list.getAdapter().getCount() - 1);
		((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** Pulls a list down from its top and lets go, as pull-to-refresh takes it; waits for the refresh to end. */
	public static void pull(ListView list) {
		// The pull only counts when it starts at the top of the list.
		list.setSelection(0);
		waitFor(() -> list.getFirstVisiblePosition() == 0);
		long t = SystemClock.uptimeMillis();
		// All four events share one down and event time, at x = 50: down at y = 5, moves to 150
		// and 400, then up at 400.
		for (int[] e : new int[][] { { MotionEvent.ACTION_DOWN, 5 }, { MotionEvent.ACTION_MOVE, 150 },
				{ MotionEvent.ACTION_MOVE, 400 }, { MotionEvent.ACTION_UP, 400 } })
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 50, e[1], 0));
		// The arrow is hidden while the refresh runs and shown again when it ends, so it is still
		// visible right after release only if no refresh started.
		View arrow = list.findViewById(R.id.refreshable_list_arrow);
		if (arrow.getVisibility() == View.VISIBLE) {
			throw new AssertionError("no refresh");
		}
		waitFor(() -> arrow.getVisibility() == View.VISIBLE);
	}

	/** Checks tab i of the main screen and opens its screen, as the TabHost does on a device. */
	public static Activity tab(MainActivity main, int i) throws ClassNotFoundException {
		((RadioButton) ((RadioGroup) main.findViewById(R.id._tabs_)).getChildAt(i)).setChecked(true);
		// The shadow TabHost exposes the content intent of the tab the radio button switched to;
		// that activity is then opened on its own.
		Intent intent = shadowOf(shadowOf(main.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
		return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
	}

	/** Types into an EditText of the screen. */
	public static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Runs the main looper until the condition holds (requests run on background threads). */
	public static void waitFor(BooleanSupplier condition) {
		// Ten-second limit in wall-clock time, measured from the first call.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// The main looper is idled before every check, so a condition that already holds still
			// lets one pass of posted work run; waitFor(() -> true) is used for just that.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/**
	 * Lets the requests that a test leaves running end, and runs what they hand back to the main looper, so that none
	 * of it lands in the next test's set-up: Robolectric runs the main looper there before the next application exists.
	 * Call it after each test of the app's screens.
	 */
	public static void settle() {
		ThreadPoolExecutor requests = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		int[] quiet = { 0 };
		// Counts consecutive polls with no active pool thread and resets to 0 whenever one is
		// busy: active counts 1, 0, 0, 0 give quiet 0, 1, 2, 3, and the wait returns at 3.
		waitFor(() -> (quiet[0] = requests.getActiveCount() == 0 ? quiet[0] + 1 : 0) >= 3);
	}

	/** Waits for a Toast with this text. */
	public static void waitForToast(String text) {
		waitFor(() -> ShadowToast.showedToast(text));
	}

	/** A step of a test. */
	public interface Step {
		void run() throws Exception;
	}

	/**
	 * Runs step with the backend stand-in stopped, as when the network is down; its start() then serves the seed
	 * again. Tests of another graphics mode run in another sandbox, with their own copy of its class: the copy that
	 * serves is the one whose class loader its dispatcher thread carries.
	 */
	public static void offline(Step step) throws Exception {
		// Defaults to this loader's copy, then switches to the copy loaded by a thread named
		// HTTP-Dispatcher if one exists; with several such threads, the last one found wins.
		Class<?> server = backend.Backend.class;
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.getName().equals("HTTP-Dispatcher"))
				server = Class.forName("backend.Backend", true, t.getContextClassLoader());
		server.getMethod("stop").invoke(null);
		// Drops pooled idle connections, so the step's requests open new ones instead of reusing
		// one made before the stop.
		HttpClientHelper.getThreadSafeClient().getConnectionManager().closeIdleConnections(0, TimeUnit.MILLISECONDS);
		try {
			step.run();
		} finally {
			server.getMethod("start").invoke(null);
		}
	}
}
