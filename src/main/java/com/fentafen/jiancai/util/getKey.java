package com.fentafen.jiancai.util;

import java.security.SecureRandom;

public class getKey {
	private static String base = "abcdefghijklmnopqrstuvwxyz1234567890";

	
	/**
	 * Returns s characters, each picked by a uniform random index into base; an s of zero or less
	 * gives an empty string.
	 */
	public static String theKey(int s){
		SecureRandom random = new SecureRandom();  
        StringBuffer stringBuffer = new StringBuffer();  
        for (int i = 0; i < s; i++) {  
            int index = random.nextInt(base.length());  
            stringBuffer.append(base.charAt(index));  
        }  
		return stringBuffer.toString();
	}
	
}
