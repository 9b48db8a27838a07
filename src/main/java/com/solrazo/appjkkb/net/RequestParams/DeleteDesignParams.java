/*
 * Carries the numeric id of a design staff member. As an int it defaults to 0 and Gson always
 * writes it.
 */
package com.solrazo.appjkkb.net.RequestParams;

import com.solrazo.appjkkb.net.BaseParams;

public class DeleteDesignParams extends BaseParams{
	
	private int designStaffId;

	public int getDesignStaffId() {
		return designStaffId;
	}

	public void setDesignStaffId(int designStaffId) {
		this.designStaffId = designStaffId;
	}

}
