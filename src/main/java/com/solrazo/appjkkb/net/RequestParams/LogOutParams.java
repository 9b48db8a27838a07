/*
 * Logout request carrying only the push client id on top of BaseParams.
 */
package com.solrazo.appjkkb.net.RequestParams;

import com.solrazo.appjkkb.net.BaseParams;

/**
 * 退出登录请求参数
 */
public class LogOutParams extends BaseParams {

	/**
	 * 推送的客户端id
	 */
	private String cid;

	public void setCid(String cid) {
		this.cid = cid;
	}
}
