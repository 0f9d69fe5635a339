/*
 * Robolectric tests that drive the decoration-company screens: the company list reached from the
 * home screen, the company page with its four tab fragments, the free design and free budget
 * forms, and the picture pager opened from a case. Every test starts from Host.start() and ends
 * with Host.settle(), so no state carries over between tests. The helpers share one index rule:
 * list row i sits at adapter position i + 1, because position 0 holds no company. Two tests pause
 * the AsyncTask executor so that a first page stays queued while a refresh runs, and then check
 * that the late page adds no rows.
 */
package com.fentafen.jiancai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fentafen.jiancai.home.HomeActivity;
import com.fentafen.jiancai.zhuangshigongsii.CompanyActivity;
import com.fentafen.jiancai.zhuangshigongsii.CompanyInfoActivity;
import com.fentafen.jiancai.zhuangshigongsii.CompanyInfoFragment;
import com.fentafen.jiancai.zhuangshigongsii.CompanyInfoFragment2;
import com.fentafen.jiancai.zhuangshigongsii.CompanyInfoFragment3;
import com.fentafen.jiancai.zhuangshigongsii.CompanyInfoFragment4;
import com.fentafen.jiancai.zhuangshigongsii.FreeDesign;
import com.fentafen.jiancai.zhuangshigongsii.FreeYusuan;
import com.fentafen.jiancai.zhuangshigongsii.JumpPic;
import com.fentafen.jiancai.zhuangshigongsii.ShowPicture;
import com.fentafen.widget.RefreshListView;
import com.fentafen.widget.WaterfallListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

/** Decoration companies from 首页 → 装饰公司: list, company page and its tabs, cases, free design and budget. */
@RunWith(RobolectricTestRunner.class)
public class CompanyTest {

	/**
	 * Runs before every test, so each one begins from the state that Host.start() sets up.
	 */
	@Before
	public void setUp() throws Exception {
		Host.start();
	}

