/*
 * Plain field holder with no accessors. Every field is a String, including the acceptance count
 * and the images.
 */
package com.solrazo.appjkkb.entity;

/**
 * 整改报告的一条:验收次数、结论、描述、图片、监理头像、监理名字、时间
 */
public class RectificationReportEntity {

	private String timeOfAcceptable;
	private String state;
	private String describe;
	private String images;
	private String photo;
	private String name;
	private String time;
}
