/*
 * Callback for a menu choice, given the view, the tab position and the item position.
 */
package com.solrazo.appjkkb.widget.dropdownmenu;

import android.view.View;

public interface OnMenuSelectedListener {
    void onSelected(View gridView, int tabPosition, int menuPosition);
}
