/*
 * Runs a request for an Executer caller, choosing between a throttled refusal, a cached answer and
 * a network fetch. onExecute picks the path; executeImpl sends form parameters built from the
 * param object's fields, runs the parser stages and may store the raw body text in the database
 * cache. The asked map, shared with the async task, records when each key last stored data with a
 * finite lifetime.
 */
package com.fentafen.mvc.execute.http;

import android.os.AsyncTask;
import android.util.Log;

import com.fentafen.YiduException;
import com.fentafen.cache.impl.DBCacheImpl;
import com.fentafen.cache.impl.DBEntity;
import com.fentafen.lang.Debug;
import com.fentafen.mvc.Mvc;
import com.fentafen.mvc.ParamAble;
import com.fentafen.mvc.ParseAble;
import com.fentafen.mvc.data.Body;
import com.fentafen.mvc.data.DataParser;
import com.fentafen.mvc.data.Response;
import com.fentafen.mvc.data.json.JsonParser;
import com.fentafen.mvc.execute.Executer;
import com.fentafen.mvc.execute.InstructInfo;
import com.fentafen.net.http.HttpAsk;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.message.BasicNameValuePair;

public class HttpExecuter implements Executer{
	
	private DBCacheImpl cache;
	private DataParser dataParser;
	private HttpAsk http;
	/**
	 * Key to the time data was last stored for it; read for throttling and cleared by prefix.
	 */
	private Map<String, Long> asked = new ConcurrentHashMap<String, Long>();

	public HttpExecuter(DBCacheImpl cache , HttpAsk http){
		this.cache = cache;
		this.dataParser = new JsonParser();
		this.http = http;
	}
	
	@Override
	public void onExecute(OnExecuteListener exec, ParamAble param,
			String instruct, String key, InstructInfo info) {
		// A null listener or one that declines ends the call without any callback.
		if(exec == null || !exec.onExecute(  )){
			return ;
		}
		
		boolean isNeedExecute = true;
		
		Mvc.MvcAskResult result = new Mvc.MvcAskResult();
		
		long nowTime = System.currentTimeMillis();
		
		// 存在已经请求过的现象
		if (asked.containsKey(key)) {
			long asktime = asked.get(key);
			// Example: with minSpaceTime 3000, a call 1000 ms after the recorded store is refused;
			// after 3000 ms it proceeds, unless an Init call has a never-expiring lifetime.
			if((nowTime - asktime) < info.minSpaceTime){
				isNeedExecute = false;
			} else {
				if(info.action==Mvc.Action.Init && info.invalidTime== Mvc.NEVER_INVALID){
					isNeedExecute = false;
				}
			}
			
			if(!isNeedExecute){
				// A refused call still reports through onExecuted, carrying this exception and no
				// data.
				result.setException(new YiduException("ServiceExecuter data 在有效期内"));
			}
		}
		
		if(isNeedExecute && info.action==Mvc.Action.Refresh){
			isNeedExecute = true;
		}
		
		if(isNeedExecute && info.action==Mvc.Action.Init){
			if(cache.contains(key)){
				DBEntity entity = cache.getValue(key);
				// entity.time holds an expiry instant: stored at T with invalidTime 60000 it is
				// T+60000, so an Init call at T+30000 is answered from cache and one at T+90000
				// goes to the network.
				if (info.invalidTime == Mvc.NEVER_INVALID || nowTime < entity.time ) {
					Body body = new Body();
					body.setBody(entity.data);
					try {
						ParseAble data = dataParser.injectTo(body ,info.entity );
						result.setData(data);
					} catch (YiduException e) {
						result.setException(e);
					}
					isNeedExecute = false;
				}
			}
		}
		
		if(isNeedExecute){
			// Blocking runs the request on the calling thread; otherwise the task gets its
			// arguments in the order instruct, param, info, key, result that doInBackground
			// unpacks.
			if(info.block){
				result = executeImpl(exec, instruct, param, key, info, result);
				exec.onExecuted(result);
			} else {
				new HttpRequestTask(exec).execute(instruct, param, info, key, result);
			}
		}else {
			exec.onExecuted(result);
		}
	}
	
