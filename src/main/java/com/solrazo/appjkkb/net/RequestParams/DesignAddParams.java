/*
 * Request body for the signed-contract design order. It holds the agreement id and the space,
 * fangxing, huxing, designer, fengge, method and schedule fields, plus staff id, the customer's
 * request id, remark, quote and opType. Every field is a String that stays null until set, and
 * through NetTask Gson leaves unset ones out, so the field names are the keys the server sees.
 */
package com.solrazo.appjkkb.net.RequestParams;

import com.solrazo.appjkkb.net.BaseParams;

public class DesignAddParams extends BaseParams{
	
	//签订合同传的参数
	private String agreementId;
	/**
	 * From space through duration the values are free text; no format or range is checked in this
	 * class.
	 */
	private String space;
	private String fangxing;
	private String huxing;
	private String designer;
	private String fengge;
    private String method;
    private String workTime;
    private String startWork;
    private String whiteFuel;
    private String tileWood;
    private String completion;
    /**
     * Also free text, so a duration is sent exactly as the caller formatted it.
     */
    private String duration;
    //员工id
    private String staffid;
    //客户提交申请id
    private String appointmentPushId;
    //订单类型
    private String remark;
    //报价
    private String quote;
    /**
     * The same opType and appointmentPushId pair also makes up DesignEditParams, so keys added
     * here are not shared with it.
     */
    private String opType;

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getAgreementId() {
		return agreementId;
	}
	public void setAgreementId(String agreementId) {
		this.agreementId = agreementId;
	}
	public String getSpace() {
		return space;
	}
	public void setSpace(String space) {
		this.space = space;
	}
	public String getFangxing() {
		return fangxing;
	}
	public void setFangxing(String fangxing) {
		this.fangxing = fangxing;
	}
	public String getHuxing() {
		return huxing;
	}
	public void setHuxing(String huxing) {
		this.huxing = huxing;
	}
	public String getDesigner() {
		return designer;
	}
	public void setDesigner(String designer) {
		this.designer = designer;
	}
	public String getFengge() {
		return fengge;
	}
	public void setFengge(String fengge) {
		this.fengge = fengge;
	}
	public String getMethod() {
		return method;
	}
	public void setMethod(String method) {
		this.method = method;
	}
	public String getWorkTime() {
		return workTime;
	}
	public void setWorkTime(String workTime) {
		this.workTime = workTime;
	}
	public String getStartWork() {
		return startWork;
	}
	public void setStartWork(String startWork) {
		this.startWork = startWork;
	}
	public String getWhiteFuel() {
		return whiteFuel;
	}
	public void setWhiteFuel(String whiteFuel) {
		this.whiteFuel = whiteFuel;
	}
	public String getTileWood() {
		return tileWood;
	}
	public void setTileWood(String tileWood) {
		this.tileWood = tileWood;
	}
	public String getCompletion() {
		return completion;
	}
	public void setCompletion(String completion) {
		this.completion = completion;
	}
	public String getDuration() {
		return duration;
	}
	public void setDuration(String duration) {
		this.duration = duration;
	}
	public String getStaffid() {
		return staffid;
	}
	public void setStaffid(String staffid) {
		this.staffid = staffid;
	}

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

	public void setQuote(String quote) {
		this.quote = quote;
	}

	public String getQuote() {
		return quote;
	}

}
