/*
 * Shows the user's budget as a pinned, sectioned list. Items fetched by MyIntentAsk are kept only
 * when their id is a key in the "ALLITEM" preferences, grouped into one section per category, and
 * named from the category list cached in JianCai or fetched with CatAsk. Budget figures live in
 * SharedPreferences files: one per item id holding "count" and "price" strings and a "total"
 * float, one per category id holding "itemtotal", and "ALLTOTAL" holding "alltotal". The first
 * response recomputes the category and overall sums from the item totals. After that, the edit
 * dialog moves them by the difference each change makes, and UpdataPrice redraws the figures.
 */
package com.fentafen.jiancai.mybudget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentafen.app.YiduRefreshListFragmet;
import com.fentafen.jiancai.R;
import com.fentafen.jiancai.home.inter.CatAsk;
import com.fentafen.jiancai.home.inter.CatEntity_;
import com.fentafen.jiancai.home.inter.CatParam;
import com.fentafen.jiancai.mybudget.inter.MyIntentAsk;
import com.fentafen.jiancai.mybudget.inter.MyIntentEntity_;
import com.fentafen.jiancai.mybudget.inter.MyIntentEntity__;
import com.fentafen.jiancai.mybudget.inter.MyIntentParam;
import com.fentafen.jiancai.runtime.JianCai;
import com.fentafen.lang.Strings;
import com.fentafen.mvc.ParseAble;
import com.fentafen.widget.ImageViewAsyncHelper;
import com.fentafen.widget.PinnedAdapter;
import com.fentafen.widget.RefreshListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 我的预算
 */
public class BudgetFragment3 extends YiduRefreshListFragmet implements MyBudgetActivity.OnCatSelectedListner {

