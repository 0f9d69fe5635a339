/*
 * Shows one diary entry with its comments and lets the user post a comment. onCreateView places a
 * header with the entry's fields above the comment list and an input bar below it. onInitDatas
 * reads the diary id from the activity's intent, requests the entry with Diary_commentAsk, and
 * starts paging comments 10 at a time through onMore. onAskSuccess routes each reply by ask id:
 * the entry fills the header, comment pages are appended, and a finished submit clears the input
 * and reloads the list.
 */
package com.fentafen.jiancai.diary;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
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
import com.fentafen.jiancai.diary.inter.CommentAsk;
import com.fentafen.jiancai.diary.inter.CommentEntity_;
import com.fentafen.jiancai.diary.inter.CommentParam;
import com.fentafen.jiancai.diary.inter.Diary_commentAsk;
import com.fentafen.jiancai.diary.inter.Diary_commentEntity_;
import com.fentafen.jiancai.diary.inter.Diary_commentParam;
import com.fentafen.jiancai.runtime.JianCai;
import com.fentafen.mvc.ParseAble;
import com.fentafen.widget.ImageViewAsyncHelper;
import com.fentafen.widget.RefreshListView;
import com.fentafen.widget.RefreshPageAbleAdapter;

import java.util.List;

public class DiaryMainFragment extends YiduRefreshListFragmet {
	protected CommentAsk commentAsk;
	
	protected Context context;
	
	protected Diary_commentAsk diary_commentAsk;

	protected SubmitCommentAsk submitAsk;
	
	/**
	 * Tag id sent with the single-entry request.
	 */
	protected String diaryType = "dairy_base";
	
	protected TextView name;
	protected TextView title;
	protected TextView content;
	protected TextView time;

	protected WebView infoView;
	
	
	protected ImageButton submit;
	protected EditText editcontent;
	
	protected ImageView photo;

	

	protected RefreshPageAbleAdapter<CommentEntity_> commentAdapter = null;
	
	/**
	 * Tag id sent with each comment page request.
	 */
	protected String commentType = "commend";
	
	/**
	 * Diary id taken from the intent extras in onInitDatas. It is used for the entry request, for
	 * every comment page and for every submitted comment.
	 */
	protected String Id = null;
	
	/**
	 * Holds typed comment text while the login screen is open, and is null when no text is
	 * waiting.
	 */
	protected String OldContext = null;
	

	@Override
	public void onAskSuccess(int id, String key, ParseAble entity, Object tag) {
		super.onAskSuccess(id, key, entity, tag);
		
		// One callback serves three asks, told apart by ask id; any other id, such as an older
		// page request's, is ignored. commentAsk is replaced on each onMore, so only the latest
		// page request matches.
		if (diary_commentAsk.getId() == id) {
			load(diary_commentAsk.getData());
		}
		else if (commentAsk.getId() == id){
			List<CommentEntity_> commentDatas = commentAsk.getData().getArray();
			// With a page size of 10, a reply of 4 comments ends paging, while a reply of 10 keeps
			// paging on and moves to the next page.
			if(commentDatas.size() < page.getPs()) {
				pullListView.setHasMore(false);
			} else {
				pullListView.setHasMore(true);
				page.nextPage();
			}
			
			// This appends, so onRefresh clears the adapter before it asks again.
			commentAdapter.add(commentDatas);
		}
		else if (submitAsk != null && submitAsk.getId() == id) {
			// comment submitted: clear the input, hide the keyboard and reload the comments
			editcontent.setText("");
			
			context = getActivity();
			InputMethodManager imm = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(editcontent.getWindowToken(), 0); 
			
			// Reloads the comments so the new one can show. onRefresh clears the adapter before
			// its request.
			onRefresh(pullListView);
		}
	}
	
	/**
	 * Fills the header views from the entry. The WebView renders the content as HTML in utf-8
	 * against a fixed base URL, so relative references in the content resolve against that host.
	 */
	private void load(Diary_commentEntity_ diary_commentEntity_) {
		name.setText(diary_commentEntity_.getUser_name());
		time.setText(diary_commentEntity_.getIn_date());
		title.setText(diary_commentEntity_.getTitle());
		infoView.loadDataWithBaseURL(
				"http://www.host.example:81/",
				diary_commentEntity_.getContent(),
				"text/html",
				"utf-8",
				null);
		
		// A new helper is made for each entry reply to load the header photo.
		ImageViewAsyncHelper helper = new ImageViewAsyncHelper(photo);
		helper.load(diary_commentEntity_.getPhoto(), R.drawable.photo_default);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		

		 // The list view built by the superclass. The header goes into it, and the input bar is
		 // placed below it.
		 ViewGroup view = (ViewGroup) super.onCreateView(inflater, container,
		  savedInstanceState);
		 // Inflated without a parent, so the root layout params of the header file are not
		 // applied.
		 View vv = inflater.inflate(R.layout.diary_main_listview_header, null);
		 
		 name = (TextView)vv.findViewById(R.id.diary_content_name);
		 time = (TextView)vv.findViewById(R.id.diary_content_time);
		 
		 title = (TextView)vv.findViewById(R.id.diary_content_title);
		 
		 infoView = (WebView) vv.findViewById(R.id.webView1);
		 
		 infoView.setBackgroundColor(Color.TRANSPARENT);
		 
		 photo = (ImageView)vv.findViewById(R.id.diary_content_icon);
		 
		 pullListView.addHeaderView(vv);
		 
		 LinearLayout linearLayout = new LinearLayout(getActivity());
		 linearLayout.setOrientation(LinearLayout.VERTICAL);
		 
		 // A height of 0 with weight 1 gives the list all the space the input bar leaves, which
		 // keeps the bar at the bottom.
		 LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0);
		 lParams.weight = 1;
		 linearLayout.addView(view, lParams); 
		 
