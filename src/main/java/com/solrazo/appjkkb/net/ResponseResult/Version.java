/*
 * Version check response. data.version is a public int, readable directly or through getVersion,
 * and sits beside a description string and a url string.
 */
package com.solrazo.appjkkb.net.ResponseResult;

import com.solrazo.appjkkb.net.BaseResult;

public class Version extends BaseResult {

	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {

		/**
		 * Public as well as exposed by a getter, so code can read or write it directly.
		 */
		public int version;

		private String descr;

		private String url;

		public int getVersion() {
			return version;
		}

		public String getDescr() {
			return descr;
		}

		public String getUrl() {
			return url;
		}
	}
}
