/*
 * Robolectric tests that open the brand list of a category and a single brand's page. They switch
 * tabs by clicking the radio buttons, wait for rows and images to load, and compare the rendered
 * texts, toasts and started intents with expected values. Each test starts with Host.start and
 * ends with Host.settle. The asserted names, counts and messages are what the app shows with the
 * data available in that setup.
 */
package com.fentafen.jiancai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fentafen.jiancai.home.FirstPageFloorActivity;
import com.fentafen.jiancai.home.JumpPic;
import com.fentafen.jiancai.home.TheCompanyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;


/** The brands of a category and a brand's page with its five tabs. */
@RunWith(RobolectricTestRunner.class)
public class BrandTest {

	@Before
	public void setUp() throws Exception {
		Host.start();
	}

	private static FirstPageFloorActivity floor() {
		// This opens the floor of category c1, titled 瓷砖, whose brand list is tab 0 and whose
		// second list is tab 1.
		return Host.open(FirstPageFloorActivity.class, new Intent().putExtra("com.fentafen.jiancai.catid", "c1")
				.putExtra("com.fentafen.jiancai.title", "瓷砖"));
	}

	private static TheCompanyActivity brand(String id, String title) {
		// The brand page reads its brand id and title from the ID and TITLE extras.
		return Host.open(TheCompanyActivity.class, new Intent().putExtra("ID", id).putExtra("TITLE", title));
	}

	/** Checks tab i as the user does and returns its fragment once it shows. */
	private static Fragment tab(FragmentActivity a, int i) {
		((RadioGroup) a.findViewById(R.id.realtabwidget)).getChildAt(i).performClick();
		// FragmentPagerAdapter tags each page "android:switcher:" plus the pager id and the
		// position, so tab i is found as page i.
		String tag = "android:switcher:" + R.id.pager + ":" + i;
		// The test waits for resumed and not only for added, so the fragment's view and list exist
		// when they are read.
		Host.waitFor(() -> a.getSupportFragmentManager().findFragmentByTag(tag) != null
				&& a.getSupportFragmentManager().findFragmentByTag(tag).isResumed());
		return a.getSupportFragmentManager().findFragmentByTag(tag);
	}

	private static ListView list(Fragment f) {
		// Every tab this is used on must be a ListFragment, or the cast fails.
		return ((ListFragment) f).getListView();
	}

	/** The visible texts of data row i, bound by the app's adapter. */
	private static String row(ListView l, int i) {
		// The adapter's positions include header rows, so data row i sits at i plus the header
		// count. Passing null builds a fresh view instead of reading the one on screen.
		return texts(l.getAdapter().getView(i + l.getHeaderViewsCount(), null, l));
	}

	private static String texts(View v) {
		if (v instanceof TextView)
			return v.getVisibility() == View.VISIBLE && ((TextView) v).length() > 0 ? ((TextView) v).getText() + " " : "";
		String s = "";
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			s += texts(((ViewGroup) v).getChildAt(i));
		return s;
	}

	private static void waitImage(View v) {
		// The wait passes once the ImageView's drawable is a BitmapDrawable.
		Host.waitFor(() -> ((ImageView) v).getDrawable() instanceof BitmapDrawable);
	}

	private static void waitReplied(String request) {
		// A request counts as answered once the "HttpExecuter - Data - ok" log tag has an entry
		// ending with that request text.
		Host.waitFor(() -> ShadowLog.getLogsForTag("HttpExecuter - Data - ok").stream().anyMatch(i -> i.msg.endsWith(request)));
	}


	@Test
	public void brandsPageOnAtTheEndAndRefreshOnPullDown() throws Exception {
		FirstPageFloorActivity floor = floor();
		ListView all = list(tab(floor, 0));
		Host.waitFor(() -> Host.rows(all) == 10);
		assertTrue(row(all, 0).startsWith("华瓷陶瓷 优惠券： 有 "));
		assertEquals("东鹏雅居 优惠券： 无 促销： 浏览： 10 ", row(all, 3));
		waitImage(all.getChildAt(1).findViewById(R.id.imageView1));

		Host.scrollToEnd(all);
		Host.waitFor(() -> Host.rows(all) == 11);
		assertTrue(row(all, 10).startsWith("瑞丰瓷砖 "));
		assertEquals("没有更多了。", ((TextView) all.findViewById(R.id.refreshable_list_text)).getText());

		Host.pull(all);
		Host.waitFor(() -> Host.rows(all) == 10);

		// The second tab of the same floor lists a single brand, the one that is also first in the
		// full list.
		ListView top = list(tab(floor, 1));
		Host.waitFor(() -> Host.rows(top) == 1);
		assertTrue(row(top, 0).startsWith("华瓷陶瓷 "));
	}

