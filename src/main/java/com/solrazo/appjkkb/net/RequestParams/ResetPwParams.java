/*
 * Password reset request: mobile number, new password and reset type. The setters store the values
 * unchanged, so pass must already be in MD5 form when it is set.
 */
package com.solrazo.appjkkb.net.RequestParams;

import com.solrazo.appjkkb.net.BaseParams;

/**
 * 找回密码后重置密码请求参数
 */
public class ResetPwParams extends BaseParams {

	private String mobile;
	/**
	 * MD5加密后的新密码
	 */
	private String pass;
	private String resetType;

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setPass(String pass) {
		this.pass = pass;
	}

	public void setResetType(String resetType) {
		this.resetType = resetType;
	}
}
