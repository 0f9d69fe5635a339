/*
 * Runs the home screen. onCreate wires four shortcut buttons, then sends category, advert and
 * version requests, plus a one-time activation request while the device is not yet marked active.
 * Every reply arrives in onAskSuccess, which tells them apart by request id: categories become
 * grid buttons, adverts fill the image pager, and a higher server version code brings up an update
 * dialog. A successful activation sets a preference flag so later launches skip that request.
 */
package com.fentafen.jiancai.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TableLayout;

import com.viewpagerindicator.CirclePageIndicator;
import com.fentafen.app.YiduAskActivity;
import com.fentafen.jiancai.ActAsk;
import com.fentafen.jiancai.ActParam;
import com.fentafen.jiancai.JianCaiApplaction;
import com.fentafen.jiancai.Login;
import com.fentafen.jiancai.R;
import com.fentafen.jiancai.VersionAsk;
import com.fentafen.jiancai.VersionEntity;
import com.fentafen.jiancai.VersionParam;
import com.fentafen.jiancai.constant.IntentConst;
import com.fentafen.jiancai.home.inter.AdvAsk;
import com.fentafen.jiancai.home.inter.AdvParam;
import com.fentafen.jiancai.home.inter.CatAsk;
import com.fentafen.jiancai.home.inter.CatEntity_;
import com.fentafen.jiancai.home.inter.CatParam;
import com.fentafen.jiancai.runtime.JianCai;
import com.fentafen.jiancai.tuangouhuodong.GroupActivity;
import com.fentafen.jiancai.tuangouyuyue.FirstPage_Order;
import com.fentafen.jiancai.zhuangshigongsii.CompanyActivity;
import com.fentafen.jiancai.zhuangxiuzhaobiao.InvitationActivity;
import com.fentafen.lang.Strings;
import com.fentafen.mvc.ParseAble;
import com.fentafen.widget.NineTableHelper;

public class HomeActivity extends YiduAskActivity {
	ImageViewFragmentAdapter mAdapter;
	ViewPager mPager;
	CirclePageIndicator mIndicator;
	private ImageButton invitationbtn = null;
	private ImageButton companybtn = null;
	private ImageButton groupbtn = null;
	private ImageButton yuyuebtn = null;
	/**
	 * These requests are created when the field is initialised, with this activity as the listener
	 * that receives their replies.
	 */
	CatAsk catAsk = new CatAsk(this);
	AdvAsk advAsk = new AdvAsk(this);
	VersionAsk versionAsk = new VersionAsk(this);
	NineTableHelper nineTableHelper = null;

