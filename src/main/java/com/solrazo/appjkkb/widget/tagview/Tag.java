package com.solrazo.appjkkb.widget.tagview;

/**
 * One tag of a TagView.
 */
public class Tag {

	public int id;
	public String text;

	public Tag(int id, String text) {
		this.id = id;
		this.text = text;
	}
}
