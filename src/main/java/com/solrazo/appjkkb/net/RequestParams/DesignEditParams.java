/*
 * Holds only the customer's request id and opType, the same pair DesignAddParams carries, as
 * strings that stay null unless set.
 */
package com.solrazo.appjkkb.net.RequestParams;

import com.solrazo.appjkkb.net.BaseParams;

public class DesignEditParams extends BaseParams{
	
	//客户提交申请id
	private String appointmentPushId;
	
	//订单类型
	private String opType;

	public void setAppointmentPushId(String appointmentPushId) {
		this.appointmentPushId = appointmentPushId;
	}

	public void setOpType(String opType) {
		this.opType = opType;
	}

	public String getAppointmentPushId() {
		return appointmentPushId;
	}

	public String getOpType() {
		return opType;
	}
}
