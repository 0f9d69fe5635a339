/*
 * Shows one product's details as a header above a paged list of its comments, with a comment box
 * fixed below the list. On start it reads the product id from the launching Intent and sends
 * requests for the picture list, the product info and the first page of comments. Each request is
 * a fresh ask object held in a field, and onAskSuccess tells the replies apart by comparing the id
 * against those fields. Taps on the header like, add and picture areas and on the submit button go
 * through onClick.
 */
package com.fentafen.jiancai.mybudget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.fentafen.jiancai.mybudget.inter.AddMyIntentAsk;
import com.fentafen.jiancai.mybudget.inter.AddMyIntentParam;
import com.fentafen.jiancai.mybudget.inter.HotUpdateAsk;
import com.fentafen.jiancai.mybudget.inter.HotUpdateParam;
import com.fentafen.jiancai.mybudget.inter.ImgAsk;
import com.fentafen.jiancai.mybudget.inter.ImgParam;
import com.fentafen.jiancai.mybudget.inter.UserChooseInfoAsk;
import com.fentafen.jiancai.mybudget.inter.UserChooseInfoEntity_;
import com.fentafen.jiancai.mybudget.inter.UserChooseInfoParam;
import com.fentafen.jiancai.runtime.JianCai;
import com.fentafen.lang.Strings;
import com.fentafen.mvc.ParseAble;
import com.fentafen.widget.ImageViewAsyncHelper;
import com.fentafen.widget.RefreshListView;
import com.fentafen.widget.RefreshPageAbleAdapter;

import java.util.List;

