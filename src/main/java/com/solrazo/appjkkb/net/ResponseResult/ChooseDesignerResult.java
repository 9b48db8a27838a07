/*
 * Extends BaseResult with a list of DesignerDetail entries and a pagination object. It declares no
 * paging type of its own and reuses GongChengDanResult.Pagination, so both results share the
 * hasnext and currentPage shape.
 */
package com.solrazo.appjkkb.net.ResponseResult;

import com.solrazo.appjkkb.net.BaseResult;

import java.io.Serializable;
import java.util.List;

/**
 *         选择设计师网络请求结果
 * 
 */
public class ChooseDesignerResult extends BaseResult {
	/**
	 * Pagination is a non-static inner class of GongChengDanResult, so any instance assigned here
	 * has to be created through an enclosing GongChengDanResult.
	 */
	private GongChengDanResult.Pagination pagination;

	/**
	 * Stays null until setData is called; the setter keeps the given list reference, so later
	 * edits to that list show through getData.
	 */
	private List<DesignerDetail> data;

	public List<DesignerDetail> getData() {
		return data;
	}

	public void setData(List<DesignerDetail> data) {
		this.data = data;
	}

	public GongChengDanResult.Pagination getPagination() {
		return pagination;
	}

	public void setPagination(GongChengDanResult.Pagination pagination) {
		this.pagination = pagination;
	}

	/**
	 * 具体设计师内容
	 */
	public class DesignerDetail implements Serializable {
		/**
		 * id
		 */
		private String id;
		/**
		 * 设计师名字
		 */
		private String name;
		/**
		 * 技能
		 */
		private String job;
		/**
		 * 星级
		 */
		private String xingji;
		/**
		 * 接单
		 */
		private String jiedan;
		/**
		 * 收藏
		 */
		private String shoucan;
		/**
		 * 头像
		 */
		private String img;

		/**
		 * DesignerDetail is a non-static inner class, so each instance holds a reference to an
		 * enclosing ChooseDesignerResult; every one of its fields, including xingji, jiedan and
		 * shoucan, is a String.
		 */
		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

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

		public String getXingji() {
			return xingji;
		}

		public void setXingji(String xingji) {
			this.xingji = xingji;
		}

		public String getJiedan() {
			return jiedan;
		}

		public void setJiedan(String jiedan) {
			this.jiedan = jiedan;
		}

		public String getShoucan() {
			return shoucan;
		}

		public void setShoucan(String shoucan) {
			this.shoucan = shoucan;
		}

		public String getImg() {
			return img;
		}

		public void setImg(String img) {
			this.img = img;
		}

	}
}
