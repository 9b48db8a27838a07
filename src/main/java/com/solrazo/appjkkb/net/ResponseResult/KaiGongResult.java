/*
 * Extends BaseResult with one private field of the nested KaiGongData type.
 */
package com.solrazo.appjkkb.net.ResponseResult;

import com.solrazo.appjkkb.net.BaseResult;

public class KaiGongResult extends BaseResult {
   
	private KaiGongData data;
	
	public class KaiGongData {
		
	}
}
