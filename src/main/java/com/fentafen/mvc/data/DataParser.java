/*
 * Run in order per reply: adapteResporse wraps the HTTP reply, analyse checks the head and returns
 * the body, injectTo builds an entity from it.
 */
package com.fentafen.mvc.data;

import com.fentafen.YiduException;
import com.fentafen.mvc.ParseAble;

import org.apache.http.HttpResponse;

public interface DataParser {
	
	public  Response adapteResporse(HttpResponse response)throws YiduException;
	
	public Body analyse(Response response)throws YiduException;
	
	public  <T extends ParseAble> T injectTo(Body body , Class<T> klass)throws YiduException;

}
