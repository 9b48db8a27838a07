/*
 * Response holder that declares its own os, doneCode, mess and ver Strings instead of extending
 * BaseResult, plus a pagination object and a list of designer entries. DataEntity is a static
 * nested class, so entries can be built without a DesignResult instance. PaginationEntity is an
 * inner class, so each one is tied to an enclosing DesignResult.
 */
package com.solrazo.appjkkb.net.ResponseResult;

import java.io.Serializable;
import java.util.List;

public class DesignResult {
	private String os;

	private String doneCode;

	private String mess;

	private String ver;

    /**
     * PaginationEntity has the same two members as GongChengDanResult.Pagination but is a separate
     * type, so the two cannot be assigned to each other.
     */
    private PaginationEntity pagination;

	/**
	 * Null until setData is called; the setter keeps the caller's list reference without copying
	 * it.
	 */
	private List<DataEntity> data;

	public void setDoneCode(String doneCode) {
		this.doneCode = doneCode;
	}

	public void setVer(String ver) {
		this.ver = ver;
	}

	public void setPagination(PaginationEntity pagination) {
		this.pagination = pagination;
	}

	public void setOs(String os) {
		this.os = os;
	}

	public void setData(List<DataEntity> data) {
		this.data = data;
	}

	public void setMess(String mess) {
		this.mess = mess;
	}

	public String getDoneCode() {
		return doneCode;
	}

	public String getVer() {
		return ver;
	}

	public PaginationEntity getPagination() {
		return pagination;
	}

	public String getOs() {
		return os;
	}

	public List<DataEntity> getData() {
		return data;
	}

	public String getMess() {
		return mess;
	}

	public static class DataEntity implements Serializable {
		/**
		 * An explicit serialVersionUID keeps the stream id fixed when fields change, instead of
		 * the JVM deriving one from the class shape.
		 */
		private static final long serialVersionUID = 215635991678021539L;
		private String id;
		private String job;         // 主案
		private String collectNum;  //  收藏
		/**
		 * All six fields, including collectNum, desinNum and pingfe, are Strings, so any numeric
		 * use needs parsing by the caller.
		 */
		private String desinNum;    //  设计
		private String pingfe;    //  星级
		private String name;    //设计师名字

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getCollectNum() {
			return collectNum;
		}

		public void setCollectNum(String collectNum) {
			this.collectNum = collectNum;
		}

		public String getDesinNum() {
			return desinNum;
		}

		public void setDesinNum(String desinNum) {
			this.desinNum = desinNum;
		}

		public String getPingfe() {
			return pingfe;
		}

		public void setPingfe(String pingfe) {
			this.pingfe = pingfe;
		}

		public String getJob() {
			return job;
		}

		public void setJob(String job) {
			this.job = job;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}
	}

    public class PaginationEntity {
        /**
         * Primitive boolean, so hasnext reads false until it is set.
         */
        private boolean hasnext;

        /**
         * currentPage is a String, so arithmetic on it needs parsing first.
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
