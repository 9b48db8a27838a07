/*
 * Lists supplier grab records, one row each, showing the supplier name followed by a fixed
 * claimed-this-appointment phrase and the record's image loaded by BitmapUtils from its img value.
 * Rows are inflated only when no recycled view is offered, and their views are cached in a
 * ViewHolder kept as the view's tag.
 */
package com.solrazo.appjkkb.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.net.ResponseResult.SupplierGrabRecordResult;
import com.lidroid.xutils.BitmapUtils;

public class SPAdapter extends ArrayAdapter<SupplierGrabRecordResult.Datum> {
    private BitmapUtils utils;

    public SPAdapter(Context context) {
        super(context, R.layout.kk_item_qiangdan_info);
        utils = new BitmapUtils(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SupplierGrabRecordResult.Datum item = getItem(position);
        ViewHolder holder;
        // A recycled view reuses its holder, so both the name and the image are set again on every
        // bind.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.kk_item_qiangdan_info, parent, false);
            holder.tvSPName = (TextView) convertView.findViewById(R.id.tv_sp_name);
            holder.ivSPIcon = (ImageView) convertView.findViewById(R.id.iv_sp_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // String concatenation turns a null supplier name into the text "null" before the phrase.
        holder.tvSPName.setText(item.getSupplierName() + "已领取此预约单");
        // The image request goes to the same ImageView on each bind, so a recycled row gets this
        // record's image.
        utils.display(holder.ivSPIcon, item.getImg());
        return convertView;
    }

    static class ViewHolder {
        TextView tvSPName;
        ImageView ivSPIcon;

    }
}