		 View v = inflater.inflate(R.layout.diary_main_editview, null);
		 submit = (ImageButton)v.findViewById(R.id.submit);
		 editcontent = (EditText)v.findViewById(R.id.your_comment);	
		 
		 submit.setOnClickListener(listener);
		 linearLayout.addView(v);
		 
		 return linearLayout;
	}

	View.OnClickListener listener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			String str = editcontent.getText().toString();
			
			// Only an empty string brings up the prompt. Text made only of spaces goes on to be
			// sent.
			if(str.equals(""))
				Toast.makeText(getActivity(), "请输入评论内容", Toast.LENGTH_SHORT).show();
				
			else{
				
				// default user id: keep the text and ask the user to log in
				if( "mekcndl7jh53dxk".equals(JianCai.jianCai().getUserId())){
					OldContext = new String(str);
					Intent intent = new Intent(getActivity(), Login.class);
					getActivity().startActivity(intent);
					return;
				}
				// A new ask is made for each send. submitAsk stays null until the first send,
				// which is why onAskSuccess checks for null before comparing its id.
				submitAsk = new SubmitCommentAsk(DiaryMainFragment.this);
				SubmitCommentParam submitParam = new SubmitCommentParam();
				submitParam.setContent(str);
				submitParam.setMod_id(Id);
				submitParam.setUser_id(JianCai.jianCai().getUserId());
				submitAsk.ask(submitParam);
			}
		}
	};

	@Override
	public void onInitDatas() {
		// The starting intent must carry extras, because getExtras() returns null when there are
		// none and this line would then throw.
		Id = getActivity().getIntent().getExtras().getString("ID");
				
		diary_commentAsk = new Diary_commentAsk(this);
		Diary_commentParam diary_commentParam = new Diary_commentParam();
		diary_commentParam.setTagId(diaryType);
		diary_commentParam.setId(Id);
		
		diary_commentAsk.ask(diary_commentParam, action);
		
		commentAdapter = new RefreshPageAbleAdapter<CommentEntity_>(getActivity(),
				this, R.layout.diary_comment_listitem) {
			
			@Override
			public void create(int position, View convertView) {
				
				super.create(position, convertView);
				
				// Same helper-in-tag setup as the diary list: dumpData takes the helper back from
				// the icon's tag to load each commenter's photo.
				ImageView logoImageView = (ImageView)convertView.findViewById(R.id.diary_comment_icon);
				
				ImageViewAsyncHelper helper = new ImageViewAsyncHelper(logoImageView);
				
				logoImageView.setTag(helper);
			}
			
			@Override
			public void dumpData(int position, int viewId, View view, CommentEntity_ e) {
				
				if (view instanceof TextView) {
					
					final TextView v = (TextView)view;
					
					switch (viewId) {
					
					case R.id.diary_comment_name:
						v.setText(e.getUser_name());
						break;
						
					case R.id.diray_comment_content:
						v.setText(e.getContent());
						break;
					}
					
				} else if (view instanceof ImageView) {
					
					if (view.getId() == R.id.diary_comment_icon) {
						
						ImageView v = (ImageView)view;
						
						ImageViewAsyncHelper helper = (ImageViewAsyncHelper) v.getTag();
						
						helper.load(e.getUser_photo(), R.drawable.photo_default);
					}
					
				}
			}
		};
		
		setListAdapter(commentAdapter);
		
		// This must be set before onMore reads it for the first comment request.
		page.setPs(10);
		
		onMore(null);
	}
	
	@Override
	public void onMore(ListView weInListView) {
		
		commentAsk = new CommentAsk (this);
		CommentParam commentParam = new CommentParam();
		
		commentParam.setTagId(commentType);
		commentParam.setMod_id(Id);
		commentParam.setPageNo(page.getPn());
		commentParam.setPageSize(page.getPs());
		
		commentAsk.ask(commentParam, action);
		
	}
	
	@Override
	public void onRefresh(RefreshListView listView) {
		super.onRefresh(listView);
		
		// Clearing before onMore keeps the rows from being added twice.
		commentAdapter.clear();
		onMore(null);
	}
	
	 @Override
	 public void onResume()
	 {
		 super.onResume();
		 // Restores the text saved before the login screen was opened, once.
		 if(OldContext != null) {
			 editcontent.setText(OldContext);
			 OldContext = null;
		 }
	 }
	 
	
}
