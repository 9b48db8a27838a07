/*
 * Carries one string, gcdid, all lowercase, which is the exact key serialized.
 */
package com.solrazo.appjkkb.net.RequestParams;

import com.solrazo.appjkkb.net.BaseParams;

public class KaiGongParams extends BaseParams{

	private String gcdid;

	public String getGcdid() {
		return gcdid;
	}

	public void setGcdid(String gcdid) {
		this.gcdid = gcdid;
	}
	
}
