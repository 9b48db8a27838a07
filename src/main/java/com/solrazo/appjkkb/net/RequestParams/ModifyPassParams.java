/*
 * Password change request: user name, reset type, old password and new password, added to
 * BaseParams' fields. The setters store the strings unchanged, so the MD5 form noted on the
 * password fields must already be computed when they are called.
 */
package com.solrazo.appjkkb.net.RequestParams;

import com.solrazo.appjkkb.net.BaseParams;

/**
 * 修改登录密码请求参数
 */
public class ModifyPassParams extends BaseParams {

	private String userName;
	private String resetType;
	/**
	 * MD5加密后的旧密码
	 */
	private String oldPwd;
	/**
	 * MD5加密后的新密码
	 */
	private String newPwd;

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setResetType(String resetType) {
		this.resetType = resetType;
	}

	public void setOldPwd(String oldPwd) {
		this.oldPwd = oldPwd;
	}

	public void setNewPwd(String newPwd) {
		this.newPwd = newPwd;
	}
}
