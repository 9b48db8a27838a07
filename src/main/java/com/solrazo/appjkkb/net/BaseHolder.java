/*
 * View holder for list adapters. get() either inflates a new row or takes back the holder stored
 * as the recycled row's tag. getView() caches findViewById results per id in a SparseArray, so
 * each id is looked up once per row, and setText builds on it.
 */
package com.solrazo.appjkkb.net;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class BaseHolder {
    private Context context;
    private ViewGroup parent;
    private int layoutId;
    private View convertView;
    private SparseArray<View> views;
    private int position;

    public BaseHolder(Context context, ViewGroup parent, View convertView, int layoutId, int position) {
        this.context = context;
        this.parent = parent;
        this.convertView = convertView;
        this.layoutId = layoutId;
        this.position=position;
        views = new SparseArray<View>();
        // The passed convertView is replaced: a new row is always inflated, with attachToRoot
        // false so the adapter hands it to the parent itself.
        this.convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is what lets get() recover this holder when the row comes back recycled.
        this.convertView.setTag(this);
    }

    public View getConvertView() {
        return convertView;
    }

    public static BaseHolder get(Context context, ViewGroup parent, View convertView, int layoutId, int position) {
        BaseHolder holder;
        if (convertView == null) {
            holder = new BaseHolder(context, parent, convertView, layoutId, position);
        } else {
            // The cast holds only if every recycled row was made by this class; a reused holder
            // keeps the position it was first built with.
            holder = (BaseHolder) convertView.getTag();
        }
        return holder;
    }

    public <T extends View> T getView(int viewID) {
        View view = views.get(viewID);
        if (view == null) {
            view = convertView.findViewById(viewID);
            views.put(viewID, view);
        }
        // Unchecked cast: a wrong type argument fails at the caller's assignment, not here.
        return (T) view;
    }

    public BaseHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }


    public BaseHolder setImage(int viewId, String url) {
        return this;
    }
}
