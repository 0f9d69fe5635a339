/*
 * Utility list helpers. The two copy methods copy varargs or an array into a new ArrayList, but
 * return null, not an empty list, when given null or nothing.
 */
package com.fentafen.lang;

import java.util.ArrayList;
import java.util.List;

public class Arrays {
	public static <T> List<T> toArrayList(T... params) {
		if (params != null && params.length > 0) {
			List<T> list = new ArrayList<T>();
			for (T t : params) {
				list.add(t);
			}
			return list;
		}
		return null;
	}

	public static <T> List<T> convertToArray(T[] ls) {
		if (ls != null && ls.length > 0) {
			List<T> list = new ArrayList<T>();
			for (T t : ls) {
				list.add(t);
			}
			return list;
		}
		return null;
	}

	public static boolean emptyList(List<?> list) {
		// A null list counts as empty, the same as a list of size zero.
		return list == null || list.size() == 0 ? true : false;
	}

}
