/*
 * Drives 建材团购 from the home screen and provides helpers other tests reuse. fromHome opens the home
 * tab and follows a button, groups waits for the first ten rows, tap clicks a data row while
 * skipping the header, and activity opens a row's page and waits for its details. The tests check
 * row contents, paging to an eleventh row, refreshing back to ten, the page's details and the
 * buttons that move its pager. They also check the sign-up form's field order and the masked list
 * of registrants, including a new one.
 */
package com.fentafen.jiancai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fentafen.jiancai.runtime.JianCai;
import com.fentafen.jiancai.tuangouhuodong.GroupInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 建材团购 from the home screen: the activities, an activity's page, signing up and who signed up. */
@RunWith(RobolectricTestRunner.class)
public class GroupTest {

	@Before
	public void setUp() throws Exception {
		Host.start();
	}

	/** Opens 首页 and taps one of its buttons, a guest unless the test logged in. */
	static Activity fromHome(int button) throws Exception {
		// Tab 0 of MainActivity is the home screen; the activity the tapped button starts is
		// returned.
		Activity home = Host.tab(Host.open(MainActivity.class, new Intent()), 0);
		home.findViewById(button).performClick();
		return Host.next(home);
	}

	/** Opens 建材团购 from 首页, first page loaded. */
	static ListView groups() throws Exception {
		ListView list = fromHome(R.id.group).findViewById(android.R.id.list);
		// The first page holds ten activities.
		Host.waitFor(() -> rows(list) == 10);
		return list;
	}

	static int rows(ListView list) {
		return list.getAdapter().getCount() - 2; // header and footer
	}

	static String text(Object root, int id) {
		// Accepts either an Activity or a View as root, so one helper reads text on screens and in
		// rows.
		View v = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
		return ((TextView) v).getText().toString();
	}

	/** Taps data row i of a pull-to-refresh list (its header is row 0). */
	static void tap(ListView list, int i) {
		// Position i + 1 skips the header. Waiting until it is visible matters because children
		// are indexed from the first visible position: row 10 with position 5 first visible is
		// child 6.
		list.setSelection(i + 1);
		Host.waitFor(() -> list.getFirstVisiblePosition() <= i + 1 && list.getLastVisiblePosition() >= i + 1);
		list.performItemClick(list.getChildAt(i + 1 - list.getFirstVisiblePosition()), i + 1, i + 1);
	}

	/** Opens the activity of list row i and waits for its 活动信息. */
	static GroupInfoActivity activity(ListView list, int i) throws Exception {
		tap(list, i);
		GroupInfoActivity info = (GroupInfoActivity) Host.next((Activity) list.getContext());
		// The title text filling in marks the details as loaded.
		Host.waitFor(() -> text(info, R.id.tuangou_company_info_title).length() > 0);
		return info;
	}

