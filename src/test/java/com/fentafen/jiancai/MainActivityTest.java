package com.fentafen.jiancai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.fentafen.jiancai.diary.DiaryActivity;
import com.fentafen.jiancai.home.HomeActivity;
import com.fentafen.jiancai.individual.IndividualActivity;
import com.fentafen.jiancai.mybudget.MyBudgetActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The five tabs and leaving the app. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void setUp() throws Exception {
		Host.start();
	}

	@Test
	public void eachTabOpensItsScreenAndGuestsAreSentToLogin() throws Exception {
		MainActivity main = Host.open(MainActivity.class, new Intent());
		Class<?>[] screens = { HomeActivity.class, DiaryActivity.class, MyBudgetActivity.class, IndividualActivity.class,
				FourthPage.class };
		for (int i = 0; i < screens.length; i++) {
			// Each Host.tab call opens a new activity, so each screen's started intents are
			// checked on its own.
			Activity screen = Host.tab(main, i);
			assertEquals(screens[i], screen.getClass());
			Intent next = shadowOf(screen).getNextStartedActivity();
			boolean toLogin = next != null && next.getComponent().getClassName().equals(Login.class.getName());
			// Only the budget and personal centre screens send a guest to Login.
			assertEquals(screen instanceof MyBudgetActivity || screen instanceof IndividualActivity, toLogin);
		}
		assertEquals("关于我们", ((android.widget.TextView) Host.tab(main, 4).findViewById(R.id.title)).getText());
	}

	@Test
	public void secondBackWithinThreeSecondsCloses() throws Exception {
		MainActivity main = Host.open(MainActivity.class, new Intent());
		// MainActivity's finish is overridden: the first call only shows a toast and the app keeps
		// running.
		main.finish();
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		// The clock has not moved since the first call, so this second call falls within the three
		// seconds and closes the app.
		main.finish();
		assertTrue(main.isFinishing());
		assertFalse(JianCaiApplaction.jianCaiApp().isAlive());
	}

	@Test
	public void withoutNetworkSaysSo() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The network is removed before MainActivity opens, because its start-up check produces
		// the toast.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertNull(cm.getActiveNetworkInfo());
		Host.open(MainActivity.class, new Intent());
		assertEquals("网络未连接.", ShadowToast.getTextOfLatestToast());
	}

	@After
	public void tearDown() {
		Host.settle();
	}
}
