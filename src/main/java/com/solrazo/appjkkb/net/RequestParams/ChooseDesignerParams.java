package com.solrazo.appjkkb.net.RequestParams;

import com.solrazo.appjkkb.net.BaseParams;

/**
 * 供应商的设计师列表(staff_fangan.do)
 */
public class ChooseDesignerParams extends BaseParams {
	/**
	 * 已选设计师的id
	 */
	private String sid;
	/**
	 * 页码,从1开始
	 */
	private String curpage;
	/**
	 * 供应商id
	 */
	private String spid;

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getCurpage() {
		return curpage;
	}

	public void setCurpage(String curpage) {
		this.curpage = curpage;
	}

	public String getSpid() {
		return spid;
	}

	public void setSpid(String spid) {
		this.spid = spid;
	}
}
