/*
 * Request bean extending BaseParams that carries four Strings (curpage, supplierId, datatype,
 * appointmentPushStatus), each written and read through a plain setter and getter with no checks.
 */
package com.solrazo.appjkkb.net.RequestParams;

import com.solrazo.appjkkb.net.BaseParams;

public class QiangDanParams extends BaseParams {
	
	/**
	 * All four start as null and stay null until set; an empty or null value passes through the
	 * accessors unchanged.
	 */
	private String curpage,supplierId,datatype,appointmentPushStatus;
	
	
	public String getCurpage() {
		return curpage;
	}
	public void setCurpage(String curpage) {
		this.curpage = curpage;
	}
	public String getSupplierId() {
		return supplierId;
	}
	public void setSupplierId(String supplierId) {
		this.supplierId = supplierId;
	}
	public String getDatatype() {
		return datatype;
	}
	public void setDatatype(String datatype) {
		this.datatype = datatype;
	}
	public String getAppointmentPushStatus() {
		return appointmentPushStatus;
	}
	public void setAppointmentPushStatus(String appointmentPushStatus) {
		this.appointmentPushStatus = appointmentPushStatus;
	}
	
	
}
