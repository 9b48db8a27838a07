/*
 * Carries a member mobile number and a type string; neither is validated here, so any format check
 * has to happen before sending.
 */
package com.solrazo.appjkkb.net.RequestParams;

import com.solrazo.appjkkb.net.BaseParams;

public class GetCodeParams extends BaseParams{

	private String memberMobile;
	private String type;
	public String getMemberMobile() {
		return memberMobile;
	}
	public void setMemberMobile(String memberMobile) {
		this.memberMobile = memberMobile;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	
}
