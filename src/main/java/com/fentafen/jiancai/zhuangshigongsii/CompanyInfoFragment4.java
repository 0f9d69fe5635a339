/*
 * Shows the comment thread for the item named by the activity's "ID" extra, with an input bar
 * under the list. DecCommentAsk loads comments 10 per page, and onAskSuccess appends each page,
 * advancing the page while full pages arrive. Submitting sends a SubmitCommentAsk. On success the
 * input is cleared, the keyboard hidden, and the list reloaded through onRefresh. If the user is
 * not logged in, the typed text is parked in OldContext while Login opens, and onResume puts it
 * back.
 */
package com.fentafen.jiancai.zhuangshigongsii;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fentafen.app.YiduRefreshListFragmet;
import com.fentafen.jiancai.Login;
import com.fentafen.jiancai.R;
import com.fentafen.jiancai.common_inter.SubmitCommentAsk;
import com.fentafen.jiancai.common_inter.SubmitCommentParam;
import com.fentafen.jiancai.runtime.JianCai;
import com.fentafen.jiancai.zhuangshigongsii.inter.DecCommentAsk;
import com.fentafen.jiancai.zhuangshigongsii.inter.DecCommentEntity_;
import com.fentafen.jiancai.zhuangshigongsii.inter.DecCommentParam;
import com.fentafen.mvc.ParseAble;
import com.fentafen.widget.ImageViewAsyncHelper;
import com.fentafen.widget.RefreshListView;
import com.fentafen.widget.RefreshPageAbleAdapter;

import java.util.List;

public class CompanyInfoFragment4 extends YiduRefreshListFragmet {
	protected EditText editcontent;
	protected ImageButton submit;
	protected SubmitCommentAsk submitAsk;
	protected RefreshPageAbleAdapter<DecCommentEntity_> DecCommentAdapter = null;

	/**
	 * One request object serves every page, so its id stays fixed for the dispatch in
	 * onAskSuccess.
	 */
	protected DecCommentAsk decCommentAsk = new DecCommentAsk(this);
	/**
	 * Reused for every page. onMore overwrites mod_id, page number and page size each time.
	 */
	protected DecCommentParam decCommentParam = new DecCommentParam();
	/**
	 * Comment text kept across the trip to the Login screen.
	 */
	protected String OldContext=null;
	@Override
	public void onAskSuccess(int id, String key, ParseAble entity, Object tag) {
		super.onAskSuccess(id, key, entity, tag);
		if (id == decCommentAsk.getId()) {
			List<DecCommentEntity_> datas = decCommentAsk.getData().getArray();
			if (datas.size() < page.getPs()) {
				pullListView.setHasMore(false);
			} else {
				pullListView.setHasMore(true);
				page.nextPage();
			}
			DecCommentAdapter.add(datas);
		}else if (id==submitAsk.getId()){
			editcontent.setText("");
			InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			// Hides the soft keyboard opened while typing the comment.
			imm.hideSoftInputFromWindow(editcontent.getWindowToken(), 0);
			// Reloads the thread so the new comment appears among the fetched rows.
			onRefresh(pullListView);
		}
	}

	@Override
	public void onInitDatas() {
		DecCommentAdapter = new RefreshPageAbleAdapter<DecCommentEntity_>(
				getActivity(), this, R.layout.diary_comment_listitem) {
			@Override
			public void create(int position, View convertView) {
				super.create(position, convertView);
				ImageView logoImageView = (ImageView) convertView
						.findViewById(R.id.diary_comment_icon);
				ImageViewAsyncHelper helper = new ImageViewAsyncHelper(
						logoImageView);
				// The avatar helper is stored on the view so dumpData can load each row's photo
				// into it.
				logoImageView.setTag(helper);
			}

			@Override
			public void dumpData(int position, int viewId, View view,
					DecCommentEntity_ e) {
				if(view instanceof TextView){
				TextView v = (TextView) view;
				// Only the name and content text views are filled. Other text views in the row
				// keep their layout text.
				switch(viewId){
				case R.id.diary_comment_name:
					v.setText(e.getUser_name());
					break;
				case R.id.diray_comment_content:
					v.setText(e.getContent());
					break;
				}
				}else if(view instanceof ImageView){
					ImageView v = (ImageView) view;
					ImageViewAsyncHelper helper = (ImageViewAsyncHelper) v
							.getTag();
					// photo_default is passed alongside the user photo URL for the avatar.
					helper.load(e.getUser_photo(), R.drawable.photo_default);
				}
			}

		};
		setListAdapter(DecCommentAdapter);
		// Page size 10 also decides when onAskSuccess stops offering more pages.
		page.setPs(10);
		onMore(null);
	}
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		ViewGroup view = (ViewGroup) super.onCreateView(inflater, container,
				savedInstanceState);
		LinearLayout linearLayout = new LinearLayout(getActivity());
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0);
		lParams.weight = 1;
		linearLayout.addView(view, lParams);
		// Added after the weighted list, so the input bar sits at the bottom at its own height.
		View v = inflater.inflate(R.layout.diary_main_editview, null);
		submit=(ImageButton) v.findViewById(R.id.submit);
		editcontent=(EditText) v.findViewById(R.id.your_comment);
		submit.setOnClickListener(this);
		linearLayout.addView(v);
		return linearLayout;
	}
	@Override
	public void onMore(ListView weInListView) {
		decCommentParam.setMod_id(getActivity().getIntent().getStringExtra("ID"));
		decCommentParam.setPageNo(page.getPn());
		decCommentParam.setPageSize(page.getPs());
		decCommentAsk.ask(decCommentParam, action);
	}

	@Override
	public void onRefresh(RefreshListView listView) {
		super.onRefresh(listView);
		DecCommentAdapter.clear();
		onMore(null);
	}
	@Override
	public void onClick(View v) {
		String content=editcontent.getText().toString();
		// Only an empty string is rejected, so spaces count as content.
		if(content.equals("")){
			Toast.makeText(getActivity(), "请输入评论内容", Toast.LENGTH_SHORT).show();
		}else{
			if(!JianCai.jianCai().isLogin()){
				// Saves the typed text before Login opens, so onResume can restore it when the
				// user returns.
				OldContext=new String(content);
				Intent intent=new Intent(getActivity(),Login.class);
				getActivity().startActivity(intent);
				return;
			}
			submitAsk=new SubmitCommentAsk(this);
			SubmitCommentParam submitParam=new SubmitCommentParam();
			// Reads the field again rather than reusing content. Both hold the same text at this
			// point.
			submitParam.setContent(editcontent.getText().toString());
			submitParam.setMod_id(getActivity().getIntent().getStringExtra("ID"));
			submitParam.setUser_id(JianCai.jianCai().getUserId());
			submitAsk.ask(submitParam);
		}
	};
	@Override
	public void onResume() {
		super.onResume();
		// OldContext is set in onClick and cleared once it is written back, so only the first
		// resume after the Login screen restores it.
		if(OldContext!=null){
			editcontent.setText(OldContext);
			OldContext=null;
		}
	}
}
