/*
 * Carries one string, mxInstId, on top of BaseParams; it stays null unless set.
 */
package com.solrazo.appjkkb.net.RequestParams;

import com.solrazo.appjkkb.net.BaseParams;

public class JianLiReportParams extends BaseParams{
	
	private String mxInstId;

	public String getMxInstId() {
		return mxInstId;
	}

	public void setMxInstId(String mxInstId) {
		this.mxInstId = mxInstId;
	}

}
