/*
 * Login request holding an account and a password exactly as given. setPassword stores its string
 * unchanged, so any hashing must happen before it is called.
 */
package com.solrazo.appjkkb.net.RequestParams;

import com.solrazo.appjkkb.net.BaseParams;

/**
 * 登录请求参数
 */
public class LoginParams extends BaseParams {

	private String account;

	/**
	 * MD5加密后的密码
	 */
	private String password;

	public void setAccount(String account) {
		this.account = account;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
