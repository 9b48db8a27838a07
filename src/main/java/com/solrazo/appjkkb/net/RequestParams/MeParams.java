/*
 * Carries one lowercase spid string; DesignParams' spId differs in case, so the keys differ.
 */
package com.solrazo.appjkkb.net.RequestParams;

import com.solrazo.appjkkb.net.BaseParams;

public class MeParams extends BaseParams{
	
	private String spid;

	public String getSpid() {
		return spid;
	}

	public void setSpid(String spid) {
		this.spid = spid;
	}

}
