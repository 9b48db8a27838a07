/*
 * Contract creation request: the id of the customer's submitted request and a note, added to the
 * caller fields from BaseParams.
 */
package com.solrazo.appjkkb.net.RequestParams;

import com.solrazo.appjkkb.net.BaseParams;

/**
 * 新增合同的参数
 */
public class HeTongAddParams extends BaseParams {

	//客户提交申请id
	private String appointmentPushId;
	//合同备注
	private String content;

	public void setAppointmentPushId(String appointmentPushId) {
		this.appointmentPushId = appointmentPushId;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
