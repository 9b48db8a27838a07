/*
 * Lists designers, each row with avatar, name, job and a check mark, and tracks a single selected
 * position. The designer whose id equals the constructor's designerId is selected whenever its row
 * is bound. The first tap on any check mark clears that preset, after which selectedposition alone
 * decides the marks. getDesignerDetail returns the designer last selected, or null before any
 * selection or after the chosen row is tapped again.
 */
package com.solrazo.appjkkb.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.net.ResponseResult.ChooseDesignerResult.DesignerDetail;
import com.lidroid.xutils.BitmapUtils;

import java.util.HashMap;
import java.util.List;

public class ChooseDesignerAdapter extends android.widget.BaseAdapter {

	private Context context;
	private List<DesignerDetail> data;
	private BitmapUtils utils;
	private HashMap<Integer, Boolean> checkstatus;// 多选参数初始化

	public ChooseDesignerAdapter(Context context, List<DesignerDetail> data, String designerId) {
		this.context = context;
		this.data = data;
		checkstatus = new HashMap<Integer, Boolean>();
		// A null list yields no entries instead of failing.
		for (int i = 0; i < (data == null ? 0 : data.size()); i++) {
			checkstatus.put(i, false);
		}
		utils = new BitmapUtils(context);
		this.designerId = designerId;
		Log.d("llj", "设计师id:"+designerId);
	}
	
	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data == null ? null : data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Appends to the list given to the constructor, so that list must not be null; the view is not
	 * refreshed here.
	 */
	public void addMore(List<DesignerDetail> moredata){
		data.addAll(moredata);
	}

	private boolean isChecked = false;
	
	/**
	 * -1 means no row is selected.
	 */
	private int selectedposition = -1;
	private DesignerDetail designer;
	private View selectedView;
	private String designerId = "";
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		final DesignerDetail item = data.get(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_designer, null);
			holder.img_me = (ImageView) convertView.findViewById(R.id.img_me);
			holder.tv_sjsname = (TextView) convertView.findViewById(R.id.tv_sjsname);
			holder.iv_check = (ImageView) convertView.findViewById(R.id.iv_check);
			holder.tv_job = (TextView) convertView.findViewById(R.id.tv_job);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// A fresh listener is set on each bind, because a recycled row can now stand for a
		// different position.
		holder.iv_check.setOnClickListener(new MyListener(position));
		
		// The preset match wins over selectedposition: with the preset at row 3, binding row 3
		// marks it, records it as selected and unmarks the previous selectedView. Each item's id
		// must be non-null.
		if(data.get(position).getId().equals(designerId))
		{
			
			
			Log.d("llj", "进来了啦啦啦啦");
			
			isChecked = true;
			designer = data.get(position);
			
			if(selectedView != null){
				selectedView.setSelected(false);
			}
			selectedView = holder.iv_check;
			selectedposition = position;

			holder.iv_check.setSelected(true);
		}else{
			if(selectedposition == position){
				
				isChecked = true;
				holder.iv_check.setSelected(true);

			}else{
				// Unmarking explicitly matters because a recycled row may still carry another
				// row's mark.
				holder.iv_check.setSelected(false);
			}
		}
		
		this.utils.display(holder.img_me, item.getImg());
		this.utils.configDefaultLoadFailedImage(R.drawable.kk_default_user_portrait_corner);
		holder.tv_sjsname.setText(item.getName());
		holder.tv_job.setText(item.getJob());
		return convertView;
	}
	ImageView iv;
	public DesignerDetail getDesignerDetail()
	{
		return designer;
	}
	
	private class MyListener implements View.OnClickListener{
		
		int position;
		
		public MyListener(int position) {
			this.position = position;
		}
		
		@Override
		public void onClick(View v) {
			designerId = "";
			
			
			Log.d("llj", "position:"+position+"----->selectedposition:"+selectedposition);
			// Tapping the checked row again clears the choice.
			if(position == selectedposition){
				
				isChecked = false;
				designer = null;
				v.setSelected(false);
				selectedposition = -1;
			}else{
				Log.d("llj", "两个位置不相等了-------");
				selectedposition = -1;
				// Asks the list to rebind its rows so that a stale mark left on a recycled row is
				// redrawn against the new selection.
				notifyDataSetChanged();
				isChecked = true;
				designer = data.get(position);
				
				if(selectedView != null){
					selectedView.setSelected(false);
				}
				selectedView = v;
				selectedposition = position;
				
				v.setSelected(true);
				
				Log.d("llj", "最后的selectPosition:"+selectedposition);
			}
			
		}
		
	}
	
	
	class ViewHolder {
		ImageView img_me;
		TextView tv_sjsname;
		TextView tv_job;
		ImageView iv_check;
	}
}
