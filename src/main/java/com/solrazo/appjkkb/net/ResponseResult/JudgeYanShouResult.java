/*
 * Response whose data object carries one integer count.
 */
package com.solrazo.appjkkb.net.ResponseResult;

import com.solrazo.appjkkb.net.BaseResult;

/**
 * 该阶段已提交的验收申请数
 */
public class JudgeYanShouResult extends BaseResult {

	private Data data;

	public Data getData() {
		return data;
	}

	public class Data {
		/**
		 * Because this is an int, it reads 0 if it is never assigned.
		 */
		private int count;

		public int getCount() {
			return count;
		}
	}
}
