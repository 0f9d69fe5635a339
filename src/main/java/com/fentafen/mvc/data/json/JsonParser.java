/*
 * Reads JSON replies holding a head object and a result value: analyse fills the Response's head
 * and body, then defers to the inherited head check. injectTo parses the body text again and fills
 * a new entity instance by reflection, matching JSON keys to field names and recursing into lists,
 * maps and nested ParseAble objects.
 */
package com.fentafen.mvc.data.json;

import android.util.Log;

import com.fentafen.YiduException;
import com.fentafen.lang.Clazz;
import com.fentafen.lang.Debug;
import com.fentafen.lang.Strings;
import com.fentafen.mvc.ParseAble;
import com.fentafen.mvc.data.AbstractDataParser;
import com.fentafen.mvc.data.Body;
import com.fentafen.mvc.data.Head;
import com.fentafen.mvc.data.Response;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser extends AbstractDataParser {

	@Override
	public Body analyse(Response response) throws YiduException {
		HttpResponse httpResponse = response.getHttpResponse();

		try {
			// The entity is read once into a string and then consumed, so the stream is released
			// before parsing starts.
			String pre = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
			httpResponse.getEntity().consumeContent();
			
			if (Debug.YD_DEBUG_LOGS_ENABLED) {
				Log.d("JsonParser - PreParseDate:",pre);
			}

			JSONObject json = new JSONObject(pre);
			// The head object and all three of its keys must be present; a missing one throws and
			// is rewrapped below.
			JSONObject headSub = json.getJSONObject(Head.HEAD_PARSE_KEY);
			Head head = new Head();
			head.setStatus(headSub.getString(Head.STATUS_PARSE_KEY));
			head.setErrorCode(headSub.getString(Head.ERRORCODE_PARSE_KEY));
			head.setErrorMsg(headSub.getString(Head.ERRORMSG_PARSE_KEY));

			response.setHead(head);

			Body body = new Body();
			// The result value is stored as text; injectTo later parses it again as a JSON object.
			body.setBody( json.getString("result"));
			response.setBody(body);

		} catch (Exception e) {
			e.printStackTrace();
			throw new YiduException("JsonParser 无效的head json数据", e);
		}
		// Kept outside the try so that login-off and server-failure exceptions from the head check
		// are not rewrapped as invalid JSON.
		return super.analyse(response);
	}

	@SuppressWarnings("unchecked")
	public <T> T injectToImpl(JSONObject json, Class<T> t) throws YiduException {
		try {
			T instance = t.newInstance();
			Clazz<T> c = Clazz.the(t);
			Field[] fields = c.getFields();
			for (Field field : fields) {
				if (!field.isAccessible()) {
					field.setAccessible(true);
				}
				if (!json.has(field.getName())) {
					continue;
				}
				Clazz<?> fieldType = Clazz.the(field.getType());
				if (fieldType.isString()) {
					field.set(instance, json.getString(field.getName()));
				} else if (fieldType.isPrimitive()) {
					injectPrimitive(instance, field, fieldType,
							json.getString(field.getName()));
				} else if (fieldType.isCollection()) {
					JSONArray array = json.getJSONArray(field.getName());
					// A List field gets a new ArrayList; any other collection type needs a
					// no-argument constructor. Each array element must be a JSON object and is
					// built as the field's first generic type argument.
					Collection coll = (fieldType.is(List.class)) ? new ArrayList()
							: (Collection) field.getType().newInstance();
					for (int i = 0; i < array.length(); i++) {
						Object v = injectToImpl(array.getJSONObject(i),
								Clazz.getGenericsType(field, 0));
						coll.add(v);
					}
					field.set(instance, coll);
				} else if (fieldType.isOf(ParseAble.class)) {	
					Object o = injectToImpl(json.getJSONObject(field.getName()), field.getType());
					field.set(instance ,o);
				} else if (fieldType.isMap()){
					JSONObject o = json.getJSONObject(field.getName());
					// Map values are read with getString, so the map holds strings.
					Map map = (fieldType.is(Map.class)) ? new HashMap() : (Map)field.getType().newInstance();
					Iterator  keys = o.keys();
					while(keys.hasNext()){
						String key = (String)keys.next();
						map.put(key , o.getString(key));
					}
					field.set(instance, map);
				} 
			}
			return instance;
		} catch (Exception e) {
			throw new YiduException("JsonParser 解析实体失败", e);
		}
	}

	/**
	 * Handles int, double and boolean; other primitive types are left unchanged. Unparsable
	 * numbers become -1, e.g. "12" gives 12 but "abc" gives -1; a boolean is true only for the
	 * text true in any case, so "yes" gives false.
	 */
	private void injectPrimitive(Object instance, Field field, Clazz<?> fieldType,
			String value) {
		if (fieldType.isInt()) {
			try {
				field.setInt(instance, Integer.parseInt(value));
			} catch (Exception e) {
				try {
					field.setInt(instance, -1);
				} catch (Exception e2) {
				}
			}
		} else if (fieldType.isDouble()) {
			try {
				field.setDouble(instance, Double.parseDouble(value));
			} catch (Exception e) {
				try {
					field.setDouble(instance, -1);
				} catch (Exception e2) {
				}
			}
		} else if (fieldType.isBoolean()) {
			try {
				field.setBoolean(instance, Boolean.parseBoolean(value));
			} catch (Exception e) {
				try {
					field.setBoolean(instance, false);
				} catch (Exception e2) {
				}
			}
		}
	}

	@Override
	public <T extends ParseAble> T injectTo(Body body , Class<T> klass) throws YiduException {
		// Rejects a body text that Strings.isNull flags before any JSON parsing.
		if (Strings.isNull(body.getBody())) {
			throw new YiduException("JsonParser 请求到空对象");
		}
		try {
			JSONObject json = new JSONObject(body.getBody());
			return injectToImpl(json, klass);
		} catch (JSONException e) {
			throw new YiduException("JsonParser 无效的body json数据", e);
		}
	}

}
