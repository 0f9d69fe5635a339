/*
 * Drives the group booking screen opened from home. With no user, or the guest id, the screen
 * sends the user to Login. A logged-in user sees four grids of item types, and the select-all
 * buttons toggle grids 1 and 2. Toasts refuse a missing name, phone or selection, in that order. A
 * complete booking is logged, clears the form, and reads back through ReservationAsk.
 */
package com.fentafen.jiancai;

import static org.junit.Assert.assertEquals;

import android.widget.CheckBox;
import android.widget.GridView;

import com.fentafen.jiancai.individual.inter.ReservationAsk;
import com.fentafen.jiancai.individual.inter.ReservationEntity_;
import com.fentafen.jiancai.individual.inter.ReservationParam;
import com.fentafen.jiancai.runtime.JianCai;
import com.fentafen.jiancai.tuangouyuyue.FirstPage_Order;
import com.fentafen.jiancai.tuangouyuyue.inter.ItemEntity__;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** 团购预约 from the home screen: the item types in their groups, select-all, the checks and the stored booking. */
@RunWith(RobolectricTestRunner.class)
public class GroupOrderTest {

	@Before
	public void setUp() throws Exception {
		Host.start();
	}

	/**
	 * Joins each checkbox's text in grid order and prefixes checked ones with +, so counting the +
	 * marks counts selected items.
	 */
	private static String names(GridView grid) {
		String s = "";
		for (int i = 0; i < grid.getChildCount(); i++)
			s += (((CheckBox) grid.getChildAt(i)).isChecked() ? "+" : "") + ((CheckBox) grid.getChildAt(i)).getText() + " ";
		return s.trim();
	}

	@Test
	public void guestLogsInFirstThenBooksCheckedItems() throws Exception {
		assertEquals(Login.class, GroupTest.fromHome(R.id.yuyue).getClass());
		// A user id equal to Host.GUEST still counts as not logged in.
		JianCai.jianCai().setUserId(new String(Host.GUEST));
		assertEquals(Login.class, GroupTest.fromHome(R.id.yuyue).getClass());

		JianCai.jianCai().setUserId("u1");
		JianCai.jianCai().setTel("13800138000");
		FirstPage_Order order = (FirstPage_Order) GroupTest.fromHome(R.id.yuyue);
		GridView[] grids = { order.findViewById(R.id.orderitem_grid1), order.findViewById(R.id.orderitem_grid2),
				order.findViewById(R.id.orderitem_grid3), order.findViewById(R.id.orderitem_grid4) };
		// The fourth grid holding three boxes is taken as the item types having loaded before the
		// names are read.
		Host.waitFor(() -> grids[3].getChildCount() == 3);
		assertEquals("装修设计 半包施工 全包施工", names(grids[0]));
		assertEquals("空调 冰箱 洗衣机", names(grids[3]));
		// The phone field starts with the stored tel.
		assertEquals("13800138000", GroupTest.text(order, R.id.grouporder_tel));

		// Each pair is a select-all button and the index of the grid it controls.
		int[][] allButtons = { { R.id.btnAllse1, 1 }, { R.id.btnAllse2, 2 } };
		for (int[] b : allButtons) {
			order.findViewById(b[0]).performClick();
			assertEquals("取消", GroupTest.text(order, b[0]));
			// Splitting on + gives one piece more than there are marks, hence the minus one. All
			// three items are checked after the first click and none after the second.
			assertEquals(3, names(grids[b[1]]).split("\\+").length - 1);
			order.findViewById(b[0]).performClick();
			assertEquals("全选", GroupTest.text(order, b[0]));
			assertEquals(0, names(grids[b[1]]).split("\\+").length - 1);
		}

		// Each case expects the toast of the first check that fails: name before tel, and both
		// before the item choice.
		String[][] cases = { { "", "13800138000", "请填写您的称呼！" }, { "张三", "", "请填写您的联系电话！" },
				{ "张三", "13800138000", "请至少选择一项预约类型！" } };
		for (String[] c : cases) {
			Host.type(order, R.id.grouporder_name, c[0]);
			Host.type(order, R.id.grouporder_tel, c[1]);
			order.findViewById(R.id.grouporder_submit).performClick();
			Host.waitForToast(c[2]);
		}

		// Checks the first item of grid 0, all of grid 2 and the third item of grid 3, five in
		// all. The llll log lists them as id,name pairs in grid order.
		grids[0].getChildAt(0).performClick();
		order.findViewById(R.id.btnAllse2).performClick();
		grids[3].getChildAt(2).performClick();
		Host.type(order, R.id.grouporder_brand, "华瓷陶瓷");
		order.findViewById(R.id.grouporder_submit).performClick();
		Host.waitForToast("预约成功！");
		assertEquals("i1,装修设计|i7,沙发|i8,床垫|i9,餐桌|i12,洗衣机|", ShadowLog.getLogsForTag("llll").get(0).msg);
		assertEquals("", GroupTest.text(order, R.id.grouporder_name) + GroupTest.text(order, R.id.grouporder_tel));
		// Grid 2 keeps its labels but shows no checks after the booking.
		assertEquals("沙发 床垫 餐桌", names(grids[2]));

		ReservationAsk pre = new ReservationAsk(order);
		ReservationParam param = new ReservationParam();
		param.setUser_id("u1");
		param.setPageNo(1);
		param.setPageSize(10);
		// Reads the stored bookings back. The first of the three holds the same five items with
		// their ids.
		pre.ask(param);
		Host.waitFor(() -> pre.getData() != null);
		assertEquals(3, pre.getData().getArray().size());
		ReservationEntity_ booking = pre.getData().getArray().get(0);
		String items = "";
		for (ItemEntity__ item : booking.getArray())
			items += item.getId() + item.getName() + " ";
		assertEquals("i1装修设计 i7沙发 i8床垫 i9餐桌 i12洗衣机 ", items);
	}

	@After
	public void tearDown() {
		Host.settle();
	}
}
