/*
 * Builds a three-column grid of buttons in a TableLayout, adding one button per newButton call.
 * count holds how many buttons were added, and tableRow holds the row now being filled. Every
 * third button opens a new row, which is placed under a thin horizontal divider row. Inside a row,
 * thin vertical dividers sit between the buttons, so buttons land in columns 0, 2 and 4.
 */
package com.fentafen.widget;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.fentafen.R;

/**
 * 3*3九宫格布局辅助类
 */
public class NineTableHelper {
	private TableLayout tableLayout = null;
	private int count = 0;
	private TableRow tableRow = null;
	private int tableRowHeigth = 150;
	private int vDraw = 0;
	private int hDraw = 0;

	public NineTableHelper(TableLayout tableLayout) {
		this.tableLayout = tableLayout;
		// Only the button columns stretch, so the divider columns 1 and 3 keep their fixed 2-pixel
		// width.
		this.tableLayout.setColumnStretchable(0, true);
		this.tableLayout.setColumnStretchable(2, true);
		this.tableLayout.setColumnStretchable(4, true);
		TypedValue heightValue = new TypedValue();
		tableLayout.getContext().getTheme().resolveAttribute(R.attr.nineColHeight, heightValue, true);
		tableRowHeigth = (int) tableLayout.getContext().getResources().getDimension(heightValue.resourceId);

		TypedValue vDrawValue = new TypedValue();
		tableLayout.getContext().getTheme().resolveAttribute(R.attr.nienVSpliteBackground, vDrawValue, true);
		vDraw = vDrawValue.resourceId;

		TypedValue hDrawValue = new TypedValue();
		tableLayout.getContext().getTheme().resolveAttribute(R.attr.nienHSpliteBackground, hDrawValue, true);
		hDraw = hDrawValue.resourceId;
	}

	public Button newButton() {
		// For count 0, 3, 6 and so on, a divider row and then an empty button row are appended,
		// and tableRow ends up pointing at the button row.
		if (count % 3 == 0) {
			tableRow = new TableRow(tableLayout.getContext());
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 2);
			View hspile = new View(tableLayout.getContext());
			hspile.setBackgroundResource(hDraw);
			TableRow.LayoutParams tParams = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, 2);
			tParams.weight = 1;
			tableRow.addView(hspile, tParams);
			tableLayout.addView(tableRow, layoutParams);
			tableRow = new TableRow(tableLayout.getContext());
			layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, tableRowHeigth);
			tableLayout.addView(tableRow, layoutParams);
		}
		// The cast requires the table's context to be an Activity.
		Button add = (Button) ((Activity) tableLayout.getContext()).getLayoutInflater().inflate(R.layout.yidu___nine_render, null);
		// A width of 0 lets the stretchable columns share the row width among the buttons.
		TableRow.LayoutParams tParams = new TableRow.LayoutParams(0, tableRowHeigth);
		tableRow.addView(add, tParams);
		// A divider follows positions 0 and 1 only, giving button, divider, button, divider,
		// button.
		if (count % 3 != 2) {
			View vspile = new View(tableLayout.getContext());
			vspile.setBackgroundResource(vDraw);
			TableRow.LayoutParams tParams2 = new TableRow.LayoutParams(2, TableRow.LayoutParams.FILL_PARENT);
			tParams2.topMargin = 2;
			tParams2.bottomMargin = 2;
			tableRow.addView(vspile, tParams2);
		}
		count++;
		return add;
	}
}
