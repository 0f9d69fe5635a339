/*
 * Robolectric tests of the budget tab, which cover the waterfall of netizens' choices, the product
 * page with comments, likes and pictures, the 我的意向 list with deletions, the budget sums with
 * editing, and publishing an item with photos. They work by clicking views, feeding activity
 * results and comparing the texts under a view. The 3000 dp screen height lets long lists lay out
 * more rows at once, which texts and rows depend on. Every test starts as user u1 unless it sets
 * another.
 */
package com.fentafen.jiancai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fentafen.jiancai.mybudget.InfoActivity;
import com.fentafen.jiancai.mybudget.MyBudgetActivity;
import com.fentafen.jiancai.mybudget.PubActivity;
import com.fentafen.jiancai.mybudget.ShowPicture;
import com.fentafen.jiancai.runtime.JianCai;
import com.fentafen.mvc.MyFileEntiry;
import com.fentafen.mvc.ResourceService;
import com.fentafen.widget.RefreshListView;
import com.fentafen.widget.WaterfallListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The 网友选材 tab: netizens' choices, the product page, my intents, my budget and publishing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class BudgetTest {

	@Before
	public void setUp() throws Exception {
		Host.start();
		// Most tests need a logged-in user. Tests about guests switch to Host.GUEST themselves.
		JianCai.jianCai().setUserId("u1");
	}

	/** Opens the tab from the main screen after the home tab has loaded the categories. */
	private static MyBudgetActivity budget() throws Exception {
		MainActivity main = Host.open(MainActivity.class, new Intent());
		Host.tab(main, 0);
		Host.waitFor(() -> JianCai.jianCai().getRunTimeCatEntity() != null);
		return (MyBudgetActivity) Host.tab(main, 2);
	}

	private static View page(MyBudgetActivity budget, int i) {
		// The order of the fragment manager's fragments is taken as the page order: 0 is the
		// waterfall, 1 is the intents and 2 is the sums.
		return ((Fragment) budget.getSupportFragmentManager().getFragments().get(i)).getView();
	}

	/** Every text shown under v, in order. */
	static List<String> texts(View v) {
		List<String> l = new ArrayList<>();
		// Hidden views and everything under them are skipped. Unlike BrandTest.texts, empty
		// strings are kept, so fixed index offsets such as plus 2 or plus 6 stay valid.
		if (v.getVisibility() != View.VISIBLE)
			return l;
		if (v instanceof TextView)
			l.add(((TextView) v).getText().toString());
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			l.addAll(texts(((ViewGroup) v).getChildAt(i)));
		return l;
	}

	/** The first shown TextView under v with this text. */
	static TextView find(View v, String text) {
		// The search is depth-first in child order and never enters a hidden subtree.
		if (v.getVisibility() == View.VISIBLE && v instanceof TextView && ((TextView) v).getText().toString().equals(text))
			return (TextView) v;
		for (int i = 0; v.getVisibility() == View.VISIBLE && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			TextView t = find(((ViewGroup) v).getChildAt(i), text);
			if (t != null)
				return t;
		}
		return null;
	}

	/** Clicks the button with this label in the 我的意向 cell of the item with this brand. */
	private static void click(View page, String brand, String label) {
		// The grandparent of the brand's TextView is taken as its cell, and the button is searched
		// only inside it.
		find((View) find(page, brand).getParent().getParent(), label).performClick();
	}

	/** Taps the list row that shows this text, as the list reports it. */
	private static void tap(View page, String text) {
		View row = find(page, text);
		// The test climbs to the direct child of the ListView, because getPositionForView expects
		// a row view.
		while (!(row.getParent() instanceof ListView))
			row = (View) row.getParent();
		ListView list = (ListView) row.getParent();
		list.performItemClick(row, list.getPositionForView(row), 0);
	}

	/** The rows of the waterfall, between its pull header and its footer. */
	private static List<View> rows(WaterfallListView list) {
		// Child 0 of child 0 is taken as the column. Its first and last children are the pull
		// header and the load-more footer, so rows are indexes 1 to count minus 2.
		ViewGroup column = (ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(0);
		List<View> l = new ArrayList<>();
		for (int i = 1; i < column.getChildCount() - 1; i++)
			l.add(column.getChildAt(i));
		return l;
	}

	private static void pull(View list) {
		long t = SystemClock.uptimeMillis();
		// A drag from y 10 to y 400 gives WaterfallListView a header of 390/2 = 195 px. That
		// passes 62 dp at densities up to about 3.1, so the release starts a refresh.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 400, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 400, 0));
	}

	@Test
	public void netizensChoicesShowRefreshFilterByCategoryAndOpen() throws Exception {
		MyBudgetActivity budget = budget();
		WaterfallListView list = (WaterfallListView) page(budget, 0);
		Host.waitFor(() -> rows(list).size() >= 4);
		assertEquals("全部", ((TextView) budget.findViewById(R.id.title)).getText().toString());
		List<String> shown = texts(list);
		assertTrue(shown.containsAll(List.of("华瓷陶瓷", "￥120.5", "客厅用800x800米黄抛光砖", "森之家地板")));
		ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
		ImageView pic = (ImageView) rows(list).get(rows(list).size() - 1).findViewById(R.id.imageView1);
		Host.waitFor(() -> pic.getDrawable() instanceof BitmapDrawable);

		pull(list);
		// The rows are cleared as soon as the refresh starts, before any reply arrives.
		assertTrue(rows(list).isEmpty());
		Host.waitFor(() -> rows(list).size() >= 4);

		budget.findViewById(R.id.title).performClick();
		AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The category picker lists 全部 first, and index 2 is 地板.
		assertEquals("全部", picker.getListView().getAdapter().getItem(0));
		assertEquals("地板", picker.getListView().getAdapter().getItem(2));
		// Offline, choosing 地板 and pulling fails. The arrow is hidden during the refresh and
		// visible again once the failure completes it, and the rows stay empty.
		Host.offline(() -> {
			shadowOf(picker).clickOnItem(2);
			pull(list);
			View arrow = list.findViewById(R.id.refreshable_list_arrow);
			assertEquals(View.INVISIBLE, arrow.getVisibility());
			Host.waitFor(() -> arrow.getVisibility() == View.VISIBLE);
		});
		assertTrue(rows(list).isEmpty());
		pull(list);
		// Back online, a pull loads only 地板 items, and the title follows the chosen category.
		Host.waitFor(() -> texts(list).contains("森之家地板") && !texts(list).contains("华瓷陶瓷"));
		assertEquals("地板", ((TextView) budget.findViewById(R.id.title)).getText().toString());

		rows(list).get(0).performClick();
		Intent open = shadowOf(budget).getNextStartedActivity();
		assertEquals(InfoActivity.class.getName(), open.getComponent().getClassName());
		// Tapping a waterfall row opens InfoActivity with that item's id.
		assertEquals("w2", open.getStringExtra("id"));
	}

	@Test
	public void productPageShowsItemCommentsLikesIntentsAndPictures() throws Exception {
		JianCai.jianCai().setUserId("u2");
		ActivityController<InfoActivity> shown = Robolectric.buildActivity(InfoActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), InfoActivity.class).putExtra("id", "w1")).setup();
		Host.waitFor(() -> texts(shown.get().findViewById(R.id.content)).contains("这个价格挺划算的。"));
		// After a recreate there must still be exactly one non-null fragment, not a restored copy
		// plus a new one.
		InfoActivity info = shown.recreate().get();
		assertEquals(1, info.getSupportFragmentManager().getFragments().stream().filter(f -> f != null).count());
		View content = info.findViewById(R.id.content);
		RefreshListView list = (RefreshListView) content.findViewById(android.R.id.list);
		Host.waitFor(() -> texts(content).contains("这个价格挺划算的。"));
		assertTrue(texts(content).containsAll(List.of("查看大图  2张", "发布者:  张三", "品牌:  华瓷陶瓷", "价格:  120.5 元/㎡",
				"备注:  客厅用800x800米黄抛光砖", "8")));
		assertFalse(texts(content).contains("同问"));
		// 同问 shows only after the list reports an idle scroll state, which the test calls
		// directly.
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		Host.waitFor(() -> texts(content).contains("同问"));

		info.findViewById(R.id.submit).performClick();
		Host.waitForToast("请输入评论内容");
		Host.type(info, R.id.your_comment, "很实用");
		info.findViewById(R.id.submit).performClick();
		Host.waitFor(() -> texts(content).contains("很实用") && "".equals(((TextView) info.findViewById(R.id.your_comment)).getText().toString()));
		// Comment texts follow their author's name, and user u2 is shown as 李四.
		assertEquals("李四", texts(content).get(texts(content).indexOf("很实用") - 1));

		info.findViewById(R.id.layout1).performClick();
		// A like raises the count from 8 to 9. A second like or intent on the same item only gives
		// a toast.
		Host.waitFor(() -> "9".equals(((TextView) info.findViewById(R.id.like)).getText().toString()));
		info.findViewById(R.id.layout1).performClick();
		Host.waitForToast("您已经喜欢过该商品~");
		info.findViewById(R.id.layout2).performClick();
		Host.waitForToast("添加成功！");
		info.findViewById(R.id.layout2).performClick();
		Host.waitForToast("您已经添加过该商品~");

		info.findViewById(R.id.imageView1).performClick();
		ShowPicture show = (ShowPicture) Host.next(info);
		TextView title = (TextView) show.findViewById(R.id.title);
		// The picture viewer's title is the current index over the count, and it follows the
		// pager.
		Host.waitFor(() -> "1/2".equals(title.getText().toString()));
		((ViewPager) show.findViewById(R.id.pager)).setCurrentItem(1);
		assertEquals("2/2", title.getText().toString());

		// A guest's submit opens Login and keeps the typed text. After returning as u2, one submit
		// posts it exactly once.
		JianCai.jianCai().setUserId(Host.GUEST);
		Host.type(info, R.id.your_comment, "游客评论");
		info.findViewById(R.id.submit).performClick();
		assertEquals(Login.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
		JianCai.jianCai().setUserId("u2");
		Host.back(info);
		assertEquals("游客评论", ((TextView) info.findViewById(R.id.your_comment)).getText().toString());
		info.findViewById(R.id.submit).performClick();
		Host.waitFor(() -> texts(content).contains("游客评论") && "".equals(((TextView) info.findViewById(R.id.your_comment)).getText().toString()));
		assertEquals(1, texts(content).stream().filter("游客评论"::equals).count());
		assertEquals("李四", texts(content).get(texts(content).indexOf("游客评论") - 1));
	}

	@Test
	public void myIntentsGroupByCategoryAndDeleteOwnOrAddedItems() throws Exception {
		JianCai.jianCai().setUserId("u3");
		MyBudgetActivity budget = budget();
		View intents = page(budget, 1);
		Host.waitFor(() -> texts(intents).contains("欧雅橱柜"));
		List<String> shown = List.of("  地板", "森之家地板", "  橱柜", "匠心橱柜", "欧雅橱柜");
		// Category headers carry two leading spaces and are followed by their brands. Filtering to
		// these strings checks their order.
		assertEquals(shown, texts(intents).stream().filter(shown::contains).toList());

		click(intents, "欧雅橱柜", "删除");
		Host.waitForToast("删除意向成功！");
		Host.waitFor(() -> !texts(intents).contains("欧雅橱柜"));
		click(intents, "森之家地板", "删除");
		Host.waitFor(() -> !texts(intents).contains("森之家地板"));
		assertTrue(texts(intents).contains("匠心橱柜"));

		WaterfallListView list = (WaterfallListView) page(budget, 0);
		pull(list);
		Host.waitFor(() -> texts(list).contains("森之家地板"));
		// Deleting 欧雅橱柜 also removes it from the waterfall, while 森之家地板 stays there after leaving
		// the intents.
		assertFalse(texts(list).contains("欧雅橱柜"));
	}

	@Test
	public void myBudgetSumsItemsByCategoryEditsAndRemoves() throws Exception {
		MyBudgetActivity budget = budget();
		View intents = page(budget, 1), sums = page(budget, 2);
		Host.waitFor(() -> texts(intents).containsAll(List.of("华瓷陶瓷", "澜泉卫浴")));
		click(intents, "华瓷陶瓷", "加入预算");
		click(intents, "澜泉卫浴", "加入预算");
		Host.waitFor(() -> texts(sums).containsAll(List.of("  瓷砖", "华瓷陶瓷", "120.5", "  卫浴", "澜泉卫浴", "1899")));

		// Count 2 with a blank price keeps 120.5, giving 241.0. Count 1 with 1899.999 gives
		// 1899.99 because the third decimal is dropped. The total is 241.0 plus 1899.99, which is
		// 2140.99.
		edit(sums, "华瓷陶瓷", "2", "");
		edit(sums, "澜泉卫浴", "1", "1899.999");
		List<String> t = texts(sums);
		assertEquals("2140.99 元", t.get(1));
		assertEquals("241.0 元", t.get(t.indexOf("  瓷砖") + 2));
		assertEquals("1899.99 元", t.get(t.indexOf("  卫浴") + 2));
		assertEquals("241.0", t.get(t.indexOf("华瓷陶瓷") + 6));
		// A blank count with the price "." changes nothing, so every text stays as before.
		edit(sums, "澜泉卫浴", "", ".");
		assertEquals(t, texts(sums));

		tap(sums, "华瓷陶瓷");
		// The neutral button removes the row. Once its category is empty, the header goes and the
		// total drops to 1899.99.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		ShadowLooper.idleMainLooper();
		Host.waitFor(() -> !texts(sums).contains("华瓷陶瓷"));
		assertEquals("1899.99 元", texts(sums).get(1));
		assertFalse(texts(sums).contains("  瓷砖"));
	}

	/** Sets count and price of the budget row of this brand in its dialog. */
	private static void edit(View sums, String brand, String count, String price) {
		tap(sums, brand);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((TextView) dialog.findViewById(R.id.count_input)).setText(count);
		((TextView) dialog.findViewById(R.id.price_input)).setText(price);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs the work the dialog click posted to the main looper before the texts are
		// read.
		ShadowLooper.idleMainLooper();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void publishChecksFieldsUploadsPhotosAndTheItemShows() throws Exception {
		JianCai.jianCai().setUserId(Host.GUEST);
		MyBudgetActivity budget = budget();
		// This discards any activity start left from opening the tab, so the next read sees only
		// the Login start.
		shadowOf(budget).getNextStartedActivity();
		budget.findViewById(R.id.right).performClick();
		assertEquals(Login.class.getName(), shadowOf(budget).getNextStartedActivity().getComponent().getClassName());
		JianCai.jianCai().setUserId("u1");
		budget.findViewById(R.id.right).performClick();
		PubActivity pub = (PubActivity) Host.next(budget);

		// Validation reports one missing field per click, in this order: brand, category, price,
		// note, and at least one picture.
		publish(pub, "请输入建材品牌");
		Host.type(pub, R.id.editText1, "晨光橱柜");
		publish(pub, "请选择建材类别");
		pub.findViewById(R.id.editText5).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		assertEquals("橱柜", ((TextView) pub.findViewById(R.id.editText5)).getText().toString());
		publish(pub, "请输入价格");
		Host.type(pub, R.id.editText3, "1234.567");
		publish(pub, "请输入备注");
		Host.type(pub, R.id.editText4, "实木多层板柜体");
		publish(pub, "请选择至少一张图片");

		ViewGroup strip = (ViewGroup) pub.findViewById(R.id.choose1);
		cancel(pub, 0);
		cancel(pub, 1);
		for (int i = 0; i < 5; i++)
			photo(pub, i % 2);
		// Five photos give six children in the strip. With five photos the add button imageView1
		// is hidden, and deleting one shows it again.
		assertEquals(6, strip.getChildCount());
		for (int i = 0; i < 5; i++)
			assertNotNull(((BitmapDrawable) ((ImageView) strip.getChildAt(i)).getDrawable()).getBitmap());
		assertEquals(View.GONE, pub.findViewById(R.id.imageView1).getVisibility());
		strip.getChildAt(0).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要删除此图片吗？", shadowOf(confirm).getMessage().toString());
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(5, strip.getChildCount());
		assertEquals(View.VISIBLE, pub.findViewById(R.id.imageView1).getVisibility());

		Host.offline(() -> {
			pub.findViewById(R.id.right).performClick();
			// An offline publish ends with the progress bar invisible and the page still open.
			Host.waitFor(() -> pub.actionBar().getProgressBar().getVisibility() == View.INVISIBLE);
		});
		assertFalse(pub.isFinishing());
		strip.getChildAt(3).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		photo(pub, 0);
		// Deleting the fourth photo and adding another leaves four photos, and those are what get
		// published.
		assertEquals(5, strip.getChildCount());
		for (int i = 0; i < 4; i++)
			assertNotNull(((BitmapDrawable) ((ImageView) strip.getChildAt(i)).getDrawable()).getBitmap());

		pub.findViewById(R.id.right).performClick();
		Host.waitFor(pub::isFinishing);

		WaterfallListView list = (WaterfallListView) page(budget, 0);
		pull(list);
		// The price 1234.567 is shown as ￥1234.56, cut after two decimals.
		Host.waitFor(() -> texts(list).containsAll(List.of("晨光橱柜", "￥1234.56", "实木多层板柜体")));
		ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
		ImageView pic = (ImageView) rows(list).get(0).findViewById(R.id.imageView1);
		Host.waitFor(() -> pic.getDrawable() instanceof BitmapDrawable);
		View intents = page(budget, 1);
		pull(intents.findViewById(android.R.id.list));
		Host.waitFor(() -> texts(intents).containsAll(List.of("  橱柜", "晨光橱柜")));
		rows(list).get(0).performClick();
		InfoActivity info = (InfoActivity) Host.next(budget);
		// The published item carries the four photos left in the strip.
		Host.waitFor(() -> texts(info.findViewById(R.id.content)).contains("查看大图  4张"));
	}

	private static void publish(PubActivity pub, String toast) {
		pub.findViewById(R.id.right).performClick();
		Host.waitForToast(toast);
	}

	/** Adds a photo from the camera (0) or the gallery (1), playing the camera, gallery and crop with a picture file. */
	private static void photo(PubActivity pub, int from) throws Exception {
		// The path is relative to the working directory the tests run in.
		File picture = new File("stubs/images/item2.png");
		pub.findViewById(R.id.imageView1).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(from);
		Intent ask = shadowOf(pub).getNextStartedActivity(), answer = new Intent();
		// The camera is answered by writing the file to its EXTRA_OUTPUT URI, and the gallery by
		// returning the file's URI as data. Both then lead to a crop request whose input is copied
		// to its output extra.
		if (from == 0)
			copy(picture, (Uri) ask.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		else
			answer.setData(Uri.fromFile(picture));
		shadowOf(pub).receiveResult(ask, Activity.RESULT_OK, answer);
		Intent crop = shadowOf(pub).getNextStartedActivity();
		copy(new File(crop.getData().getPath()), (Uri) crop.getParcelableExtra("output"));
		shadowOf(pub).receiveResult(crop, Activity.RESULT_OK, new Intent());
	}

	/** Opens the camera (0) or the gallery (1) and comes back without a picture: nothing further starts. */
	private static void cancel(PubActivity pub, int from) {
		pub.findViewById(R.id.imageView1).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(from);
		// A cancelled camera or gallery result must not start the crop.
		shadowOf(pub).receiveResult(shadowOf(pub).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(pub).getNextStartedActivity());
	}

	private static void copy(File from, Uri to) throws Exception {
		Files.copy(from.toPath(), new File(to.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	@Test
	public void uploadReportsProgressAndItsReplyPathServesThePicture() throws Exception {
		// seen[0] holds the last percentage reported, and seen[1] counts uploaded calls.
		long[] seen = { 0, 0 };
		ResourceService service = JianCaiApplaction.jianCaiApp().getServiceFacade().getResourceService();
		String path = service.upLoad(new File("stubs/images/item3.png"), new MyFileEntiry.FileUploadListner() {
			public void uploaded() {
				seen[1]++;
			}

			public void upload(long pos, long total) {
				// Long division reaches 100 only when pos equals total. A 10000-byte file would
				// give 40, 81 and then 100.
				seen[0] = pos * 100 / total;
			}
		});
		assertEquals(100, seen[0]);
		assertEquals(1, seen[1]);
		// The path returned by upLoad must be usable with getUserImage on the same service.
		assertNotNull(service.getUserImage(path));
	}

	@After
	public void tearDown() {
		// Host.settle runs after every test, including failed ones.
		Host.settle();
	}
}
