/*
 * Shows a booking form with four grids of checkable items and fields for brand, name and phone,
 * and sends the user's choice to the server. onCreate wires the views and asks itemAsk for the
 * item categories; when that answer arrives, onAskSuccess passes it to load, which fills one grid
 * per category. Submitting runs InitParam, which checks the fields in order and, through getIds,
 * packs every checked item into one string before contentTableAsk sends it. A successful send
 * clears the form, unchecks all the grids and resets both select-all buttons.
 */
package com.fentafen.jiancai.tuangouyuyue;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Toast;

import com.fentafen.YiduException;
import com.fentafen.app.YiduActivity;
import com.fentafen.jiancai.R;
import com.fentafen.jiancai.adapter.GridItemEntityAdapter;
import com.fentafen.jiancai.runtime.JianCai;
import com.fentafen.jiancai.tuangouyuyue.inter.ContentTableAsk;
import com.fentafen.jiancai.tuangouyuyue.inter.ContentTableParam;
import com.fentafen.jiancai.tuangouyuyue.inter.ItemAsk;
import com.fentafen.jiancai.tuangouyuyue.inter.ItemEntity;
import com.fentafen.jiancai.tuangouyuyue.inter.ItemEntity_;
import com.fentafen.jiancai.tuangouyuyue.inter.ItemEntity__;
import com.fentafen.jiancai.tuangouyuyue.inter.ItemParam;
import com.fentafen.jiancai.util.myGridView;
import com.fentafen.mvc.Mvc;
import com.fentafen.mvc.ParseAble;

public class FirstPage_Order extends YiduActivity implements View.OnClickListener, Mvc.OnAskResponse {

	private GridView gridView1_decrocom;
	private GridView gridView2_jiancai;
	private GridView gridView3_jiaju;
	private GridView gridView4_jiadian;

	/**
	 * Category data behind each grid, set by load. For the i-th checked child of a grid, getIds
	 * reads the i-th item of the matching category.
	 */
	private ItemEntity_ decrocomEntity_;
	private ItemEntity_ jiancaiEntity_;
	private ItemEntity_ jiajuEntity_;
	private ItemEntity_ jiadianEntity_;

	private EditText brand;
	private EditText name;
	private EditText tel;

	private Button all_1 = null;
	private Button all_2 = null;
	private Button submit = null;

	/**
	 * Select-all state of the second and third grids, toggled by the two buttons and reset after a
	 * successful send.
	 */
	private boolean all_check1 = false;
	private boolean all_check2 = false;

	/**
	 * Set by getIds when any box in the four grids is checked, and reset at the start of each
	 * call.
	 */
	private boolean AtLastOneChecked = false;

	private ItemAsk itemAsk = new ItemAsk(this);

	private ContentTableAsk contentTableAsk = new ContentTableAsk(this);// 报名上传的类

	private ContentTableParam contentTableParam;// 报名的Param类