	/**
	 * Reaches the list the way a user does, from the home screen, and returns only after the first
	 * page has loaded.
	 */
	private static CompanyActivity list() throws Exception {
		HomeActivity home = Host.open(HomeActivity.class, new Intent());
		home.findViewById(R.id.company).performClick();
		CompanyActivity list = (CompanyActivity) Host.next(home);
		ListView rows = rows(list);
		// The rows load asynchronously, so returning earlier would let row() read an empty
		// adapter. The count of 12 includes position 0, which row() skips.
		Host.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 12);
		return list;
	}

	/**
	 * The cast to RefreshListView lets callers hand the list to Host.pull and Host.scrollToEnd.
	 */
	private static RefreshListView rows(Activity list) {
		return (RefreshListView) list.findViewById(android.R.id.list);
	}

	/** Row i (0 = first company) as the list shows it. */
	private static View row(ListView rows, int i) {
		// Passing a null convertView builds a new, detached view, so only its text can be trusted;
		// the image checks read the attached child instead.
		return rows.getAdapter().getView(i + 1, null, rows);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static void tap(ListView rows, int i) {
		// Uses the same one-position offset as row(), so tap(rows, 0) clicks the first company.
		rows.performItemClick(row(rows, i), i + 1, 0);
	}

	private static CompanyInfoActivity company(String id, String title) {
		// Opens the company page directly with the ID and TITLE extras that the list would pass,
		// without loading the list first.
		return Host.open(CompanyInfoActivity.class, new Intent().putExtra("ID", id).putExtra("TITLE", title));
	}

	/** The view of the company page's tab fragment of this type. */
	private static View tab(CompanyInfoActivity page, Class<?> type) {
		// Returns the view of the first attached fragment of the given type, and fails with that
		// type's name if none is attached.
		for (Fragment f : page.getSupportFragmentManager().getFragments())
			if (type.isInstance(f))
				return f.getView();
		throw new AssertionError(type);
	}

	private static void waitForImage(View v, int id) {
		ImageView image = (ImageView) v.findViewById(id);
		// Waits until the ImageView holds a BitmapDrawable, meaning a bitmap has been set on it.
		Host.waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
	}

	/** Posts a list query to the stand-in, as the app does, and returns its reply. */
	private static String query(String form) throws Exception {
		// Calling setDoOutput(true) makes the connection send the form as the request body, for
		// example "tagId=free_design&mod_id=dc1". The whole reply is then read as UTF-8 text.
		HttpURLConnection c = (HttpURLConnection) new URL("http://app.example:81/comQuerys").openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(form.getBytes(UTF_8));
		return new String(c.getInputStream().readAllBytes(), UTF_8);
	}

	/**
	 * Submits the form before each step and expects the step's Toast, then fills the step's field: a text, or the
	 * item of the field's dialog at that index. Submits the filled form at the end.
	 */
	private static void fill(Activity form, Object[][] steps) {
		// Each step is {expected Toast, field id, value}. The steps must follow the order in which
		// the form checks its fields, because each submit reports only the first empty field.
		for (Object[] step : steps) {
			// Submits while this step's field is still empty, so the Toast names exactly this
			// field.
			form.findViewById(R.id.sumbit).performClick();
			assertEquals(step[0], ShadowToast.getTextOfLatestToast());
			View field = form.findViewById((Integer) step[1]);
			if (step[2] instanceof String) {
				((EditText) field).setText((String) step[2]);
			} else {
				// An Integer value opens the field's dialog and picks the item at that index; for
				// example, 3 on the budget field stores the label that the free design test
				// expects.
				field.performClick();
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem((Integer) step[2]);
			}
		}
		// This last submit sends the completed form; the caller then waits for the success Toast.
		form.findViewById(R.id.sumbit).performClick();
	}

	@Test
	public void listShowsCompaniesPagesAtTheEndAndRefreshes() throws Exception {
		// Reads rows through row(), so index 0 is the first company.
		RefreshListView rows = rows(list());
		View first = row(rows, 0);
		assertEquals("鸿图装饰", text(first, R.id.textView1));
		assertEquals("有", text(first, R.id.floor_yes_or_no));
		assertEquals("有", text(first, R.id.floor_cuxiao_yes_or_no));
		assertEquals("安居装饰", text(row(rows, 1), R.id.textView1));
		assertEquals("有", text(row(rows, 1), R.id.floor_yes_or_no));
		assertEquals("无", text(row(rows, 1), R.id.floor_cuxiao_yes_or_no));
		assertEquals("无", text(row(rows, 2), R.id.floor_yes_or_no));
		assertEquals("95", text(row(rows, 2), R.id.floor_see_num));
		// getChildAt(1) is the first company's on-screen view, because child 0 sits at position 0.
		waitForImage(rows.getChildAt(1), R.id.imageView1);

		// Scrolling to the end loads the next page. The count grows from 12 to 14, so two
		// companies are added, and row 11 (position 12) is the second of them.
		Host.scrollToEnd(rows);
		Host.waitFor(() -> rows.getAdapter().getCount() == 14);
		assertEquals("简筑装饰", text(row(rows, 11), R.id.textView1));

		// A pull refresh replaces the list with the first page, so the count drops back to 12
		// instead of growing.
		Host.pull(rows);
		Host.waitFor(() -> rows.getAdapter().getCount() == 12);
	}

	@Test
	public void aRowWithAnAdvertShowsItFirstAndOneWithoutOpensTheCompanyPage() throws Exception {
		CompanyActivity list = list();
		RefreshListView rows = rows(list);
		// The first company has an advert, so tapping it opens JumpPic, and that screen only leads
		// on to the company page.
		tap(rows, 0);
		JumpPic jump = (JumpPic) Host.next(list);
		waitForImage(jump.getWindow().getDecorView(), R.id.jump_img);
		jump.findViewById(R.id.jump_img).performClick();
		// Clicking the image closes JumpPic and starts the company page, which keeps the first
		// company's ID.
		assertTrue(jump.isFinishing());
		CompanyInfoActivity page = (CompanyInfoActivity) Host.next(jump);
		assertEquals("鸿图装饰", text(page.getWindow().getDecorView(), R.id.title));
		assertEquals("dc1", page.getIntent().getStringExtra("ID"));

		// Row 3 has no advert, so the tap opens the company page straight from the list; its ID
		// comes from the data, not from the row index.
		tap(rows, 3);
		page = (CompanyInfoActivity) Host.next(list);
		assertEquals("澄园装饰", text(page.getWindow().getDecorView(), R.id.title));
		assertEquals("dc5", page.getIntent().getStringExtra("ID"));
	}

	@Test
	public void infoTabShowsTheCompanyCountsTheViewCopiesCallsAndGetsACoupon() throws Exception {
		RefreshListView rows = rows(list());
		// Opening the page is expected to count one view, so pv is the list's count plus one; for
		// example, a shown 40 gives "41".
		String pv = String.valueOf(Integer.parseInt(text(row(rows, 0), R.id.floor_see_num)) + 1);
		CompanyInfoActivity page = company("dc1", "鸿图装饰");
		View info = tab(page, CompanyInfoFragment.class);
		// The info tab loads asynchronously, so the test waits for the new count before reading
		// the other fields.
		Host.waitFor(() -> text(info, R.id.company_info_care).equals(pv));
		assertEquals("南大街88号鸿图大厦5层", text(info, R.id.company_info_addr));
		assertEquals("0535-6601234", text(info, R.id.company_info_tel));
		waitForImage(info, R.id.company_info_image1);
		waitForImage(info, R.id.youhui_show);
		waitForImage(info, R.id.company_info_image2);

		// The QQ and WeChat buttons copy their numbers to the clipboard; the test checks both the
		// Toast and the clip.
		ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
		info.findViewById(R.id.company_info_qq).performClick();
		assertEquals("QQ号码已复制到您的剪切板", ShadowToast.getTextOfLatestToast());
		assertEquals("900012345", clipboard.getPrimaryClip().getItemAt(0).getText());
		info.findViewById(R.id.company_info_wx).performClick();
		assertEquals("微信号码已复制到您的剪切板", ShadowToast.getTextOfLatestToast());
		assertEquals("hongtu_zs", clipboard.getPrimaryClip().getItemAt(0).getText());
		// The call button starts a dial intent whose number has the hyphen removed, so
		// "0535-6601234" becomes "tel:05356601234".
		info.findViewById(R.id.company_info_totel).performClick();
		Intent dial = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:05356601234", dial.getDataString());

		// Each pair is {typed number, expected Toast}: an empty field and a ten-digit number are
		// rejected before any request, and the eleven-digit number below succeeds.
		String[][] coupons = { { "", "请输入您的手机号码！" }, { "1381234567", "请填写正确的手机号码！" } };
		for (String[] c : coupons) {
			((EditText) info.findViewById(R.id.youhui_tel)).setText(c[0]);
			info.findViewById(R.id.youhui_get).performClick();
			assertEquals(c[1], ShadowToast.getTextOfLatestToast());
		}
		((EditText) info.findViewById(R.id.youhui_tel)).setText("13812345678");
		info.findViewById(R.id.youhui_get).performClick();
		Host.waitForToast("获取成功，请稍候查询短信！");

		ViewPager pager = page.tabLightWeightHelper.getViewPager();
		// For each shortcut view, the test first returns the pager to item 0, so that the move to
		// item 2 is caused by that click and not left over from the previous pass.
		for (int id : new int[] { R.id.company_info_youhuiquan, R.id.company_info_image2 }) {
			((RadioGroup) page.findViewById(R.id.realtabwidget)).getChildAt(0).performClick();
			assertEquals(0, pager.getCurrentItem());
			info.findViewById(id).performClick();
			assertEquals(2, pager.getCurrentItem());
		}

		// After a list refresh the first row shows pv, which proves the view counted by the page
		// was stored.
		Host.pull(rows);
		Host.waitFor(() -> text(row(rows, 0), R.id.floor_see_num).equals(pv));
	}

	@Test
	public void freeDesignChecksEachFieldThenIsStored() throws Exception {
		CompanyInfoActivity page = company("dc1", "鸿图装饰");
		// button2 on the info tab opens the free design form.
		tab(page, CompanyInfoFragment.class).findViewById(R.id.button2).performClick();
		FreeDesign form = (FreeDesign) Host.next(page);
		assertEquals("获取免费设计", text(form.getWindow().getDecorView(), R.id.title));
		fill(form, new Object[][] { { "请填写您的称呼！", R.id.count, "刘洋" }, { "请填写您的联系电话！", R.id.price, "13512345678" },
				{ "请填写您所在的城市", R.id.editText3, "烟台" }, { "请填写您的房屋面积！", R.id.editText4, "98" },
				{ "请填写您的装修预算！", R.id.editText5, 3 }, { "请填写您的需求！", R.id.editText6, 2 } });
		Host.waitForToast("申请成功!");
		// Reads the stored request back through the same list query and checks the typed name and
		// area and the labels chosen in the dialogs.
		String stored = query("tagId=free_design&mod_id=dc1");
		assertTrue(stored, stored.contains("\"user\":\"刘洋\"") && stored.contains("\"budget\":\"8-12万\"")
				&& stored.contains("\"requere\":\"设计施工都需要\"") && stored.contains("\"square\":\"98\""));
	}

	@Test
	public void freeBudgetChecksEachFieldThenIsStored() throws Exception {
		CompanyInfoActivity page = company("dc1", "鸿图装饰");
		// button3 on the info tab opens the budget form, which has a street field and a
		// renovation-state dialog instead of area, budget and needs.
		tab(page, CompanyInfoFragment.class).findViewById(R.id.button3).performClick();
		FreeYusuan form = (FreeYusuan) Host.next(page);
		assertEquals("获取精准预算", text(form.getWindow().getDecorView(), R.id.title));
		fill(form, new Object[][] { { "请填写您的称呼！", R.id.count, "刘洋" }, { "请填写您的联系电话！", R.id.price, "13512345678" },
				{ "请填写您所在的城市", R.id.editText3, "烟台" }, { "请填写您所在的小区/街道！", R.id.editText4, "幸福小区" },
				{ "请填写您的装修状态！", R.id.editText5, 2 } });
		Host.waitForToast("申请成功!");
		// The state item at index 2 must come back as its label, not as the index.
		String stored = query("tagId=free_yusuan&mod_id=dc1");
		assertTrue(stored, stored.contains("\"road\":\"幸福小区\"") && stored.contains("\"state\":\"准备要装修\""));
	}

	/** The rows of the waterfall list: its header, the cases, its footer. */
	private static ViewGroup cases(CompanyInfoActivity page) {
		((RadioGroup) page.findViewById(R.id.realtabwidget)).getChildAt(1).performClick();
		WaterfallListView cases = (WaterfallListView) tab(page, CompanyInfoFragment2.class).findViewById(android.R.id.list);
		// The column is the first child of the list's first child. Waiting for more than two
		// children means that at least one case has appeared between the header and the footer.
		ViewGroup column = (ViewGroup) ((ViewGroup) cases.getChildAt(0)).getChildAt(0);
		Host.waitFor(() -> column.getChildCount() > 2);
		return column;
	}

	@Test
	public void casesTabShowsTheCompanysCasesAndATapPagesThroughItsPictures() throws Exception {
		CompanyInfoActivity page = company("dc1", "鸿图装饰");
		ViewGroup column = cases(page);
		// 5 children are the header, three cases and the footer, so child 1 is the first case and
		// its second child is the title.
		assertEquals(5, column.getChildCount());
		assertEquals("三室两厅现代简约风", ((TextView) ((ViewGroup) column.getChildAt(1)).getChildAt(1)).getText());
		waitForImage(column.getChildAt(1), R.id.imageView1);
		column.getChildAt(1).performClick();
		// The pager title shows the page number and the total; "1/3" means the first of three
		// pictures.
		ShowPicture pictures = (ShowPicture) Host.next(page);
		TextView title = (TextView) pictures.findViewById(R.id.title);
		Host.waitFor(() -> title.getText().toString().equals("1/3"));
		ViewPager pager = (ViewPager) pictures.findViewById(R.id.pager);
		// Moving to item 2 shows "3/3", because the title is the item index plus one.
		pager.setCurrentItem(2);
		assertEquals("3/3", title.getText().toString());
	}

	@Test
	public void caseTapsCountDataPositionsPastTheHeaderAndSkipTheFooter() throws Exception {
		CompanyInfoActivity page = company("dc1", "鸿图装饰");
		ViewGroup column = cases(page);
		// Child 0 is the header and child 4 is the footer; clicking either must start nothing.
		column.getChildAt(0).performClick();
		column.getChildAt(4).performClick();
		// getNextStartedActivity removes what it returns, so a null here covers both clicks.
		assertNull(shadowOf(page).getNextStartedActivity());
		// Child 3 is the third case (data index 2, after the header), so it opens the case whose
		// id is "k3".
		column.getChildAt(3).performClick();
		assertEquals("k3", shadowOf(page).getNextStartedActivity().getStringExtra("id"));
	}

	@Test
	public void promotionAndCommentTabsShowThisCompanysData() throws Exception {
		CompanyInfoActivity page = company("dc1", "鸿图装饰");
		ListView promotions = (ListView) tab(page, CompanyInfoFragment3.class).findViewById(android.R.id.list);
		ListView comments = (ListView) tab(page, CompanyInfoFragment4.class).findViewById(android.R.id.list);
		// Both fragments load when the page opens, without their tabs being selected first.
		Host.waitFor(() -> promotions.getAdapter().getCount() == 5 && comments.getAdapter().getCount() == 4);
		assertEquals(View.VISIBLE, promotions.findViewById(R.id.youhui_area).getVisibility());
		// Position 1 is the first comment, the same one-position offset used for the company rows.
		View comment = comments.getAdapter().getView(1, null, comments);
		assertEquals("张三", text(comment, R.id.diary_comment_name));
		assertEquals("设计师很耐心，方案改了三次都没怨言。", text(comment, R.id.diray_comment_content));
	}

	@Test
	public void withoutTheNetworkTheContactButtonsDoNothingAndARefreshOfCasesEnds() throws Exception {
		// Everything in this block runs while Host.offline is in effect, so every request fails.
		Host.offline(() -> {
			CompanyInfoActivity page = company("dc1", "鸿图装饰");
			View info = tab(page, CompanyInfoFragment.class);
			for (int id : new int[] { R.id.company_info_qq, R.id.company_info_wx, R.id.company_info_totel })
				info.findViewById(id).performClick();
			// Without data from the server, none of the contact buttons starts the dialer.
			assertNull(shadowOf(page).getNextStartedActivity());

			((RadioGroup) page.findViewById(R.id.realtabwidget)).getChildAt(1).performClick();
			WaterfallListView cases = (WaterfallListView) tab(page, CompanyInfoFragment2.class).findViewById(android.R.id.list);
			long t = SystemClock.uptimeMillis();
			// Each pair is {action, y}: the test presses at y 5, drags to 150 and then 400, and
			// releases at 400, which starts a pull refresh on the cases list. All events share the
			// timestamp t.
			for (int[] e : new int[][] { { MotionEvent.ACTION_DOWN, 5 }, { MotionEvent.ACTION_MOVE, 150 },
					{ MotionEvent.ACTION_MOVE, 400 }, { MotionEvent.ACTION_UP, 400 } })
				cases.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 50, e[1], 0));
			View arrow = cases.findViewById(R.id.refreshable_list_arrow);
			// The arrow is hidden right after release while the refresh runs, and it becomes
			// visible again once the failed refresh has ended.
			assertEquals(View.INVISIBLE, arrow.getVisibility());
			Host.waitFor(() -> arrow.getVisibility() == View.VISIBLE);
		});
	}

	@Test
	public void aPromotionRefreshWhileTheFirstPageIsPendingShowsThePageOnce() throws Exception {
		// While the executor is paused, the first promotion page is queued but not run.
		PausedExecutorService pending = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(pending);
		CompanyInfoActivity page = company("dc1", "鸿图装饰");
		((RadioGroup) page.findViewById(R.id.realtabwidget)).getChildAt(2).performClick();
		ListView promotions = (ListView) tab(page, CompanyInfoFragment3.class).findViewById(android.R.id.list);
		// Restores the default executor before the pull; otherwise the refresh would also stay
		// queued.
		ShadowPausedAsyncTask.overrideExecutor(null);
		Host.pull(promotions);
		Host.waitFor(() -> Host.rows(promotions) == 2);
		// Runs the first page after the refresh has already shown 2 rows, and then checks that the
		// count is still 2.
		pending.runAll();
		Host.waitFor(() -> promotions.findViewById(R.id.youhui_area).getVisibility() == View.VISIBLE);
		assertEquals(2, Host.rows(promotions));
	}

	@Test
	public void picturesShowAgainWhenTheirScreenIsRecreated() throws Exception {
		CompanyInfoActivity page = company("dc1", "鸿图装饰");
		cases(page).getChildAt(1).performClick();
		// Building the activity from the intent that the page started gives a controller that can
		// recreate the picture screen.
		ActivityController<ShowPicture> pictures = Robolectric.buildActivity(ShowPicture.class,
				shadowOf(page).getNextStartedActivity()).setup();
		Host.waitFor(() -> text(pictures.get().getWindow().getDecorView(), R.id.title).equals("1/3"));
		pictures.recreate();
		Host.waitFor(() -> text(pictures.get().getWindow().getDecorView(), R.id.title).equals("1/3"));
		int shown = 0;
		// getFragments can contain null entries, so those and fragments without views are skipped.
		// shown > 0 proves that at least one picture was checked after recreation.
		for (Fragment f : pictures.get().getSupportFragmentManager().getFragments())
			if (f != null && f.getView() != null) {
				ImageView image = (ImageView) f.getView();
				Host.waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
				shown++;
			}
		assertTrue(shown > 0);
	}

	@Test
	public void aGuestsCommentWaitsForTheLoginAndIsPostedOnceAfterIt() throws Exception {
		CompanyInfoActivity page = company("dc1", "鸿图装饰");
		((RadioGroup) page.findViewById(R.id.realtabwidget)).getChildAt(3).performClick();
		View tab = tab(page, CompanyInfoFragment4.class);
		ListView comments = (ListView) tab.findViewById(android.R.id.list);
		Host.waitFor(() -> Host.rows(comments) == 2);
		EditText box = (EditText) tab.findViewById(R.id.your_comment);
		box.setText("报价很透明");
		// A guest's submit leads to the login that Host.logIn completes, and the typed text must
		// still be in the box afterwards.
		tab.findViewById(R.id.submit).performClick();
		Host.logIn(page);
		assertEquals("报价很透明", box.getText().toString());

		// After login the second submit posts the comment; it appears first, under the logged-in
		// user's name.
		tab.findViewById(R.id.submit).performClick();
		Host.waitFor(() -> Host.rows(comments) > 0 && Host.text(comments, 0, R.id.diray_comment_content).equals("报价很透明")
				&& Host.text(comments, 0, R.id.diary_comment_name).equals("张三"));
		// 2 existing comments plus 1 gives 3, which shows the comment was posted once and not also
		// when the login finished.
		assertEquals(3, Host.rows(comments));
	}

	@After
	public void tearDown() {
		// Runs after every test, including failed ones, so that work left by one test does not
		// spill into the next.
		Host.settle();
	}
}
