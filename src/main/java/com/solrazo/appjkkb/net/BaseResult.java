/*
 * Status fields shared by response classes that extend it, such as StageDataEntity: submit status,
 * operating system, status code, message and version, all kept as strings with plain getters and
 * setters.
 */
package com.solrazo.appjkkb.net;

public class BaseResult {
	/**
	提交状态
	*/
	private String ret;
	/**
	操作系统
	*/
	private String os;
	/**
	状态码
	*/
	private String doneCode;
	/**
	提示消息
	*/
	private String mess;
	/**
	版本号
	*/
	private String ver;
	
	public String getRet() {
		return ret;
	}
	public void setRet(String ret) {
		this.ret = ret;
	}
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
}