	/**
	 * Rebuilt by each getIds call and read by InitParam right after it.
	 */
	private StringBuffer ids = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.grouporder);
		actionBar.setTitle("团购预约");
		gridView1_decrocom = (myGridView) findViewById(R.id.orderitem_grid1);
		gridView2_jiancai = (myGridView) findViewById(R.id.orderitem_grid2);
		gridView3_jiaju = (myGridView) findViewById(R.id.orderitem_grid3);
		gridView4_jiadian = (myGridView) findViewById(R.id.orderitem_grid4);

		brand = (EditText) findViewById(R.id.grouporder_brand);
		name = (EditText) findViewById(R.id.grouporder_name);
		tel = (EditText) findViewById(R.id.grouporder_tel);
		// The phone field starts with the stored user's phone; after a successful send it is
		// cleared and not filled again.
		tel.setText(JianCai.jianCai().getTel());
		all_1 = (Button) findViewById(R.id.btnAllse1);
		all_2 = (Button) findViewById(R.id.btnAllse2);
		submit = (Button) findViewById(R.id.grouporder_submit);

		all_1.setOnClickListener(this);
		all_2.setOnClickListener(this);
		submit.setOnClickListener(this);

		// Sent with a fresh ItemParam; the result comes back through onAskSuccess, which calls
		// load.
		itemAsk.ask(new ItemParam());
	}

	@Override
	public void onClick(View v) {

		super.onClick(v);
		switch (v.getId()) {
		case R.id.btnAllse1:
			if (all_check1) {
				all_1.setText("全选");
				AllOperation(gridView2_jiancai, false);
			} else {
				all_1.setText("取消");
				AllOperation(gridView2_jiancai, true);
			}
			// This parses as (!all_check1) == true, which is just !all_check1, so each click flips
			// the state and the next click takes the other branch.
			all_check1 = !all_check1 == true;
			break;

		case R.id.btnAllse2:
			if (all_check2) {
				all_2.setText("全选");
				AllOperation(gridView3_jiaju, false);
			} else {
				all_2.setText("取消");
				AllOperation(gridView3_jiaju, true);
			}
			all_check2 = !all_check2 == true;
			break;

		case R.id.grouporder_submit:
			// Only a form that passes every check is sent; on failure, InitParam has already shown
			// its message.
			if (InitParam())
				contentTableAsk.ask(contentTableParam);
			break;
		}

	}

	/**
	 * Walks the grid's current child views and sets the grouporder_item box in each one to flag,
	 * so every child must contain that box.
	 */
	private void AllOperation(GridView gridViewtemp, boolean flag) {

		for (int i = 0; i < gridViewtemp.getChildCount(); i++) {

			CheckBox cBox = (CheckBox) gridViewtemp.getChildAt(i).findViewById(R.id.grouporder_item);
			cBox.setChecked(flag);

		}

	}

	/**
	 * Checks the name, then the phone, then the item selection, and stops at the first missing one
	 * with a toast; the brand may stay empty. On success, contentTableParam holds the user, phone,
	 * user id, ids string and brand, and the method returns true. A new param object is made on
	 * every call, so a failed attempt keeps nothing from an earlier one.
	 */
	private Boolean InitParam() {

		contentTableParam = new ContentTableParam();
		Boolean isOK;
		String nameString = name.getText().toString();
		String telString = tel.getText().toString();
		String brandString = brand.getText().toString();

		if (!nameString.equals("")) {
			contentTableParam.setUser(nameString);
			if (!telString.equals("")) {
				contentTableParam.setTel(telString);
				contentTableParam.setUser_id(JianCai.jianCai().getUserId());
				if (getIds()) {
					contentTableParam.setIds(ids.toString());
					Log.e("llll", ids.toString());
					contentTableParam.setBrand(brandString);
					isOK = true;
				} else {
					Toast.makeText(this, "请至少选择一项预约类型！", Toast.LENGTH_SHORT).show();
					isOK = false;
				}
			} else {
				Toast.makeText(this, "请填写您的联系电话！", Toast.LENGTH_SHORT).show();
				isOK = false;
			}
		} else {
			Toast.makeText(this, "请填写您的称呼！", Toast.LENGTH_SHORT).show();
			isOK = false;
		}
		return isOK;

	}

	// Collects "id,name|" for every checked item of the four grids
	private Boolean getIds() {

		// Two checked items, id 3 named Tile and id 7 named Sofa, give "3,Tile|7,Sofa|". The grids
		// are read in the order decrocom, jiancai, jiaju, jiadian, and every entry ends with "|",
		// the last one included.
		ids = new StringBuffer();
		AtLastOneChecked = false;
		for (int i = 0; i < gridView1_decrocom.getChildCount(); i++) {
			View view = gridView1_decrocom.getChildAt(i);
			CheckBox cBox = (CheckBox) view.findViewById(R.id.grouporder_item);

			if (cBox.isChecked()) {
				if (!AtLastOneChecked)
					AtLastOneChecked = true;
				// Child index i is used as the data index, so the grid's children must be in the
				// same order as the category's array.
				ItemEntity__ tempEntity__ = decrocomEntity_.getArray().get(i);
				ids.append(tempEntity__.getId());
				ids.append(",");
				ids.append(tempEntity__.getName());
				ids.append("|");

			}

		}
		for (int i = 0; i < gridView2_jiancai.getChildCount(); i++) {
			View view = gridView2_jiancai.getChildAt(i);
			CheckBox cBox = (CheckBox) view.findViewById(R.id.grouporder_item);

			if (cBox.isChecked()) {
				if (!AtLastOneChecked)
					AtLastOneChecked = true;
				ItemEntity__ tempEntity__ = jiancaiEntity_.getArray().get(i);
				ids.append(tempEntity__.getId());
				ids.append(",");
				ids.append(tempEntity__.getName());
				ids.append("|");

			}

		}
		for (int i = 0; i < gridView3_jiaju.getChildCount(); i++) {
			View view = gridView3_jiaju.getChildAt(i);
			CheckBox cBox = (CheckBox) view.findViewById(R.id.grouporder_item);

			if (cBox.isChecked()) {
				if (!AtLastOneChecked)
					AtLastOneChecked = true;
				ItemEntity__ tempEntity__ = jiajuEntity_.getArray().get(i);
				ids.append(tempEntity__.getId());
				ids.append(",");
				ids.append(tempEntity__.getName());
				ids.append("|");

			}

		}
		for (int i = 0; i < gridView4_jiadian.getChildCount(); i++) {
			View view = gridView4_jiadian.getChildAt(i);
			CheckBox cBox = (CheckBox) view.findViewById(R.id.grouporder_item);

			if (cBox.isChecked()) {
				if (!AtLastOneChecked)
					AtLastOneChecked = true;
				ItemEntity__ tempEntity__ = jiadianEntity_.getArray().get(i);
				ids.append(tempEntity__.getId());
				ids.append(",");
				ids.append(tempEntity__.getName());
				ids.append("|");

			}

		}

		// True when at least one box was checked in any grid; otherwise the ids string stays
		// empty.
		return AtLastOneChecked;

	}

	@Override
	public void onAskStart(int id, String key, Object tag) {

	}

	@Override
	public void onAskSuccess(int id, String key, ParseAble entity, Object tag) {

		// Answers are told apart by comparing the request id with each ask's getId.
		if (itemAsk.getId() == id)
			load(itemAsk.getData());
		else if (contentTableAsk.getId() == id) {
			Toast.makeText(this, "预约成功！", Toast.LENGTH_SHORT).show();
			name.setText("");
			tel.setText("");
			brand.setText("");
			// All four grids are unchecked and both select-all buttons start over.
			AllOperation(gridView1_decrocom, false);
			AllOperation(gridView2_jiancai, false);
			AllOperation(gridView3_jiaju, false);
			AllOperation(gridView4_jiadian, false);
			all_check1 = all_check2 = false;
			all_1.setText("全选");
			all_2.setText("全选");
		}

	}

	private void load(ItemEntity data) {

		// Empty objects come first, so a category missing from the answer still has an object to
		// hand to its adapter.
		decrocomEntity_ = new ItemEntity_();
		jiancaiEntity_ = new ItemEntity_();
		jiajuEntity_ = new ItemEntity_();
		jiadianEntity_ = new ItemEntity_();

		// Reads exactly the first four entries, so the answer needs at least four. The tags
		// decrocom, jiancai and jiaju pick their own grid, and any other tag goes to the jiadian
		// grid; if a tag repeats, the later entry wins.
		for (int i = 0; i < 4; i++) {
			if (data.getArray().get(i).getTag().equals("decrocom"))
				decrocomEntity_ = data.getArray().get(i);
			else if (data.getArray().get(i).getTag().equals("jiancai"))
				jiancaiEntity_ = data.getArray().get(i);
			else if (data.getArray().get(i).getTag().equals("jiaju"))
				jiajuEntity_ = data.getArray().get(i);
			else
				jiadianEntity_ = data.getArray().get(i);

		}

		// Each grid gets its own adapter over its category, and getIds later reads the same
		// category objects by position.
		GridItemEntityAdapter decrocomEntityAdapter = new GridItemEntityAdapter(this, decrocomEntity_);
		gridView1_decrocom.setAdapter(decrocomEntityAdapter);

		GridItemEntityAdapter jiancaiEntityAdapter = new GridItemEntityAdapter(this, jiancaiEntity_);
		gridView2_jiancai.setAdapter(jiancaiEntityAdapter);

		GridItemEntityAdapter jiajuEntityAdapter = new GridItemEntityAdapter(this, jiajuEntity_);
		gridView3_jiaju.setAdapter(jiajuEntityAdapter);

		GridItemEntityAdapter jiandianEntityAdapter = new GridItemEntityAdapter(this, jiadianEntity_);
		gridView4_jiadian.setAdapter(jiandianEntityAdapter);

	}

	@Override
	public void onAskFail(int id, String key, YiduException e) {

	}

}