	@Test
	public void brandWithAdvertShowsItFirst() throws Exception {
		FirstPageFloorActivity floor = floor();
		ListView all = list(tab(floor, 0));
		Host.waitFor(() -> Host.rows(all) == 10);
		all.performItemClick(null, 2, 0);
		Intent direct = shadowOf(floor).getNextStartedActivity();
		assertEquals(TheCompanyActivity.class.getName(), direct.getComponent().getClassName());
		assertEquals("b2", direct.getStringExtra("ID"));

		all.performItemClick(null, 1, 0);
		JumpPic jump = (JumpPic) Host.next(floor);
		waitImage(jump.findViewById(R.id.jump_img));
		jump.findViewById(R.id.jump_img).performClick();
		TheCompanyActivity brand = (TheCompanyActivity) Host.next(jump);
		assertTrue(jump.isFinishing());
		assertEquals("b1", brand.getIntent().getStringExtra("ID"));
		assertEquals("华瓷陶瓷", ((TextView) brand.findViewById(R.id.title)).getText());
	}

	@Test
	public void basicInfoCopiesCallsGetsCouponsAndCountsTheView() throws Exception {
		TheCompanyActivity brand = brand("b1", "华瓷陶瓷");
		View v = tab(brand, 0).getView();
		TextView care = (TextView) v.findViewById(R.id.the_company_info_care);
		// The care text is filled when the brand detail arrives, so it marks that the detail has
		// loaded.
		Host.waitFor(() -> care.length() > 0);
		assertEquals("红星建材市场A座112号", ((TextView) v.findViewById(R.id.the_company_info_addr)).getText());
		assertEquals("0535-6201234", ((TextView) v.findViewById(R.id.the_company_info_tel)).getText());
		Host.waitFor(() -> ((TextView) v.findViewById(R.id.pro_txt2)).length() > 0);
		assertEquals("800x800抛光砖", ((TextView) v.findViewById(R.id.pro_txt1)).getText());
		assertEquals("仿古砖", ((TextView) v.findViewById(R.id.pro_txt2)).getText());
		for (int id : new int[] { R.id.the_company_info_image1, R.id.the_company_info_image2, R.id.youhui_show, R.id.pro_show1 })
			waitImage(v.findViewById(id));

		ClipboardManager clip = (ClipboardManager) brand.getSystemService(Context.CLIPBOARD_SERVICE);
		v.findViewById(R.id.the_company_info_qq).performClick();
		assertEquals("QQ号码已复制到您的剪切板", ShadowToast.getTextOfLatestToast());
		assertEquals("800012345", clip.getPrimaryClip().getItemAt(0).getText());
		v.findViewById(R.id.the_company_info_wx).performClick();
		assertEquals("微信号码已复制到您的剪切板", ShadowToast.getTextOfLatestToast());
		assertEquals("huaci_cz", clip.getPrimaryClip().getItemAt(0).getText());
		v.findViewById(R.id.the_company_info_totel).performClick();
		Intent dial = shadowOf(brand).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The dial URI drops the hyphen from the displayed number "0535-6201234".
		assertEquals("tel:05356201234", dial.getDataString());

		// The three cases are an empty field, a number that is too short at seven digits, and a
		// valid eleven-digit number. Only the last one is sent.
		String[][] coupons = { { "", "请输入您的手机号码！" }, { "1381234", "请填写正确的手机号码！" }, { "13812345678", "获取成功，请稍候查询短信！" } };
		for (String[] c : coupons) {
			((TextView) v.findViewById(R.id.youhui_tel)).setText(c[0]);
			v.findViewById(R.id.youhui_get).performClick();
			Host.waitForToast(c[1]);
		}
		// The coupon request is logged with its parameters. A user who is not logged in is sent as
		// Host.GUEST.
		assertTrue(ShadowLog.getLogsForTag("HttpExecuter - AskUrl").stream()
				.anyMatch(i -> i.msg.endsWith("promoteCou?[tel=13812345678, mod_id=b1, user_id=" + Host.GUEST + "]")));

		// Opening the brand page reports a view. Once that reply arrives, the brand's row in the
		// category list must show the same count as the page's care text.
		waitReplied("pvUpdate?[tableId=24B7E3FE362A738, id=b1]");
		ListView all = list(tab(floor(), 0));
		Host.waitFor(() -> Host.rows(all) == 10);
		assertTrue(row(all, 0).endsWith(" 浏览： " + care.getText() + " "));
	}

