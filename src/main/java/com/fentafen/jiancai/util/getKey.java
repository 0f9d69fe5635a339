package com.fentafen.jiancai.util;

import java.security.SecureRandom;

public class getKey {
	private static String base = "abcdefghijklmnopqrstuvwxyz1234567890";

	
	/**
	 * Returns length characters, each picked by a uniform random index into base; a length of zero or
	 * less gives an empty string.
	 */
	public static String theKey(int length){
		SecureRandom random = new SecureRandom();  
        StringBuffer stringBuffer = new StringBuffer();  
        for (int i = 0; i < length; i++) {  
            int index = random.nextInt(base.length());  
            stringBuffer.append(base.charAt(index));  
        }  
		return stringBuffer.toString();
	}
	
}
