/*
 * Shows a pull-to-refresh waterfall list of user-choose items for the category held by
 * MyBudgetActivity, and opens InfoActivity with an item's id when it is tapped. onCreateView
 * builds the list view and onActivityCreated attaches the item listener. The first onResume then
 * creates the UserChooseAsk and the adapter and fires the first request through onMore. Each reply
 * is appended to the adapter in onAskSuccess. onRefresh, also reached through OnCatSelected,
 * clears the adapter and asks again, so the list follows the activity's current cat_id.
 */
package com.fentafen.jiancai.mybudget;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.huewu.pla.lib.internal.PLA_AdapterView;
import com.fentafen.YiduException;
import com.fentafen.constant.IntentConst;
import com.fentafen.jiancai.R;
import com.fentafen.jiancai.mybudget.inter.UserChooseAsk;
import com.fentafen.jiancai.mybudget.inter.UserChooseEntity_;
import com.fentafen.jiancai.mybudget.inter.UserChooseParam;
import com.fentafen.mvc.Mvc;
import com.fentafen.mvc.Page;
import com.fentafen.mvc.ParseAble;
import com.fentafen.widget.ImageViewAsyncHelper;
import com.fentafen.widget.OnComboLisnter;
import com.fentafen.widget.RefreshPageAbleAdapter;
import com.fentafen.widget.WaterfallListView;

import java.util.List;

