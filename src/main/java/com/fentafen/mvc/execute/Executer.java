/*
 * Contract between a request runner and its caller: the listener's onExecute gates the request,
 * onCache decides whether fresh data is stored, onCached follows a store, and onExecuted receives
 * the final result.
 */
package com.fentafen.mvc.execute;

import com.fentafen.mvc.Mvc;
import com.fentafen.mvc.ParamAble;
import com.fentafen.mvc.ParseAble;

public interface Executer {
	public void onExecute(OnExecuteListener asker, ParamAble param,
			String instruct, String key, InstructInfo info);

	public String toKey(ParamAble param);

	public interface OnExecuteListener {
		public boolean onExecute();

		public boolean onCache(ParseAble data);

		public void onCached(ParseAble data);

		public void onExecuted(Mvc.MvcAskResult result);

	}

}
