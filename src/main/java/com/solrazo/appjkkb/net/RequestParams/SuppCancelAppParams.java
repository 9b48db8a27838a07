/*
 * Order-cancel request whose three string fields are declared together on one line. Each field has
 * its own getter and setter, and nothing validates the values.
 */
package com.solrazo.appjkkb.net.RequestParams;

import com.solrazo.appjkkb.net.BaseParams;

/**
 * 商家取消订单:推送id、取消前的状态和原因
 */
public class SuppCancelAppParams extends BaseParams {

	private String appointmentPushId,status,reason;

	public String getAppointmentPushId() {
		return appointmentPushId;
	}

	public void setAppointmentPushId(String appointmentPushId) {
		this.appointmentPushId = appointmentPushId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}
}
