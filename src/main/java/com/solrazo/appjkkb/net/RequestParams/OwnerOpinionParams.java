/*
 * Request carrying one instance id on top of BaseParams' caller fields.
 */
package com.solrazo.appjkkb.net.RequestParams;

import com.solrazo.appjkkb.net.BaseParams;

public class OwnerOpinionParams extends BaseParams {

	private String instId;

	public void setInstId(String instId) {
		this.instId = instId;
	}
}