public class ProductInfo extends YiduRefreshListFragmet implements
		ViewPager.OnPageChangeListener {
	protected TextView  pictxt, nickname, brand, info, price, liketext;
	protected EditText edit;
	protected RelativeLayout like, intent;
	/**
	 * These flags only block repeat taps within this fragment instance; they start false again
	 * each time it is created.
	 */
	protected boolean hadlike = false ,hadadd=false;
	/**
	 * OldContext holds unsent comment text while the login screen is open, and onResume consumes
	 * it.
	 */
	protected String Id,OldContext=null;
	protected ImageButton submit;
	protected ImageView showPic;
	protected HotUpdateAsk hotUpdateAsk = new HotUpdateAsk(this);
	protected ImgAsk imgAsk = new ImgAsk(this);
	/**
	 * Picture count from the picture request; it stays 0 until that reply arrives.
	 */
	private int PicTot = 0;
	protected RefreshPageAbleAdapter<CommentEntity_> commentAdapter = null;
	protected CommentAsk commentAsk = new CommentAsk(this);
	protected SubmitCommentAsk submitAsk = new SubmitCommentAsk(this);
	protected AddMyIntentAsk myIntentAsk = new AddMyIntentAsk(this);
	protected UserChooseInfoAsk userChooseInfoAsk = new UserChooseInfoAsk(this);

	@Override
	public void onAskSuccess(int id, String key, ParseAble entity, Object tag) {
		super.onAskSuccess(id, key, entity, tag);
		if (id == commentAsk.getId()) {
			List<CommentEntity_> datas = commentAsk.getData().getArray();
			// Page size is 10, so a full page of 10 moves to the next page and keeps loading on,
			// while 7 marks the end; a product with exactly 10 comments costs one more request
			// that returns none.
			if (datas.size() < page.getPs()) {
				pullListView.setHasMore(false);
			} else {
				pullListView.setHasMore(true);
				page.nextPage();
			}
			commentAdapter.add(datas);
		} else if (id == submitAsk.getId()) {
			edit.setText("");
			InputMethodManager imm = (InputMethodManager) getActivity()
					.getSystemService(Activity.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
			// Reloads the comments from the start so the new one appears.
			onRefresh(pullListView);
		} else if (id == userChooseInfoAsk.getId()) {
			UserChooseInfoEntity_ datas = userChooseInfoAsk.getData();
			loadHeaderData(datas);
		} else if (id==hotUpdateAsk.getId()){
			// Reads pv from the product info reply, so that reply must already be in; "12" is
			// shown as "13". The count comes from that reply plus one, not from this reply.
			liketext.setText(String.valueOf(Integer.valueOf(userChooseInfoAsk.getData().getPv())+1));
		} else if (id==myIntentAsk.getId()){
			Toast.makeText(getActivity(), "添加成功！",Toast.LENGTH_SHORT).show();
		} else if (id==imgAsk.getId()){
			// loadHeaderData reads PicTot; the count is also shown here, for when this response
			// arrives after the product info. DoAsk sends the picture request first.
			PicTot=imgAsk.getData().getArray().size();
			pictxt.setText("查看大图  "+PicTot+"张");
		}

	}

	private void loadHeaderData(final UserChooseInfoEntity_ datas) {
		String s;
		nickname.setText("发布者:  "+datas.getUser_name());
		brand.setText("品牌:  "+datas.getBrand_name());
		// A null unit is shown as blank rather than the word null.
		if (Strings.isNull(datas.getUnit())) s="";
		else s=datas.getUnit();
		price.setText("价格:  " + datas.getPrice()+" "+s);
		info.setText("备注:  "+datas.getRemark());
		liketext.setText(datas.getPv());
		pictxt.setText("查看大图  "+PicTot+"张");
		// Alpha 100 out of 255 makes the caption background partly see-through over the picture.
		pictxt.getBackground().setAlpha(100);
		// Once laid out, make the picture square and then load it
		Handler handler = new Handler();
        Runnable  r = new Runnable() {
            public void run() {	
            	  if (showPic.getWidth() != showPic.getHeight()) {
      				ViewGroup.LayoutParams layoutParams = showPic.getLayoutParams();
      				layoutParams.height = showPic.getWidth();
      				showPic.setLayoutParams(layoutParams);
      			}
      				ImageViewAsyncHelper helper = new ImageViewAsyncHelper(showPic);
      				helper.load(datas.getPic(), R.drawable.photo_default);            		
            }
        };
        // The 50 ms delay lets the view be laid out first; before layout getWidth would still be
        // 0, giving a height of 0.
        handler.postDelayed(r, 50);
	}

	@Override
	public void onMore(ListView listView) {
		commentAsk = new CommentAsk(this);
		CommentParam commentParam = new CommentParam();
		commentParam.setMod_id(Id);
		commentParam.setTagId("commend");
		commentParam.setPageNo(page.getPn());
		commentParam.setPageSize(page.getPs());
		commentAsk.ask(commentParam, action);
	}
	
	public void onResume(){
		super.onResume();
		// Puts back the comment typed before the login screen opened, so returning from login
		// keeps the text; it is put back once.
		if (OldContext!=null){
			edit.setText(OldContext);
			OldContext=null;
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case (R.id.submit):
			String str=edit.getText().toString();
			if(str.equals("")){
				Toast.makeText(getActivity(), "请输入评论内容",Toast.LENGTH_SHORT).show();
				break;
			}
			// When the current user id equals this fixed id, the text is kept and the login screen
			// opens instead of sending the comment.
			if ("mekcndl7jh53dxk".equals(JianCai.jianCai().getUserId())) {
				OldContext=new String(str);
				Intent intent =new Intent(getActivity(),Login.class);
				startActivity(intent);
				break;
			}
			submitAsk = new SubmitCommentAsk(this);
			SubmitCommentParam submitParam = new SubmitCommentParam();
			// Reads the box again rather than using str, giving the same text.
			submitParam.setContent(edit.getText().toString());
			submitParam.setMod_id(Id);
			submitParam.setUser_id(JianCai.jianCai().getUserId());
			submitAsk.ask(submitParam);
			break;
		case (R.id.layout1):
			// The flag is set before the request goes out, so a second tap shows the toast even if
			// the first request has not answered.
			if (!hadlike)
			{		    
					hadlike = !hadlike ? true : false;
					hotUpdateAsk= new HotUpdateAsk(this);
					HotUpdateParam hotUpdateParam= new HotUpdateParam();
		            hotUpdateParam.setId(Id);
		            hotUpdateParam.setTableId("jcwertapp");
		            hotUpdateAsk.ask(hotUpdateParam);
			} else {
				Toast.makeText(getActivity(), "您已经喜欢过该商品~", Toast.LENGTH_SHORT).show();
			}
			break;
		case (R.id.layout2):
			if (!hadadd)
			{		    
			    // Same guard as the like button: this sets hadadd to true, and only the first tap
			    // sends the add request.
			    hadadd = !hadadd ? true : false;
				myIntentAsk=new AddMyIntentAsk(this);
				AddMyIntentParam myIntentParam=new AddMyIntentParam();
			    myIntentParam.setChoose_id(Id);
			    myIntentParam.setUser_id(JianCai.getJianCai().getUserId());
			    myIntentAsk.ask(myIntentParam);
			} else {
				Toast.makeText(getActivity(), "您已经添加过该商品~", Toast.LENGTH_SHORT).show();
			}
			break;			
		case (R.id.imageView1):
			Intent intent=new Intent(getActivity(),ShowPicture.class);
			// ShowPicture gets only the product id and loads the pictures itself.
			intent.putExtra("id",Id);
			startActivity(intent);
			break;		
		default:break;
		}
	}

	@Override
	public void onRefresh(RefreshListView listView) {
		// The adapter is cleared before onMore so the first page is not added after the old rows.
		super.onRefresh(listView);
		commentAdapter.clear();
		onMore(null);
	}

	/**
	 * Sends the picture request first and then the product info request; the code does not wait
	 * for either reply.
	 */
	private void DoAsk() {
		ImgParam imgParam=new ImgParam();
		imgParam.setMod_id(Id);
		imgParam.setTagId("choose_pics");
		imgAsk = new ImgAsk(this);
		imgAsk.ask(imgParam);
		
		UserChooseInfoParam userChooseInfoParam = new UserChooseInfoParam();
		userChooseInfoParam.setId(Id);
		userChooseInfoAsk = new UserChooseInfoAsk(this);
		userChooseInfoAsk.ask(userChooseInfoParam);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// super.onCreateView must run first, since it sets pullListView, which the header is added
		// to.
		ViewGroup view = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
		View vv = inflater.inflate(R.layout.productinfo_header, null);
		nickname = (TextView) vv.findViewById(R.id.nickname);
		pictxt = (TextView) vv.findViewById(R.id.pic_txt);
		brand = (TextView) vv.findViewById(R.id.textView1);
		price = (TextView) vv.findViewById(R.id.textView2);
		info = (TextView) vv.findViewById(R.id.textView3);
		showPic=(ImageView) vv.findViewById(R.id.imageView1);
		liketext=(TextView) vv.findViewById(R.id.like);
		like=(RelativeLayout) vv.findViewById(R.id.layout1);
		intent=(RelativeLayout) vv.findViewById(R.id.layout2);
		like.setOnClickListener(this);
		intent.setOnClickListener(this);
		showPic.setOnClickListener(this);
 		pullListView.addHeaderView(vv);
 		
		LinearLayout linearLayout=new LinearLayout(getActivity());
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		// A height of 0 with weight 1 lets the list fill all space left above the comment bar
		// added after it.
		LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,0);
		lParams.weight=1;
		linearLayout.addView(view,lParams);
 		
 		View v=inflater.inflate(R.layout.diary_main_editview, null);
 		submit =(ImageButton) v.findViewById(R.id.submit);
 		edit =(EditText) v.findViewById(R.id.your_comment);
		submit.setOnClickListener(this);
 		linearLayout.addView(v);
 		return linearLayout;
	}

	@Override
	public void onInitDatas() {
		// Id must be set before DoAsk and onMore, since every request reads it.
		Id = getActivity().getIntent().getStringExtra("id");
		DoAsk();
		// The adapter must exist before the first comment reply, because onAskSuccess adds rows to
		// it.
		commentAdapter = new RefreshPageAbleAdapter<CommentEntity_>(
				getActivity(), ProductInfo.this,
				R.layout.diary_comment_listitem) {

			@Override
			public void create(int position, View convertView) {
				// Each row keeps its own image loader in the icon's tag, and dumpData reads it
				// back from there.
				super.create(position, convertView);
				ImageView v = (ImageView) convertView
						.findViewById(R.id.diary_comment_icon);
				ImageViewAsyncHelper helper = new ImageViewAsyncHelper(v);
				v.setTag(helper);
			}

			@Override
			public void dumpData(int position, int viewId, View view,
					final CommentEntity_ e) {
				// Only the name and content text views are filled; any other text view in the row
				// is left as it is.
				if (view instanceof TextView) {
					TextView textView = (TextView) view;
					switch (viewId) {
					case (R.id.diary_comment_name):
						textView.setText(e.getUser_name());
						break;
					case (R.id.diray_comment_content):
						textView.setText(e.getContent());
						break;
					default:
						break;
					}
				} else if (view instanceof ImageView) {
					ImageView imageView = (ImageView) view;
					ImageViewAsyncHelper helper = (ImageViewAsyncHelper) imageView
							.getTag();
					helper.load(e.getUser_photo(), R.drawable.photo_default);
				}
			}
		};
		setListAdapter(commentAdapter);
		// The page size is set before the first onMore so that page 1 asks for 10 comments.
		page.setPs(10);
		onMore(null);
		
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int arg0) {
		
	}

}
