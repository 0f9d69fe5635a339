package com.fentafen.jiancai;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fentafen.jiancai.runtime.JianCai;
import com.fentafen.jiancai.zhuangxiuzhaobiao.InvitationActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;

/** 装修招标 from the home screen: the notice, the checked sign-up form and who signed up. */
@RunWith(RobolectricTestRunner.class)
public class TenderTest {

	@Before
	public void setUp() throws Exception {
		Host.start();
	}

	@Test
	public void noticeLeadsToSignUpWhoseFormIsCheckedStoredAndListedMasked() throws Exception {
		// A signed-in user, so the sign-up form opens already filled with this nick and tel.
		JianCai.jianCai().setUserId("u2");
		JianCai.jianCai().setTel("13900139000");
		JianCai.jianCai().setNick("李四");
		InvitationActivity tender = (InvitationActivity) GroupTest.fromHome(R.id.Tender);
		assertEquals("装修招标", GroupTest.text(tender, R.id.title));
		ViewGroup notice = (ViewGroup) tender.findViewById(R.id.invitationfoot1_sumbit).getParent();
		assertTrue(((TextView) notice.getChildAt(0)).getText().toString().startsWith("招标公告"));
		tender.findViewById(R.id.invitationfoot1_sumbit).performClick();
		// The notice's submit button moves the pager to page 1, the form.
		assertEquals(1, ((ViewPager) tender.findViewById(R.id.pager)).getCurrentItem());
		assertEquals("李四", GroupTest.text(tender, R.id.invitation_name));
		assertEquals("13900139000", GroupTest.text(tender, R.id.invitation_phone_num));

		// Each case blanks or spoils one field; a 10-digit phone fails the same check as an empty
		// one, and the last case is valid.
		String[][] cases = { { "", "13900139000", "98", "8万", "请填写您的称呼！" }, { "李四", "", "98", "8万", "请填写您正确的联系电话！" },
				{ "李四", "1390013900", "98", "8万", "请填写您正确的联系电话！" }, { "李四", "13900139000", "", "8万", "请填写您装修的面积！" },
				{ "李四", "13900139000", "98", "", "请填写您期望的预算！" }, { "陈小明", "13612345678", "90", "10万", "报名成功！" } };
		for (String[] c : cases) {
			Host.type(tender, R.id.invitation_name, c[0]);
			Host.type(tender, R.id.invitation_phone_num, c[1]);
			Host.type(tender, R.id.invitation_area, c[2]);
			Host.type(tender, R.id.invitation_budget, c[3]);
			tender.findViewById(R.id.invitationfoot2_sumbit).performClick();
			Host.waitForToast(c[4]);
		}
		// After a successful sign-up both fields are cleared, so their joined text is empty.
		assertEquals("", GroupTest.text(tender, R.id.invitation_name) + GroupTest.text(tender, R.id.invitation_budget));

		GroupTest.tab(tender, 2);
		ListView list = tender.findViewById(android.R.id.list);
		Host.pull(list);
		Host.waitFor(() -> GroupTest.rows(list) == 4);
		String[] shown = { "陈**", "1361234****", "刘*", "1351234****" };
		// i / 2 picks the row and i % 2 the field: i = 0 and 1 read the name and tel of child 1,
		// and i = 2 and 3 those of child 2.
		for (int i = 0; i < 4; i++)
			assertEquals(shown[i], GroupTest.text(list.getChildAt(1 + i / 2), i % 2 == 0 ? R.id.register_people_name : R.id.register_people_tel));
	}

	@Test
	public void aSignUpTheServerRejectsKeepsTheFormAndIsNotShownAsDone() throws Exception {
		InvitationActivity tender = (InvitationActivity) GroupTest.fromHome(R.id.Tender);
		tender.findViewById(R.id.invitationfoot1_sumbit).performClick();
		// The registrants tab loads beside the form; its request is answered before the server is swapped.
		Host.waitFor(() -> tender.findViewById(android.R.id.list) != null && GroupTest.rows(tender.findViewById(android.R.id.list)) > 0);
		String[] form = { "陈小明", "13612345678", "90", "10万" };
		int[] ids = { R.id.invitation_name, R.id.invitation_phone_num, R.id.invitation_area, R.id.invitation_budget };
		for (int i = 0; i < ids.length; i++)
			Host.type(tender, ids[i], form[i]);

		Host.offline(() -> {
			HttpServer rejecting = HttpServer.create(new InetSocketAddress(InetAddress.getByName("app.example"), 81), 0);
			rejecting.createContext("/", x -> {
				byte[] out = "{\"head\":{\"status\":\"SUCCESS\",\"errorCode\":\"\",\"error\":\"\"},\"result\":{\"success\":false,\"succese\":false}}"
						.getBytes(UTF_8);
				x.sendResponseHeaders(200, out.length);
				x.getResponseBody().write(out);
				x.close();
			});
			rejecting.start();
			PausedExecutorService requests = new PausedExecutorService();
			// AsyncTasks now run only when runAll is called, so the request is known to finish
			// before the server below is stopped.
			ShadowPausedAsyncTask.overrideExecutor(requests);
			try {
				tender.findViewById(R.id.invitationfoot2_sumbit).performClick();
				requests.runAll();
				// Delivers the task's result to the UI on the main looper.
				shadowOf(Looper.getMainLooper()).idle();
			} finally {
				ShadowPausedAsyncTask.overrideExecutor(null);
				rejecting.stop(0);
			}
		});
		// No success toast appears, and every field still holds what was typed.
		assertFalse(ShadowToast.showedToast("报名成功！"));
		for (int i = 0; i < ids.length; i++)
			assertEquals(form[i], GroupTest.text(tender, ids[i]));
	}

	@After
	public void tearDown() {
		Host.settle();
	}
}
