/*
 * Hosts three budget fragments in a lightweight tab pager, plus a title that opens a category
 * picker. The picker entries come from the category list cached in JianCai, with "全部" first. If
 * nothing is cached, CatAsk fetches the list and onAskSuccess caches it, rebuilds the entries and
 * resets the title. Picking an entry sets cat_id and notifies a fragment through
 * OnCatSelectedListner; the right action-bar button opens PubActivity or Login.
 */
package com.fentafen.jiancai.mybudget;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import com.fentafen.YiduException;
import com.fentafen.app.YiduFragmentActivity;
import com.fentafen.jiancai.Login;
import com.fentafen.jiancai.R;
import com.fentafen.jiancai.home.inter.CatAsk;
import com.fentafen.jiancai.home.inter.CatEntity_;
import com.fentafen.jiancai.home.inter.CatParam;
import com.fentafen.jiancai.runtime.JianCai;
import com.fentafen.mvc.Mvc;
import com.fentafen.mvc.ParseAble;
import com.fentafen.widget.TabLightWeightHelper;

/**
 * 我的预算
 */
public class MyBudgetActivity extends YiduFragmentActivity implements
		View.OnClickListener, Mvc.OnAskResponse {

	public TabLightWeightHelper tabLightWeightHelper = null;
	/**
	 * Empty for "全部", otherwise the id of the chosen category.
	 */
	public String cat_id = "";
	/**
	 * Null until categories are available; index 0 is "全部" and index n is category n - 1.
	 */
	private String[] items = null;

	CatAsk catAsk = new CatAsk(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// When the user id equals this fixed value, Login is started, but onCreate still goes on
		// to build the screen.
		if (JianCai.jianCai().getUserId().equals("mekcndl7jh53dxk"))
        {
			Intent i = new Intent(this, Login.class);
			startActivity(i);
        }

		super.onCreate(savedInstanceState);
		setContentView(R.layout.yidu___tabs_pager_lightweight);
		gettype();
		
		Drawable drawable = getResources().getDrawable(R.drawable.triangle);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		actionBar.getTitle().setCompoundDrawables(null, null, drawable, null);
		actionBar.getTitle().setOnClickListener(this);
		actionBar.getRight().setImageResource(R.drawable.camera_sel);
		actionBar.getRight().setVisibility(View.VISIBLE);
		actionBar.getRight().setOnClickListener(this);
		actionBar.getLeft().setVisibility(View.INVISIBLE);
		// The title shows whether categories are cached; onAskSuccess sets "全部" once they load.
		if (JianCai.jianCai().getRunTimeCatEntity() != null) {
			actionBar.setTitle("全部");
		} else {
			actionBar.setTitle("数据读取失败");
		}

		LinearLayout tabLightWeight = (LinearLayout) findViewById(R.id.tablightweight);
		tabLightWeightHelper = new TabLightWeightHelper(tabLightWeight,
				getLayoutInflater(), this, getSupportFragmentManager());
		// A limit of 3 pages on each side keeps all three tab fragments created.
		tabLightWeightHelper.getViewPager().setOffscreenPageLimit(3);
		tabLightWeightHelper.add("网友选材", BudgetFragment1.class, null);
		tabLightWeightHelper.add("我的意向", BudgetFragment2.class, null);
		tabLightWeightHelper.add("我的预算", BudgetFragment3.class, null);
		tabLightWeightHelper.commit();
	}

	private void gettype() {

		int index = 0;
		if (JianCai.jianCai().getRunTimeCatEntity() != null) {

			// One slot more than the categories, for the leading "全部"; for example, 4 categories
			// give 5 entries.
			items = new String[JianCai.jianCai().getRunTimeCatEntity()
					.getArray().size() + 1];
			items[index++] = new String("全部");
			for (CatEntity_ catEntity_ : JianCai.jianCai().getRunTimeCatEntity()
					.getArray()) {
				items[index++] = new String(catEntity_.getName());
			}

		} else {
			catAsk.ask(new CatParam());
		}

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.right:
		{
			// The same fixed-id check as in onCreate decides between Login and PubActivity.
			if (JianCai.jianCai().getUserId().equals("mekcndl7jh53dxk"))
	        {
				Intent i = new Intent(this, Login.class);
				startActivity(i);
	        }
			else{
			Intent intent = new Intent();
			intent.setClass(this, PubActivity.class);
			startActivity(intent);
			}
			break;
		}
		case R.id.title:
			new AlertDialog.Builder(this)
					.setTitle("预算")
					.setItems(items, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							actionBar.getTitle().setText(items[which]);
							if (items[which].equals("全部")) {
								cat_id = new String("");
							} else {
								// which - 1 skips the "全部" entry, so picking entry 2 takes the id
								// of category index 1.
								cat_id = new String(JianCai.jianCai().getRunTimeCatEntity()
										.getArray().get(which - 1).getId());
							}

							// The first fragment in the manager must implement
							// OnCatSelectedListner, or this cast fails.
							Fragment listner = getSupportFragmentManager()
									.getFragments().get(0);
							((OnCatSelectedListner) listner)
									.OnCatSelected();

							dialog.dismiss();

						}
					}).show();
			break;

		default:
			break;
		}

	}

	@Override
	public void onAskSuccess(int id, String key, ParseAble entity, Object tag) {

		if (id == catAsk.getId()) {

			JianCai.jianCai().setRunTimeCatEntity(catAsk.getData());

			// Rebuilds the picker entries from the new list and replaces the "数据读取失败" title.
			gettype();
			actionBar.setTitle("全部");

		}

	}

	@Override
	public void onAskStart(int id, String key, Object tag) {

	}

	@Override
	public void onAskFail(int id, String key, YiduException e) {

	}

	/**
	 * Callback for a category pick; BudgetFragment3 implements it by refreshing its list.
	 */
	public interface OnCatSelectedListner {

		public void OnCatSelected();

	}

}