public class BudgetFragment1 extends Fragment implements Mvc.OnAskResponse,WaterfallListView.OnMoreListener,
	OnComboLisnter,WaterfallListView.OnRefreshListener,PLA_AdapterView.OnItemClickListener,MyBudgetActivity.OnCatSelectedListner{
	/**
	 * Set only in onCreateView, so it is null before the view exists and onActivityCreated depends
	 * on that order.
	 */
	protected WaterfallListView pullListView = null;
	protected RefreshPageAbleAdapter<UserChooseEntity_> adapter = null;
	/**
	 * Created in onInitDatas on the first onResume; onMore and onAskSuccess need it, so they must
	 * not run earlier.
	 */
	protected UserChooseAsk materialAsk;
	/**
	 * isInitData lets onInitDatas run only on the first onResume; isRefresh lets onAskSuccess or
	 * onAskFail end the pull-to-refresh once per refresh.
	 */
	protected boolean isInitData = true,isRefresh = true;
	/**
	 * Stays null for the first request; after any refresh it remains Refresh and is passed with
	 * every later onMore request.
	 */
	protected Mvc.Action action = null;
	/**
	 * Only its page number is touched here, reset to 1 on refresh; onMore does not put the page
	 * into the request.
	 */
	protected Page page = new Page();
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		pullListView.setOnItemClickListener(this);
	}
	@Override
	public void onClick(View v) {
		
	}
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int arg2, long arg3) {
		
	}
	/**
	 * The tap position is used directly as the adapter index, and the item's id is the only extra
	 * handed to InfoActivity.
	 */
	@Override
	public void onItemClick(PLA_AdapterView<?> adapterView, View view, int index, long arg3){
		Intent intent = new Intent(getActivity(), InfoActivity.class);
		intent.putExtra("id", adapter.getItem(index).getId());
		startActivity(intent);
		
	}
	/**
	 * Clears the shown items before asking again, so the reply replaces the list rather than
	 * adding to it; adapter must already exist from the first onResume.
	 */
	@Override
	public void onRefresh(WaterfallListView WaterfallListView) {
		page.setPn(1);
		action = Mvc.Action.Refresh;
		isRefresh = true;
		adapter.clear();
		onMore(pullListView);
	}
	@Override
	public void onResume() {
		super.onResume();
		if(isInitData ){
			onInitDatas();
			isInitData = false;
		}
	}
	/**
	 * Order matters: the ask must exist before onMore calls it, and the adapter must be set on the
	 * list before replies are added.
	 */
	private void onInitDatas() {
		materialAsk = new UserChooseAsk(this);
		adapter = new RefreshPageAbleAdapter<UserChooseEntity_>(this.getActivity(),this,R.layout.budget_render){
			// Each new row view gets an ImageViewAsyncHelper stored as its tag; LoadPic later
			// reads that tag back, so every bound image view must pass through here.
			@Override
			public void create(int position, View v) {
				super.create(position, v);
				ImageView logoImageView = (ImageView) v.findViewById(R.id.imageView1);
				ImageViewAsyncHelper helper = new ImageViewAsyncHelper(logoImageView);
				logoImageView.setTag(helper);
			}
			
			// Called for each child view of a row; text views are filled by id, with the price
			// prefixed by "￥" and drawn in an opaque color, and any image view starts a picture
			// load.
			@Override
			public void dumpData(int position, int id, View v, UserChooseEntity_ e) {
				if(v instanceof TextView){
					TextView textView = (TextView) v;
					switch (id) {
						case R.id.textView3:
							textView.setText(e.getRemark());
							break;
						case R.id.textView1:
							textView.setText(e.getBrand_name());
							break;
						case R.id.textView2:
							textView.setText("￥"+e.getPrice());
							textView.setTextColor(0xFFFF3300);
							break;
						default:
							break;
					}
				}else if(v instanceof ImageView){
					ImageView imageView = (ImageView) v;
					BudgetFragment1.this.LoadPic(e, imageView);
				}
			}
		};

		pullListView.setAdapter(adapter);
		//调用onMore方法
		onMore(pullListView);
	}
	/**
	 * Waits 50 ms on a Handler so the view has been laid out, then makes it square by setting
	 * height to width (a 320 x 200 view becomes 320 x 320) and loads the picture with icon_logo as
	 * the placeholder.
	 */
	protected void LoadPic(final UserChooseEntity_ e, final View v) {
		//调整为正方形后加载图片
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if(v.getWidth() != v.getHeight()){
					ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
					layoutParams.height = v.getWidth();
					v.setLayoutParams(layoutParams);
				}
				ImageViewAsyncHelper helper = (ImageViewAsyncHelper) v.getTag();
				helper.load(e.getPic(), R.drawable.icon_logo);
			}
		}, 50);
	}
	/**
	 * Each call builds a fresh param with tag "userchoose" and the activity's current cat_id; it
	 * assumes the host activity is a MyBudgetActivity.
	 */
	@Override
	public void onMore(WaterfallListView pullListView) {
		UserChooseParam materialParam = new UserChooseParam();
		materialParam.setTagId("userchoose");
		materialParam.setCat_id(((MyBudgetActivity)getActivity()).cat_id);
		materialAsk.ask(materialParam,action);
	}
	@Override
	public void onAskFail(int code, String msg, YiduException e) {
		// On failure paging stops and a pending refresh ends; e is dereferenced, so it must not be
		// null.
		pullListView.setHasMore(false);
		if(isRefresh ){
			pullListView.completeRefreshing();
			isRefresh = false;
		}
		e.printStackTrace();
	}
	@Override
	public void onAskStart(int sn, String command, Object param) {
		
	}
	@Override
	public void onAskSuccess(int sn, String command, ParseAble result,Object param) {
		// Only the first reply after a refresh stops the refresh indicator.
		if(isRefresh ){
			pullListView.completeRefreshing();
			isRefresh = false;
		}
		// Items are read from materialAsk's own parsed data rather than from the result argument,
		// and are appended after whatever the adapter already holds.
		List<UserChooseEntity_> datas = materialAsk.getData().getArray();
		adapter.add(datas);
	}
	/**
	 * The list is inflated without a parent and given android.R.id.list as its id. Its top padding
	 * base is the action-bar height, and it starts with hasMore false.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {//初始化 list view 组件
		pullListView = (WaterfallListView) inflater.inflate(R.layout.yidu___list__, null);
		pullListView.setId(android.R.id.list);
		pullListView.setPaddingBase((int) getResources().getDimension(R.dimen.yd__action_bar_default_height));
		pullListView.setOnMoreListener(this);
		pullListView.setOnRefreshListener(this);
		pullListView.setHasMore(false);
		pullListView.setHeadDisplayMode(IntentConst.HeadDisplay.Displaymode.NORMAL);
		return pullListView;
	}
	/**
	 * A category change in the activity reloads from page 1 with the new cat_id through the same
	 * path as a pull-to-refresh.
	 */
	@Override
	public void OnCatSelected() {
		onRefresh(pullListView);
	}
	
}
