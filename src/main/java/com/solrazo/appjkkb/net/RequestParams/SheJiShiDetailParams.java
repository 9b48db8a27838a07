/*
 * Designer detail request carrying only the designer id on top of BaseParams.
 */
package com.solrazo.appjkkb.net.RequestParams;

import com.solrazo.appjkkb.net.BaseParams;

/**
 * 设计师详情(sjs_xiangqing.do)
 */
public class SheJiShiDetailParams extends BaseParams {
	/**
	 * 设计师id
	 */
	private String sid;

	public void setSid(String sid) {
		this.sid = sid;
	}
}
