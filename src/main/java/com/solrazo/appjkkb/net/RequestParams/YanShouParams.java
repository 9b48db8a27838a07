/*
 * BaseParams subclass with four String fields, fristTime, gcdid, stageId and spid, each stored and
 * returned unchanged by its accessor pair.
 */
package com.solrazo.appjkkb.net.RequestParams;

import com.solrazo.appjkkb.net.BaseParams;

public class YanShouParams extends BaseParams {
	
	/**
	 * The spelling fristTime runs through the field and through getFristTime and setFristTime, so
	 * the property name is fristTime.
	 */
	private String fristTime,gcdid,stageId,spid;

	public String getSpid() {
		return spid;
	}

	public void setSpid(String spid) {
		this.spid = spid;
	}

	public String getGcdid() {
		return gcdid;
	}

	public void setGcdid(String gcdid) {
		this.gcdid = gcdid;
	}

	public String getStageId() {
		return stageId;
	}

	public void setStageId(String stageId) {
		this.stageId = stageId;
	}

	public String getFristTime() {
		return fristTime;
	}

	public void setFristTime(String fristTime) {
		this.fristTime = fristTime;
	}

}
