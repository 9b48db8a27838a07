/*
 * Query for a paged list filtered by supplierId and zxStage. curpage is a String, so a page is
 * sent as text, for example "1" rather than 1.
 */
package com.solrazo.appjkkb.net.RequestParams;

import com.solrazo.appjkkb.net.BaseParams;

public class GongChengDanParams extends BaseParams{
	
	private String supplierId;
	
	private String zxStage;

	private String curpage;
	
	public String getCurpage() {
		return curpage;
	}

	public void setCurpage(String curpage) {
		this.curpage = curpage;
	}

	public String getSupplierId() {
		return supplierId;
	}

	public void setSupplierId(String supplierId) {
		this.supplierId = supplierId;
	}

	public String getZxStage() {
		return zxStage;
	}

	public void setZxStage(String zxStage) {
		this.zxStage = zxStage;
	}
	

}
