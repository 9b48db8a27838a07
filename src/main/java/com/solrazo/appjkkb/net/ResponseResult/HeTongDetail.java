/*
 * Contract detail response: data is a static nested object carrying only the note and the contract
 * images, with getters only.
 */
package com.solrazo.appjkkb.net.ResponseResult;

import com.solrazo.appjkkb.net.BaseResult;

/**
 * 合同详情的返回
 */
public class HeTongDetail extends BaseResult {

	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		//合同备注
		private String remark;
		//合同图片,逗号分隔
		private String img;

		public String getRemark() {
			return remark;
		}

		public String getImg() {
			// Returned as the single comma-joined string it was stored as, not split into parts.
			return img;
		}
	}
}
