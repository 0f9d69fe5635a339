/*
 * Lists the current user's intended purchases grouped into category sections, two items per row,
 * and lets each item be opened, deleted or marked. onMore requests the flat list, getDatas groups
 * it by cat_id, and getCatName labels each section from the app-wide category list held by
 * JianCai, fetching it first through CatAsk if it is absent. Every reply arrives in onAskSuccess,
 * which tells replies apart by comparing sn with each ask's id. Deleting an item first subtracts
 * its saved total from the budget sums in SharedPreferences and then asks the server; a successful
 * delete reloads the list. Deletes and marks also tell the fragment at index 2 to refresh.
 */
package com.fentafen.jiancai.mybudget;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fentafen.app.YiduRefreshListFragmet;
import com.fentafen.jiancai.R;
import com.fentafen.jiancai.home.inter.CatAsk;
import com.fentafen.jiancai.home.inter.CatEntity_;
import com.fentafen.jiancai.home.inter.CatParam;
import com.fentafen.jiancai.mybudget.inter.DeleteAsk;
import com.fentafen.jiancai.mybudget.inter.DeleteIntentAsk;
import com.fentafen.jiancai.mybudget.inter.DeleteIntentParam;
import com.fentafen.jiancai.mybudget.inter.DeleteParam;
import com.fentafen.jiancai.mybudget.inter.MyIntentAsk;
import com.fentafen.jiancai.mybudget.inter.MyIntentEntity_;
import com.fentafen.jiancai.mybudget.inter.MyIntentEntity__;
import com.fentafen.jiancai.mybudget.inter.MyIntentParam;
import com.fentafen.jiancai.runtime.JianCai;
import com.fentafen.mvc.ParseAble;
import com.fentafen.widget.ImageViewAsyncHelper;
import com.fentafen.widget.PinnedAdapter;
import com.fentafen.widget.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class BudgetFragment2 extends YiduRefreshListFragmet {
	/**
	 * Sections are MyIntentEntity_ groups and items are MyIntentEntity__ entries; it is created in
	 * onInitDatas, which must run before any reply is shown.
	 */
	protected PinnedAdapter<MyIntentEntity_, MyIntentEntity__> adapter = null;
	/**
	 * onMore and Delete replace the ask fields with new instances before each request, so
	 * onAskSuccess matches sn against the instance currently in the field.
	 */
	private MyIntentAsk myIntentAsk = new MyIntentAsk(this);
	private CatAsk catAsk = new CatAsk(this);
	private DeleteAsk deleteAsk = new DeleteAsk(this);
	private DeleteIntentAsk deleteIntentAsk = new DeleteIntentAsk(this);
	/**
	 * Holds the grouped sections from the latest list reply; it is replaced on each reply and read
	 * by getCatName to fill in section titles.
	 */
	private List<MyIntentEntity_> datas;
	@Override
	public void onAskSuccess(int sn, String command, ParseAble result,
			Object param) {
		super.onAskSuccess(sn, command, result, param);
		if(sn == catAsk.getId()){
			// The category list is kept app-wide; names are then filled into the sections already
			// loaded and shown again.
			JianCai.jianCai().setRunTimeCatEntity(catAsk.getData());
			getCatName();
			adapter.notifyDataSetChanged();
		}else if(sn == myIntentAsk.getId()){
			datas = getDatas(myIntentAsk.getData().getArray());
			getCatName();
			// datas.size() counts category sections after grouping, not raw items. With a page
			// size of 50, three sections set hasMore false, while 50 or more set it true and
			// advance the page for the next onMore.
			if( datas.size() < page.getPs()){
				pullListView.setHasMore(false);
			} else{
				pullListView.setHasMore(true);
				page.nextPage();
			}
			// Replaces the sections the adapter shows rather than appending to them.
			adapter.setSections(datas);
		}else if(sn == deleteAsk.getId() ||
				sn == deleteIntentAsk.getId()){
			// Both kinds of delete share the same toast and full reload.
			Toast.makeText(getActivity(),"删除意向成功！", Toast.LENGTH_SHORT).show();
			onRefresh(pullListView);
		}
	}
	/**
	 * For each section, scans the cached categories and copies the first name whose id equals the
	 * section's cat_id into its tag; a section with no match keeps its old tag. When no cache
	 * exists yet it only requests categories, and the CatAsk reply calls this again.
	 */
	private void getCatName() {
		if(JianCai.jianCai().getRunTimeCatEntity() != null){
			for (MyIntentEntity_ myIntentEntity_ : datas) {
				String cat_id = myIntentEntity_.getCat_id();
				for (CatEntity_ catEntity_ : JianCai.jianCai().getRunTimeCatEntity().getArray()) {
					if(catEntity_.getId().equals(cat_id)){
						myIntentEntity_.setTag(catEntity_.getName());
						break;
					}
				}
			}
		}else{
			catAsk.ask(new CatParam());
		}
	}

	/**
	 * Groups the flat list by cat_id, keeping first-appearance order and each section's item
	 * order. For example, items with cat ids A, B, A become section A holding the first and third
	 * items and section B holding the second.
	 */
	private List<MyIntentEntity_> getDatas(List<MyIntentEntity__> datas) {
		List<MyIntentEntity_> datatemp = new ArrayList<MyIntentEntity_>();
		for (final MyIntentEntity__ myIntentEntity__ : datas) {
			String cat_id = new String(myIntentEntity__.getCat_id());
			Boolean flag = false;
			for (MyIntentEntity_ myIntentEntity_ : datatemp) {
				if(myIntentEntity_.getCat_id().equals(cat_id)){
					myIntentEntity_.getArray().add(myIntentEntity__);
					flag = !flag;
					break ;
				}
			}
			// flag is flipped to true only when an existing section matched, so false means this
			// cat_id needs a new section.
			if(flag == false){
				datatemp.add(new MyIntentEntity_());
				datatemp.get(datatemp.size()-1).setArray(new ArrayList<MyIntentEntity__>());
				datatemp.get(datatemp.size()-1).getArray().add(myIntentEntity__);
				datatemp.get(datatemp.size()-1).setCat_id(cat_id);
			}
		}
		return datatemp;
	}

	@Override
	public void onInitDatas() {
		super.onInitDatas();
		adapter = new PinnedAdapter<MyIntentEntity_, MyIntentEntity__>(getActivity(),R.layout.the_company_show_listitem,R.layout.myintent_griditem) {

			@Override
			public int getRowCountInSection(MyIntentEntity_ e) {
				// One row holds two items, so the row count is n divided by 2, rounded up: 5 items
				// give 2 + 1 = 3 rows.
				return e.getArray().size()/2+e.getArray().size()%2;
			}

			@Override
			public void dataForSection(View v, MyIntentEntity_ e, int position) {
				TextView title = (TextView) v.findViewById(R.id.the_company_show_title);
				title.setText("  " +  e.getTag());
			}

			// Row r shows items 2r and 2r+1 of the section. Each clickable view gets its item
			// stored under tag_first, because onClick reads the entity from there.
			@Override
			public void dataForItem(View v, MyIntentEntity_ e, int row, int sectionId) {
				int index = row * 2;
				final MyIntentEntity__ data = e.getArray().get(index);
				ImageView img1 = (ImageView) v.findViewById(R.id.pro_show1);
				TextView text1 = (TextView) v.findViewById(R.id.pro_title1);
				TextView text2 = (TextView) v.findViewById(R.id.pro_price1);
				TextView textMrak1 = (TextView) v.findViewById(R.id.pro_remark1);
				Button btn1_del = (Button) v.findViewById(R.id.button1_del);
				Button btn1_ys = (Button) v.findViewById(R.id.button1_ys);
				btn1_del.setOnClickListener(BudgetFragment2.this);
				btn1_ys.setOnClickListener(BudgetFragment2.this);
				img1.setOnClickListener(BudgetFragment2.this);
				btn1_del.setTag(R.id.tag_first,data);
				btn1_ys.setTag(R.id.tag_first,data);
				img1.setTag(R.id.tag_first,data);
				text1.setText(data.getBrand_name());
				text2.setText("￥"+data.getPrice());
				text2.setTextColor(0xFFFF3300);
				textMrak1.setText(data.getRemark());
				//赋值
				ImageViewAsyncHelper tag = (ImageViewAsyncHelper) img1.getTag(R.id.tag_second);
				// A picture load starts only while the image view has no tag_second value.
				if(img1.getTag(R.id.tag_second) == null){
					ImageViewAsyncHelper helper1 = new ImageViewAsyncHelper(img1);
					LoadPic(data, img1,helper1);
				}
				//判断情况
				index = row * 2 + 1;
				ImageView img2 = (ImageView) v.findViewById(R.id.pro_show2);
				TextView text3 = (TextView) v.findViewById(R.id.pro_title2);
				TextView text4 = (TextView) v.findViewById(R.id.pro_price2);
				TextView textMrak2 = (TextView) v.findViewById(R.id.pro_remark2);
				Button btn2_del = (Button) v.findViewById(R.id.button2_del);
				Button btn2_ys = (Button) v.findViewById(R.id.button2_ys);
				ImageViewAsyncHelper tag1 = (ImageViewAsyncHelper) img2.getTag();
				// With 5 items, row 2 has index 5 out of range, so only the left slot is filled.
				if(index < e.getArray().size()){
					MyIntentEntity__ data1 = e.getArray().get(index);
					btn2_del.setTag(R.id.tag_first,data1);
					btn2_ys.setTag(R.id.tag_first,data1);
					img2.setTag(R.id.tag_first,data1);
					btn2_ys.setOnClickListener(BudgetFragment2.this);
					btn2_del.setOnClickListener(BudgetFragment2.this);
					img2.setOnClickListener(BudgetFragment2.this);
					((ViewGroup)img2.getParent().getParent()).setVisibility(View.VISIBLE); 
					text3.setText(data1.getBrand_name());
					text4.setText("￥"+data1.getPrice());
					text4.setTextColor(0xFFFF3300);
					textMrak2.setText(data1.getRemark());
					//赋值
					ImageViewAsyncHelper tag2 = (ImageViewAsyncHelper) img2.getTag(R.id.tag_second);
					if( img2.getTag(R.id.tag_second) == null){
						ImageViewAsyncHelper helper2 = new ImageViewAsyncHelper(img2);
						LoadPic(data1,img2,helper2);
					}
				} else{
					((ViewGroup)img2.getParent().getParent()).setVisibility(View.INVISIBLE); 
				}
			}
		};
		this.setListAdapter(adapter);
		// The page size is set before the first onMore, so the hasMore check in onAskSuccess
		// compares against 50.
		page.setPs(50);
		onMore(null);
	}
	/**
	 * Waits 50 ms so the view has a measured size, then sets height to width to make it square
	 * before loading the picture with placeholder 0.
	 */
	protected void LoadPic(final MyIntentEntity__ data, final View v,final ImageViewAsyncHelper helper) {    
		//正方形处理
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if(v.getWidth() !=  v.getHeight()){
					ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
					layoutParams.height  = v.getWidth();
					v.setLayoutParams(layoutParams);
				}
				helper.load(data.getPic(), 0);
			}
		}, 50);
	}

	/**
	 * A new MyIntentAsk is built for each request, carrying only the current user id and the
	 * action from the superclass.
	 */
	@Override
	public void onMore(ListView listView) {
		super.onMore(listView);
		MyIntentParam myIntentParam = new MyIntentParam();
		myIntentParam.setUser_id(JianCai.getJianCai().getUserId());
		myIntentAsk = new MyIntentAsk(this);
		myIntentAsk.ask(myIntentParam,action);
	}

	/**
	 * The superclass handles its own refresh state first; the list is then reloaded through
	 * onMore.
	 */
	@Override
	public void onRefresh(RefreshListView refreshListView) {
		super.onRefresh(refreshListView);
		onMore(null);
	}
	/**
	 * Every view routed here must carry a MyIntentEntity__ under tag_first. Image taps open the
	 * detail page, delete buttons adjust budgets and then delete, and the other buttons mark the
	 * item.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		//点击查询
		MyIntentEntity__ tempEntity__ = (MyIntentEntity__) v.getTag(R.id.tag_first);
		String idTemp = new String(tempEntity__.getId());
		String cat_idTemp = new String(tempEntity__.getCat_id());
		String user_idTemp = new String(tempEntity__.getUser_id());
		switch (v.getId()) {
			case R.id.pro_show1:
				JumpToInfo(idTemp);
				break;
			case R.id.button1_del:
				UpDataPrice(v, cat_idTemp);
				Delete(idTemp, user_idTemp);
				break;
			case R.id.button1_ys:
				// Marks the item by storing "0" under its id in the ALLITEM preferences, then
				// tells fragment 2 to refresh.
				SharedPreferences sharedPreferences = getActivity().getSharedPreferences("ALLITEM", Activity.MODE_PRIVATE);
				sharedPreferences.edit().putString(idTemp, "0").commit();
				FragmentRefresh(2);
				break;
			case R.id.pro_show2:
				JumpToInfo(idTemp);
				break;
			case R.id.button2_del:
				UpDataPrice(v, cat_idTemp);
				Delete(idTemp, user_idTemp);
				break;
			case R.id.button2_ys:
				SharedPreferences sharedPreferences2 = getActivity().getSharedPreferences("ALLITEM", Activity.MODE_PRIVATE);
				sharedPreferences2.edit().putString(idTemp, "0").commit();
				FragmentRefresh(2);
				break;
			default:
				break;
		}
	}
	/**
	 * Reads the item's saved total from the preferences file named by its id, with 0 if absent,
	 * and subtracts it from both the category and overall sums. It then clears that file and drops
	 * the id from ALLITEM. For example, a total of 120 turns an itemtotal of 500 into 380 and an
	 * alltotal of 900 into 780.
	 */
	private void UpDataPrice(View v, String cat_idTemp) {
		MyIntentEntity__ tempEntity__ = (MyIntentEntity__) v.getTag(R.id.tag_first);
		String idTemp = new String(tempEntity__.getId());
		SharedPreferences sharedPreferences = getActivity().getSharedPreferences(idTemp, Activity.MODE_PRIVATE);
		float OldEachTotal = sharedPreferences.getFloat("total", 0);
		//改变 品种预算&所有品种
		SaveUpdata(cat_idTemp,"itemtotal",OldEachTotal);
		SaveUpdata("ALLTOTAL","alltotal",OldEachTotal);
		sharedPreferences.edit().clear().commit();
		SharedPreferences AllSharedPreferences = getActivity().getSharedPreferences("ALLITEM", Activity.MODE_PRIVATE);
		//判断计算布局问题
		AllSharedPreferences.edit().remove(idTemp).commit();
		FragmentRefresh(2);	
	}
	//更新临时预算
	private void SaveUpdata(String ShardName, String PrefName, float oldEachTotal) {
		// A missing key counts as 0, so the stored value can become negative, for example 0 - 120
		// = -120.
		SharedPreferences sharedPreferences = getActivity().getSharedPreferences(ShardName, Activity.MODE_PRIVATE);
		float Old = sharedPreferences.getFloat(PrefName, 0);
		sharedPreferences.edit().putFloat(PrefName, Old - oldEachTotal).commit();
	}
	//跳转页面
	private void JumpToInfo(String idTemp) {
		// The detail page receives only the item id, under the extra "id".
		Intent intent = new Intent(getActivity(), InfoActivity.class);
		intent.putExtra("id", idTemp);
		startActivity(intent);
	}
	//分别删除 自建&系统意向
	private void Delete(String idtemp,String user_idTemp) {
		// Items whose user_id equals the current user go to the "jcwertapp" table by item id. Any
		// other item goes to "jghttapp" as a choose_id paired with the current user's id.
		if(user_idTemp.equals(JianCai.jianCai().getUserId())){//删除自建表中的数据 jcwertapp
			deleteAsk = new DeleteAsk(this);
			DeleteParam deleteParam = new DeleteParam();
			deleteParam.setId(idtemp);
			deleteParam.setTableId("jcwertapp");
			deleteAsk.ask(deleteParam);
		}else{//删除采购表中的数据 jghttapp
			deleteIntentAsk = new DeleteIntentAsk(this);
			DeleteIntentParam deleteIntentParam = new DeleteIntentParam();
			deleteIntentParam.setChoose_id(idtemp);
			deleteIntentParam.setUser_id(JianCai.jianCai().getUserId());
			deleteIntentParam.setTableId("jghttapp");
			deleteIntentAsk.ask(deleteIntentParam);
		}
	}
	//刷新
	private void FragmentRefresh( int fragmentIndex){
		// Uses the position in the support FragmentManager's fragment list, so the fragment there
		// must implement OnCatSelectedListner or the cast throws ClassCastException.
		Fragment listner =  getActivity().getSupportFragmentManager().getFragments().get(fragmentIndex);
		((MyBudgetActivity.OnCatSelectedListner) listner).OnCatSelected();		
	}
	
}
