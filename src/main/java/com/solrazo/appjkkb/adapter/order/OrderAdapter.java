/*
 * Binds grab-order records into list rows, reusing inflated views through a ViewHolder stored as
 * the view's tag. Each bind resets the row to a white style with a details button, then applies
 * the appointment status, then the push status. Every push-status branch sets all the style fields
 * the appointment block sets, so the push status decides the final look. Push status "0" with
 * random "0" gives a red row with a grab-now button and no status image; other push statuses show
 * a grey info or blue details button with an image. Last, the time is passed through Util.IsToday
 * and the requirement line is built only from non-empty parts.
 */
package com.solrazo.appjkkb.adapter.order;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.net.ResponseResult.QiangDanResult;
import com.solrazo.appjkkb.utils.Util;
import com.lidroid.xutils.BitmapUtils;

public class OrderAdapter extends ArrayAdapter<QiangDanResult.Datum> {

	/**
	 * Caches the row's child views so a recycled row skips findViewById.
	 */
	static class ViewHolder {
		TextView tvOrderTime;
		TextView tvXiaoQu;
		TextView tvYeZhu;
		TextView tvXuQiu;
		TextView btOk;
		View layoutItem;
		ImageView imgStatus;
	}

	private Context mContext;
	private BitmapUtils utils;

