/*
 * Response holder that declares os, doneCode, mess and ver itself rather than extending
 * BaseResult, and carries a list of SingleGongDiDetail records. Each record is an inner
 * Serializable class with three camelCase name fields, then a long run of underscore-named String
 * fields grouped under the prefixes engineerings_ and design_cate_, plus a few unprefixed ones.
 * Every value, including times, space and budget, is a String, and every accessor simply stores or
 * returns it.
 */
package com.solrazo.appjkkb.net.ResponseResult;

import java.io.Serializable;
import java.util.List;

public class GongDiDetailResult {
	
	/**
	 * os, doneCode, mess and ver repeat the header fields that LoginResult and DesignResult also
	 * declare separately.
	 */
	private String os;

	private String doneCode;

	private String mess;

	private String ver;

	/**
	 * Null until setData is called; setData keeps the caller's list reference, so both sides see
	 * later edits to it.
	 */
	private List<SingleGongDiDetail> data;

	public String getOs() {
		return os;
	}

	public void setOs(String os) {
		this.os = os;
	}

	public String getDoneCode() {
		return doneCode;
	}

	public void setDoneCode(String doneCode) {
		this.doneCode = doneCode;
	}

	public String getMess() {
		return mess;
	}

	public void setMess(String mess) {
		this.mess = mess;
	}

	public String getVer() {
		return ver;
	}

	public void setVer(String ver) {
		this.ver = ver;
	}

	public List<SingleGongDiDetail> getData() {
		return data;
	}

	public void setData(List<SingleGongDiDetail> data) {
		this.data = data;
	}

	/**
	 * Non-static inner class, so each instance keeps a reference to an enclosing
	 * GongDiDetailResult. No serialVersionUID is declared, so the JVM derives one from the class
	 * shape, and adding, removing or retyping a field changes it.
	 */
	public class SingleGongDiDetail implements Serializable {
		/**
		 * These three fields are declared in one statement ahead of their accessors; the
		 * engineerings_ and design_cate_ fields come after these accessors.
		 */
		private String realName, nickName, sutype;

		/**
		 * realName, nickName and sutype have camelCase accessors, unlike the underscore-named
		 * fields further down.
		 */
		public String getRealName() {
			return realName;
		}

		public void setRealName(String realName) {
			this.realName = realName;
		}

		public String getNickName() {
			return nickName;
		}

		public void setNickName(String nickName) {
			this.nickName = nickName;
		}

		public String getSutype() {
			return sutype;
		}

		public void setSutype(String sutype) {
			this.sutype = sutype;
		}

		/**
		 * Underscore field names carry straight into the accessor names; for example,
		 * engineerings_id is read by getEngineerings_id, so the bean property names keep the
		 * underscores.
		 */
		private String engineerings_id;	/*工程的ID*/
		private String engineerings_community; /*小区*/
		private String engineerings_user;	/*用户*/
		private String engineerings_space;	/*面积*/
		private String engineerings_budget; /*预算*/
		private String engineerings_dcate_id; /*装修方式*/
		private String engineerings_method; /*施工时间*/
		/**
		 * engineerings_start_time and engineerings_end_time are separate Strings with no ordering
		 * check, so an end earlier than the start is stored as given.
		 */
		private String engineerings_start_time; /*开工时间*/
		private String engineerings_end_time; /*完结时间*/
		private String engineerings_zx_stage; /*装修阶段*/
		private String engineerings_zx_fund; /*最新装修方案*/
		private String engineerings_jg_fund; /*质检确认*/
		private String engineerings_to_fund; /*验收确认*/
		/**
		 * engineerings_sp_id through engineerings_comp_id are all id Strings; an empty string or
		 * null is stored as given, because the setters do not check.
		 */
		private String engineerings_sp_id; /*供应商id*/
		private String engineerings_sjs_id; /*设计师*/
		private String engineerings_design_id; /*设计id*/
		private String engineerings_contract_id; /*合同id*/
		private String engineerings_jl_id; /*监理*/
		private String engineerings_jlbg_id; /*监理报告id*/
		private String engineerings_comp_id; /*公司id*/
		private String engineerings_create_time; /*创建时间*/
		private String engineerings_creauser; /*创建监理*/
		private String engineerings_note; /*备注*/
		private String engineerings_aid; /*惟一id*/
		private String design_cate_id; /*主键*/
		private String design_cate_cate_name; /*分类名称*/	
		private String design_cate_label; /*标签*/	
		private String design_cate_create_time; /*创建时间*/
		private String design_cate_admin_id; /*创建者*/
		private String agreement_id; /*合同id*/	
		private String wholehouse; /*全套*/	
		private String housetype; /*户型*/	
		
