/*
 * Supervision report response for one stage. Every field in the nested Data is a String and
 * read-only, including the date.
 */
package com.solrazo.appjkkb.net.ResponseResult;

import com.solrazo.appjkkb.net.BaseResult;

/**
 * 一个阶段的监理报告:阶段名称、结论、内容、监理、时间和整改实例id
 */
public class JianLiReportDetailResult extends BaseResult {

	private Data data;

	public Data getData() {
		return data;
	}

	/**
	 * Data is an inner (non-static) class, so creating one needs an enclosing
	 * JianLiReportDetailResult.
	 */
	public class Data {
		private String stageName;
		private String status;
		private String content;
		private String name;
		private String createDate;
		/**
		 * Returned as received; this is the id tied to the rectification records.
		 */
		private String mxInstId;

		public String getStageName() {
			return stageName;
		}

		public String getStatus() {
			return status;
		}

		public String getContent() {
			return content;
		}

		public String getName() {
			return name;
		}

		public String getCreateDate() {
			return createDate;
		}

		public String getMxInstId() {
			return mxInstId;
		}
	}
}
