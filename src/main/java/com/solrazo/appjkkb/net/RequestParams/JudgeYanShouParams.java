/*
 * Carries gcdId and stageId strings. gcdId differs in case from KaiGongParams' gcdid, so the two
 * classes send different keys.
 */
package com.solrazo.appjkkb.net.RequestParams;

import com.solrazo.appjkkb.net.BaseParams;

public class JudgeYanShouParams extends BaseParams{

	private String gcdId;
	
	private String stageId;

	public String getGcdId() {
		return gcdId;
	}

	public void setGcdId(String gcdId) {
		this.gcdId = gcdId;
	}

	public String getStageId() {
		return stageId;
	}

	public void setStageId(String stageId) {
		this.stageId = stageId;
	}
	
	
}
