package com.fentafen.jiancai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import com.fentafen.jiancai.runtime.JianCai;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Start screen, sign-in, registration and auto-login, as a user does them. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Before
	public void setUp() throws Exception {
		Host.start();
	}

	private static Login fromStart() throws Exception {
		StartActivity start = Host.open(StartActivity.class, new Intent());
		// Moves the main looper clock forward 2 seconds so the start screen's delayed hand-off to
		// Login runs.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		return (Login) Host.next(start);
	}

	private static void login(Login login, String tel, String password) {
		Host.type(login, R.id.login_usertel, tel);
		Host.type(login, R.id.login_password, password);
		login.findViewById(R.id.login_log).performClick();
	}

	@Test
	public void startOpensLoginWithSkipThatOpensTheTabs() throws Exception {
		Login login = fromStart();
		// Coming from the start screen, the left button is hidden and the right one is the skip.
		assertEquals(View.INVISIBLE, login.findViewById(R.id.left).getVisibility());
		assertEquals(View.VISIBLE, login.findViewById(R.id.right).getVisibility());
		login.findViewById(R.id.right).performClick();
		MainActivity main = (MainActivity) Host.next(login);
		assertTrue(login.isFinishing());
		RadioGroup tabs = (RadioGroup) main.findViewById(R.id._tabs_);
		assertEquals(5, tabs.getChildCount());
	}

	@Test
	public void loginChecksFieldsThenLogsInAndOpensTheTabs() throws Exception {
		Login login = fromStart();
		// The checks run in order, tel first and password second, so each case adds one field.
		login(login, "", "");
		Host.waitForToast("请填写您的手机号码！");
		login(login, "13800138000", "");
		Host.waitForToast("请填写您的密码！");
		login(login, "13800138000", "wrong1");
		Host.waitForToast("手机号或密码错误");
		// A rejected password leaves the guest as the user.
		assertEquals(Host.GUEST, JianCai.jianCai().getUserId());

		login(login, "13800138000", "123456");
		Host.waitFor(login::isFinishing);
		assertEquals("u1", JianCai.jianCai().getUserId());
		assertEquals("13800138000", JianCai.jianCai().getTel());
		// A successful login stores the tel in _acc_, which is what lets Login sign in by itself
		// next time.
		assertEquals("13800138000", login.getSharedPreferences("_acc_", Context.MODE_PRIVATE).getString("tel", ""));
		assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void registerChecksEachFieldThenTheNewAccountLogsIn() throws Exception {
		Login login = Host.open(Login.class, new Intent());
		login.findViewById(R.id.to_register).performClick();
		assertEquals(View.VISIBLE, login.findViewById(R.id.register_return_log).getVisibility());
		// Each case fills one more field than the one before: tel, tel format, user name, password
		// length, confirmation, then a mismatched confirmation.
		String[][] cases = {
				{ "", "", "", "", "请填写您的手机号码！" },
				{ "12345", "", "", "", "请填写正确的手机号码！" },
				{ "13612345678", "", "", "", "请填写您的用户名！" },
				{ "13612345678", "王五", "12345", "", "密码长度至少6位！请重新设置" },
				{ "13612345678", "王五", "123456", "", "请再次填写您的密码！" },
				{ "13612345678", "王五", "123456", "654321", "两次密码输入不一致，请重新输入！" } };
		for (String[] c : cases) {
			Host.type(login, R.id.login_usertel, c[0]);
			Host.type(login, R.id.login_user_name, c[1]);
			Host.type(login, R.id.login_password2, c[2]);
			Host.type(login, R.id.login_password_again, c[3]);
			login.findViewById(R.id.register_ok).performClick();
			Host.waitForToast(c[4]);
		}
		// The other fields keep the last case's values, so fixing the confirmation alone completes
		// a valid form.
		Host.type(login, R.id.login_password_again, "123456");
		login.findViewById(R.id.register_ok).performClick();
		Host.waitForToast("恭喜您，注册成功！");
		// After a successful registration the screen goes back from the register form to the login
		// form.
		assertEquals(View.VISIBLE, login.findViewById(R.id.login_btn).getVisibility());
		assertEquals(View.GONE, login.findViewById(R.id.register_return_log).getVisibility());

		Login again = Host.open(Login.class, new Intent());
		again.findViewById(R.id.to_register).performClick();
		Host.type(again, R.id.login_usertel, "13612345678");
		Host.type(again, R.id.login_user_name, "王六");
		Host.type(again, R.id.login_password2, "123456");
		Host.type(again, R.id.login_password_again, "123456");
		again.findViewById(R.id.register_ok).performClick();
		Host.waitForToast("该手机号已注册");

		// The first Login, now back on its login form, signs in with the newly registered account.
		login(login, "13612345678", "123456");
		Host.waitFor(login::isFinishing);
		assertEquals("13612345678", JianCai.jianCai().getTel());
	}

	@Test
	public void savedAccountLogsInByItself() throws Exception {
		// Any Context reads the same _acc_ store; commit writes it before the next Login opens.
		Host.open(Login.class, new Intent()).getSharedPreferences("_acc_", Context.MODE_PRIVATE).edit()
				.putString("tel", "13900139000").putString("password", "654321").commit();
		Login login = Host.open(Login.class, new Intent());
		// The second Login reads the saved tel and password and finishes by itself once that login
		// succeeds.
		Host.waitFor(login::isFinishing);
		assertEquals("13900139000", JianCai.jianCai().getTel());
		assertTrue(JianCai.jianCai().isLogin());
	}

	@After
	public void tearDown() {
		Host.settle();
	}
}
