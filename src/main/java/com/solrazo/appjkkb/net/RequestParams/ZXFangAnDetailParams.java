/*
 * BaseParams subclass whose only value is a String appointmentPushId, which its setter and getter
 * store and return unchanged.
 */
package com.solrazo.appjkkb.net.RequestParams;

import com.solrazo.appjkkb.net.BaseParams;

public class ZXFangAnDetailParams extends BaseParams {
	
	private String appointmentPushId;

	public String getAppointmentPushId() {
		return appointmentPushId;
	}

	public void setAppointmentPushId(String appointmentPushId) {
		this.appointmentPushId = appointmentPushId;
	}
	
}
