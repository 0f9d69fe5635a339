/*
 * Tab screen that shows a row of radio buttons in place of the stock tab widgets. Subclasses fill
 * tabHolders in onCreateTab, and InitialTab builds one weighted button and one TabHost tab for
 * each holder, in list order. Checking a button switches to the tab with the matching tag. The
 * first holder is checked at startup.
 */
package com.fentafen.app;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.fentafen.R;

import java.util.ArrayList;
import java.util.List;

public abstract class YiduTabActivity extends TabActivity implements
		CompoundButton.OnCheckedChangeListener {

	protected RadioGroup radioGroup;
	/**
	 * Counter shared with TabHolder to name tabs; it is reset here, before onCreateTab creates the
	 * holders.
	 */
	protected int tabIndex;
	protected List<TabHolder> tabHolders = new ArrayList<TabHolder>();
	protected TabHost tabHost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yidu___tabs);
		radioGroup = (RadioGroup) findViewById(R.id._tabs_);
		tabIndex = 0;
		onCreateTab();
		InitialTab();
		// Needs onCreateTab to have added at least one holder, or get(0) throws. Checking it fires
		// onCheckedChanged and selects that tab.
		tabHolders.get(0).radioButton.setChecked(true);

	}

	protected void InitialTab() {
		tabHost = getTabHost();
		for (TabHolder tabHolder : tabHolders) {
			RadioButton radioButton = (RadioButton) getLayoutInflater()
					.inflate(R.layout.yidu___tabs_radio, null);
			radioButton.setOnCheckedChangeListener(this);
			radioButton.setText(tabHolder.title);
			Drawable drawable = null;
			// An icon id of 0 or below means no top icon.
			if (tabHolder.iconResId > 0) {
				drawable = getResources().getDrawable(tabHolder.iconResId);
			}
			// Sets only the top icon and keeps the bottom drawable the inflated button already
			// had.
			radioButton.setCompoundDrawablesWithIntrinsicBounds(null, drawable,
					null, radioButton.getCompoundDrawables()[3]);
			// Zero width with weight 1 shares the row equally: four tabs each get a quarter.
			RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(0,
					RadioGroup.LayoutParams.FILL_PARENT);
			layoutParams.weight = 1.0f;
			radioGroup.addView(radioButton, layoutParams);
			tabHolder.radioButton = radioButton;
			tabHost.addTab(buildTabSpec(tabHolder.tabName, tabHolder.indicator,
					null, tabHolder.intent));
		}

	}

	protected abstract void onCreateTab();

	protected TabHost.TabSpec buildTabSpec(String tag, String resLabel,
			Drawable resIcon, final Intent content) {
		return tabHost.newTabSpec(tag).setIndicator(resLabel, resIcon)
				.setContent(content);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// Unchecking the previous button also calls here; only the newly checked one switches
		// tabs.
		if (isChecked) {
			for (int i = 0; i < tabHolders.size(); i++) {
				if (tabHolders.get(i).radioButton == buttonView) {
					tabHost.setCurrentTabByTag(tabHolders.get(i).tabName);
					break;
				}
			}
		}

	}

	protected class TabHolder {
		public TabHolder(String title, String indicator, int iconResId,
				Intent intent) {
			super();
			this.title = title;
			this.indicator = indicator;
			this.iconResId = iconResId;
			// Names come from the activity's counter in creation order, so the first three holders
			// become "tab0", "tab1" and "tab2"; onCheckedChanged finds tabs by these names.
			this.tabName = "tab" + tabIndex;
			this.intent = intent;
			tabIndex++;
		}

		String title;
		String indicator;
		int iconResId;
		String tabName;
		Intent intent;
		RadioButton radioButton;
	}

}
