/*
 * Joins view click and list item click callbacks into one listener type.
 */
package com.fentafen.widget;

import android.view.View;
import android.widget.AdapterView;

public interface OnComboLisnter extends View.OnClickListener, AdapterView.OnItemClickListener {

}
