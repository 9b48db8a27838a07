/*
 * Binds pushed-appointment records into list rows, inflating the row layout only when no recycled
 * view is offered and caching its child views in a ViewHolder kept as the view's tag. On every
 * bind all fields are rewritten: the requirement line joins budget, area, category and sub-type
 * into one slash-separated string. The status code chooses the status text, its color and the row
 * icon, which BitmapUtils loads. A cancel flag of "1" or "2" then replaces the text with an ended
 * label, and only status "20" shows the measurement-time row.
 */
package com.solrazo.appjkkb.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.app.JKKApplication;
import com.solrazo.appjkkb.net.ResponseResult.QryAppPushDetailResult;
import com.lidroid.xutils.BitmapUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LiangFangDanAdapter extends ArrayAdapter<QryAppPushDetailResult.DataEntity> {
	private Context mContext;
	private BitmapUtils utils;
	private Resources res = JKKApplication.res;
	public final static int TYPE_DAI_LIANG_FANG = 1100;
	public final static int TYPE_DAI_QIAN_YUE = 1200;
	public final static int TYPE_DAI_YING_DA = 1000;

	/**
	 * The row layout id goes to ArrayAdapter; rows come from the items added to it. One
	 * BitmapUtils is built here and shared by every row this adapter binds.
	 */
	public LiangFangDanAdapter(Context context) {
		super(context, R.layout.kk_item_liang_fang_dan2);
		utils = new BitmapUtils(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		QryAppPushDetailResult.DataEntity data = getItem(position);
		ViewHolder holder;
		// A recycled view already carries its holder, so it skips inflation and lookups; every
		// field below must therefore be set on each call, or the row keeps the last record's
		// values.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.kk_item_liang_fang_dan2, parent, false);
			holder.tvStatus = (TextView) convertView
					.findViewById(R.id.tv_status);
			holder.layoutZongji = (LinearLayout) convertView
					.findViewById(R.id.layout_zongji);
			holder.laoutliangfangtime = convertView
					.findViewById(R.id.liang_fang_time_layout);
			holder.liangfangtime = (TextView) convertView
					.findViewById(R.id.liang_fang_time);
			holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tvXiaoqu = (TextView) convertView
					.findViewById(R.id.tv_xiaoqu);
			holder.tvXuQiu = (TextView) convertView.findViewById(R.id.tv_xuqiu);
			holder.logo = (ImageView) convertView.findViewById(R.id.iv_logo);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Hidden first so a recycled row that showed status "20" does not keep its time row; case
		// "20" makes it visible again.
		holder.laoutliangfangtime.setVisibility(View.GONE);
		holder.tvName.setText(data.getAppUser());
		holder.tvXiaoqu.setText(data.getAppCommunity());
		String tempBudget = data.getAppBudget();
		// The server value may be the literal text "null"; budget is blanked but "元" is still
		// appended below, so a missing budget shows as "元/90m²".
		if (TextUtils.isEmpty(tempBudget) || "null".equals(tempBudget)) {
			tempBudget = "";
		}
		String tempSize = data.getAppSpace();
		if (!TextUtils.isEmpty(tempSize) && !"null".equals(tempSize)) {
			// Example: "90" becomes "/90m²".
			tempSize = "/" + tempSize + "m\u00B2";
		} else {
			tempSize = "";
		}
		String tempZhuangXiu = data.getAppointmentCateName();
		if (!TextUtils.isEmpty(tempZhuangXiu) && !"null".equals(tempZhuangXiu)) {
			tempZhuangXiu = "/" + tempZhuangXiu;
		} else {
			tempZhuangXiu = "";
		}
		String fee_way = data.getAppSubType();
		// Only "1" and "2" map to a label; any other value, null included, adds nothing.
		if ("1".equals(fee_way)) {
			fee_way = "/" + "半包";
		} else if ("2".equals(fee_way)) {
			fee_way = "/" + "全包";
		} else {
			fee_way = "";
		}
		// Example: budget "10", space "90", empty category, sub-type "2" gives "10元/90m²/全包".
		String relus = tempBudget + "元" + tempSize + tempZhuangXiu + fee_way;
		holder.tvXuQiu.setText(relus);
		String status = data.getAppPushStatus();
		// A switch on a String calls hashCode on it, so a null status throws NullPointerException
		// here.
		switch (status) {
		case "10":
			holder.tvStatus.setTextColor(getContext().getResources().getColor(R.color.default_orange_color));
			holder.tvStatus.setText("待选定");
			String imgUrl2 = "drawable://2130837559";
			utils.display(holder.logo, imgUrl2);
			String quxiao2 = data.getQuxiao();
			// The cancel flag only overrides the text; the color and icon chosen above stay.
			if ("1".equals(quxiao2) || "2".equals(quxiao2)) {
				holder.tvStatus.setText("已结束");
			}
			break;
		case "15":
			holder.tvStatus.setTextColor(getContext().getResources().getColor(R.color.default_orange_color));
			holder.tvStatus.setText("请应单");
			String imgUrl15 = "drawable://2130837559";
			utils.display(holder.logo, imgUrl15);
			String quxiao15 = data.getQuxiao();
			if ("1".equals(quxiao15) || "2".equals(quxiao15)) {
				holder.tvStatus.setText("已结束");
			}
			break;
		case "20":
			holder.tvStatus.setTextColor(getContext().getResources().getColor(R.color.default_blue_color));
			holder.tvStatus.setText("待量房");
			holder.laoutliangfangtime.setVisibility(View.VISIBLE);
			// An empty time clears the text so a recycled row does not show another record's time.
			if (!TextUtils.isEmpty(data.getAppointmentAmountTime())) {
				// Parsing and formatting with the same pattern shows at most minutes; parse reads
				// a leading match, so a value with trailing seconds still parses and loses them.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				try {
					Date time = sdf.parse(data.getAppointmentAmountTime());
					holder.liangfangtime.setText(sdf.format(time));
				} catch (ParseException e) {
					// On a parse failure the time is shown as it came.
					holder.liangfangtime.setText(data.getAppointmentAmountTime());
					e.printStackTrace();
				}
			} else {
				holder.liangfangtime.setText("");
			}
			String imgUrl = "drawable://2130837557";
			utils.display(holder.logo, imgUrl);
			String quxiao = data.getQuxiao();
			if ("1".equals(quxiao) || "2".equals(quxiao)) {
				holder.tvStatus.setText("已结束");
			}
			break;
		case "40":
			holder.tvStatus.setTextColor(getContext().getResources().getColor(R.color.default_blue_color));
			holder.tvStatus.setText("待签约");
			String imgUrl3 = "drawable://2130837558";
			utils.display(holder.logo, imgUrl3);
			String quxiao3 = data.getQuxiao();
			if ("1".equals(quxiao3) || "2".equals(quxiao3)) {
				holder.tvStatus.setText("已结束");
			}
			break;
		case "60":
			holder.tvStatus.setTextColor(getContext().getResources().getColor(R.color.default_blue_color));
			holder.tvStatus.setText("已交定");
			String imgUrl4 = "drawable://2130837558";
			utils.display(holder.logo, imgUrl4);
			String quxiao4 = data.getQuxiao();
			if ("1".equals(quxiao4) || "2".equals(quxiao4)) {
				holder.tvStatus.setText("已结束");
			}
			break;
		// Unknown statuses are shown as they are, without an icon; the color stays as a recycled
		// row last had it.
		default:
			holder.tvStatus.setText(status);
			// The icon is cleared because a recycled row could still hold the previous record's
			// icon.
			holder.logo.setImageDrawable(null);
			break;
		}
		return convertView;
	}

	static class ViewHolder {
		LinearLayout layoutZongji;
		ImageView logo;
		TextView tvStatus;
		TextView liangfangtime;
		View laoutliangfangtime;
		TextView tvName;
		TextView tvXiaoqu;
		TextView tvXuQiu;
	}
}