    /**
     * Sections are the category groups built by getDatas; rows are the items grouped under each of
     * them.
     */
    protected PinnedAdapter<MyIntentEntity_, MyIntentEntity__> adapter = null;
    /**
     * Replaced on each successful MyIntentAsk response; getCatName and DoUpdate iterate it, so
     * they run only after it has been set.
     */
    private List<MyIntentEntity_> datas;
    /**
     * onMore replaces this with a new ask for each request, and onAskSuccess matches responses
     * against the id of whichever instance is current.
     */
    private MyIntentAsk myIntentAsk = new MyIntentAsk(this);
    private CatAsk catAsk = new CatAsk(this);
    private TextView ALLTOTAL;
    /**
     * Cleared after the first response, so DoUpdate's full recount runs once per fragment
     * instance; later responses show the sums already in storage.
     */
    private Boolean DOTOTALCOUNT = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Zero height with weight 1 lets the list take whatever height the total header leaves.
        android.widget.LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0); //match_parent为100%宽度
        lParams.weight = 1;
        // The base fragment's list is added below a header whose textview2 shows the overall
        // total.
        LinearLayout v = (LinearLayout) inflater.inflate(R.layout.mybudget_totalheader, null);
        ALLTOTAL = (TextView) v.findViewById(R.id.textview2);
        v.addView(view, lParams);
        return v;
    }

    @Override
    public void onInitDatas() {
        super.onInitDatas();

        adapter = new PinnedAdapter<MyIntentEntity_, MyIntentEntity__>(getActivity(), R.layout.mybudget_listiview
                , R.layout.mybudget_gridview) {

            @Override
            public int getRowCountInSection(MyIntentEntity_ s) {
                // A section has as many rows as items grouped under its category.
                return s.getArray().size();
            }

            @Override
            public void dataForSection(View convertView, MyIntentEntity_ e, int postion) {
                TextView title = (TextView) convertView.findViewById(R.id.textview1);
                title.setText("  " + e.getTag());

                TextView itemTotal = (TextView) convertView.findViewById(R.id.textview2);
                // The section header shows the category's stored "itemtotal" rounded to two
                // decimals, e.g. 123.456 becomes round(12345.6) = 12346, then 123.46.
                SharedPreferences sharedPreferences = BudgetFragment3.this.getActivity().getSharedPreferences(e.getCat_id(), Activity.MODE_PRIVATE);
                float ItemTotalData = sharedPreferences.getFloat("itemtotal", 0);
                String txt = "<font color='red'>" + String.valueOf(Math.round(ItemTotalData * 100) / 100f) + "</font>  元";
                itemTotal.setText(Html.fromHtml(txt));
            }

            @Override
            public void dataForItem(View convertView, MyIntentEntity_ e, int row,
                    int postion) {

                MyIntentEntity__ data = e.getArray().get(row);

                ImageView img = (ImageView) convertView.findViewById(R.id.imageView1);
                TextView title = (TextView) convertView.findViewById(R.id.textView1);
                TextView count = (TextView) convertView.findViewById(R.id.count);
                TextView price = (TextView) convertView.findViewById(R.id.price);
                TextView total = (TextView) convertView.findViewById(R.id.total);
                // The item id and its section are kept on the row, so onItemClick and UpdataPrice
                // can find the item's preferences file and its category id.
                convertView.setTag(R.id.tag_first, data.getId());
                convertView.setTag(R.id.tag_second, e);

                SharedPreferences sharedPreferences = BudgetFragment3.this.getActivity().getSharedPreferences(data.getId(), Activity.MODE_PRIVATE);
                String SavedCount = sharedPreferences.getString("count", "0");
                String SavedPrice = sharedPreferences.getString("price", "0");
                float SavedTotal = sharedPreferences.getFloat("total", 0);
                count.setText(SavedCount);
                price.setText(SavedPrice);
                // With no saved price, the price from the response is shown and stored, so the
                // dialog's hint and its empty-input fallback start from it; count stays "0" until
                // edited.
                if (SavedPrice.equals("0") && !SavedPrice.equals(data.getPrice())) {
                	
                	price.setText(data.getPrice());
                	sharedPreferences.edit().putString("price", data.getPrice()).commit();

                }
                total.setText(String.valueOf(SavedTotal));
                title.setText(data.getBrand_name());

                // The image loader is kept on the ImageView's tag, so a recycled row reuses its
                // helper instead of creating a new one on every bind.
                ImageViewAsyncHelper helper = (ImageViewAsyncHelper) img.getTag();
                if (img.getTag() == null) {
                    helper = new ImageViewAsyncHelper(img);
                    img.setTag(helper);
                }
                helper.load(data.getPic(), 0);

            }

        };

        setListAdapter(adapter);
        // Page size 5; onAskSuccess compares it with the number of category groups to decide
        // whether more can be loaded.
        page.setPs(5);
        // The first request starts only after the adapter is set, so the response always has an
        // adapter to fill.
        onMore(null);
    }

    @Override
    public void onRefresh(RefreshListView listView) {
        super.onRefresh(listView);
        // A pull-to-refresh reissues the user's request through onMore.
        onMore(null);
    }

    @Override
    public void onAskSuccess(int id, String key, ParseAble entity, Object tag) {
        super.onAskSuccess(id, key, entity, tag);

        if (id == catAsk.getId()) {

            // The category list is cached globally, so later responses and MyBudgetActivity can
            // name categories without asking again.
            JianCai.jianCai().setRunTimeCatEntity(catAsk.getData());

            getCatName();
            // The sections are already shown: rebinding them shows the names.
            adapter.notifyDataSetChanged();

        } else if (id == myIntentAsk.getId()) {

            // Raw items are filtered and grouped before getCatName, DoUpdate or the adapter read
            // datas.
            datas = getDatas(myIntentAsk.getData().getArray());

            // If no categories are cached yet, this starts CatAsk, and that response names the
            // sections.
            getCatName();

            if (DOTOTALCOUNT)
            {
            	 DoUpdate();
            	 DOTOTALCOUNT = false;
            }
            // The header total is read back from storage, so it reflects DoUpdate on the first
            // response or the dialog's incremental changes afterwards.
            SharedPreferences sharedAllTotal = getActivity().getSharedPreferences("ALLTOTAL", Activity.MODE_PRIVATE);
            float tempTotal = sharedAllTotal.getFloat("alltotal", 0);
            String txt = "<font color='red'>" + String.valueOf(Math.round(tempTotal * 100) / 100f) + "</font>  元";
            ALLTOTAL.setText(Html.fromHtml(txt));

            // Fewer groups than the page size of 5 ends paging; otherwise the page number advances
            // for the next onMore.
            if (datas.size() < page.getPs()) {
                pullListView.setHasMore(false);
            } else {
                pullListView.setHasMore(true);
                page.nextPage();
            }

            adapter.setSections(datas);
        }
    }
    
    /**
     * Recomputes the sums from every listed item's stored "total". Each category's sum goes into
     * its "itemtotal", and the grand sum goes into "alltotal". For example, items of 20 and 30 in
     * one category and 15 in another give itemtotals 50 and 15 and an alltotal of 65. Only
     * categories present in datas are rewritten.
     */
    private void DoUpdate() {

        float AllTotalData = 0;
        for (MyIntentEntity_ tempEntity_ : datas){
        	float tempTotal = 0;
        	for (MyIntentEntity__ entity__ : tempEntity_.getArray()){
        		SharedPreferences sharedPreferences = getActivity().getSharedPreferences(entity__.getId(), Activity.MODE_PRIVATE);
        		tempTotal = tempTotal + sharedPreferences.getFloat("total", 0);
        		AllTotalData = AllTotalData + sharedPreferences.getFloat("total", 0);
        	}
    		SharedPreferences sharedPreferences = getActivity().getSharedPreferences(tempEntity_.getCat_id(), Activity.MODE_PRIVATE);
    		sharedPreferences.edit().putFloat("itemtotal", tempTotal).commit();

        }
        SharedPreferences sharedAllTotal = getActivity().getSharedPreferences("ALLTOTAL", Activity.MODE_PRIVATE);
        sharedAllTotal.edit().putFloat("alltotal", AllTotalData).commit();
        
    }

    /**
     * Sets each group's tag to the name of the category with the same id; a group whose id matches
     * none keeps its tag. Without cached categories it only starts CatAsk, whose response calls
     * this again.
     */
    private void getCatName() {

        if (JianCai.jianCai().getRunTimeCatEntity() != null) {
            for (MyIntentEntity_ myIntentEntity_ : datas) {
                String cat_id = myIntentEntity_.getCat_id();
                for (CatEntity_ catEntity_ : JianCai.jianCai().getRunTimeCatEntity().getArray()) {
                    if (catEntity_.getId().equals(cat_id)) {
                        myIntentEntity_.setTag(catEntity_.getName());
                        break;
                    }
                }
            }
        } else {
            catAsk.ask(new CatParam());
        }

    }

    /**
     * Keeps only items whose id is a key in "ALLITEM" and groups them by cat_id in first-seen
     * order. For example, saved items A (cat 1), B (cat 2) and C (cat 1) give [cat 1: A, C] and
     * [cat 2: B]. An empty input or an empty "ALLITEM" gives an empty list.
     */
    private List<MyIntentEntity_> getDatas(List<MyIntentEntity__> array) {

    	SharedPreferences sharedPreferences = getActivity().getSharedPreferences("ALLITEM", Activity.MODE_PRIVATE);
        List<MyIntentEntity_> datatemp = new ArrayList<MyIntentEntity_>();

        for (MyIntentEntity__ myIntentEntity__ : array) {

            String cat_id = new String(myIntentEntity__.getCat_id());
            String id = new String(myIntentEntity__.getId());
            Boolean IsMyData = false;
            
            // The stored entries are read again for every item; only the keys are compared, and
            // the values are ignored.
            Map<String,?> map = sharedPreferences.getAll();
            Set<?> set = map.entrySet();
            Iterator<?> it = set.iterator();
            while(it.hasNext()){
                Map.Entry<?,?> entry=(Map.Entry<?,?>)it.next();
                String budgutId = new String(entry.getKey().toString());
                if (budgutId.equals(id)){
                	IsMyData = !IsMyData;
                	break;
                } 
            }

            if (IsMyData) {

                Boolean flag = false;
                for (MyIntentEntity_ myIntentEntity_ : datatemp) {
                    if (myIntentEntity_.getCat_id().equals(cat_id)) {
                        myIntentEntity_.getArray().add(myIntentEntity__);
                        flag = !flag;
                        break;
                    }
                }
                // No group has this cat_id yet, so a new group is appended with this item and the
                // cat_id; its tag is filled later by getCatName.
                if (!flag) {
                    datatemp.add(new MyIntentEntity_());
                    datatemp.get(datatemp.size() - 1).setArray(new ArrayList<MyIntentEntity__>());
                    datatemp.get(datatemp.size() - 1).getArray().add(myIntentEntity__);
                    datatemp.get(datatemp.size() - 1).setCat_id(cat_id);
                }
            }

        }

        return datatemp;

    }

    @Override
    public void onMore(android.widget.ListView weInListView) {
        super.onMore(weInListView);
        // The request carries only the current user id; narrowing to saved items happens in
        // getDatas.
        MyIntentParam myIntentParam = new MyIntentParam();
        myIntentParam.setUser_id(JianCai.getJianCai().getUserId());
        myIntentAsk = new MyIntentAsk(this);
        myIntentAsk.ask(myIntentParam, action);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position,
            long id) {

        super.onItemClick(parent, view, position, id);
        // Only item rows carry an id tag, so clicks on section headers open no dialog.
        if (!Strings.isNull((String) view.getTag(R.id.tag_first))) {

        	final View dialog = getActivity().getLayoutInflater().inflate(R.layout.count_and_price, null);
			final EditText countInput = (EditText) dialog.findViewById(R.id.count_input);
			final EditText priceInput = (EditText) dialog.findViewById(R.id.price_input);
			final MyIntentEntity_ dataEntity_ = (MyIntentEntity_) view.getTag(R.id.tag_second);
			// The item's own preferences file supplies the hints, and its saved values stand in
			// for any input left empty.
			final SharedPreferences sharedPreferences = getActivity().getSharedPreferences((String) view.getTag(R.id.tag_first), Activity.MODE_PRIVATE);
	        String SavedCount = sharedPreferences.getString("count", "0");
	        String SavedPrice = sharedPreferences.getString("price", "0");
	        countInput.setHint("数量: "+ SavedCount);
	        priceInput.setHint("单价(个): " + SavedPrice);
		    
			final String SavedCount2 = SavedCount;
			final String SavedPrice2 = SavedPrice;
        	AlertDialog.Builder Dialog = new android.app.AlertDialog.Builder(getActivity())
					.setTitle("数量·单价");
			Dialog.setView(dialog);
			Dialog.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {					
					public void onClick(DialogInterface dialog, int which) {

						String countTemp = (countInput.getText().toString());
						// The price text is cut to at most two decimals before it is parsed and
						// stored.
						String priceTemp = new String(KeepTwoDec(priceInput.getText().toString()));
						float OldTotal = sharedPreferences.getFloat("total", 0);
						float c;
						float p;
						// A lone point or sign is no number: the confirm then leaves the item as it was.
						try {
							if(Strings.isNull(countTemp)){
								c=Float.valueOf(SavedCount2);
							}else{
								c=Float.valueOf(countTemp);
							}
							if(Strings.isNull(priceTemp)){
								p=Float.valueOf(SavedPrice2);
							}else{
								p=Float.valueOf(priceTemp);
							}
						} catch (NumberFormatException e) {
							return;
						}
						// Values are stored only after both parse, so a rejected input writes
						// nothing.
						if(Strings.isNull(countTemp)){
							sharedPreferences.edit().putString("count",SavedCount2).commit();
						}else{
							sharedPreferences.edit().putString("count",countTemp).commit();
						}
						if(Strings.isNull(priceTemp)){
							sharedPreferences.edit().putString("price",SavedPrice2).commit();
						}else{
							sharedPreferences.edit().putString("price",priceTemp).commit();
						}
						// The new item total is price times count rounded to two decimals, and the
						// category and overall sums move by the change. For example, with an old
						// total of 20, count 3 and price 12.5, the total becomes 37.5 and an
						// itemtotal of 50 becomes 67.5.
						sharedPreferences.edit().putFloat("total",Math.round((p*c)*100)/100f).commit();
						SharedPreferences ItemsharedPreferences = getActivity().getSharedPreferences(dataEntity_.getCat_id(), Activity.MODE_PRIVATE);
						float OldItemTotal = ItemsharedPreferences.getFloat("itemtotal", 0);
						ItemsharedPreferences.edit().putFloat("itemtotal", Math.round((p*c)*100)/100f - OldTotal + OldItemTotal).commit();
						SharedPreferences AllsharedPreferences = getActivity().getSharedPreferences("ALLTOTAL", Activity.MODE_PRIVATE);						
						float OldAllTotal = AllsharedPreferences.getFloat("alltotal", 0);
						AllsharedPreferences.edit().putFloat("alltotal", Math.round((p*c)*100)/100f - OldTotal + OldAllTotal).commit();
						UpdataPrice(view, 1);
					}
				})
				        .setNegativeButton("取消", null)
				        .setNeutralButton("删除意向", new DialogInterface.OnClickListener(){
				        	public void onClick(DialogInterface dialog, int which) {	
								// Deletion subtracts the item's stored total from its category and
								// overall sums, clears the item's file and removes its id from
								// "ALLITEM", so the refresh that follows no longer lists it.
								float OldTotal = sharedPreferences.getFloat("total", 0);
								SharedPreferences ItemsharedPreferences = getActivity().getSharedPreferences(dataEntity_.getCat_id(), Activity.MODE_PRIVATE);
								float OldItemTotal = ItemsharedPreferences.getFloat("itemtotal", 0);
								ItemsharedPreferences.edit().putFloat("itemtotal", OldItemTotal - OldTotal).commit();
								SharedPreferences AllsharedPreferences = getActivity().getSharedPreferences("ALLTOTAL", Activity.MODE_PRIVATE);						
								float OldAllTotal = AllsharedPreferences.getFloat("alltotal", 0);
								AllsharedPreferences.edit().putFloat("alltotal", OldAllTotal - OldTotal).commit();
								sharedPreferences.edit().clear().commit();
					            SharedPreferences AllSharedPreferences = getActivity().getSharedPreferences("ALLITEM", Activity.MODE_PRIVATE);
					            AllSharedPreferences.edit().remove((String) view.getTag(R.id.tag_first)).commit();
								UpdataPrice(view, 2);
								onRefresh(pullListView);
							}
				        })
				       .show();

        }
    }

    /**
     * 保留小数点后两位
     */
    protected String KeepTwoDec(String string) {
		// Copies characters up to the point; from the point on, it counts the point and what
		// follows and stops once two digits come after it. For example, "12.345" gives "12.34",
		// "12" stays "12" and ".5" stays ".5".
		String txt =new String();
		int i , tot=0;
		for ( i = 0;i<string.length();i++){
			if ((string.charAt(i)=='.'||tot>0)){
				tot ++;
				txt +=string.charAt(i);
				if (tot>2){
					break;
				}
			}else{
				txt +=string.charAt(i);
			}
		}
		return txt;
		
	}

	/**
	 * Shows the stored figures after a dialog action. Flag 1 (confirm) also redraws the clicked
	 * row's count, price and total; flag 2 (delete) redraws only the sums.
	 */
	protected void UpdataPrice(View v, int flag) {

    	TextView ItemToTal = (TextView) getActivity().getLayoutInflater().inflate(R.layout.mybudget_listiview, null).findViewById(R.id.textview2);
        MyIntentEntity_ dataEntity_ = (MyIntentEntity_) v.getTag(R.id.tag_second);
        if(flag == 1){
			TextView count = (TextView) v.findViewById(R.id.count);
			TextView price = (TextView) v.findViewById(R.id.price);
			TextView total = (TextView) v.findViewById(R.id.total);
			SharedPreferences sharedPreferences = getActivity().getSharedPreferences((String) v.getTag(R.id.tag_first), Activity.MODE_PRIVATE);
		    String SavedCount = sharedPreferences.getString("count", "0");
		    String SavedPrice = sharedPreferences.getString("price", "0");
		    float SavedTotal = sharedPreferences.getFloat("total", 0);
		    count.setText(SavedCount);
		    price.setText(SavedPrice);
		    total.setText(String.valueOf(Math.round(SavedTotal*100)/100f));
        }
    	
        SharedPreferences sharedPreferencesItem = getActivity().getSharedPreferences(dataEntity_.getCat_id(), Activity.MODE_PRIVATE);
        float OldItemTotal = sharedPreferencesItem.getFloat("itemtotal", 0);
        String txt = "<font color='red'>" + String.valueOf(Math.round(OldItemTotal*100)/100f) + "</font>"+"  元";
        ItemToTal.setText(Html.fromHtml(txt));

        SharedPreferences AllsharedPreferences = getActivity().getSharedPreferences("ALLTOTAL", Activity.MODE_PRIVATE);						
		float AllTotalData = AllsharedPreferences.getFloat("alltotal", 0);
        String txt1 = "<font color='red'>" + String.valueOf(Math.round(AllTotalData*100)/100f) + "</font>"+"  元";
        ALLTOTAL.setText(Html.fromHtml(txt1));
        // ItemToTal belongs to no row on screen: rebinding the rows shows the new category total.
        adapter.notifyDataSetChanged();

    }

    /**
     * Any category choice reloads the whole list by refreshing; the chosen cat_id is not read
     * here.
     */
    @Override
    public void OnCatSelected() {
        onRefresh(pullListView);
    }
}
