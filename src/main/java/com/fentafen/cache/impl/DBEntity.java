/*
 * Holds one cached row: its stored string and its time value.
 */
package com.fentafen.cache.impl;

public class DBEntity {

	public String data;
	public long time;

}
