/*
 * Extends BaseResult with a list of GongChengDanDetail records and a Pagination object. Both
 * nested types are inner rather than static classes, so creating either needs an enclosing
 * GongChengDanResult instance. ChooseDesignerResult also uses this Pagination type, so a change to
 * it affects both results. Each detail record carries an int count and many String values, most of
 * them ids according to their field comments.
 */
package com.solrazo.appjkkb.net.ResponseResult;

import com.solrazo.appjkkb.net.BaseResult;

import java.io.Serializable;
import java.util.List;

public class GongChengDanResult extends BaseResult {
	/**
	 * Null until set; a caller reading isHasnext should null-check it first.
	 */
	private Pagination pagination;

	/**
	 * The setter stores the given list reference itself, so later changes to that list show
	 * through getData.
	 */
	private List<GongChengDanDetail> data;

	public List<GongChengDanDetail> getData() {
		return data;
	}

	public void setData(List<GongChengDanDetail> data) {
		this.data = data;
	}

	public Pagination getPagination() {
		return pagination;
	}

	public void setPagination(Pagination pagination) {
		this.pagination = pagination;
	}

	public class GongChengDanDetail implements Serializable {
		/**
		 * serialVersionUID is fixed at 1L, so the serialized form keeps the same id when fields
		 * are added or removed.
		 */
		private static final long serialVersionUID = 1L;

		/**
		 * count is the only primitive field, so it reads 0 rather than null when it is never set;
		 * every other field is a String that starts null.
		 */
		private int count;
		
		/**
		 * 预约推送编号
		 */
		private String appointmentPushId;
		/**
		 * 小区名称
		 */
		private String community;
		/**
		 * 户型
		 */
		private String user;
		/**
		 * 最早开工时间
		 */
		private String startTime;
		/**
		 * 面积
		 */
		private String space;
		/**
		 * 预算
		 */
		private String budget;
		/**
		 * 装修方式
		 */
		private String cateName;
		/**
		 * 装修类型
		 */
		private String method;
		/**
		 * 工程代表id
		 */
		private String engineerId;
		/**
		 * 供应商id
		 */
		private String supplierId;
		/**
		 * 设计师id
		 */
		private String sjsId;
		/**
		 * 设计id
		 */
		private String designId;
		/**
		 * 合同id
		 */
		private String contraceId;
		/**
		 * 监理
		 */
		private String jlId;
		/**
		 * 监理报告id
		 */
		private String jlbgId;
		/**
		 * 装修公司的id
		 */
		private String compId;
		/**
		 * 装修阶段
		 */
		private String zxStage;
		/**
		 * 设计师名字
		 */
		private String sjsName;
		/**
		 * 工程状态提示信息
		 */
		private String statusname;
		/**
		 * 工程是否显示展开图状态
		 */
		private String sf;

		public int getCount() {
			return count;
		}

		public void setCount(int count) {
			this.count = count;
		}

		public String getAppointmentPushId() {
			return appointmentPushId;
		}

		public void setAppointmentPushId(String appointmentPushId) {
			this.appointmentPushId = appointmentPushId;
		}

		public String getCommunity() {
			return community;
		}

		public void setCommunity(String community) {
			this.community = community;
		}

		public String getUser() {
			return user;
		}

		public void setUser(String user) {
			this.user = user;
		}

		/**
		 * startTime, space and budget are Strings, so callers parse them before any date or
		 * numeric use.
		 */
		public String getStartTime() {
			return startTime;
		}

		public void setStartTime(String startTime) {
			this.startTime = startTime;
		}

		public String getSpace() {
			return space;
		}

		public void setSpace(String space) {
			this.space = space;
		}

		public String getBudget() {
			return budget;
		}

		public void setBudget(String budget) {
			this.budget = budget;
		}

		public String getCateName() {
			return cateName;
		}

		public void setCateName(String cateName) {
			this.cateName = cateName;
		}

		public String getMethod() {
			return method;
		}

		public void setMethod(String method) {
			this.method = method;
		}

		public String getEngineerId() {
			return engineerId;
		}

		public void setEngineerId(String engineerId) {
			this.engineerId = engineerId;
		}

		public String getSupplierId() {
			return supplierId;
		}

		public void setSupplierId(String supplierId) {
			this.supplierId = supplierId;
		}

		public String getSjsId() {
			return sjsId;
		}

		public void setSjsId(String sjsId) {
			this.sjsId = sjsId;
		}

		public String getDesignId() {
			return designId;
		}

		public void setDesignId(String designId) {
			this.designId = designId;
		}

		/**
		 * The property is spelled contraceId in the field and in both accessors, so any mapping by
		 * name must use that spelling.
		 */
		public String getContraceId() {
			return contraceId;
		}

		public void setContraceId(String contraceId) {
			this.contraceId = contraceId;
		}

		public String getJlId() {
			return jlId;
		}

		public void setJlId(String jlId) {
			this.jlId = jlId;
		}

		public String getJlbgId() {
			return jlbgId;
		}

		public void setJlbgId(String jlbgId) {
			this.jlbgId = jlbgId;
		}

		public String getCompId() {
			return compId;
		}

		public void setCompId(String compId) {
			this.compId = compId;
		}

		public String getZxStage() {
			return zxStage;
		}

		public void setZxStage(String zxStage) {
			this.zxStage = zxStage;
		}

		public String getSjsName() {
			return sjsName;
		}

		public void setSjsName(String sjsName) {
			this.sjsName = sjsName;
		}

		public String getStatusname() {
			return statusname;
		}

		public void setStatusname(String statusname) {
			this.statusname = statusname;
		}

		/**
		 * sf is kept as a String, so a show-or-hide check must compare the string value rather
		 * than a boolean.
		 */
		public String getSf() {
			return sf;
		}

		public void setSf(String sf) {
			this.sf = sf;
		}

	}

    public class Pagination {
        /**
         * Primitive boolean, so hasnext is false until set; a loop that runs while isHasnext() is
         * true ends at once on an unset Pagination.
         */
        private boolean hasnext;

        /**
         * currentPage is a String, unlike hasnext, so any arithmetic on it needs parsing first.
         */
        private String currentPage;

        public void setHasnext(boolean hasnext) {
            this.hasnext = hasnext;
        }

        public void setCurrentPage(String currentPage) {
            this.currentPage = currentPage;
        }

        public boolean isHasnext() {
            return hasnext;
        }

        public String getCurrentPage() {
            return currentPage;
        }
    }
}
