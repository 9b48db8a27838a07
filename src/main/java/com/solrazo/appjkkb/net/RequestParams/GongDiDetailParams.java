/*
 * Carries one string, engineerings_id; the underscored field name is the exact key serialized, so
 * renaming it changes what is sent.
 */
package com.solrazo.appjkkb.net.RequestParams;

import com.solrazo.appjkkb.net.BaseParams;

public class GongDiDetailParams extends BaseParams{
	
	private String engineerings_id;

	public String getEngineerings_id() {
		return engineerings_id;
	}

	public void setEngineerings_id(String engineerings_id) {
		this.engineerings_id = engineerings_id;
	}

}
