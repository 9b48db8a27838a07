package com.solrazo.appjkkb.widget.tagview;

/**
 * Click listener for tags.
 */
public interface OnTagClickListener {
	/**
	 * Called when user clicks the tag.
	 * 
	 * @param tag
	 *            - clicked tag.
	 * @param position
	 *            - position of clicked tag.
	 */
	public void onTagClick(Tag tag, int position);
}
