package com.fentafen.mvc;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.fentafen.YiduException;
import com.fentafen.lang.Clazz;
import com.fentafen.lang.Debug;
import com.fentafen.lang.Strings;
import com.fentafen.mvc.execute.Executer;
import com.fentafen.mvc.execute.InstructInfo;

import java.lang.reflect.Type;
import java.util.Random;

/**
 * MVC框架，是项目内请求网络框架的直接接口 <br>
 * Mvc<T, V><br>
 * T : 请求行为的参数实体对象.<br>
 * 
 * V : 请求网络返回的数据实体对象. <br>
 * <p>
 * 流程: 1.匹配路径:<br>
 * bindPath(): 返回url的路径部分 <br>
 * bindBaseDomain(): 返回url的根路径 <br>
 * <p>
 * 服务器url: a.example/v2/login?pass=
 * xxx&user=xxx <br>
 * 路径:/login <br>
 * 根域名:a.example/v2 <br>
 * </p>
 * <p>
 * 2.设置数据:<br>
 * ask(myParam)→onAskStart() <br>
 * <p>
 * 3.请求网络:<br>
 * 由执行器发起网络请求,执行结束onExecuted() <br>
 * <p>
 * 4.获取数据:<br>
 * onExecuted(MvcAskResult result)<br>
 * <p>
 * ↗ error →onAskFail()<br>
 * OnAskResponse → 回调<br>
 * ↘ success → onAskSuccess({@linkplain ParseAble})<br>
 * <p>
 * 5.数据映射:<br>
 * castParam({@link ParamAble}) <br>
 * cast({@link ParseAble})<br>
 * <p>
 */
