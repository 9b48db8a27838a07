/*
 * BaseParams subclass holding two Strings, curpage and aid, behind plain accessors.
 */
package com.solrazo.appjkkb.net.RequestParams;

import com.solrazo.appjkkb.net.BaseParams;

public class SupplierGrabRecordParams extends BaseParams {
	
	private String curpage,aid;

	public String getCurpage() {
		return curpage;
	}

	public void setCurpage(String curpage) {
		this.curpage = curpage;
	}

	/**
	 * Accessors named for appointmentPushId read and write the field aid, so the bean property
	 * name differs from the field name.
	 */
	public String getAppointmentPushId() {
		return aid;
	}

	public void setAppointmentPushId(String appointmentPushId) {
		this.aid = appointmentPushId;
	}
	

}
