/*
 * Drives the home tab, both inside MainActivity and on its own. The advert pager's pages open
 * their targets with ID and TITLE extras and keep them across recreation, while malformed advert
 * links start nothing. The category grid opens a floor screen with its category id. The version
 * query leads to an update dialog only when the installed version code is lower, and activation is
 * sent once, only when a device id is known. sent reads requests back from the log tag
 * HttpExecuter writes, so tests check traffic without a server hook.
 */
package com.fentafen.jiancai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.fentafen.jiancai.home.FirstPageFloorActivity;
import com.fentafen.jiancai.home.HomeActivity;
import com.fentafen.jiancai.home.ImageViewFragment;
import com.fentafen.jiancai.home.TheCompanyActivity;
import com.fentafen.jiancai.tuangouhuodong.GroupInfoActivity;
import com.fentafen.jiancai.zhuangshigongsii.CompanyInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The home tab: adverts, categories, the version check and the first-run activation. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Before
	public void setUp() throws Exception {
		Host.start();
	}

	private static HomeActivity home() throws Exception {
		// Tab 0 of MainActivity is the HomeActivity.
		return (HomeActivity) Host.tab(Host.open(MainActivity.class, new Intent()), 0);
	}

	/** The requests sent so far, as "module?[field=value, ...]". */
	static List<String> sent() {
		List<String> l = new ArrayList<>();
		for (ShadowLog.LogItem i : ShadowLog.getLogsForTag("HttpExecuter - AskUrl"))
			l.add(i.msg.substring(i.msg.lastIndexOf('/') + 1));
		return l;
	}

	@Test
	public void advertsShowAndEachOpensItsTarget() throws Exception {
		HomeActivity home = home();
		ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
		Host.waitFor(() -> pager.getAdapter() != null);
		// Four adverts load, and the first three are clicked, one per target kind.
		assertEquals(4, pager.getAdapter().getCount());
		Object[][] targets = { { TheCompanyActivity.class, "b1", "华瓷陶瓷春季新品" }, { CompanyInfoActivity.class, "dc1", "鸿图装饰免费设计" },
				{ GroupInfoActivity.class, "a1", "五一建材团购节" } };
		for (int i = 0; i < targets.length; i++) {
			pager.setCurrentItem(i);
			Host.waitFor(() -> pager.getChildCount() > 0);
			// Fragments are taken to be in pager order here, so get(i) is page i's fragment.
			ImageViewFragment page = (ImageViewFragment) home.getSupportFragmentManager().getFragments().get(i);
			Host.waitFor(() -> ((ImageView) page.getView()).getDrawable() instanceof BitmapDrawable);
			page.getView().performClick();
			Intent next = shadowOf(home).getNextStartedActivity();
			assertEquals(((Class<?>) targets[i][0]).getName(), next.getComponent().getClassName());
			assertEquals(targets[i][1], next.getStringExtra("ID"));
			assertEquals(targets[i][2], next.getStringExtra("TITLE"));
		}
		pager.setCurrentItem(0);
		home.getSupportFragmentManager().getFragments().get(0).getView().performClick();
		// Letting the started screen open shows that the target itself displays the advert's
		// title.
		assertEquals("华瓷陶瓷春季新品", ((TextView) Host.next(home).findViewById(R.id.title)).getText());
	}

	@Test
	public void advertKeepsItsPictureAndLinkWhenTheScreenIsRecreated() throws Exception {
		ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
		Host.waitFor(() -> ((ViewPager) screen.get().findViewById(R.id.pager)).getAdapter() != null);
		HomeActivity home = screen.recreate().get();
		ImageViewFragment page = (ImageViewFragment) home.getSupportFragmentManager().getFragments().get(0);
		// After recreation the page must again show a loaded picture rather than the logo
		// resource, and its click keeps the b1 link.
		Host.waitFor(() -> shadowOf(((ImageView) page.getView()).getDrawable()).getCreatedFromResId() != R.drawable.icon_logo);
		page.getView().performClick();
		assertEquals("b1", shadowOf(home).getNextStartedActivity().getStringExtra("ID"));
	}

	@Test
	public void advertLinkNeedsAKnownTypeAndThreeParts() throws Exception {
		HomeActivity home = home();
		// Two parts, four parts, an unknown type with three parts, empty and null each start
		// nothing.
		for (String link : new String[] { "shop:b1", "shop:b1:a:b", "web:b1:x", "", null }) {
			ImageViewFragment page = ImageViewFragment.newInstance("/data/upload/images/adv1.png", link);
			// Each fragment is added under its link as tag, and onClick is called directly, so the
			// link rule is tested apart from the pager.
			home.getSupportFragmentManager().beginTransaction().add(page, link).commitNow();
			page.onClick(null);
			assertNull(link, shadowOf(home).getNextStartedActivity());
		}
	}

	@Test
	public void categoryButtonOpensItsBrands() throws Exception {
		HomeActivity home = home();
		TableLayout grid = (TableLayout) home.findViewById(R.id.tableLayout1);
		Host.waitFor(() -> grid.getChildCount() == 4);
		List<CharSequence> names = new ArrayList<>();
		// Buttons sit only on odd rows at even columns, so the four names come from rows 1 and 3.
		for (int r = 1; r < grid.getChildCount(); r += 2)
			for (int c = 0; c < ((TableRow) grid.getChildAt(r)).getChildCount(); c += 2)
				names.add(((Button) ((TableRow) grid.getChildAt(r)).getChildAt(c)).getText());
		assertEquals("[瓷砖, 地板, 卫浴, 橱柜]", names.toString());
		Button tile = (Button) ((TableRow) grid.getChildAt(3)).getChildAt(0);
		tile.performClick();
		FirstPageFloorActivity floor = (FirstPageFloorActivity) Host.next(home);
		assertEquals("橱柜", ((TextView) floor.findViewById(R.id.title)).getText());
		// The category id travels under the extra key com.fentafen.jiancai.catid.
		assertEquals("c4", floor.getIntent().getStringExtra("com.fentafen.jiancai.catid"));
	}

	@Test
	public void newerVersionOffersTheUpdate() throws Exception {
		home();
		Host.waitFor(() -> sent().contains("comQuery?[tagId=versioninfo]"));
		// With the real installed version the query is sent, but no dialog appears.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 0;
		HomeActivity home = home();
		Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("有新版本了", shadowOf(dialog).getTitle());
		assertEquals("当前版本：0\n更新版本：1\n更新日期：2014-06-01", shadowOf(dialog).getMessage());
		// The positive button starts an intent whose data is the download link.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		assertEquals("https://download.example/jc.apk", shadowOf(home).getNextStartedActivity().getDataString());
	}

	@Test
	public void firstRunActivatesOnce() throws Exception {
		home();
		// Without a device id, no activation is sent.
		assertFalse(sent().toString().contains("jcwactapp"));
		shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
				.setDeviceId("860000000000001");
		HomeActivity home = home();
		// The isact flag in the _act preferences records activation, and waiting on it gives the
		// insert time to be logged.
		Host.waitFor(() -> home.getSharedPreferences("_act", Context.MODE_PRIVATE).getBoolean("isact", false));
		assertTrue(sent().contains("comInsert?[tableId=jcwactapp, device_id=860000000000001]"));
		// Clears the log, then opens home again. Once the version query shows that load has
		// finished, no activation request may appear.
		ShadowLog.clear();
		home();
		Host.waitFor(() -> sent().contains("comQuery?[tagId=versioninfo]"));
		assertFalse(sent().toString().contains("jcwactapp"));
	}

	@After
	public void tearDown() {
		Host.settle();
	}
}