	/**
	 * Fills the passed result in place and returns it; data is set before onCache is asked, so a
	 * declined cache still returns the parsed entity.
	 */
	private Mvc.MvcAskResult executeImpl(OnExecuteListener exec, String instruct,
			ParamAble param, String key, InstructInfo info, Mvc.MvcAskResult result) {
		List<NameValuePair> formparams = toParam(param);
		if (Debug.YD_DEBUG_LOGS_ENABLED) {
			Log.d("HttpExecuter - AskUrl", instruct + "?" + formparams.toString());
		}
		try {
			HttpResponse response = http.synAsk(instruct, formparams);
			if (Debug.YD_DEBUG_LOGS_ENABLED) {
				Log.d("HttpExecuter - Data - ok" ,instruct + "?" +	formparams.toString());
			}
			Response resp = dataParser.adapteResporse(response);
			Body body = dataParser.analyse(resp);
			ParseAble data = dataParser.injectTo(body, info.entity);
			result.setData(data);
			if (exec != null && exec.onCache(result.getData())) {
				DBEntity entity = new DBEntity();
				entity.data = body.getBody();
				// A never-expiring entry stores the marker itself as its time, which the Init
				// check in onExecute compares against NEVER_INVALID.
				if (info.invalidTime == Mvc.NEVER_INVALID) {
					entity.time = info.invalidTime;
				} else {
					long time = System.currentTimeMillis();
					entity.time = info.invalidTime + time;
					// Only finite lifetimes record a store time, so only they are throttled by
					// minSpaceTime.
					asked.put(key, time);
				}
				// INDETERMINATE lifetimes are parsed and returned but not written to the cache,
				// and onCached is not called.
				if(info.invalidTime!= Mvc.INDETERMINATE){
					cache.putValue(key, entity);
					exec.onCached(result.getData()); 
				}
			}
		} catch (YiduException e) {
			// When the host cannot be reached, cached data is served regardless of expiry. If that
			// data fails to parse, the parse failure is the result's exception.
			if(e.getCause() instanceof HttpHostConnectException){
				if(cache.contains(key)){
					DBEntity entity = cache.getValue(key);
					Body body = new Body();
					body.setBody(entity.data);
					try {
						ParseAble data = dataParser.injectTo(body , info.entity) ;
						result.setData(data);
					} catch (YiduException e1) {
						result.setException(e1);
					}
				} else {
					result.setException(e);
				}
			} else {
				result.setException(e);
			}
		
		}
		return result;
	}
	
	private class HttpRequestTask extends
			AsyncTask<Object, Void, Mvc.MvcAskResult> {

		OnExecuteListener exec ;
		
		HttpRequestTask(OnExecuteListener exec){
			this.exec = exec;
		}
		
		@Override
		protected Mvc.MvcAskResult doInBackground(Object... params) {
			Mvc.MvcAskResult result ;
			Object instruct, param, info, key;
			// Missing arguments give a fresh result holding an exception instead of throwing.
			if (params == null || params.length < 5) {
				result = new Mvc.MvcAskResult();
				result.setException(new YiduException("ServiceExecuter back请求参数缺失！"));
			} else {
				instruct = params[0];
				param = params[1];
				info = params[2];
				key = params[3];
				result = (Mvc.MvcAskResult) params[4];
				// The return value is not needed because executeImpl fills the same result object
				// passed as the fifth argument.
				executeImpl(exec, (String)instruct, (ParamAble)param, (String)key, (InstructInfo)info, result);
			}
			return result;
		}

		@Override
		protected void onPostExecute(Mvc.MvcAskResult result) {
			if (exec != null) {
				exec.onExecuted(result);
			}
		}

	}
	
	@Override
	public String toKey(ParamAble param){
		if (param == null) {
			return "";
		}
		Field[] fields = param.getClass().getDeclaredFields();
		String s = param.getClass().getSimpleName() + ":";
		for (Field f : fields) {
			Class<?> clazz = f.getType();
			if (String.class == clazz || int.class == clazz
					|| Integer.class == clazz || boolean.class == clazz) {
				try {
					f.setAccessible(true);
					String va = String.valueOf(f.get(param));
					s += va;
					s += ":";
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}	
		}			
		return s;
	}
	
	/**
	 * Selects the same field types as toKey, so the request parameters and the key come from the
	 * same values.
	 */
	private List<NameValuePair> toParam(ParamAble param) {
		List<NameValuePair> formparams = new ArrayList<NameValuePair>();
		Field[] fields = param.getClass().getDeclaredFields();
		for (Field f : fields) {
			Class<?> clazz = f.getType();
			if (String.class == clazz || int.class == clazz
					|| Integer.class == clazz || boolean.class == clazz) {
				try {
					f.setAccessible(true);
					formparams.add(new BasicNameValuePair(f.getName(), String
							.valueOf(f.get(param))));
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}

			}
		}
		return formparams;
	}
	
	/**
	 * Drops throttle records whose key starts with pre, then passes pre to the cache's clearAll;
	 * since keys begin with the class name and a colon, "Q:" targets every key made from Q.
	 */
	public void invalidCacheLike(String pre){
		Iterator<Map.Entry<String , Long>> it = asked.entrySet().iterator();
		while(it.hasNext()){
			String key = it.next().getKey();
			if(key.startsWith(pre)){
				it.remove();
			}
		}
		cache.clearAll(pre);
	}

}
