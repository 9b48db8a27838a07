/*
 * Company rename request: a supplier id and the new name, stored exactly as given, plus
 * BaseParams' fields.
 */
package com.solrazo.appjkkb.net.RequestParams;

import com.solrazo.appjkkb.net.BaseParams;

/**
 * 修改公司名称请求参数
 */
public class UpdateCompanyNameParams extends BaseParams {

	private String spid;
	private String name;

	public void setSpid(String spid) {
		this.spid = spid;
	}

	public void setName(String name) {
		this.name = name;
	}
}
