/*
 * Contract detail request carrying only the contract id on top of BaseParams.
 */
package com.solrazo.appjkkb.net.RequestParams;

import com.solrazo.appjkkb.net.BaseParams;

/**
 * 查询合同详情的参数
 */
public class HeTongParams extends BaseParams {

	//合同id
	private String id;

	public void setId(String id) {
		this.id = id;
	}
}
