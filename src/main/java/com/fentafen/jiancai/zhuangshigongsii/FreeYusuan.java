/*
 * Collects a request for an exact budget: name, phone, city, road and a decoration status picked
 * from a list dialog, sent as a YusuanParam through a YusuanAsk. It follows the same flow as the
 * free design form. Name and phone are prefilled, and a submit sends only when InitParam accepts
 * every field. The callbacks toast only for the id of the ask created last.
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
import com.fentafen.jiancai.zhuangshigongsii.inter.YusuanAsk;
import com.fentafen.jiancai.zhuangshigongsii.inter.YusuanParam;
import com.fentafen.mvc.ParseAble;

public class FreeYusuan extends YiduAskActivity implements View.OnClickListener{
	private EditText name, city, road, tel;
	private TextView status;
	private Button submit;
	private YusuanAsk yusuanAsk;
	private YusuanParam yusuanParam;
	/**
	 * Status options; the picked label text is what gets sent as the state.
	 */
	private static final String[] items = {"还没有买房","还没有交房","准备要装修","已定装修公司，未开工","已经装修了"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.free_yusuan);
		actionBar.setTitle("获取精准预算");
		// As in the design form, name and tel use the ids count and price, road uses editText4 and
		// status uses editText5.
		name = (EditText) findViewById(R.id.count);
		tel = (EditText) findViewById(R.id.price);
		name.setText(JianCai.jianCai().getNick());	
		tel.setText(JianCai.jianCai().getTel());
		city = (EditText) findViewById(R.id.editText3);
		road = (EditText) findViewById(R.id.editText4);
		status = (TextView) findViewById(R.id.editText5);
		submit = (Button) findViewById(R.id.sumbit);
		status.setOnClickListener(this);
		submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.sumbit:
			if(InitParam())
			{
				// A new ask for each accepted submit, so the callbacks match the latest one.
				yusuanAsk = new YusuanAsk(this);
				yusuanAsk.ask(yusuanParam);
			}			
			break;
		case R.id.editText5:
			new AlertDialog.Builder(this)
			.setTitle("装修状态")
			.setItems(items, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// which indexes items; tapping the first row sets 还没有买房 as the status text.
					status.setText(items[which]);
					dialog.dismiss();
				}
			})
			.show();
		default:
			break;
		}
	}

	@Override
	public void onAskSuccess(int id, String key, ParseAble entity, Object tag) {
		super.onAskSuccess(id, key, entity, tag);
		// The id comparison keeps replies to other asks sharing these callbacks from showing the
		// toast.
		if(id == yusuanAsk.getId())
			Toast.makeText(this, "申请成功!", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onAskFail(int id, String key, YiduException e) {
		super.onAskFail(id, key, e);
		if(id == yusuanAsk.getId())
			Toast.makeText(this, "申请失败!请重试", Toast.LENGTH_SHORT).show();
	}
	/**
	 * Checks name, tel, city, road and status in that order and stops at the first empty string
	 * with that field's toast. Earlier fields are already copied into the fresh yusuanParam, but
	 * it is sent only when true comes back.
	 */
	private boolean InitParam()
	{
		boolean flag = false;
		yusuanParam = new YusuanParam();
		String Name = name.getText().toString();
		String Tel = tel.getText().toString();
		String City = city.getText().toString();
		String Road = road.getText().toString();
		String Status = status.getText().toString();
		if(Name.equals(""))
			Toast.makeText(this, "请填写您的称呼！", Toast.LENGTH_SHORT).show();
		else
		{
			yusuanParam.setUser(Name);
			if(Tel.equals(""))
				Toast.makeText(this, "请填写您的联系电话！", Toast.LENGTH_SHORT).show();
			else
			{
				yusuanParam.setTel(Tel);
				if(City.equals(""))
					Toast.makeText(this, "请填写您所在的城市", Toast.LENGTH_SHORT).show();
				else
				{
					yusuanParam.setCity(City);
					if(Road.equals(""))
						Toast.makeText(this, "请填写您所在的小区/街道！", Toast.LENGTH_SHORT).show();
					else
					{
						yusuanParam.setRoad(Road);
						if(Status.equals(""))
							Toast.makeText(this, "请填写您的装修状态！", Toast.LENGTH_SHORT).show();
						else
						{
							yusuanParam.setState(Status);
							// After all five pass, the fixed user id and the intent's ID extra,
							// which may be null, complete the param.
							yusuanParam.setUser_id("mekcndl7jh53dxk");
							yusuanParam.setMod_id(getIntent().getStringExtra("ID"));
							flag = true;
						}
					}
				}
			}
		}
		return flag;
	}

}
