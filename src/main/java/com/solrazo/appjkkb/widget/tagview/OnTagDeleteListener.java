/*
 * Callback given the deleted Tag and its position.
 */
package com.solrazo.appjkkb.widget.tagview;

public interface OnTagDeleteListener {
    public void onTagDeleted(Tag tag, int position);
}