		/**
		 * The getters and setters below follow the field order exactly and none of them transform
		 * values, so adding a field means adding a matching pair that keeps the underscore in its
		 * name.
		 */
		public String getEngineerings_id() {
			return engineerings_id;
		}
		public void setEngineerings_id(String engineerings_id) {
			this.engineerings_id = engineerings_id;
		}
		public String getEngineerings_community() {
			return engineerings_community;
		}
		public void setEngineerings_community(String engineerings_community) {
			this.engineerings_community = engineerings_community;
		}
		public String getEngineerings_user() {
			return engineerings_user;
		}
		public void setEngineerings_user(String engineerings_user) {
			this.engineerings_user = engineerings_user;
		}
		public String getEngineerings_space() {
			return engineerings_space;
		}
		public void setEngineerings_space(String engineerings_space) {
			this.engineerings_space = engineerings_space;
		}
		public String getEngineerings_budget() {
			return engineerings_budget;
		}
		public void setEngineerings_budget(String engineerings_budget) {
			this.engineerings_budget = engineerings_budget;
		}
		/**
		 * engineerings_dcate_id is separate from design_cate_id; setting one leaves the other
		 * unchanged.
		 */
		public String getEngineerings_dcate_id() {
			return engineerings_dcate_id;
		}
		public void setEngineerings_dcate_id(String engineerings_dcate_id) {
			this.engineerings_dcate_id = engineerings_dcate_id;
		}
		public String getEngineerings_method() {
			return engineerings_method;
		}
		public void setEngineerings_method(String engineerings_method) {
			this.engineerings_method = engineerings_method;
		}
		public String getEngineerings_start_time() {
			return engineerings_start_time;
		}
		public void setEngineerings_start_time(String engineerings_start_time) {
			this.engineerings_start_time = engineerings_start_time;
		}
		public String getEngineerings_end_time() {
			return engineerings_end_time;
		}
		public void setEngineerings_end_time(String engineerings_end_time) {
			this.engineerings_end_time = engineerings_end_time;
		}
		public String getEngineerings_zx_stage() {
			return engineerings_zx_stage;
		}
		public void setEngineerings_zx_stage(String engineerings_zx_stage) {
			this.engineerings_zx_stage = engineerings_zx_stage;
		}
		public String getEngineerings_zx_fund() {
			return engineerings_zx_fund;
		}
		public void setEngineerings_zx_fund(String engineerings_zx_fund) {
			this.engineerings_zx_fund = engineerings_zx_fund;
		}
		public String getEngineerings_jg_fund() {
			return engineerings_jg_fund;
		}
		public void setEngineerings_jg_fund(String engineerings_jg_fund) {
			this.engineerings_jg_fund = engineerings_jg_fund;
		}
		public String getEngineerings_to_fund() {
			return engineerings_to_fund;
		}
		public void setEngineerings_to_fund(String engineerings_to_fund) {
			this.engineerings_to_fund = engineerings_to_fund;
		}
		public String getEngineerings_sp_id() {
			return engineerings_sp_id;
		}
		public void setEngineerings_sp_id(String engineerings_sp_id) {
			this.engineerings_sp_id = engineerings_sp_id;
		}
		public String getEngineerings_sjs_id() {
			return engineerings_sjs_id;
		}
		public void setEngineerings_sjs_id(String engineerings_sjs_id) {
			this.engineerings_sjs_id = engineerings_sjs_id;
		}
		public String getEngineerings_design_id() {
			return engineerings_design_id;
		}
		public void setEngineerings_design_id(String engineerings_design_id) {
			this.engineerings_design_id = engineerings_design_id;
		}
		public String getEngineerings_contract_id() {
			return engineerings_contract_id;
		}
		public void setEngineerings_contract_id(String engineerings_contract_id) {
			this.engineerings_contract_id = engineerings_contract_id;
		}
		public String getEngineerings_jl_id() {
			return engineerings_jl_id;
		}
		public void setEngineerings_jl_id(String engineerings_jl_id) {
			this.engineerings_jl_id = engineerings_jl_id;
		}
		public String getEngineerings_jlbg_id() {
			return engineerings_jlbg_id;
		}
		public void setEngineerings_jlbg_id(String engineerings_jlbg_id) {
			this.engineerings_jlbg_id = engineerings_jlbg_id;
		}
		public String getEngineerings_comp_id() {
			return engineerings_comp_id;
		}
		public void setEngineerings_comp_id(String engineerings_comp_id) {
			this.engineerings_comp_id = engineerings_comp_id;
		}
		/**
		 * Both creation times, engineerings_create_time and design_cate_create_time, are raw
		 * Strings, so date parsing and any choice of format are left to the caller.
		 */
		public String getEngineerings_create_time() {
			return engineerings_create_time;
		}
		public void setEngineerings_create_time(String engineerings_create_time) {
			this.engineerings_create_time = engineerings_create_time;
		}
		public String getEngineerings_creauser() {
			return engineerings_creauser;
		}
		public void setEngineerings_creauser(String engineerings_creauser) {
			this.engineerings_creauser = engineerings_creauser;
		}
		public String getEngineerings_note() {
			return engineerings_note;
		}
		public void setEngineerings_note(String engineerings_note) {
			this.engineerings_note = engineerings_note;
		}
		public String getEngineerings_aid() {
			return engineerings_aid;
		}
		public void setEngineerings_aid(String engineerings_aid) {
			this.engineerings_aid = engineerings_aid;
		}
		public String getDesign_cate_id() {
			return design_cate_id;
		}
		public void setDesign_cate_id(String design_cate_id) {
			this.design_cate_id = design_cate_id;
		}
		public String getDesign_cate_cate_name() {
			return design_cate_cate_name;
		}
		public void setDesign_cate_cate_name(String design_cate_cate_name) {
			this.design_cate_cate_name = design_cate_cate_name;
		}
		public String getDesign_cate_label() {
			return design_cate_label;
		}
		public void setDesign_cate_label(String design_cate_label) {
			this.design_cate_label = design_cate_label;
		}
		public String getDesign_cate_create_time() {
			return design_cate_create_time;
		}
		public void setDesign_cate_create_time(String design_cate_create_time) {
			this.design_cate_create_time = design_cate_create_time;
		}
		public String getDesign_cate_admin_id() {
			return design_cate_admin_id;
		}
		public void setDesign_cate_admin_id(String design_cate_admin_id) {
			this.design_cate_admin_id = design_cate_admin_id;
		}
		/**
		 * agreement_id and engineerings_contract_id are two distinct properties; writing one never
		 * updates the other.
		 */
		public String getAgreement_id() {
			return agreement_id;
		}
		public void setAgreement_id(String agreement_id) {
			this.agreement_id = agreement_id;
		}
		/**
		 * wholehouse and housetype carry no prefix, so their accessors are plain getWholehouse,
		 * setWholehouse, getHousetype and setHousetype.
		 */
		public String getWholehouse() {
			return wholehouse;
		}
		public void setWholehouse(String wholehouse) {
			this.wholehouse = wholehouse;
		}
		public String getHousetype() {
			return housetype;
		}
		public void setHousetype(String housetype) {
			this.housetype = housetype;
		}
		
		
	}

}
