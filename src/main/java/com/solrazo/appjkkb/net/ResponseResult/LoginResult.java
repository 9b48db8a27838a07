/*
 * Response holder that declares its own os, doneCode, mess and ver Strings and carries a single
 * User object as data, not a list.
 */
package com.solrazo.appjkkb.net.ResponseResult;

public class LoginResult {

	private String os;
	private String doneCode;
	private User data;
	private String mess;
	private String ver;
	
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
	public User getData() {
		return data;
	}
	public void setData(User data) {
		this.data = data;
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
	
	/**
	 * Non-static inner class, so a User can only be created through an enclosing LoginResult.
	 */
	public class User{
		private String suppliuerName;
		/**
		 * suppliuerId is a primitive int, so it reads 0 rather than null when unset; the suppliuer
		 * spelling carries into both accessor names.
		 */
		private int suppliuerId;
		public String getSuppliuerName() {
			return suppliuerName;
		}
		public void setSuppliuerName(String suppliuerName) {
			this.suppliuerName = suppliuerName;
		}
		public int getSuppliuerId() {
			return suppliuerId;
		}
		public void setSuppliuerId(int suppliuerId) {
			this.suppliuerId = suppliuerId;
		}
		
	}

}
