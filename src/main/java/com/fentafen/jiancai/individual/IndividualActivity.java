/*
 * Personal centre screen that switches between guest and logged-in states by comparing the runtime
 * user id with a fixed id string. onCreate builds the views and sends a guest to Login. onResume
 * then fetches the profile through individualAsk when a real id is present. onAskSuccess fills
 * name, reservation count and photo from the first profile entry. onClick opens messages,
 * reservations or login. Logout writes the fixed id back, clears the stored account preferences
 * and restores the guest view.
 */
package com.fentafen.jiancai.individual;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentafen.app.YiduAskActivity;
import com.fentafen.jiancai.Login;
import com.fentafen.jiancai.R;
import com.fentafen.jiancai.individual.inter.IndividualAsk;
import com.fentafen.jiancai.individual.inter.IndividualEntity_;
import com.fentafen.jiancai.individual.inter.IndividualParam;
import com.fentafen.jiancai.runtime.JianCai;
import com.fentafen.mvc.ParseAble;
import com.fentafen.widget.ImageViewAsyncHelper;

import java.util.List;

public class IndividualActivity extends YiduAskActivity {
 private Button btn1; // 通知
 private Button btn2; //预约
 private ImageView log;
 private TextView name; //昵称
 private ImageView photo; //头像
 
 /**
  * Created with the activity itself as the response listener, so results arrive in onAskSuccess.
  */
 private IndividualAsk individualAsk = new IndividualAsk(this);
 
	@Override
	protected void onResume() {
		super.onResume();
		// equals is called on getUserId's result, so this line needs a non-null id.
		if (!JianCai.jianCai().getUserId().equals("mekcndl7jh53dxk")) {
			log.setVisibility(View.GONE);
			IndividualParam individualParam = new IndividualParam();
			individualParam.setId(JianCai.jianCai().getUserId());
			individualAsk.ask(individualParam);
			actionBar.getRight().setVisibility(View.VISIBLE);
			actionBar.getRight().setImageResource(R.drawable.btn_logout);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Only starts Login and does not return, so this activity still builds its layout and is
		// resumed when Login closes.
		if (JianCai.jianCai().getUserId().equals("mekcndl7jh53dxk")) {
			Intent intent = new Intent(this, Login.class);
			startActivity(intent);
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.individual_center);
		actionBar.setTitle("个人中心");
		actionBar.getLeft().setVisibility(View.INVISIBLE);
		// The right action image is stretched with FIT_XY, then pinned to the right edge and
		// centred vertically through new layout params.
		actionBar.getRight().setScaleType(ImageView.ScaleType.FIT_XY);
		RelativeLayout.LayoutParams lytp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lytp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lytp.addRule(RelativeLayout.CENTER_VERTICAL);
		actionBar.getRight().setLayoutParams(lytp);

		btn1 = (Button) findViewById(R.id.btn_individual_message);
		btn2 = (Button) findViewById(R.id.btn_individual_myreserve);
		log = (ImageView) findViewById(R.id.imageView2);
		photo = (ImageView) findViewById(R.id.individual_photo);
		name = (TextView) findViewById(R.id.individual_name);
		// The activity handles clicks for all three views in onClick, which dispatches on the view
		// id.
		btn1.setOnClickListener(this);
		btn2.setOnClickListener(this);
		log.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_individual_message) {
			// 通知
			Intent intent = new Intent();
			intent.setClass(IndividualActivity.this, MessageActivity.class);
			startActivity(intent);
		} else if (v.getId() == R.id.btn_individual_myreserve) {
			//我的预约
			String  ID = JianCai.jianCai().getUserId();
			Intent intent = new Intent(this,ReservationActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("ID", ID);
			intent.putExtras(bundle);
			startActivity(intent);
		} else if (v.getId() == R.id.imageView2) {
			// 登录
			Intent intent = new Intent();
			intent.setClass(this, Login.class);
			startActivity(intent);
		} else if (v.getId() == R.id.right) {
			// 退出登录
			String id = "mekcndl7jh53dxk";
			JianCai.jianCai().setUserId(id);
			JianCai.jianCai().setTel("");
			JianCai.jianCai().setNick("");
			SharedPreferences sharedPreferences = getSharedPreferences(
					"_acc_", Context.MODE_PRIVATE);
			SharedPreferences.Editor edi = sharedPreferences.edit();
			// clear then commit removes every key in the "_acc_" preferences file and writes the
			// change synchronously. commit's boolean result is not checked.
			edi.clear();
			edi.commit();
			// These steps reset the views to the guest look that onResume would otherwise replace,
			// and "0" becomes the reservation count text.
			photo.setImageResource(R.drawable.photo_default);
			name.setText("游客");
			btn2.setText("0");
			actionBar.getRight().setVisibility(View.GONE);
			log.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onAskSuccess(int id, String key, ParseAble entity, Object tag) {
		super.onAskSuccess(id, key, entity, tag);
		List<IndividualEntity_> individualEntity_ = individualAsk.getData().getArray();
		name.setText(individualEntity_.get(0).getName());
		// The fetched name is also stored as nick on the runtime object, which logout later
		// empties.
		JianCai.getJianCai().setNick(individualEntity_.get(0).getName());
		btn2.setText(individualEntity_.get(0).getPre_no());
		// The photo loads asynchronously, with photo_default passed as the default image.
		ImageViewAsyncHelper helper = new ImageViewAsyncHelper(photo);
		helper.load(individualEntity_.get(0).getPhoto(),
				R.drawable.photo_default);
	}
	
	
}
