/*
 * Builds a full-width dialog describing one order entry from a QiangDanResult.Datum. It shows the
 * name, community, address, decoration date and a requirement summary joined from several optional
 * fields. All setup happens in the constructor, and show() only displays the dialog. Three
 * tappable views dismiss it and call the matching OnDialogClickListener method; the close icon
 * only dismisses.
 */
package com.solrazo.appjkkb.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.net.ResponseResult.QiangDanResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class OrderDetailDialog {
	private Context mContext;
	private Dialog mDialog;
	private OnDialogClickListener mListener;

	public OrderDetailDialog(Context ctx, QiangDanResult.Datum item, OnDialogClickListener listener) {
		mContext = ctx;
		mListener = listener;
		mDialog = new Dialog(ctx, R.style.customDialog);

		View contentView = LayoutInflater.from(ctx).inflate(R.layout.order_info_dialog, null);
		TextView tv_name = (TextView) contentView.findViewById(R.id.tv_name);
		TextView tv_xiaoqu = (TextView) contentView.findViewById(R.id.tv_xiaoqu);
		TextView tv_community_name = (TextView) contentView.findViewById(R.id.tv_community_name);
		TextView tv_location = (TextView) contentView.findViewById(R.id.tv_location);
		TextView tv_time = (TextView) contentView.findViewById(R.id.tv_time);
		TextView tv_xuqiu = (TextView) contentView.findViewById(R.id.tv_xuqiu);

		tv_name.setText(item.getAppointmentUser());
		tv_community_name.setText(item.getAppointmentCommunity());
		// An empty or null community is replaced with a placeholder text.
		if (TextUtils.isEmpty(item.getAppointmentCommunity())) {
			tv_community_name.setText("业主未填写");
		}

		String address = null;
		// When province and city are equal, the city is shown once; otherwise both are joined
		// before the district and street address.
		if (item.getSheng() != null && item.getSheng().equals(item.getCity())) {
			address = item.getCity();
		} else {
			address = item.getSheng() + item.getCity();
		}
		tv_location.setText(address + item.getQu() + item.getAppointmentAddress());

		String str_time = item.getZxTime();
		// A null or empty time clears the field.
		if (str_time == null || str_time.length() == 0) {
			tv_time.setText("");
		} else {
			// The value is parsed and re-formatted with the same pattern, so trailing text after
			// the date part is dropped. On a ParseException the time field keeps its layout text.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			try {
				Date date = sdf.parse(str_time);

				tv_time.setText("装修时间:" + sdf.format(date));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

		String yx = item.getAppointmentBudget();
		String mj = item.getAppointmentSpace();
		String fg = item.getCateName();
		String fs = item.getAppointmentMethod();// 1半包 2全包
		// The literal string "null" is treated the same as an empty value.
		if (TextUtils.isEmpty(yx) || "null".equals(yx)) {
			yx = "";
		}
		if (TextUtils.isEmpty(mj) || "null".equals(mj)) {
			mj = "";
		} else {
			mj = mj + "m²";
		}
		if (TextUtils.isEmpty(fg) || "null".equals(fg)) {
			fg = "";
		} else {
			fg = "/" + fg;
		}
		// The method codes map as 1 to 半包 and 2 to 全包; any other value gives no method text.
		if ("1".equals(fs)) {
			fs = "半包";
		} else if ("2".equals(fs)) {
			fs = "全包";
		} else {
			fs = "";
		}
		// For budget "10", area "90", style 欧式 and method "2", the summary is "10元/90m²/欧式/全包".
		// Without a budget, the summary starts with "/" when an area is present.
		String desc = "";
		if (!TextUtils.isEmpty(yx)) {
			desc = yx + "元";
		}
		if (!TextUtils.isEmpty(mj)) {
			desc += "/" + mj;
		}
		desc += fg;
		if (!TextUtils.isEmpty(fs)) {
			desc += "/" + fs;
		}

		tv_xuqiu.setText(desc);

		contentView.findViewById(R.id.tv_qiangdan).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each action view dismisses the dialog first, then calls its listener method.
				mDialog.dismiss();
				mListener.onQiangDan();
			}
		});
		// The address text is itself tappable and triggers onLocation.
		contentView.findViewById(R.id.tv_location).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mDialog.dismiss();
				mListener.onLocation();
			}
		});
		contentView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
		contentView.findViewById(R.id.tv_record).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mDialog.dismiss();
				mListener.onRecord();
			}
		});

		mDialog.setContentView(contentView);
		// The width is set after setContentView, so the dialog window spans the screen width.
		WindowManager.LayoutParams p = mDialog.getWindow().getAttributes();
		p.width = WindowManager.LayoutParams.MATCH_PARENT;
		mDialog.getWindow().setAttributes(p);
	}

	public void show() {
		mDialog.show();
	}

	public interface OnDialogClickListener {
		void onQiangDan();

		void onLocation();

		void onRecord();
	}
}
