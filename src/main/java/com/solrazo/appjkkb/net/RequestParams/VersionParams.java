/*
 * Version check request. It holds an app type, a version number and an os type as ints, plus a
 * device id string. These are separate from the os string that BaseParams sets.
 */
package com.solrazo.appjkkb.net.RequestParams;

import com.solrazo.appjkkb.net.BaseParams;

public class VersionParams extends BaseParams {

	private int appType;

	private String deviceId;

	private int version;

	private int osType;

	public void setAppType(int appType) {
		this.appType = appType;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public void setOsType(int osType) {
		this.osType = osType;
	}
}
