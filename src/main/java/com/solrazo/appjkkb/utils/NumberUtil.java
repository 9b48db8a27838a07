/*
 * Matches 1, then a digit from 3 to 9, then nine more digits; an 11-digit number starting 12
 * fails.
 */
package com.solrazo.appjkkb.utils;

import java.util.regex.Pattern;

/**
 * 号码格式的判断
 */
public class NumberUtil {

	/**
	 * 手机号码:1开头的11位数字
	 */
	public static boolean isCellPhone(String number) {
		return Pattern.matches("^1[3-9]\\d{9}$", number);
	}
}
