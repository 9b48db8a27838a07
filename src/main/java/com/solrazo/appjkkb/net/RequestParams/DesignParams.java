/*
 * Carries a single string, spId, on top of BaseParams.
 */
package com.solrazo.appjkkb.net.RequestParams;

import com.solrazo.appjkkb.net.BaseParams;

public class DesignParams extends BaseParams{
	
	private String spId;

	public String getSpId() {
		return spId;
	}

	public void setSpId(String spId) {
		this.spId = spId;
	}

}
