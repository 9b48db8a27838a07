/*
 * BaseParams subclass carrying an appointmentPushId and an appointmentPushStatus as Strings
 * through plain getters and setters.
 */
package com.solrazo.appjkkb.net.RequestParams;

import com.solrazo.appjkkb.net.BaseParams;

public class YingDanParams extends BaseParams {
	
	/**
	 * Both start null; unlike in SupplierGrabRecordParams, the appointmentPushId property here is
	 * backed by a field of the same name.
	 */
	private String appointmentPushId,appointmentPushStatus;

	public String getAppointmentPushStatus() {
		return appointmentPushStatus;
	}

	public void setAppointmentPushStatus(String appointmentPushStatus) {
		this.appointmentPushStatus = appointmentPushStatus;
	}

	public String getAppointmentPushId() {
		return appointmentPushId;
	}

	public void setAppointmentPushId(String appointmentPushId) {
		this.appointmentPushId = appointmentPushId;
	}
	
	
	
}
