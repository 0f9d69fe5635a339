/*
 * Login and registration screen sharing one layout. onClick switches between the login button
 * group and the register group, validates input, and sends a LoginAsk or RegTelAsk. Replies come
 * back through onAskSuccess and onAskFail, matched by ask id. The first successful login's
 * credentials are saved in the _acc_ preferences and used to log in automatically on the next
 * onCreate. With the isStart extra, the screen shows a skip button and opens MainActivity after
 * login; otherwise it just finishes.
 */
package com.fentafen.jiancai;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.fentafen.YiduException;
import com.fentafen.app.YiduAskActivity;
import com.fentafen.jiancai.common_inter.LoginAsk;
import com.fentafen.jiancai.common_inter.LoginParam;
import com.fentafen.jiancai.common_inter.RegTelAsk;
import com.fentafen.jiancai.common_inter.RegTelParam;
import com.fentafen.jiancai.runtime.JianCai;
import com.fentafen.jiancai.util.CheckTel;
import com.fentafen.lang.Strings;
import com.fentafen.mvc.ParseAble;

public class Login extends YiduAskActivity {

	private Button LogBtn = null;
	private Button RegReturnBtn = null;
	private Button login = null;
	private Button register = null;
	private EditText tel;
	private EditText password;
	private EditText password2;
	private EditText repassword;
	private EditText name;
	
	/**
	 * Assigned only when the register button is clicked, so it is null before the first
	 * registration attempt.
	 */
	private RegTelAsk regTelAsk;
	private RegTelParam regTelParam;

