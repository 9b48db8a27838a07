/*
 * Pairs a quote duration with the customer's request id, both strings on top of BaseParams. The
 * duration's unit and format are not checked here, so the caller decides the text sent.
 */
package com.solrazo.appjkkb.net.RequestParams;

import com.solrazo.appjkkb.net.BaseParams;

public class ModifyAmountTimeParams extends BaseParams {
    //报价时长
    private String appointmentPushamountTime;

    //客户提交申请id
    private String appointmentPushId;

    public String getAppointmentPushamountTime() {
        return appointmentPushamountTime;
    }

    public void setAppointmentPushamountTime(String appointmentPushamountTime) {
        this.appointmentPushamountTime = appointmentPushamountTime;
    }

    public String getAppointmentPushId() {
        return appointmentPushId;
    }

    public void setAppointmentPushId(String appointmentPushId) {
        this.appointmentPushId = appointmentPushId;
    }
}
