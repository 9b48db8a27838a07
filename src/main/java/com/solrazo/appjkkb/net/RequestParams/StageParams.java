/*
 * BaseParams subclass with an int engineerId and a String instanceId, each behind an unchecked
 * getter and setter.
 */
package com.solrazo.appjkkb.net.RequestParams;

import com.solrazo.appjkkb.net.BaseParams;

public class StageParams extends BaseParams {
	
	/**
	 * As a primitive int, engineerId reads 0 until set and is never null.
	 */
	private int engineerId;
	private String instanceId;
	
	public int getEngineerId() {
		return engineerId;
	}
	public void setEngineerId(int engineerId) {
		this.engineerId = engineerId;
	}
	public String getInstanceId() {
		return instanceId;
	}
	public void setInstanceId(String instanceId) {
		this.instanceId = instanceId;
	}
	

}
