/*
 * Request body for adding a designer staff member: name, job, introduction, theory and the
 * supplier id, on top of the BaseParams fields. When passed to NetTask, Gson takes the private
 * field names as JSON keys, so renaming a field changes what is sent, while renaming a getter or
 * setter does not.
 */
package com.solrazo.appjkkb.net.RequestParams;

import com.solrazo.appjkkb.net.BaseParams;

public class AddDesignerParams extends BaseParams{

	private String staffName;
	private String staffJob;
	private String staffIntroduce;
	private String staffTheory;
	private String suppId;
	
	
	public String getSuppId() {
		return suppId;
	}
	public void setSuppId(String suppId) {
		this.suppId = suppId;
	}
	public String getStaffTheory() {
		return staffTheory;
	}
	public void setStaffTheory(String staffTheory) {
		this.staffTheory = staffTheory;
	}
	public String getStaffIntroduce() {
		return staffIntroduce;
	}
	public void setStaffIntroduce(String staffIntroduce) {
		this.staffIntroduce = staffIntroduce;
	}
	public String getStaffJob() {
		return staffJob;
	}
	public void setStaffJob(String staffJob) {
		this.staffJob = staffJob;
	}
	public String getStaffName() {
		return staffName;
	}
	public void setStaffName(String staffName) {
		this.staffName = staffName;
	}
	
	
}
