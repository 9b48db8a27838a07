/*
 * Response whose data is a plain string rather than an object, read through getData.
 */
package com.solrazo.appjkkb.net.ResponseResult;

import com.solrazo.appjkkb.net.BaseResult;

/**
 * 提交合同的返回,data为合同id
 */
public class HeTongResult extends BaseResult {

	private String data;

	public String getData() {
		return data;
	}
}
