/*
 * Collects a request for a free design: name, phone, city, floor area, a budget range and a kind
 * of need. It sends the request as a DesignParam through a DesignAsk. Name and phone are prefilled
 * from the JianCai runtime, while budget and need are TextViews set only by picking from list
 * dialogs. A submit click runs InitParam, and only when every field is non-empty does it create a
 * new DesignAsk and send the param. The success and fail callbacks then toast only when the reply
 * id matches that ask.
 */
package com.fentafen.jiancai.zhuangshigongsii;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fentafen.YiduException;
import com.fentafen.app.YiduAskActivity;
import com.fentafen.jiancai.R;
import com.fentafen.jiancai.runtime.JianCai;
import com.fentafen.jiancai.zhuangshigongsii.inter.DesignAsk;
import com.fentafen.jiancai.zhuangshigongsii.inter.DesignParam;
import com.fentafen.mvc.ParseAble;

public class FreeDesign extends YiduAskActivity implements View.OnClickListener{
	private EditText name,city,space,tel;
	private TextView yusuan,need;
	private Button submit;
	private DesignParam designParam;
	private DesignAsk designAsk;
	/**
	 * Budget ranges for the budget dialog; the picked entry's text itself goes into the request,
	 * not its index.
	 */
	private static final String[] items = {"3万以下","3-5万","5-8万","8-12万","12-18万","18-25万","25-30万","30万以上"};
	/**
	 * Choices for the need dialog, used the same way as items.
	 */
	private static final String[] items2 = {"只需要设计","只需要施工","设计施工都需要","其他"};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.free_design);
		actionBar.setTitle("获取免费设计");
		// The name and tel fields are bound to views with ids count and price, and budget and need
		// to editText5 and editText6, so layout changes must keep these ids.
		name = (EditText) findViewById(R.id.count);
		tel = (EditText) findViewById(R.id.price);
		// Prefilled from the runtime's current nick and tel; the user can still edit both before
		// submitting.
		name.setText(JianCai.jianCai().getNick());	
		tel.setText(JianCai.jianCai().getTel());
		city = (EditText) findViewById(R.id.editText3);
		space = (EditText) findViewById(R.id.editText4);
		yusuan = (TextView) findViewById(R.id.editText5);
		need = (TextView) findViewById(R.id.editText6);
		submit = (Button) findViewById(R.id.sumbit);
		yusuan.setOnClickListener(this);
		need.setOnClickListener(this);
		submit.setOnClickListener(this);
		
	}
	@Override
	public void onClick(View v) {
		// The base activity sees the click first; then the view id picks the budget dialog, the
		// need dialog or submit.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.editText5:
			new AlertDialog.Builder(this)
			.setTitle("预算")
			.setItems(items, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// which is the tapped row's index into items, so the label is copied; tapping
					// the third row sets 5-8万.
					yusuan.setText(items[which]);
					dialog.dismiss();
				}
			})
			.show();
			break;
		case R.id.editText6:
			new AlertDialog.Builder(this)
			.setTitle("需求")
			.setItems(items2, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					need.setText(items2[which]);
					dialog.dismiss();
				}
			})
			.show();
			break;
		case R.id.sumbit:
			if(InitParam())
			{
				// A fresh DesignAsk is made for each valid submit, and its id is the one the
				// callbacks compare against.
				designAsk = new DesignAsk(this);
				designAsk.ask(designParam);
			}				
			break;
		default:
			break;
		}
	}
	@Override
	public void onAskSuccess(int id, String key, ParseAble entity, Object tag) {
		super.onAskSuccess(id, key, entity, tag);
		// designAsk is set only after a valid submit. The id check keeps results of other asks
		// from showing this toast.
		if(id == designAsk.getId())
			Toast.makeText(this, "申请成功!", Toast.LENGTH_SHORT).show();
	}
	@Override
	public void onAskFail(int id, String key, YiduException e) {
		super.onAskFail(id, key, e);
		if(id == designAsk.getId())
			Toast.makeText(this, "申请失败!请重试", Toast.LENGTH_SHORT).show();
	}
	/**
	 * Fills a new designParam while checking name, tel, city, area, budget and need in that order.
	 * The first field equal to the empty string shows its own toast and ends the checks with flag
	 * false; whitespace counts as filled. Fields that passed are already set on the param, but the
	 * caller sends it only when true is returned.
	 */
	private boolean InitParam()
	{
		boolean flag = false;
		designParam = new DesignParam();
		String Name = name.getText().toString();
		String Tel = tel.getText().toString();
		String City = city.getText().toString();
		String Space = space.getText().toString();
		String Yusuan = yusuan.getText().toString();
		String Need = need.getText().toString();
		if(Name.equals(""))
			Toast.makeText(this, "请填写您的称呼！", Toast.LENGTH_SHORT).show();
		else
		{
			designParam.setUser(Name);
			if(Tel.equals(""))
				Toast.makeText(this, "请填写您的联系电话！", Toast.LENGTH_SHORT).show();
			else
			{
				designParam.setTel(Tel);
				if(City.equals(""))
					Toast.makeText(this, "请填写您所在的城市", Toast.LENGTH_SHORT).show();
				else
				{
					designParam.setCity(City);
					if(Space.equals(""))
						Toast.makeText(this, "请填写您的房屋面积！", Toast.LENGTH_SHORT).show();
					else
					{
						designParam.setSquare(Space);
						if(Yusuan.equals(""))
							Toast.makeText(this, "请填写您的装修预算！", Toast.LENGTH_SHORT).show();
						else
						{
							designParam.setBudget(Yusuan);
							if(Need.equals(""))
								Toast.makeText(this, "请填写您的需求！", Toast.LENGTH_SHORT).show();
							else
							{
								designParam.setRequere(Need);
								// Once all six pass, a fixed user id and the ID extra of the
								// launching intent are added; getStringExtra yields null if that
								// extra is absent.
								designParam.setUser_id("mekcndl7jh53dxk");
								designParam.setMod_id(getIntent().getStringExtra("ID"));
								flag = true;
							}
						}
					}
				}
			}
		}
		return flag;
	}
}
