/*
 * Robolectric tests for the diary tab of MainActivity: the diary list, a diary page with its
 * content and comments, posting a comment, and recreating both screens. setUp opens tab 1 and
 * waits for the first page of 10 diaries; the tests then use Host.rows and Host.text, which index
 * data rows from 0. Opening a diary clicks list child i + 1, because child 0 is not a diary. Two
 * tests pause the AsyncTask executor so that first loads stay queued while a refresh runs.
 */
package com.fentafen.jiancai;

import static com.fentafen.jiancai.Host.rows;
import static com.fentafen.jiancai.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fentafen.jiancai.diary.DiaryActivity;
import com.fentafen.jiancai.diary.DiaryMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The 装修日记 tab: the diary list, a diary with its comments, and posting a comment. */
@RunWith(RobolectricTestRunner.class)
public class DiaryTest {

	/**
	 * The diary tab's activity, set in setUp and shared by every test in the class.
	 */
	private Activity diaries;

	@Before
	public void setUp() throws Exception {
		Host.start();
		// Tab index 1 is the diary tab, and a count of 10 rows is one full first page.
		diaries = Host.tab(Host.open(MainActivity.class, new Intent()), 1);
		Host.waitFor(() -> rows(list(diaries)) == 10);
	}

	static ListView list(Activity a) {
		return (ListView) a.findViewById(android.R.id.list);
	}

	static boolean photoLoaded(ImageView v) {
		// True once the drawable was not created from photo_default, meaning another image has
		// replaced the default.
		return shadowOf(v.getDrawable()).getCreatedFromResId() != R.drawable.photo_default;
	}

	/** Taps diary row i and opens the diary. */
	private Activity open(int i) throws Exception {
		ListView l = list(diaries);
		// Child i + 1 sits at position i + 1, which is the same offset that Host.text hides.
		l.performItemClick(l.getChildAt(i + 1), i + 1, 0);
		Activity diary = Host.next(diaries);
		// A non-empty title shows that the diary's content has loaded.
		Host.waitFor(() -> ((TextView) diary.findViewById(R.id.diary_content_title)).length() > 0);
		return diary;
	}

	@Test
	public void diaryListShowsPagesRefreshesAndOpensADiary() throws Exception {
		assertEquals("装修日记", ((TextView) diaries.findViewById(R.id.title)).getText());
		ListView l = list(diaries);
		assertEquals("张三", text(l, 0, R.id.diary_user_name));
		assertEquals("2014-05-08 20:15:00", text(l, 0, R.id.diary_user_time));
		assertEquals("新房装修第一天：水电改造", text(l, 0, R.id.diary_title));
		ImageView icon = (ImageView) l.getChildAt(1).findViewById(R.id.diary_user_icon);
		Host.waitFor(() -> photoLoaded(icon));

		// Scrolling to the end loads one more diary, so the count goes from 10 to 11 and row 10 is
		// the new diary.
		Host.scrollToEnd(l);
		Host.waitFor(() -> rows(l) == 11);
		assertEquals("看了三套样板间", text(l, 10, R.id.diary_title));
		// The refresh brings the list back to one page of 10, which the test checks without
		// waiting.
		Host.pull(l);
		assertEquals(10, rows(l));

		Activity diary = open(1);
		assertEquals(DiaryMainActivity.class, diary.getClass());
		assertEquals("d2", diary.getIntent().getStringExtra("ID"));
	}

	@Test
	public void diaryShowsItsHeaderContentAndComments() throws Exception {
		Activity diary = open(0);
		assertEquals("内容·评论", ((TextView) diary.findViewById(R.id.title)).getText());
		assertEquals("张三", ((TextView) diary.findViewById(R.id.diary_content_name)).getText());
		assertEquals("2014-05-08 20:15:00", ((TextView) diary.findViewById(R.id.diary_content_time)).getText());
		assertEquals("新房装修第一天：水电改造", ((TextView) diary.findViewById(R.id.diary_content_title)).getText());
		// The diary body is loaded as HTML through loadDataWithBaseURL, so the test reads the data
		// last passed to the WebView.
		String html = shadowOf((WebView) diary.findViewById(R.id.webView1)).getLastLoadDataWithBaseURL().data;
		assertTrue(html.contains("<p>今天水电师傅进场，开槽布线一整天。</p>"));
		Host.waitFor(() -> photoLoaded((ImageView) diary.findViewById(R.id.diary_content_icon)));

		ListView l = list(diary);
		Host.waitFor(() -> rows(l) == 2);
		assertEquals("李四", text(l, 0, R.id.diary_comment_name));
		assertEquals("水电真的很重要，学习了！", text(l, 0, R.id.diray_comment_content));
		// Refreshing the comments reloads the same two and does not append them again.
		Host.pull(l);
		assertEquals(2, rows(l));
	}

