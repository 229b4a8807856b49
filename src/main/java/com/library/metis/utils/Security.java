/*
 * Hashes strings with MD5 or SHA-256 and renders each digest as lowercase hex, two characters per
 * byte.
 */
package com.library.metis.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Security {

	/**
	 * Each byte gives two characters, high nibble then low, as the do-while runs twice. For 0xAB,
	 * 10 gives 'a' and 11 gives 'b'; masking with 0x0F drops sign extension, so -1 gives "ff".
	 */
	static public String convertToHex(byte[] data)
	{
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < data.length; i++) {
			int halfbyte = (data[i] >>> 4) & 0x0F;
			int two_halfs = 0;
			do {
				if ((0 <= halfbyte) && (halfbyte <= 9))
					buf.append((char) ('0' + halfbyte));
				else
					buf.append((char) ('a' + (halfbyte - 10)));
				halfbyte = data[i] & 0x0F;
			} while(two_halfs++ < 1);
		}
		return buf.toString();
	}

	static public String md5hash(String message)
			throws NoSuchAlgorithmException, UnsupportedEncodingException {
		MessageDigest md = MessageDigest.getInstance("MD5");
		// UTF-8 keeps characters beyond Latin-1 apart, so distinct messages hash apart.
		md.update(message.getBytes("UTF-8"));
		byte[] md5hash =  md.digest();

		return convertToHex(md5hash);
	}
	
	/**
	 * Null or empty input returns "" without hashing; otherwise bytes come from the platform
	 * default charset.
	 */
	static public String sha256hash(String message) throws NoSuchAlgorithmException {
		String result = "";
		if(message != null && message.length() > 0){
			MessageDigest digester = MessageDigest.getInstance("SHA-256"); 
			byte[] digest = digester.digest(message.getBytes()); 
			result =  convertToHex(digest);
		}
		return result;
	}
}
