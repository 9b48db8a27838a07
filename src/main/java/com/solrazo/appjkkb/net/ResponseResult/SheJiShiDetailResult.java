/*
 * Designer detail response. data holds one SingleSheJiShi, which is a static nested class, so it
 * can be created without an outer instance.
 */
package com.solrazo.appjkkb.net.ResponseResult;

import com.solrazo.appjkkb.net.BaseResult;

/**
 * 设计师详情(sjs_xiangqing.do)
 */
public class SheJiShiDetailResult extends BaseResult {

	private SingleSheJiShi data;

	public SingleSheJiShi getData() {
		return data;
	}

	/**
	 * Replaces the whole designer object at once.
	 */
	public void setData(SingleSheJiShi data) {
		this.data = data;
	}

	/**
	 * 一个设计师的信息
	 */
	public static class SingleSheJiShi {
		/**
		 * 名字
		 */
		private String name;
		/**
		 * 职位
		 */
		private String job;
		/**
		 * 个人介绍
		 */
		private String introduce;
		/**
		 * 设计理念
		 */
		private String sjs;
		/**
		 * 头像
		 */
		private String img;

		/**
		 * Only name, job and img have setters; introduce and sjs can be read but not changed
		 * through methods.
		 */
		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getJob() {
			return job;
		}

		public void setJob(String job) {
			this.job = job;
		}

		public String getIntroduce() {
			return introduce;
		}

		public String getSjs() {
			return sjs;
		}

		public String getImg() {
			return img;
		}

		public void setImg(String img) {
			this.img = img;
		}
	}
}
