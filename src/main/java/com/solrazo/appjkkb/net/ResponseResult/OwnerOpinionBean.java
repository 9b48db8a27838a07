/*
 * Owner opinion response: data is a list of entries, each holding text fields and a list of image
 * paths, all read through getters.
 */
package com.solrazo.appjkkb.net.ResponseResult;

import com.solrazo.appjkkb.net.BaseResult;

import java.util.List;

/**
 * 业主意见:内容、图片、业主名字和头像、时间
 */
public class OwnerOpinionBean extends BaseResult {

	private List<Data> data;

	public List<Data> getData() {
		return data;
	}

	/**
	 * Inner (non-static) class, so each Data belongs to an enclosing OwnerOpinionBean instance.
	 */
	public class Data {
		private String content;
		private String name;
		private String headImg;
		private String createDate;
		private List<String> imagePath;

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
