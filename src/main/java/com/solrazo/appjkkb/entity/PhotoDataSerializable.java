/*
 * Plain holder whose two fields start as empty strings, so they are not null unless something
 * assigns null.
 */
package com.solrazo.appjkkb.entity;

import java.io.Serializable;

/**
 * PhotoData的可序列化形式:本地Uri的字符串和服务器地址
 */
public class PhotoDataSerializable implements Serializable {

	String uriString = "";
	String serviceUri = "";
}
