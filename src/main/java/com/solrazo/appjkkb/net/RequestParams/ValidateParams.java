/*
 * BaseParams subclass pairing memberMobile with smsCode as plain Strings; the setters store values
 * without checking format or emptiness.
 */
package com.solrazo.appjkkb.net.RequestParams;

import com.solrazo.appjkkb.net.BaseParams;

/**
 * 验证码请求参数
 */
public class ValidateParams extends BaseParams {

	private String memberMobile;
	private String smsCode;

	public String getMemberMobile() {
		return memberMobile;
	}

	public void setMemberMobile(String memberMobile) {
		this.memberMobile = memberMobile;
	}

	public String getSmsCode() {
		return smsCode;
	}

	public void setSmsCode(String smsCode) {
		this.smsCode = smsCode;
	}

}