public abstract class Mvc <T extends ParamAble, V extends ParseAble>
		implements
			Executer.OnExecuteListener {

	/** 永不失效 */
	public static int NEVER_INVALID = -1;

	/** 不确定 */
	public static int INDETERMINATE = -2;

	/** 根域名 */
	protected String baseDomain = "";

	/** 根域名模块 */
	protected String baseDomianModule = "";

	/** 根域名Debug */
	protected String baseDomainOfDebug = "";

	/** 中心路径 */
	protected String path = "";

	/** 请求成功响应 */
	private OnAskResponse onAskResponse;

	/** 请求结果解析类类型 */
	private Class<V> entity;

	/** 存储的键 */
	private String key;

	/** 缓存失效时间毫秒 */
	private int invalidTime = 60000;

	/** 传给执行器的block标记 */
	private boolean block;

	private T param;

	/** 请求标记 */
	private int id = -1;

	protected Executer executer;

	protected int minSpaceTime = 3000;

	public int getInvalidTime() {
		return invalidTime;
	}

	public void setInvalidTime(int invalidTime) {
		this.invalidTime = invalidTime;
	}

	private V data;

	private Object tag;

	/**
	 * 请求标记
	 * 
	 * @return
	 */
	public int getId() {
		return id;
	}

	/**
	 * 绑定细根目录
	 */
	public abstract void bindPath();

	/**
	 * 绑定请求的根域名
	 */
	public abstract void bindBaseDomain();

	/**
	 * 绑定请求的根域名模块
	 */
	public abstract void bindBaseDomianModule();

	/**
	 * 绑定调试时请求的根域名
	 */
	public abstract void bindDebugBaseDomain();

	/**
	 * 执行请求监听
	 * 
	 * @param onAskResponse
	 *            请求响应
	 */
	protected Mvc(OnAskResponse onAskResponse) {
		// A listener is required: every request reports to it.
		if (onAskResponse == null)
			throw new IllegalArgumentException("MVC --- 无监听，还是删除了吧");
		// Random per instance and passed to every callback, so a shared listener can tell
		// instances apart. It may be negative and is not guaranteed unique.
		id = new Random().nextInt();
		this.onAskResponse = onAskResponse;
		// These run from this constructor, before subclass field initializers. A value a bind
		// method stores in a field declared by the subclass is overwritten afterwards, so they
		// should set the inherited fields.
		bindBaseDomain();
		bindBaseDomianModule();
		bindDebugBaseDomain();
		bindPath();

		// Index 1 picks V in Mvc<T, V>, so the subclass must name a concrete class there.
		Type type = Clazz.getTypeParam(getClass(), 1);
		entity = (Class<V>) type;
	}

	/**
	 * 請求接口
	 * 
	 * @param t
	 *            请求参数
	 */
	public void ask(T t) {
		ask(t, null, null, Action.Init);
	}

	/**
	 * 私有请求接口
	 * 
	 * @param t
	 *            请求参数
	 * @param key
	 *            存储的键
	 */
	public void ask(T t, String key) {
		ask(t, key, null, Action.Init);
	}

	/**
	 * 请求接口
	 * 
	 * @param t
	 *            请求参数
	 * @param tag
	 *            自定义标记
	 */
	public void ask(T t, Object tag) {
		ask(t, null, tag, Action.Init);
	}

	/**
	 * 请求接口
	 * 
	 * @param t
	 *            请求参数
	 * @param action
	 *            请求行为
	 */
	public void ask(T t, Action action) {
		ask(t, null, null, action);
	}

	private boolean isExe = false;

	/**
	 * 发起请求，上一个请求未结束时忽略
	 * 
	 * @param t
	 *            查询条件
	 * @param key
	 *            存储的键，为空时由执行器生成
	 * @param tag
	 *            自定义标记
	 * @param action
	 *            请求行为
	 */
	public void ask(T t, String key, Object tag, Action action) {
		// While a request is out, further ask calls are dropped silently. isExe is cleared only in
		// onExecuted, so a request that never reports back blocks this instance.
		if (!isExe) {

			// A null, empty or "null" key lets the executer derive one from t. The subclass must
			// have assigned executer by now.
			if (Strings.isNull(key)) {
				this.key = executer.toKey(t);
			} else {
				this.key = key;
			}

			this.tag = tag;
			param = t;
			isExe = true;
			// Fires before execution, with the key already resolved.
			onAskResponse.onAskStart(id, this.key, tag);
			InstructInfo instructInfo = new InstructInfo();
			instructInfo.action = action;
			// Settings are copied at this point; later setters affect only the next ask.
			instructInfo.block = block;
			instructInfo.minSpaceTime = minSpaceTime;
			instructInfo.invalidTime = invalidTime;
			instructInfo.entity = entity;
			executer.onExecute(this, t, completeUrl(), this.key, instructInfo);
		}
	}

	public enum Action {
		/** 初次请求 */
		Init,

		/** 刷新请求 */
		Refresh,

		/** 历史请求 */
		His,

		/** 后台请求 */
		 Back
	};

	/**
	 * 映射，選擇性覆蓋
	 * 
	 * @param t
	 * @return
	 */
	public V cast(ParseAble t) {
		// Unchecked cast: a mismatched type does not fail here, only where the value is used as V.
		return (V) t;
	}

	/**
	 * 映射，選擇性覆蓋
	 * 
	 * @param p
	 * @return
	 */
	public T castParam(ParamAble p) {
		return (T) p;
	}

	/**
	 * 完整的请求地址
	 * 
	 * @return
	 */
	protected String completeUrl() {
		// The debug domain is used whenever YD_DEBUG_LOGS_ENABLED is set, which includes RELEASE
		// level. Parts are joined without separators: "a.example" + "/v2" + "/login".
		String c = baseDomain;
		if (Debug.YD_DEBUG_LOGS_ENABLED)
			c = baseDomainOfDebug;
		return c + baseDomianModule + path;
	}

	public static class MvcAskResult {
		private YiduException exception;
		private ParseAble data;

		public ParseAble getData() {
			return data;
		}

		public YiduException getException() {
			return exception;
		}

		public void setData(ParseAble data) {
			this.data = data;
		}

		public void setException(YiduException exception) {
			this.exception = exception;
		}
	}

	public V getData() {
		return data;
	}

	public T getParam() {
		return param;
	}

	@Override
	public boolean onCache(ParseAble data) {
		return true;
	}

	@Override
	public void onCached(ParseAble data) {
	}

	@Override
	public boolean onExecute() {
		return true;
	}

	@Override
	public void onExecuted(MvcAskResult result) {
		// Cleared first, so a callback may call ask again. It is cleared even when the callbacks
		// below are skipped.
		isExe = false;
		if (onAskResponse != null) {
			// Results are dropped for a finishing Activity or a Fragment whose Activity is
			// finishing. A listener that is not an Activity, Fragment or Context never gets
			// onAskFail or onAskSuccess.
			if (onAskResponse instanceof Activity) {
				Activity context = (Activity) onAskResponse;
				if (context != null && context.isFinishing())
					return;
			} else if (onAskResponse instanceof Fragment) {
				Fragment fragment = (Fragment) onAskResponse;
				Activity activity = fragment.getActivity();
				if (activity != null && activity.isFinishing())
					return;
			} else if (onAskResponse instanceof Context) {
			} else
				return;
			if (result.getException() != null) {
				onAskResponse.onAskFail(id, key, result.getException());
			} else {
				// data keeps the cast value while the listener gets the raw one. A failure leaves
				// data from the last success in place.
				data = cast(result.getData());
				onAskResponse.onAskSuccess(id, key, result.getData(), tag);
			}
		}
	}

	/**
	 * 控制请求生命周期回调
	 */
	public static interface OnAskResponse {
		/**
		 * 請求开始
		 * 
		 * @param id
		 * @param key
		 *            请求的键
		 * @param tag
		 *            携带标记
		 */
		void onAskStart(int id, String key, Object tag);

		/**
		 * 请求成功
		 * 
		 * @param id
		 *            请求标记
		 * @param key
		 *            请求的键
		 * @param data
		 *            返回的数据
		 * @param tag
		 *            携带标记
		 */
		void onAskSuccess(int id, String key, ParseAble data, Object tag);

		/**
		 * 請求失败
		 * 
		 * @param id
		 * @param key
		 *            请求的键
		 * @param result
		 */
		void onAskFail(int id, String key, YiduException result);
	}

	public boolean isBlock() {
		return block;
	}

	public void setBlock(boolean block) {
		this.block = block;
	}

}
