/*
 * A HashMap of views keyed by string, with only a fixed serialVersionUID added.
 */
package com.fentafen.widget;

import android.view.View;

import java.util.HashMap;

public class ViewHolder extends HashMap<String, View>
{
	private static final long serialVersionUID = 1l;
	
}
