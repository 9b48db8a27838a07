package com.solrazo.appjkkb.net.RequestParams;

import com.solrazo.appjkkb.net.BaseParams;

public class DeleteAgreementPicParams extends BaseParams{

	private String fileUrl;
	private String agreement_id;

	public String getAgreement_id() {
		return agreement_id;
	}

	public void setAgreement_id(String agreement_id) {
		this.agreement_id = agreement_id;
	}

	public String getFileUrl() {
		return fileUrl;
	}
	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}
	
}