	@Test
	public void missingContactsGreyTheirButtonsAndNoCouponHidesItsArea() throws Exception {
		TheCompanyActivity brand = brand("b3", "雅石陶瓷");
		View v = tab(brand, 0).getView();
		Host.waitFor(() -> ((TextView) v.findViewById(R.id.the_company_info_care)).length() > 0);
		int[][] grey = { { R.id.the_company_info_qq, R.drawable.btn_qq_notwork }, { R.id.the_company_info_wx, R.drawable.btn_wx_notwork },
				{ R.id.the_company_info_totel, R.drawable.btn_tel_notwork } };
		for (int[] g : grey)
			assertEquals(g[1], shadowOf(v.findViewById(g[0]).getBackground()).getCreatedFromResId());
		for (int id : new int[] { R.id.youhui_area, R.id.company_info_title1, R.id.the_company_info_image2 })
			assertEquals(View.GONE, v.findViewById(id).getVisibility());

		Fragment f = tab(brand, 3);
		waitReplied("comQuerys?[tagId=promote_news, mod_id=b3, pageNo=1, pageSize=10]");
		// The promotions of b3 come back empty, so the tab shows no rows and hides its coupon area
		// too.
		assertEquals(0, Host.rows(list(f)));
		assertEquals(View.GONE, f.getView().findViewById(R.id.youhui_area).getVisibility());
	}

	@Test
	public void contactButtonsDoNothingWhileTheDetailIsMissing() throws Exception {
		// Offline, the detail never loads. Contact clicks before and after the failure toast start
		// no activity and copy nothing.
		Host.offline(() -> {
			TheCompanyActivity brand = brand("b1", "华瓷陶瓷");
			View v = tab(brand, 0).getView();
			int[] contacts = { R.id.the_company_info_qq, R.id.the_company_info_wx, R.id.the_company_info_totel };
			for (int id : contacts)
				v.findViewById(id).performClick();
			Host.waitForToast("获取失败！");
			for (int id : contacts)
				v.findViewById(id).performClick();
			assertNull(shadowOf(brand).getNextStartedActivity());
		});
	}

	@Test
	public void introductionShowsTextAndPicture() throws Exception {
		// Tab 1 shows the brand introduction as a text and one picture.
		View v = tab(brand("b4", "森之家地板"), 1).getView();
		TextView text = (TextView) v.findViewById(R.id.the_company_info_text);
		Host.waitFor(() -> text.length() > 0);
		assertEquals("森之家地板，实木与强化地板一站式选购，环保E0级。", text.getText());
		waitImage(v.findViewById(R.id.the_company_info_image1));
	}

	@Test
	public void showroomGroupsProductsBySection() throws Exception {
		ListView l = list(tab(brand("b1", "华瓷陶瓷"), 2));
		// The showroom alternates section title rows with product rows, and a product row can hold
		// two products, as in row 1.
		Host.waitFor(() -> Host.rows(l) == 4);
		assertEquals("抛光砖 ", row(l, 0));
		assertEquals("800x800米黄 600x1200雅白 ", row(l, 1));
		assertEquals("仿古砖 ", row(l, 2));
		assertEquals("复古灰300x300 ", row(l, 3));
	}

	@Test
	public void couponTabShowsCouponAndPromotionsAndGetsACoupon() throws Exception {
		Fragment f = tab(brand("b1", "华瓷陶瓷"), 3);
		View v = f.getView();
		Host.waitFor(() -> v.findViewById(R.id.youhui_area).getVisibility() == View.VISIBLE);
		waitImage(v.findViewById(R.id.youhui_show));
		ListView l = list(f);
		// Two rows are the coupon and the promotions. The test waits for the second row's picture
		// in a freshly bound view.
		Host.waitFor(() -> Host.rows(l) == 2);
		waitImage(l.getAdapter().getView(l.getHeaderViewsCount() + 1, null, l).findViewById(R.id.youhui_show));

		v.findViewById(R.id.youhui_get).performClick();
		Host.waitForToast("请输入您的手机号码！");
		((TextView) v.findViewById(R.id.youhui_tel)).setText("13912345678");
		v.findViewById(R.id.youhui_get).performClick();
		Host.waitForToast("获取成功，请稍候查询短信！");
	}

	@Test
	public void commentsListAndAGuestsCommentIsAddedAfterLogin() throws Exception {
		TheCompanyActivity brand = brand("b1", "华瓷陶瓷");
		Fragment f = tab(brand, 4);
		ListView l = list(f);
		Host.waitFor(() -> Host.rows(l) == 2);
		assertEquals("李四 砖面平整，售后也及时。 ", row(l, 0));
		waitImage(l.getAdapter().getView(l.getHeaderViewsCount(), null, l).findViewById(R.id.diary_comment_icon));

		// An empty comment gives a toast. A filled one sent as a guest adds nothing until
		// Host.logIn, after which the same click adds it.
		f.getView().findViewById(R.id.submit).performClick();
		Host.waitForToast("请输入评论内容");
		((TextView) f.getView().findViewById(R.id.your_comment)).setText("颜色很正");
		f.getView().findViewById(R.id.submit).performClick();
		Host.logIn(brand);
		f.getView().findViewById(R.id.submit).performClick();
		Host.waitFor(() -> Host.rows(l) == 3);
		// New comments appear first, under the logged-in user's name.
		assertEquals("张三 颜色很正 ", row(l, 0));
	}

	@After
	public void tearDown() {
		// Host.settle runs after every test, including failed ones.
		Host.settle();
	}
}
