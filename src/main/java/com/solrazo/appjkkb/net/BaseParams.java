/*
 * Base for request parameter objects: the caller, an os value fixed at "1", and a check string.
 * setLogin_user derives the check string from the caller through EncoderByMd5.
 */
package com.solrazo.appjkkb.net;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 请求参数的基类:调用者、系统类型和校验串
 */
public class BaseParams {

	private String login_user;

	private String os = "1";

	private String login_flag;

	public void setLogin_user(String login_user) {
		this.login_user = login_user;
		// The check string is the MD5 of the user with a "1" appended, for example "abc" is hashed
		// as "abc1". It is recomputed on every call, so it always matches login_user.
		this.login_flag = EncoderByMd5(login_user + 1);
	}

	/**
	 * MD5加密,结果为32位小写十六进制
	 */
	public static String EncoderByMd5(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// The & 0xff stops negative bytes from sign-extending, and %02x pads to two
				// digits. So byte -1 gives "ff", 10 gives "0a", and 16 bytes give 32 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must support MD5 and UTF-8, so these branches only wrap the
			// checked exceptions in an unchecked one.
			throw new IllegalStateException(e);
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