	/**
	 * Each grid button carries its CatEntity_ in its tag, set in onAskSuccess, and its id and name
	 * are passed on as the CAT_ID and TITLE that FirstPageFloorActivity reads.
	 */
	private View.OnClickListener nineClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Button btn = (Button) v;
			CatEntity_ cat = (CatEntity_) btn.getTag();
			Intent catListInent = new Intent();
			catListInent.setClass(HomeActivity.this,
					FirstPageFloorActivity.class);
			catListInent.putExtra(IntentConst.Floor.CAT_ID, cat.getId());
			catListInent.putExtra(IntentConst.Floor.TITLE, cat.getName());
			startActivity(catListInent);
		}
	};
	@Override
	public void onAskSuccess(int id, String key, ParseAble entity, Object tag) {
		super.onAskSuccess(id, key, entity, tag);

		if (id == catAsk.getId()) {
			// The category data is also kept in the JianCai runtime object for use outside this
			// screen.
			JianCai.jianCai().setRunTimeCatEntity(catAsk.getData());
			for (CatEntity_ cat : catAsk.getData().getArray()) {
				Button btn = nineTableHelper.newButton();
				btn.setText(cat.getName());
				btn.setOnClickListener(nineClickListener);
				btn.setTag(cat);
			}
		} else if (id == advAsk.getId()) {
			// The pager is rebuilt from the advert list, and the indicator has to be attached
			// after the adapter so it can see the page count.
			mAdapter = new ImageViewFragmentAdapter(getSupportFragmentManager(),
					advAsk.getData().getArray());
			mPager.setAdapter(mAdapter);
			mIndicator.setViewPager(mPager);
		} else if (id == versionAsk.getId()) {
			VersionEntity versionEntity = versionAsk.getData();
			PackageManager pm = getPackageManager();
			PackageInfo pi;
			try {
				pi = pm.getPackageInfo(getPackageName(), 0);
				int cversion = pi.versionCode;
				// An update is offered only when the server code is strictly greater than the
				// installed versionCode; for example, server 12 against installed 10 shows the
				// dialog, and 10 against 10 shows nothing.
				if (versionEntity.getCode() > cversion) {
					
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setMessage("当前版本："+cversion+"\n更新版本："+versionEntity.getCode()+"\n更新日期："+versionEntity.getIn_date());
					builder.setTitle("有新版本了");
					builder.setPositiveButton("立即更新",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									Uri uri = Uri.parse("https://download.example/jc.apk");
									// Hands the download address to whatever app handles
									// ACTION_VIEW for that address.
									Intent it = new Intent(Intent.ACTION_VIEW,
											uri);
									startActivity(it);
								}
							});
					builder.setNegativeButton("稍后更新",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					builder.create().show();
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}else if(id == actAsk.getId()){		
			// Once this flag is stored as true, onCreate no longer sends the activation request.
			getSharedPreferences("_act",Context.MODE_PRIVATE).edit().putBoolean("isact",true).commit();
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.Tender:
			Intent invitationintent = new Intent();
			invitationintent.setClass(HomeActivity.this, InvitationActivity.class);
			startActivity(invitationintent);
			break;
		case R.id.company:
			Intent companyintent = new Intent();
			companyintent.setClass(HomeActivity.this, CompanyActivity.class);
			startActivity(companyintent);
			break;
		case R.id.group:		
		{	
			Intent groupintent = new Intent();
			groupintent.setClass(HomeActivity.this, GroupActivity.class);
			startActivity(groupintent);
			break;
		}
		case R.id.yuyue:
		{
			Intent yuyueintent = new Intent();
			// The booking screen needs a signed-in user, so logged-out users are sent to Login.
			if(!JianCai.jianCai().isLogin()){
				yuyueintent.setClass(HomeActivity.this, Login.class);
				startActivity(yuyueintent);
			}else{
				yuyueintent.setClass(HomeActivity.this, FirstPage_Order.class);
				startActivity(yuyueintent);}
			break;
		}

		}
	}
	/**
	 * Stays null unless onCreate sends the activation request.
	 */
	private ActAsk actAsk = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.firstpage);
		actionBar.setTitle("烟台建材网");
		actionBar.getLeft().setVisibility(View.INVISIBLE);
		invitationbtn = (ImageButton) findViewById(R.id.Tender);
		companybtn = (ImageButton) findViewById(R.id.company);
		yuyuebtn = (ImageButton) findViewById(R.id.yuyue);
		groupbtn = (ImageButton) findViewById(R.id.group);
		companybtn.setOnClickListener(this);
		invitationbtn.setOnClickListener(this);
		yuyuebtn.setOnClickListener(this);
		groupbtn.setOnClickListener(this);
		// 类别设置

		nineTableHelper = new NineTableHelper(
				(TableLayout) findViewById(R.id.tableLayout1));
		
		mPager = (ViewPager) findViewById(R.id.pager);
		mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		mIndicator.setFillColor(0xFFFF0000);

		catAsk.ask(new CatParam());
		advAsk.ask(new AdvParam());
		versionAsk.ask(new VersionParam());
		
		SharedPreferences sp = getSharedPreferences("_act",Context.MODE_PRIVATE);
		boolean flag = sp.getBoolean("isact",false);
		// Activation is sent only while the isact flag is still false and Strings.notNull accepts
		// the device id.
		if(!flag){//未激活
		String deviceId = JianCaiApplaction.jianCaiApp().getTelephonyDeviceId();
		if(Strings.notNull(deviceId)){
			
			actAsk = new ActAsk(this);
			ActParam actParam = new ActParam();
			actParam.setDevice_id(deviceId);
			actAsk.ask(actParam);
		}
		
		}
	}
}
