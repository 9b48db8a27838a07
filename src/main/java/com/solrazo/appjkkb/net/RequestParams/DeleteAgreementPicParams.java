/*
 * Carries an agreement id, a file url and a url list, all on top of BaseParams.
 */
package com.solrazo.appjkkb.net.RequestParams;

import com.solrazo.appjkkb.net.BaseParams;

import java.util.List;

public class DeleteAgreementPicParams extends BaseParams{

	private String fileUrl;
	private String agreement_id;
	/**
	 * Settable but has no getter; only serialization reads it.
	 */
	private List<String> urls;

	public void setUrls(List<String> urls) {
		this.urls = urls;
	}

	/**
	 * Writes the same field as setAgreement_id, so the JSON key stays agreement_id.
	 */
	public void setAgreementId(String agreementId) {
		this.agreement_id = agreementId;
	}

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
