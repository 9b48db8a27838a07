/*
 * Holds the list of plan ids to delete, stored as given, together with BaseParams' fields.
 */
package com.solrazo.appjkkb.net.RequestParams;

import com.solrazo.appjkkb.net.BaseParams;

import java.util.ArrayList;

/**
 * 删除装修方案的参数
 */
public class DesignDelParams extends BaseParams {

	//装修方案id
	private ArrayList<Integer> pid;

	public void setPid(ArrayList<Integer> pid) {
		this.pid = pid;
	}
}
