/*
 * BaseParams subclass holding three String fields, supplierId, curpage and appPushStatus, behind
 * plain getters and setters that do no validation.
 */
package com.solrazo.appjkkb.net.RequestParams;

import com.solrazo.appjkkb.net.BaseParams;

public class QryAppPushDetailParams extends BaseParams {
	
	private String supplierId;
	private String curpage;
	/**
	 * The property is named appPushStatus here, while QiangDanParams uses appointmentPushStatus,
	 * so the two beans expose different names for their status values.
	 */
	private String appPushStatus;
	
	public String getSupplierId() {
		return supplierId;
	}
	public void setSupplierId(String supplierId) {
		this.supplierId = supplierId;
	}
	public String getCurpage() {
		return curpage;
	}
	public void setCurpage(String curpage) {
		this.curpage = curpage;
	}
	public String getAppPushStatus() {
		return appPushStatus;
	}
	public void setAppPushStatus(String appPushStatus) {
		this.appPushStatus = appPushStatus;
	}
	
	

}
