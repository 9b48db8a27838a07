/*
 * Serializable stage record exposed read-only. There are no setters, so the fields get values only
 * from direct writes such as Java deserialization.
 */
package com.solrazo.appjkkb.entity;

import java.io.Serializable;

/**
 * 监理报告的一个阶段:阶段id、名称、监理结论(空表示还没有报告)和报告实例id
 */
public class StageEntity implements Serializable {

	/**
	 * Kept fixed, so earlier serialized stages still load as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private int stageId;
	private String name;
	private String status;
	private String instanceId;

	public int getStageId() {
		return stageId;
	}

	public String getName() {
		return name;
	}

	public String getStatus() {
		return status;
	}

	public String getInstanceId() {
		return instanceId;
	}
}
