/*
 * Same two string fields as CanYanShouParams, engineerId and stageId, in a separate class; both
 * stay null unless set.
 */
package com.solrazo.appjkkb.net.RequestParams;

import com.solrazo.appjkkb.net.BaseParams;

public class GetYanShouParams extends BaseParams{

	private String engineerId;
	private String stageId;
	public String getEngineerId() {
		return engineerId;
	}
	public void setEngineerId(String engineerId) {
		this.engineerId = engineerId;
	}
	public String getStageId() {
		return stageId;
	}
	public void setStageId(String stageId) {
		this.stageId = stageId;
	}
	
}
