/*
 * Stores string entries with a long time value in the SQLite table yd_cache_db, one row per key
 * across the columns key, value and time. Each operation opens the helper's database, runs one
 * query or change and closes it again. It holds this instance's lock, so operations on the same
 * instance do not interleave.
 */
package com.fentafen.cache.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fentafen.cache.MemoryCache;
import com.fentafen.std.db.YiduDataBaseHelper;

public class DBCacheImpl implements MemoryCache<String, DBEntity> {

	private YiduDataBaseHelper weInDataBaseHelper;

	public DBCacheImpl(YiduDataBaseHelper weInDataBaseHelper) {
		this.weInDataBaseHelper = weInDataBaseHelper;
	}

	@Override
	public boolean contains(String key) {

		synchronized (this) {
			SQLiteDatabase dao = weInDataBaseHelper.getReadableDatabase();
			Cursor cursor = dao.query("yd_cache_db",
					new String[] { "key" }, "key=?",
					new String[] { key }, null, null, null);
			// Any matching row counts, so the result is true when the cursor holds at least one
			// row.
			int c = 0;
			try {
				if (cursor != null) {
					c = cursor.getCount();
				}
			} finally {
				cursor.close();
				dao.close();
			}
			return c > 0;
		}
	}

	@Override
	public String getName() {
		return "DBCache";
	}

	@Override
	public DBEntity getValue(String key) {
		DBEntity dbEntity = null;
		synchronized (this) {
			SQLiteDatabase dao = weInDataBaseHelper.getReadableDatabase();

			Cursor cursor = dao.query("yd_cache_db",
					new String[] { "value", "time" }, "key=?",
					new String[] { key }, null, null, null);

			if (cursor != null) {
				try {
					// 没有对应记录时返回 null
					if (cursor.moveToFirst()) {
						// Column order follows the projection: index 0 is value and index 1 is
						// time.
						dbEntity = new DBEntity();
						dbEntity.data = cursor.getString(0);
						dbEntity.time = cursor.getLong(1);
					}
				} finally {
					cursor.close();
					dao.close();
				}

			} else {
				cursor.close();
				dao.close();
			}
			return dbEntity;
		}
	}

	@Override
	public int memoryCacheSize() {
		return 0;
	}

	@Override
	public void onLowerMemory() {

	}

	@Override
	public void putValue(String key, DBEntity dbEntity) {
		synchronized (this) {
			SQLiteDatabase dao = weInDataBaseHelper.getWritableDatabase();
			// Deleting first keeps at most one row per key, so a second put for the same key
			// overwrites it instead of adding a duplicate.
			dao.delete("yd_cache_db", "key=?", new String[] { key });

			ContentValues contentValues = new ContentValues();
			contentValues.put("key", key);
			contentValues.put("value", dbEntity.data);
			contentValues.put("time", dbEntity.time);

			dao.insert("yd_cache_db", null, contentValues);
			dao.close();
		}
	}

	@Override
	public void release() {
	}

	/**
	 * Deletes every row for the key and returns null rather than the removed entry.
	 */
	@Override
	public synchronized DBEntity removeOf(String key) {
		SQLiteDatabase dao = weInDataBaseHelper.getWritableDatabase();
		dao.delete("yd_cache_db", "key=?", new String[] { key });
		return null;
	}

	@Override
	public int sizeOf(DBEntity v) {
		return 0;
	}

	/**
	 * 按照某种前缀清除全部缓存
	 * 
	 * @param preFix
	 */
	public synchronized void clearAll(String preFix) {
		SQLiteDatabase dao = weInDataBaseHelper.getWritableDatabase();
		// Matches with LIKE on the prefix followed by %, so the prefix "news" removes rows keyed
		// "news", "news1" and "newsList".
		dao.delete("yd_cache_db", "key like ?", new String[] { preFix + "%" });
		dao.close();
	}

}
