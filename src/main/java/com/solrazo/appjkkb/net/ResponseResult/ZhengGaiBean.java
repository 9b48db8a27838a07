/*
 * Rectification report response: data is a list with one entry per acceptance round. Each entry
 * holds a count, a status, text, the supervisor's name and picture, a date and a list of image
 * paths.
 */
package com.solrazo.appjkkb.net.ResponseResult;

import com.solrazo.appjkkb.net.BaseResult;

import java.util.List;

/**
 * 整改报告:每次验收的结论、描述、图片和监理
 */
public class ZhengGaiBean extends BaseResult {

	private List<Data> data;

	public List<Data> getData() {
		return data;
	}

	public class Data {
		/**
		 * Stored as text, not as a number, like every field here except imagePath.
		 */
		private String checkNum;
		private String status;
		private String content;
		private String name;
		private String headImg;
		private String createDate;
		/**
		 * The images arrive already split into a list, one path per element.
		 */
		private List<String> imagePath;

		public String getCheckNum() {
			return checkNum;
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

		public String getHeadImg() {
			return headImg;
		}

		public String getCreateDate() {
			return createDate;
		}

		public List<String> getImagePath() {
			return imagePath;
		}
	}
}
