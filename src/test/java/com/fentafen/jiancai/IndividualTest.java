package com.fentafen.jiancai;

import static com.fentafen.jiancai.Host.rows;
import static com.fentafen.jiancai.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fentafen.jiancai.individual.MessageActivity;
import com.fentafen.jiancai.runtime.JianCai;
import com.fentafen.jiancai.tuangouyuyue.FirstPage_Order;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The 个人中心 tab: signing in, messages, my bookings and logging out. */
@RunWith(RobolectricTestRunner.class)
public class IndividualTest {

	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		Host.start();
		main = Host.open(MainActivity.class, new Intent());
	}

	private static void logIn(Activity login, String tel, String password) {
		Host.type(login, R.id.login_usertel, tel);
		Host.type(login, R.id.login_password, password);
		login.findViewById(R.id.login_log).performClick();
		Host.waitFor(login::isFinishing);
	}

	private static String shown(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void guestIsSentToLoginThenSeesNameCountAndPhoto() throws Exception {
		// Opening the centre as the guest starts Login, which Host.next picks up.
		Activity centre = Host.tab(main, 3);
		assertEquals("个人中心", shown(centre, R.id.title));
		Activity login = Host.next(centre);
		assertEquals(Login.class, login.getClass());
		logIn(login, "13600136001", "666666");
		// Resuming the centre makes it reload the profile, which arrives through a request and so
		// is waited for.
		Host.back(centre);
		Host.waitFor(() -> shown(centre, R.id.individual_name).equals("赵六"));
		assertEquals("1", shown(centre, R.id.btn_individual_myreserve));
		assertEquals(View.GONE, centre.findViewById(R.id.imageView2).getVisibility());
		assertEquals(View.VISIBLE, centre.findViewById(R.id.right).getVisibility());
		Host.waitFor(() -> DiaryTest.photoLoaded((ImageView) centre.findViewById(R.id.individual_photo)));
		assertEquals("赵六", JianCai.jianCai().getNick());
	}

	@Test
	public void noticesOpenReceivedMessages() throws Exception {
		Activity centre = Host.tab(main, 3);
		centre.findViewById(R.id.btn_individual_message).performClick();
		Activity messages = Host.next(centre);
		assertEquals(MessageActivity.class, messages.getClass());
		assertEquals("收到的信息", shown(messages, R.id.title));
	}

	@Test
	public void bookingsShowInMyBookingsWithTheirItemsAndInTheCount() throws Exception {
		// Logs in on a Login screen of its own, so the centre opened later is already signed in
		// and starts nothing.
		logIn(Host.open(Login.class, new Intent()), "13600136002", "777777");
		Activity order = Host.open(FirstPage_Order.class, new Intent());
		GridView grid = (GridView) order.findViewById(R.id.orderitem_grid2);
		Host.waitFor(() -> grid.getChildCount() > 0);
		for (int i = 1; i <= 11; i++) {
			Host.type(order, R.id.grouporder_name, "孙七" + i);
			Host.type(order, R.id.grouporder_tel, "13600136002");
			grid.getChildAt(0).performClick();
			order.findViewById(R.id.grouporder_submit).performClick();
			// The name field is cleared only once a booking is accepted, which marks the end of
			// each submission.
			Host.waitFor(() -> shown(order, R.id.grouporder_name).isEmpty());
		}

		Activity centre = Host.tab(main, 3);
		Host.waitFor(() -> shown(centre, R.id.btn_individual_myreserve).equals("11"));
		centre.findViewById(R.id.btn_individual_myreserve).performClick();
		Activity mine = Host.next(centre);
		assertEquals("我的预约", shown(mine, R.id.title));
		ListView l = DiaryTest.list(mine);
		// The first load shows 10 of the 11 bookings; the 11th arrives only after scrolling to the
		// end.
		Host.waitFor(() -> rows(l) == 10);
		// All 11 bookings were made during this test, so the first row carries today's date.
		assertTrue(text(l, 0, R.id.reserveitem_time).startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
		// Child 0 is taken to be the list's header, so child 1 is the first data row.
		GridView items = (GridView) l.getChildAt(1).findViewById(R.id.reserveitem_grid);
		assertEquals(1, items.getAdapter().getCount());
		assertEquals("瓷砖", ((TextView) items.getAdapter().getView(0, null, items).findViewById(R.id.griditem_name)).getText());
		Host.scrollToEnd(l);
		Host.waitFor(() -> rows(l) == 11);
		Host.pull(l);
		// A pull-to-refresh reloads only the first page, dropping the count back from 11 to 10.
		assertEquals(10, rows(l));
	}

	@Test
	public void logoutMakesTheGuestWhoIsSentToLoginNextTime() throws Exception {
		logIn(Host.open(Login.class, new Intent()), "13600136001", "666666");
		Activity centre = Host.tab(main, 3);
		Host.waitFor(() -> shown(centre, R.id.individual_name).equals("赵六"));
		// The right title button is the logout button once the user is signed in.
		centre.findViewById(R.id.right).performClick();
		assertEquals("游客", shown(centre, R.id.individual_name));
		assertEquals("0", shown(centre, R.id.btn_individual_myreserve));
		assertEquals(View.GONE, centre.findViewById(R.id.right).getVisibility());
		assertEquals(View.VISIBLE, centre.findViewById(R.id.imageView2).getVisibility());
		assertFalse(DiaryTest.photoLoaded((ImageView) centre.findViewById(R.id.individual_photo)));
		assertEquals(Host.GUEST, JianCai.jianCai().getUserId());
		// An empty _acc_ store means Login has no saved account to sign in with by itself.
		assertTrue(centre.getSharedPreferences("_acc_", Context.MODE_PRIVATE).getAll().isEmpty());

		// A freshly opened centre, again as the guest, sends the user to Login, and that Login
		// stays open.
		Activity login = Host.next(Host.tab(main, 3));
		assertEquals(Login.class, login.getClass());
		assertEquals("登陆", shown(login, R.id.title));
		assertFalse(login.isFinishing());
	}

	@After
	public void tearDown() {
		Host.settle();
	}
}
