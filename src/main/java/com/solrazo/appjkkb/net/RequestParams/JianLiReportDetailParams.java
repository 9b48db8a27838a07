/*
 * Carries engineerId and instanceId strings on top of BaseParams; each field name becomes its JSON
 * key.
 */
package com.solrazo.appjkkb.net.RequestParams;

import com.solrazo.appjkkb.net.BaseParams;

public class JianLiReportDetailParams extends BaseParams{
	
	private String engineerId;
	private String instanceId;
	public String getEngineerId() {
		return engineerId;
	}
	public void setEngineerId(String engineerId) {
		this.engineerId = engineerId;
	}
	public String getInstanceId() {
		return instanceId;
	}
	public void setInstanceId(String instanceId) {
		this.instanceId = instanceId;
	}

}
