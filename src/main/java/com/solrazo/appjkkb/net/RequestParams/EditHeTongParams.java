/*
 * Contract edit request: a contract id and a note, each set on its own, plus the caller fields
 * inherited from BaseParams.
 */
package com.solrazo.appjkkb.net.RequestParams;

import com.solrazo.appjkkb.net.BaseParams;

/**
 * 修改合同的参数
 */
public class EditHeTongParams extends BaseParams {

	//合同id
	private String agreementId;
	//合同备注
	private String content;

	public void setAgreementId(String agreementId) {
		this.agreementId = agreementId;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