	@Test
	public void commentNeedsTextSendsGuestsToLoginAndReloadsWithIt() throws Exception {
		Activity diary = open(4);
		ListView l = list(diary);
		// An empty comment is rejected with a Toast before any login or request.
		diary.findViewById(R.id.submit).performClick();
		assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());

		Host.type(diary, R.id.your_comment, "先收藏了");
		diary.findViewById(R.id.submit).performClick();
		Host.logIn(diary);
		assertEquals("先收藏了", ((TextView) diary.findViewById(R.id.your_comment)).getText().toString());
		diary.findViewById(R.id.submit).performClick();
		Host.waitFor(() -> rows(l) > 0 && text(l, 0, R.id.diary_comment_name).equals("张三"));
		assertEquals(1, rows(l));
		assertEquals("先收藏了", text(l, 0, R.id.diray_comment_content));

		// After ten more posts there are 11 comments, but the list holds one page of 10. The first
		// comment is pushed off and only comes back as row 10 after scrolling to the end.
		for (int i = 1; i <= 10; i++) {
			String c = "乳胶漆我也选了这款" + i;
			Host.type(diary, R.id.your_comment, c);
			diary.findViewById(R.id.submit).performClick();
			Host.waitFor(() -> rows(l) > 0 && text(l, 0, R.id.diray_comment_content).equals(c));
			assertEquals("张三", text(l, 0, R.id.diary_comment_name));
			// The box is cleared after each successful post.
			assertEquals("", ((TextView) diary.findViewById(R.id.your_comment)).getText().toString());
		}
		assertEquals(10, rows(l));
		Host.scrollToEnd(l);
		Host.waitFor(() -> rows(l) == 11);
		assertEquals("先收藏了", text(l, 10, R.id.diray_comment_content));
	}

	@Test
	public void aRefreshWhileTheFirstCommentPageIsPendingKeepsTheTypedComment() throws Exception {
		PausedExecutorService pending = new PausedExecutorService();
		// While the executor is paused, the diary's first loads are queued when the diary opens.
		ShadowPausedAsyncTask.overrideExecutor(pending);
		ListView rows = list(diaries);
		rows.performItemClick(rows.getChildAt(1), 1, 0);
		Activity diary = Host.next(diaries);
		// Restores the default executor so that the refresh and the typing below are not held.
		ShadowPausedAsyncTask.overrideExecutor(null);
		ListView l = list(diary);
		Host.type(diary, R.id.your_comment, "水电");
		Host.pull(l);
		Host.waitFor(() -> rows(l) == 2);
		// Runs the queued first loads after the refresh has already shown 2 comments; the typed
		// comment must survive and the count must stay 2.
		pending.runAll();
		Host.waitFor(() -> ((TextView) diary.findViewById(R.id.diary_content_title)).length() > 0);
		assertEquals("水电", ((TextView) diary.findViewById(R.id.your_comment)).getText().toString());
		assertEquals(2, rows(l));
	}

	/** The fragments that the screen holds. */
	private static int fragments(FragmentActivity a) {
		// Counts only non-null entries, because getFragments can contain null.
		int n = 0;
		for (Fragment f : a.getSupportFragmentManager().getFragments())
			if (f != null)
				n++;
		return n;
	}

	@Test
	public void diaryListAndDiaryKeepOneFragmentWhenRecreated() throws Exception {
		ActivityController<DiaryActivity> diaryList = Robolectric.buildActivity(DiaryActivity.class).setup();
		// Each screen is recreated after its data loads; one fragment afterwards shows that
		// recreation did not add a second copy.
		Host.waitFor(() -> rows(list(diaryList.get())) == 10);
		diaryList.recreate();
		Host.waitFor(() -> rows(list(diaryList.get())) == 10);
		assertEquals(1, fragments(diaryList.get()));

		ActivityController<DiaryMainActivity> diary = Robolectric.buildActivity(DiaryMainActivity.class,
				new Intent().putExtra("ID", "d1")).setup();
		Host.waitFor(() -> rows(list(diary.get())) == 2);
		diary.recreate();
		Host.waitFor(() -> rows(list(diary.get())) == 2);
		assertEquals(1, fragments(diary.get()));
	}

	@After
	public void tearDown() {
		// Runs after every test, so that work left by one test does not reach the next.
		Host.settle();
	}
}
