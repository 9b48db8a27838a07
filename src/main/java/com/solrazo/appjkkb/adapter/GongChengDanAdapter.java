/*
 * Renders project orders: customer name, community, a requirement summary and a status label
 * derived from the stage code. The summary joins budget, area, style and contract type with
 * slashes, leaving out any part that is empty or the text "null". Stage "50" picks its label from
 * a settlement flag.
 */
package com.solrazo.appjkkb.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.net.ResponseResult.GongChengDanResult.GongChengDanDetail;
import com.solrazo.appjkkb.utils.Util;

import java.text.ParseException;

/** 工程单列表,订单状态 */
public class GongChengDanAdapter extends ArrayAdapter<GongChengDanDetail> {

	private Context mContext;
	public static final int TYPE_DAI_QIAN_YUE = 1200;// 待签约
	public static final int TYPE_DAI_YING_DA = 1000;// 待应答
	public static final int TYPE_DAI_LIANG_FANG = 1100;// 待量方

	public GongChengDanAdapter(Context context) {
		super(context, R.layout.kk_item_liang_fang_dan2);

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		GongChengDanDetail item = getItem(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.kk_item_liang_fang_dan2, parent, false);

			holder.tvStatus = (TextView) convertView.findViewById(R.id.tv_status);
			holder.layoutZongji = (LinearLayout) convertView.findViewById(R.id.layout_zongji);
			holder.laoutliangfangtime = convertView.findViewById(R.id.liang_fang_time_layout);
			holder.liangfangtime= (TextView) convertView.findViewById(R.id.liang_fang_time);
			holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tvXiaoqu = (TextView) convertView.findViewById(R.id.tv_xiaoqu);
			holder.tvXuQiu = (TextView) convertView.findViewById(R.id.tv_xuqiu);
			holder.logo = (ImageView) convertView.findViewById(R.id.iv_logo);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.tvName.setText(item.getUser());
		holder.tvXiaoqu.setText(item.getCommunity());
		
		String xq = "";
		String yx = item.getBudget();
		// The literal text "null" is treated like a missing value, as in the other fields.
		yx = TextUtils.isEmpty(yx) || "null".equals(yx) ? "" : yx;
		String mj = item.getSpace();
		mj = TextUtils.isEmpty(mj) || "null".equals(mj) ? "" : mj + "m²";
		String fg = item.getCateName();
		fg = TextUtils.isEmpty(fg) || "null".equals(fg) ? "" : fg;
		String fs = item.getMethod();
		// Only codes "1" and "2" map to a contract-type label; any other value is left out.
		fs = "1".equals(fs) ? "半包": "2".equals(fs) ? "全包": "";
		
		// Example: budget "8", space "90", no style and method "2" give "8元/90m²/全包".
		xq = TextUtils.isEmpty(yx) ? xq : xq + yx + "元";
		xq = TextUtils.isEmpty(mj) ? xq : xq + "/" + mj;
		xq = TextUtils.isEmpty(fg) ? xq : xq + "/" + fg;
		xq = TextUtils.isEmpty(fs) ? xq : xq + "/" + fs;
		// A missing budget leaves a leading slash, as in "/90m²/全包", which is cut here.
		xq = xq.startsWith("/") ? xq.substring(1) : xq;
		holder.tvXuQiu.setText(xq);
		
		String status = item.getZxStage();
		// A null stage code throws NullPointerException here.
		switch(status)
		{
			// Only stage "10" shows the start-time row. Every case, and the default, sets the row's
			// visibility because views are recycled.
			case "10":
				//待开工
				status = "待开工";
				holder.laoutliangfangtime.setVisibility(View.VISIBLE);
				String time = "";
				try {
					
					// The raw value is kept when it is blank or "null", and also when parsing
					// throws, since it is assigned before the Util call.
					time = item.getStartTime();
					if(time!= null && !"null".equals(time) && !"".equals(time)){
						time = "开工时间:" + Util.dayFromTime(Util.longFromDay(item.getStartTime()));
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
				Log.d("llj", "时间："+item.getStartTime());
				// Set on every stage-10 bind so a recycled row never keeps an earlier order's
				// time.
				holder.liangfangtime.setText(time);
				break;
			case "20":
				//开工交底
				status = "开工交底";
				holder.laoutliangfangtime.setVisibility(View.GONE);
				break;
			case "30":
				//水电
				status = "水电";
				holder.laoutliangfangtime.setVisibility(View.GONE);
				break;
			case "40":
				//泥木
				status = "泥木";
				holder.laoutliangfangtime.setVisibility(View.GONE);
				break;
			// Settlement flag: absent keeps the completed label, "0" gives the unpaid label, and
			// any other value gives the paid label.
			case "50":
				//竣工
				if(TextUtils.isEmpty(item.getSf()) || "null".equals(item.getSf())){
					status = "竣工";
				}else{
					if("0".equals(item.getSf())){
						status = "未结款";
					}else{
						status = "已结款";
					}
					
				}
				holder.laoutliangfangtime.setVisibility(View.GONE);
				
				break;
			// Unknown codes are shown as the raw stage string.
			default:
				holder.laoutliangfangtime.setVisibility(View.GONE);
				break;
		}
		holder.tvStatus.setText(status);
		return convertView;
	}

	static class ViewHolder {
		View laoutliangfangtime;
		TextView tvName;
		TextView liangfangtime;
		ImageView logo;
		TextView tvStatus;
		TextView tvXuQiu;
		TextView tvXiaoqu;
		LinearLayout layoutZongji;
	}
}
