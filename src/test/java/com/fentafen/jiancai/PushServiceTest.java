/*
 * Tests for what PushService posts as notifications after the app is closed, driven by moving the
 * main looper's clock forward. Posted notice ids are recorded in the _push_ preferences, so the
 * same notice is never posted twice, and nothing is posted while the app is open again. Each test
 * calls Host.start itself, since there is no @Before, and tearDown settles any poll still in
 * flight.
 */
package com.fentafen.jiancai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.concurrent.TimeUnit;

/** Notices after the app is closed. */
@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {

	private static ShadowNotificationManager notifications() {
		return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	private static SharedPreferences seen() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("_push_", Context.MODE_PRIVATE);
	}

	/** Lets the given time pass and waits for the poll it triggers to come back. */
	private static void poll(long hours, long seconds) {
		// Moves the paused main looper clock forward by the given time, running every task that
		// falls due.
		ShadowLooper.idleMainLooper(hours * 3600 + seconds, TimeUnit.SECONDS);
		// One pass of waitFor runs the main looper once more, picking up what the poll's request
		// handed back.
		Host.waitFor(() -> true);
	}

	private static String latestText() {
		Notification n = notifications().getAllNotifications().get(0);
		return n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
	}

	@Test
	public void closingTheAppPostsEachNewNoticeOnceUntilItIsOpenedAgain() throws Exception {
		Host.start();
		MainActivity main = Host.open(MainActivity.class, new Intent());
		// The double finish is the app's exit, after which the service starts polling.
		main.finish();
		main.finish();
		// At 9 seconds nothing has been posted; the next second brings the first poll, due 10
		// seconds after closing.
		poll(0, 9);
		assertEquals(0, notifications().size());
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		Host.waitFor(() -> notifications().size() == 1);
		Notification n = notifications().getAllNotifications().get(0);
		assertEquals("示例家装平台", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("五一建材团购节火热报名中，点击查看详情", latestText());
		assertEquals(R.drawable.ic_launcher, n.icon);
		assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		// The posted notice's id is recorded, so the next poll does not post it again.
		assertTrue(seen().contains("ps2"));

		// The next poll, two hours later, posts the other notice and records it as well.
		poll(2, 0);
		Host.waitFor(() -> seen().contains("ps1"));
		assertEquals("欢迎使用示例家装平台，装修日记栏目已上线", latestText());

		// Opening the app again, with the seen list cleared, must stop polls from posting: the
		// latest text stays the same and nothing is recorded.
		Host.open(MainActivity.class, new Intent());
		seen().edit().clear().commit();
		poll(2, 0);
		poll(4, 0);
		assertEquals("欢迎使用示例家装平台，装修日记栏目已上线", latestText());
		assertEquals(0, seen().getAll().size());
	}

	@Test
	public void aFailedPollIsFollowedByTheNextOne() throws Exception {
		Host.start();
		MainActivity main = Host.open(MainActivity.class, new Intent());
		Host.offline(() -> {
			main.finish();
			main.finish();
			poll(0, 10);
			// After the failed poll, the next task on the main looper is at least two hours away,
			// so a failure is followed by the normal interval.
			Host.waitFor(() -> shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toHours() >= 2);
		});
		poll(2, 0);
		Host.waitFor(() -> notifications().size() == 1);
	}

	@After
	public void tearDown() {
		Host.settle();
	}
}
