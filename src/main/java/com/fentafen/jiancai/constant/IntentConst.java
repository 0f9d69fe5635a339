/*
 * Keys for intent extras, grouped under Floor and Company. Every key starts with the app's package
 * name, and the two TITLE keys have different values, so they do not overwrite each other in one
 * intent.
 */
package com.fentafen.jiancai.constant;

public interface IntentConst {

	interface Floor {
		String TYPE = "com.fentafen.jiancai.type";
		String TITLE = "com.fentafen.jiancai.title";
		String CAT_ID = "com.fentafen.jiancai.catid";
	}
	
	interface Company {
		String TITLE = "com.fentafen.jiancai.Company.title";
		String ID = "com.fentafen.jiancai.Company.catid";
	}
}
