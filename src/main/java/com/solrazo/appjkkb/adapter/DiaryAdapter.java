/*
 * Shows diary entries whose titles are the adapter's strings; each row also gets a fixed tag list
 * and a grid of six images. The adapter listens for clicks on every inner grid and opens
 * PhotoViewActivity with all image URLs of the tapped grid plus the tapped index.
 */
package com.solrazo.appjkkb.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.app.Constant;
import com.solrazo.appjkkb.ui.activity.PhotoViewActivity;
import com.solrazo.appjkkb.widget.AutoHeightGridView;
import com.solrazo.appjkkb.widget.TagsTextView;

import java.util.ArrayList;
import java.util.Arrays;

/** 日记的adapter */
public class DiaryAdapter extends ArrayAdapter<String> implements AdapterView.OnItemClickListener {

    public DiaryAdapter(Context context) {
        super(context, R.layout.kk_item_diary);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final String item = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.kk_item_diary, parent, false);
            holder.tags = (TagsTextView) convertView.findViewById(R.id.edtTags);
            holder.gridView = (AutoHeightGridView) convertView.findViewById(R.id.gridView);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.comment = convertView.findViewById(R.id.to_comment);
            holder.toPhoto = convertView.findViewById(R.id.to_photo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both tags are reset on every bind, since a recycled row may have shown another position.
        holder.toPhoto.setTag(position);
        holder.comment.setTag(position);
        holder.title.setText(item);
        holder.tags.setTags(Arrays.asList(new String[] { "tags1", "tags22", "tags333", "item4444", "item55555", "item6666666" }));
        // A new image adapter is built for each bind, so the grid is refilled from scratch instead
        // of piling up images from the row's previous use.
        ImagesArrayAdapter mAdapter = new ImagesArrayAdapter(getContext());
        holder.gridView.setAdapter(mAdapter);
        holder.gridView.setOnItemClickListener(this);
        // Six entries, each the same URL passed through Constant.server.
        for (int i = 0; i < 6; i++) {
            mAdapter.add(Constant.server("http://img.zcool.cn/community/03320dd554c75c700000158fce17209.jpg"));
        }
        return convertView;
    }

    static class ViewHolder {
        TextView title;
        AutoHeightGridView gridView;
        TagsTextView tags;
        View toPhoto;
        View comment;
    }

    /** 图片点击事件. */
    @SuppressWarnings("unchecked")
    @Override
    public void onItemClick(final AdapterView<?> mAdapterView, View arg1, int position, long arg3) {
        // The view passed in is the tapped grid, so its adapter is the ImagesArrayAdapter set in
        // getView; the cast depends on that.
        ImagesArrayAdapter mAdapter = (ImagesArrayAdapter) mAdapterView.getAdapter();
        if (mAdapter != null) {
            // Copies every URL of that grid, for example six entries for a diary row, so the
            // viewer can page through them starting at the tapped position.
            ArrayList<String> urls = new ArrayList<String>();
            for (int i = 0; i < mAdapter.getCount(); i++) {
                urls.add(mAdapter.getItem(i));
            }
            Intent intent = new Intent(getContext(), PhotoViewActivity.class);
            intent.putExtra("position", position);
            intent.putStringArrayListExtra("arraylist", urls);
            getContext().startActivity(intent);
        }
    }
}
