/*
 * Generic list adapter base: every row is built from one layout id through BaseHolder, and a
 * subclass only implements convert to fill the row for its item.
 */
package com.solrazo.appjkkb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.solrazo.appjkkb.net.BaseHolder;

import java.util.List;

/**
 * 通用列表适配器:每行由layoutId生成,子类在convert中填写一行
 */
public abstract class CommonAdapter<T> extends android.widget.BaseAdapter {

	protected Context mContext;
	protected List<T> mDatas;
	protected int mLayoutId;

	public CommonAdapter(Context context, List<T> datas, int layoutId) {
		this.mContext = context;
		this.mDatas = datas;
		this.mLayoutId = layoutId;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so the list view never asks getItem for anything.
		return mDatas == null ? 0 : mDatas.size();
	}

	@Override
	public T getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The recycled convertView and the layout id go to BaseHolder.get. The row handed back is
		// the holder's convert view, after convert has filled it for this item.
		BaseHolder holder = BaseHolder.get(mContext, parent, convertView, mLayoutId, position);
		convert(holder, getItem(position));
		return holder.getConvertView();
	}

	public abstract void convert(BaseHolder holder, T t);
}
