/*
 * Designer-list request fields added to BaseParams' caller fields. The setters only store the
 * values and check nothing.
 */
package com.solrazo.appjkkb.net.RequestParams;

import com.solrazo.appjkkb.net.BaseParams;

/**
 * 设计师列表的参数
 */
public class ChooseDesignerParams extends BaseParams {

	//已选设计师id
	private String sid;
	//页码
	private String curpage;
	//供应商id
	private String spid;

	public void setSid(String sid) {
		this.sid = sid;
	}

	public void setCurpage(String curpage) {
		this.curpage = curpage;
	}

	public void setSpid(String spid) {
		this.spid = spid;
	}
}
