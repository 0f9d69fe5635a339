/*
 * Opens a SQLite database whose table, built once in onCreate, is named after DB_NAME and has a
 * string primary-key column, a text value column and a long time column. Because the key column is
 * the primary key, each key holds at most one row.
 */
package com.fentafen.std.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.fentafen.lang.Debug;

public class YiduDataBaseHelper extends SQLiteOpenHelper {

	public static final String DB_NAME = "yd_cache_db";
	public static final String KEY = "key";
	public static final String VALUE = "value";
	public static final String TIME = "time";
	public static final int VERSION = 1;

	public YiduDataBaseHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	public YiduDataBaseHelper(Context context, String name, int version) {
		this(context, name, null, version);
	}

	public YiduDataBaseHelper(Context context, String name) {
		this(context, name, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		if(Debug.YD_DEBUG_LOGS_ENABLED)Log.d("YiduDataBaseHelper", "数据库创建");
		// A plain insert of a key that already exists violates the primary-key constraint, so
		// callers must replace or update to overwrite.
		db.execSQL("CREATE TABLE " + DB_NAME + "(" + KEY
				+ " VARCHAR PRIMARY KEY, " + VALUE + " TEXT, " + TIME
				+ " long)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
