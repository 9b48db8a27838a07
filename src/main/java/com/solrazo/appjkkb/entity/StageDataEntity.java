/*
 * Response type holding the BaseResult status fields plus a list of StageEntity items under data,
 * marked Serializable.
 */
package com.solrazo.appjkkb.entity;

import com.solrazo.appjkkb.net.BaseResult;

import java.io.Serializable;
import java.util.List;

public class StageDataEntity extends BaseResult implements Serializable{

	private static final long serialVersionUID = -3673872717987667486L;
	  
	/**
	 * Stays null until setData is called or a deserializer fills it.
	 */
	private List<StageEntity>  data;

	public List<StageEntity> getData() {
		return data;
	}

	public void setData(List<StageEntity> data) {
		this.data = data;
	}
	

}