	/** Checks tab i of a screen with tabs, as a finger does. */
	static void tab(Activity tabs, int i) {
		((RadioGroup) tabs.findViewById(R.id.realtabwidget)).getChildAt(i).performClick();
		// Idling the main looper runs the work the tab change posted before the caller looks at
		// the screen.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	@Test
	public void listShowsActivitiesPagesRefreshesAndOpensTheTappedOne() throws Exception {
		ListView list = groups();
		// Child 0 is the header, so child 1 is the first activity.
		View row = list.getChildAt(1);
		assertEquals("五一建材团购节", text(row, R.id.group_item2_title));
		assertTrue(text(row, R.id.group_item2_intro).startsWith("瓷砖、地板"));
		assertEquals("时间:  5月1日-5月3日", text(row, R.id.group_item2_time));
		assertEquals("地点:  红星建材市场中心展厅", text(row, R.id.group_item2_addr));
		assertEquals("3", text(row, R.id.group_item2_reg_no));
		assertEquals("356", text(row, R.id.group_item2_pv));
		Host.waitFor(() -> ((ImageView) row.findViewById(R.id.widget128)).getDrawable() instanceof BitmapDrawable);

		// Scrolling to the end loads the next page, which adds one activity for eleven in all.
		Host.scrollToEnd(list);
		Host.waitFor(() -> rows(list) == 11);
		tap(list, 10);
		// The tapped row's ID and TITLE travel as extras of the started intent.
		Intent opened = shadowOf((Activity) list.getContext()).getNextStartedActivity();
		assertEquals("a11", opened.getStringExtra("ID"));
		assertEquals("家装软装节", opened.getStringExtra("TITLE"));

		// A pull refreshes the list back to the first page of ten.
		Host.pull(list);
		Host.waitFor(() -> rows(list) == 10);
	}

	@Test
	public void activityPageShowsDetailsCountsTheViewAndLeadsToSignUp() throws Exception {
		ListView list = groups();
		GroupInfoActivity info = activity(list, 0);
		assertEquals("五一建材团购节", text(info, R.id.title));
		assertEquals("5月1日-5月3日", text(info, R.id.tuangou_company_info_date));
		assertEquals("红星建材市场中心展厅", text(info, R.id.tuangou_company_info_addr));
		assertEquals("1路、17路红星站下车", text(info, R.id.tuangou_company_info_bus));
		assertEquals("0535-6700001", text(info, R.id.tuangou_company_info_tel));
		assertEquals("3", text(info, R.id.tuangou_company_info_reg));
		Host.waitFor(() -> ((ImageView) info.findViewById(R.id.company_info_img1)).getDrawable() instanceof BitmapDrawable);
		WebView web = info.findViewById(R.id.webView1);
		// The description is loaded into the WebView as HTML data.
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("工厂价直供"));

		ViewPager pager = info.findViewById(R.id.pager);
		// Each button, pressed from tab 0, must move the pager: both sign-up buttons to tab 1 and
		// the middle button to tab 2.
		int[] buttons = { R.id.tuangou_company_info_toreg, R.id.tuangou_company_info_lookyouhui, R.id.tuangou_company_info_toreg2 };
		int[] tabs = { 1, 2, 1 };
		for (int i = 0; i < 3; i++) {
			tab(info, 0);
			info.findViewById(buttons[i]).performClick();
			assertEquals(tabs[i], pager.getCurrentItem());
		}

		Host.pull(list);
		// Opening the page counted a view, so after a refresh the first row shows one more than
		// 356.
		Host.waitFor(() -> rows(list) == 10 && text(list.getChildAt(1), R.id.group_item2_pv).equals("357"));
	}

	@Test
	public void signUpChecksEachFieldThenStoresTheForm() throws Exception {
		// The stored nick and tel are expected to prefill the form.
		JianCai.jianCai().setUserId("u1");
		JianCai.jianCai().setTel("13800138000");
		JianCai.jianCai().setNick("张三");
		GroupInfoActivity info = activity(groups(), 1);
		tab(info, 1);
		assertEquals("张三", text(info, R.id.groupinfo_name));
		assertEquals("13800138000", text(info, R.id.groupinfo_phone_num));
		// Each case expects the toast of the first failing check (name, then phone, then area);
		// the complete last case succeeds.
		String[][] cases = { { "", "1", "1", "请填写您的称呼！" }, { "张三", "", "1", "请填写您的联系电话！" },
				{ "张三", "13800138000", "", "请填写您装修的面积！" }, { "张三", "13800138000", "2", "报名成功！" } };
		for (String[] c : cases) {
			Host.type(info, R.id.groupinfo_name, c[0]);
			Host.type(info, R.id.groupinfo_phone_num, c[1]);
			Host.type(info, R.id.groupinfo_num, c[2]);
			info.findViewById(R.id.groupinfo_sumbit).performClick();
			Host.waitForToast(c[3]);
		}
		// Success empties the name and area fields.
		assertEquals("", text(info, R.id.groupinfo_name) + text(info, R.id.groupinfo_num));
	}

	@Test
	public void registrantsAreListedMaskedWithTheNewOne() throws Exception {
		GroupInfoActivity info = activity(groups(), 0);
		tab(info, 2);
		ListView list = info.findViewById(android.R.id.list);
		Host.waitFor(() -> rows(list) == 3);
		// Names keep only their first character, and phone numbers have their last four digits
		// replaced by stars.
		assertEquals("李*", text(list.getChildAt(1), R.id.register_people_name));
		assertEquals("1390013****", text(list.getChildAt(1), R.id.register_people_tel));

		tab(info, 1);
		Host.type(info, R.id.groupinfo_name, "王");
		Host.type(info, R.id.groupinfo_phone_num, "110");
		Host.type(info, R.id.groupinfo_num, "1");
		info.findViewById(R.id.groupinfo_sumbit).performClick();
		Host.waitForToast("报名成功！");
		tab(info, 2);
		// Pulling reloads the registrants, with the new one in the first row.
		Host.pull(list);
		Host.waitFor(() -> rows(list) == 4);
		assertEquals("王", text(list.getChildAt(1), R.id.register_people_name));
		// A one-character name shows unchanged and the three-digit number shows as three stars, so
		// masking covers short input too.
		assertEquals("***", text(list.getChildAt(1), R.id.register_people_tel));
	}

	@After
	public void tearDown() {
		Host.settle();
	}
}