	/**
	 * One BitmapUtils per adapter loads the status images for all rows.
	 */
	public OrderAdapter(Context context) {
		super(context, R.layout.kk_item_order);
		utils = new BitmapUtils(context);

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final QiangDanResult.Datum item = getItem(position);
		final ViewHolder holder;
		// Only a fresh view is inflated; a recycled one keeps its holder, so every field set below
		// overwrites the last record's values.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.kk_item_order, parent, false);
			holder.tvOrderTime = (TextView) convertView.findViewById(R.id.order_time);
			holder.tvXiaoQu = (TextView) convertView.findViewById(R.id.tv_xiaoqu);
			holder.tvYeZhu = (TextView) convertView.findViewById(R.id.tv_yezhu);
			holder.tvXuQiu = (TextView) convertView.findViewById(R.id.tv_xuqiu);
			holder.btOk = (TextView) convertView.findViewById(R.id.bt_ok);
			holder.layoutItem = convertView.findViewById(R.id.layout_item);
			holder.imgStatus = (ImageView) convertView.findViewById(R.id.img_status);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String status = item.getAppointmentPushStatus();
		// The button background is not reset here; each push-status branch below sets it.
		holder.layoutItem.setBackgroundResource(R.drawable.bg_round_rectangle_white);
		holder.tvXiaoQu.setTextColor(getContext().getResources().getColor(R.color.default_black_color));
		holder.tvYeZhu.setTextColor(getContext().getResources().getColor(R.color.default_black_color));
		holder.tvXuQiu.setTextColor(getContext().getResources().getColor(R.color.default_blue_color));
		holder.btOk.setText("订单详情");
		String appointmentStatus = item.getAppointmentStatus();
		Log.d("llj", "预约表状态:" + appointmentStatus + "-----预约推送表状态:" + status);
		// Any style set in this block is replaced by whichever push-status branch runs next, since
		// each of them sets the same fields.
		if ("0".equals(appointmentStatus) || "80".equals(appointmentStatus) || "90".equals(appointmentStatus)
				|| "100".equals(appointmentStatus)) {// 预约表中的预约状态
			holder.layoutItem.setBackgroundResource(R.drawable.bg_round_rectangle_white);
			holder.tvXiaoQu.setTextColor(getContext().getResources().getColor(R.color.default_black_color));
			holder.tvYeZhu.setTextColor(getContext().getResources().getColor(R.color.default_black_color));
			holder.tvXuQiu.setTextColor(getContext().getResources().getColor(R.color.default_blue_color));
			holder.btOk.setBackgroundResource(R.color.default_light_grey_color);
			holder.btOk.setTextColor(getContext().getResources().getColor(R.color.default_black_color));
			holder.btOk.setText("抢单信息");
			holder.btOk.setVisibility(View.VISIBLE);
			String imgUrl = "drawable://2130837596";
			utils.display(holder.imgStatus, imgUrl);
			holder.imgStatus.setVisibility(View.VISIBLE);
		}
		// Example: push status "0" with random "0" gives a red background, white texts and an
		// orange "立即抢单" button; random of any other value, null included, gives the grey "抢单信息"
		// style with its image.
		if ("0".equals(status)) {
			String random = item.getRandom();
			if ("0".equals(random)) {
				holder.layoutItem.setBackgroundResource(R.drawable.bg_round_rectangle_red);
				holder.tvXiaoQu.setTextColor(getContext().getResources().getColor(R.color.white));
				holder.tvYeZhu.setTextColor(getContext().getResources().getColor(R.color.white));
				holder.tvXuQiu.setTextColor(getContext().getResources().getColor(R.color.white));
				holder.btOk.setBackgroundResource(R.color.default_orange_color);
				holder.btOk.setTextColor(getContext().getResources().getColor(R.color.default_black_color));
				holder.btOk.setText("立即抢单");
				holder.btOk.setVisibility(View.VISIBLE);
				holder.imgStatus.setVisibility(View.GONE);
			} else {
				holder.layoutItem.setBackgroundResource(R.drawable.bg_round_rectangle_white);
				holder.tvXiaoQu.setTextColor(getContext().getResources().getColor(R.color.default_black_color));
				holder.tvYeZhu.setTextColor(getContext().getResources().getColor(R.color.default_black_color));
				holder.tvXuQiu.setTextColor(getContext().getResources().getColor(R.color.default_blue_color));
				holder.btOk.setBackgroundResource(R.color.default_light_grey_color);
				holder.btOk.setTextColor(getContext().getResources().getColor(R.color.default_black_color));
				holder.btOk.setText("抢单信息");
				holder.btOk.setVisibility(View.VISIBLE);
				String imgUrl = "drawable://2130837596";
				utils.display(holder.imgStatus, imgUrl);
				holder.imgStatus.setVisibility(View.VISIBLE);
			}
		} else if ("70".equals(status)) {
			holder.layoutItem.setBackgroundResource(R.drawable.bg_round_rectangle_white);
			holder.tvXiaoQu.setTextColor(getContext().getResources().getColor(R.color.default_black_color));
			holder.tvYeZhu.setTextColor(getContext().getResources().getColor(R.color.default_black_color));
			holder.tvXuQiu.setTextColor(getContext().getResources().getColor(R.color.default_blue_color));
			holder.btOk.setBackgroundResource(R.color.default_light_grey_color);
			holder.btOk.setTextColor(getContext().getResources().getColor(R.color.default_black_color));
			holder.btOk.setText("抢单信息");
			holder.btOk.setVisibility(View.VISIBLE);
			String imgUrl = "drawable://2130837596";
			utils.display(holder.imgStatus, imgUrl);
			holder.imgStatus.setVisibility(View.VISIBLE);
		} else {
			holder.layoutItem.setBackgroundResource(R.drawable.bg_round_rectangle_white);
			holder.tvXiaoQu.setTextColor(getContext().getResources().getColor(R.color.default_black_color));
			holder.tvYeZhu.setTextColor(getContext().getResources().getColor(R.color.default_black_color));
			holder.tvXuQiu.setTextColor(getContext().getResources().getColor(R.color.default_blue_color));
			holder.btOk.setBackgroundResource(R.color.default_blue_color);
			holder.btOk.setTextColor(getContext().getResources().getColor(R.color.white));
			holder.btOk.setText("订单详情");
			holder.btOk.setVisibility(View.VISIBLE);
			String imgUrl = "drawable://2130837597";
			utils.display(holder.imgStatus, imgUrl);
			holder.imgStatus.setVisibility(View.VISIBLE);
		}
		String time = item.getAppointmentCreateTime();
		time = Util.IsToday(time);
		holder.tvOrderTime.setText(time);
		holder.tvXiaoQu.setText(item.getAppointmentCommunity());
		holder.tvYeZhu.setText(item.getAppointmentUser());
		String tempBudget = item.getAppointmentBudget();
		// The literal text "null" from the server counts as missing.
		if (TextUtils.isEmpty(tempBudget) || "null".equals(tempBudget)) {
			tempBudget = "";
		}
		String tempSize = item.getAppointmentSpace();
		if (TextUtils.isEmpty(tempSize) || "null".equals(tempSize)) {
			tempSize = "";
		} else {
			tempSize = tempSize + "m\u00B2";
		}
		// Stays empty, so it adds nothing to the joined line.
		String tempZhuangXiu = "";
		String fee_way = item.getAppointmentMethod();
		if ("1".equals(fee_way)) {
			fee_way = "半包";
		} else if ("2".equals(fee_way)) {
			fee_way = "全包";
		} else {
			fee_way = "";
		}
		// Only non-empty parts are joined, with "/" before area and method even when nothing
		// precedes them. Example: budget "10", empty space, method "2" gives "10元/全包"; empty
		// budget, space "90", method "1" gives "/90m²/半包".
		String relus = "";
		if (!TextUtils.isEmpty(tempBudget)) {
			relus = relus + tempBudget + "元";
		}
		if (!TextUtils.isEmpty(tempSize)) {
			relus = relus + "/" + tempSize;
		}
		relus = relus + tempZhuangXiu;
		if (!TextUtils.isEmpty(fee_way)) {
			relus = relus + "/" + fee_way;
		}
		holder.tvXuQiu.setText(relus);
		return convertView;
	}
}