	/**
	 * Replaced by login() on every attempt, so getId in the callbacks refers to the latest login
	 * request.
	 */
	private LoginAsk loginAsk = new LoginAsk(this);
	private LoginParam loginParam;
	/**
	 * True when the screen is the app's entry point. It decides whether success opens MainActivity
	 * or only finishes.
	 */
	private boolean isStart = false;
	/**
	 * Name of the private preferences file that holds the saved tel and password.
	 */
	private String _acc_ = "_acc_";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		actionBar.setTitle("登陆");
		isStart = getIntent().getBooleanExtra("isStart", false);
		// At startup there is nothing to go back to, so the left button is hidden and the right
		// one skips straight to MainActivity.
		if (isStart) {
			actionBar.getLeft().setVisibility(View.INVISIBLE);
			actionBar.getRight().setImageResource(R.drawable.login_skip);
			actionBar.getRight().setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent main = new Intent();
					main.setClass(Login.this, MainActivity.class);
					Login.this.startActivity(main);
					Login.this.finish();
				}
			});
			actionBar.getRight().setVisibility(View.VISIBLE);
		}
		tel = (EditText) findViewById(R.id.login_usertel);
		password = (EditText) findViewById(R.id.login_password);
		SharedPreferences sharedPreferences = getSharedPreferences(_acc_,
				Context.MODE_PRIVATE);
		String telStr = sharedPreferences.getString("tel", "");
		// Must exist before login() below, which writes tel and password into it.
		loginParam = new LoginParam();
		// Auto-login fires before the remaining views and listeners are set up; its reply arrives
		// later through onAskSuccess.
		if (Strings.notNull(telStr)) {
			actionBar.setTitle("自动登录中...");
			tel.setText(telStr);
			String passwordStr = sharedPreferences.getString("password", "");
			password.setText(passwordStr);
			login(telStr, passwordStr);
		}
		password2 = (EditText) findViewById(R.id.login_password2);
		repassword = (EditText) findViewById(R.id.login_password_again);
		name = (EditText) findViewById(R.id.login_user_name);
		LogBtn = (Button) findViewById(R.id.to_register);
		LogBtn.setOnClickListener(this);

		RegReturnBtn = (Button) findViewById(R.id.to_login);
		RegReturnBtn.setOnClickListener(this);
		
		login = (Button) findViewById(R.id.login_log);
		login.setOnClickListener(this);
		
		register = (Button) findViewById(R.id.register_ok);
		register.setOnClickListener(this);
	}

	@Override
	public void onAskFail(int id, String key, YiduException e) {
		super.onAskFail(id, key, e);
		// Replies are told apart by comparing the ask id with the current LoginAsk and RegTelAsk
		// instances.
		if (id == loginAsk.getId()) {
			Toast.makeText(this, "登陆失败！", Toast.LENGTH_SHORT).show();
		} else if (id == regTelAsk.getId()) {
			Toast.makeText(this, "注册失败！", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onAskSuccess(int id, String key, ParseAble entity, Object tag) {
		super.onAskSuccess(id, key, entity, tag);
		if (id == loginAsk.getId()) {
			String succese = loginAsk.getData().getSuccess();
			// The server answers "Y" on success. Any other text is shown to the user as the error
			// message.
			if (succese.equals("Y")) {
				JianCai.jianCai().setUserId(loginAsk.getData().getId());
				JianCai.jianCai().setTel(loginAsk.getParam().getTel());
				SharedPreferences sharedPreferences = getSharedPreferences(_acc_,
						Context.MODE_PRIVATE);
				String telStr = sharedPreferences.getString("tel", "");
				// Credentials are stored only when none are saved yet, so a later login with
				// another account keeps the first saved pair.
				if (Strings.isNull(telStr)) {
					sharedPreferences.edit().putString("tel", loginAsk.getParam().getTel()).commit();
					sharedPreferences.edit().putString("password", loginAsk.getParam().getPassword()).commit();
				}
				// Both branches close this screen. Only the start-up flow goes on to MainActivity,
				// because otherwise the caller is still below it.
				if (isStart) {
					Intent main = new Intent();
					main.setClass(this, MainActivity.class);
					startActivity(main);
					finish();
				} else {
					finish();
				}
				
			} else {
				Toast.makeText(this, succese, Toast.LENGTH_SHORT).show();
			}
		} else if (id == regTelAsk.getId()) {
			String succese = regTelAsk.getData().getSuccess();
			if(succese.equals("Y"))
			{
				Toast.makeText(this, "恭喜您，注册成功！", Toast.LENGTH_SHORT).show();
				// After registration succeeds, the layout switches back to the login group so the
				// user can log in with the new account.
				LinearLayout login_btn = (LinearLayout) findViewById(R.id.login_btn);// 原来登录的按钮（注册）
				LinearLayout register_return_log = (LinearLayout) findViewById(R.id.register_return_log);// 注册后返回登陆界面的按钮

				login_btn.setVisibility(View.VISIBLE);
				register_return_log.setVisibility(View.GONE);
			}
			else 
			{
				Toast.makeText(this, succese, Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		LinearLayout login_btn = (LinearLayout) findViewById(R.id.login_btn);// 原来登录的按钮（注册）
		LinearLayout register_return_log = (LinearLayout) findViewById(R.id.register_return_log);// 注册后返回登陆界面的按钮
		// The two button groups are mutually exclusive: one becomes VISIBLE while the other
		// becomes GONE.
		if (v.getId() == R.id.to_register) {

			login_btn.setVisibility(View.GONE);
			register_return_log.setVisibility(View.VISIBLE);
		} else if (v.getId() == R.id.to_login) {
			login_btn.setVisibility(View.VISIBLE);
			register_return_log.setVisibility(View.GONE);
		} else if (v.getId() == R.id.login_log) {
			// LogInit shows a toast and returns false when the tel or password is empty. login()
			// then sends the entered values.
			if (LogInit()) {
				String telString = tel.getText().toString();
				String passwordString = password.getText().toString();
				login(telString, passwordString);
			}
		} else if (v.getId() == R.id.register_ok) {
			// A fresh RegTelAsk is created before validation, so even a failed validation leaves a
			// non-null instance for the id checks.
			regTelAsk = new RegTelAsk(this);
			if (RegInIt()) {
				regTelAsk.ask(regTelParam);
			}
		}
	}

	/**
	 * Sends a new LoginAsk with the given tel and password. Both the auto-login and the login
	 * button use it.
	 */
	private void login(String acc, String password) {
		loginAsk = new LoginAsk(this);
		loginParam.setTel(acc);
		loginParam.setPassword(password);
		loginAsk.ask(loginParam);
	}

	/**
	 * Checks the registration fields in a fixed order: tel not empty, CheckTel passes, name,
	 * password, length at least 6, repeat present, repeat equal. Only the first failure is
	 * toasted. For example, tel valid, name set and password "abc12" (length 5) stops at the
	 * length check. It returns true only when every check passes, with tel, name and password
	 * copied into a new regTelParam.
	 */
	private boolean RegInIt() {
		boolean isOK = false;
		regTelParam = new RegTelParam();
		String telString = tel.getText().toString();
		String nameString=name.getText().toString();
		String password2String = password2.getText().toString();
		String repasswordString = repassword.getText().toString();
		if (!telString.equals("")) {
			if (CheckTel.check(telString)) {
				regTelParam.setTel(telString);
				if (!nameString.equals("")) {
					regTelParam.setName(nameString);
					if(!password2String.equals(""))
					{
						if(password2String.length()<6)
						{
							Toast.makeText(this, "密码长度至少6位！请重新设置", Toast.LENGTH_SHORT).show();
						}
						else
						{
							regTelParam.setPassword(password2String);
							if(!repasswordString.equals(""))
							{
								if(!repasswordString.equals(password2String))
								{
									Toast.makeText(this, "两次密码输入不一致，请重新输入！", Toast.LENGTH_SHORT).show();
								}
								else
								{
									isOK = true;
								}
								
							}
							else
							{
								Toast.makeText(this, "请再次填写您的密码！", Toast.LENGTH_SHORT).show();
							}
						}
						
					}
					else 
					{
						Toast.makeText(this, "请填写您的密码！", Toast.LENGTH_SHORT).show();
					}
					
				}
				else 
				{
					Toast.makeText(this, "请填写您的用户名！", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this, "请填写正确的手机号码！", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(this, "请填写您的手机号码！", Toast.LENGTH_SHORT).show();
		}
		return isOK;
	}
	
	/**
	 * Checks that the tel and password are not empty, toasting the first missing one, and copies
	 * them into loginParam. Returns true only when both are present.
	 */
	private boolean LogInit()
	{
		boolean isOK = false;
		String telString = tel.getText().toString();
		String passwordString = password.getText().toString();
		if (!telString.equals("")) {
			loginParam.setTel(telString);
			if(!passwordString.equals(""))
			{
				loginParam.setPassword(passwordString);
				isOK = true;
			}
			else 
			{
				Toast.makeText(this, "请填写您的密码！", Toast.LENGTH_SHORT).show();
			}
			
		}
		else 
		{
			Toast.makeText(this, "请填写您的手机号码！", Toast.LENGTH_SHORT).show();
		}
		return isOK;
	}
}
