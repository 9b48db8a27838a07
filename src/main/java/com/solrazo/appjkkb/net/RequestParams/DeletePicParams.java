/*
 * Carries a list of image addresses and a plan id alongside BaseParams' caller fields. The list
 * reference is stored exactly as passed.
 */
package com.solrazo.appjkkb.net.RequestParams;

import com.solrazo.appjkkb.net.BaseParams;

import java.util.List;

/**
 * 删除装修方案图片的参数
 */
public class DeletePicParams extends BaseParams {

	//要删除的图片地址
	private List<String> urls;
	//装修方案id
	private String designId;

	public void setUrls(List<String> urls) {
		this.urls = urls;
	}

	public void setDesignId(String designId) {
		this.designId = designId;
	}
}
