/*
 * Popup that lists strings in a ListView and passes the tapped string to a listener. Both
 * constructors inflate the same list layout and register the popup as the item click handler. One
 * fills the screen; the other takes a given width and wraps its height. setAdapter must run before
 * show, because show reads the adapter's count and mAdapter is null until then. The adapter reads
 * the shared mList for its count, its items and each row's text.
 */
package com.solrazo.appjkkb.widget.popwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solrazo.appjkkb.R;

import java.util.List;

public class PopupWindowEx extends PopupWindow implements AdapterView.OnItemClickListener{

    private View mMenuView;
    private ListView mListView;
    private PopupClickListner mListner;
    private PopAdapter mAdapter;
    private List<String> mList;
	private Context context;

    public PopupWindowEx(Context context) {
    	this.context 	= 		context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pulldown_list, null);
        setContentView(mMenuView);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(false);
        mListView = (ListView) mMenuView.findViewById(R.id.lv_pulldown);
        mListView.setOnItemClickListener(this);
    }

    public PopupWindowEx(Context context, int dpW, int dpH) {
    	this.context 	= 		context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pulldown_list, null);
        setContentView(mMenuView);
        setFocusable(true);
        // The value goes to setWidth unchanged, so it is taken as pixels.
        setWidth(dpW);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT); 
        // Colour 0 is fully transparent, so only the inflated layout shows.
        ColorDrawable dw = new ColorDrawable(0);
        setBackgroundDrawable(dw);
        setOutsideTouchable(false);
        mListView = (ListView) mMenuView.findViewById(R.id.lv_pulldown);
        mListView.setOnItemClickListener(this);
    }
    
    /**
     * The given list itself is kept, not copied. The adapter reads mList on every call rather than
     * holding its own entries.
     */
    public void setAdapter(List<String> list) {
    	mAdapter = new PopAdapter(context);
    	mList = list;
        mListView.setAdapter(mAdapter);
    }

    public void show(View v) {
        // An empty list leaves the popup hidden. Otherwise it is centred in the window that holds
        // v, with no offset.
        if(mAdapter.getCount() > 0) showAtLocation(v, Gravity.CENTER, 0, 0);
    }

    public void setPopupClickListner(PopupClickListner listner){
        this.mListner = listner;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int location, long id) {
        // The position indexes mList directly. The popup closes after every tap, even when no
        // listener is set.
        if (mListner != null) mListner.onPullListSelect(mList.get(location));
        dismiss();
    }


    public interface PopupClickListner {
        void onPullListSelect(String item);
    }
    
    private class PopAdapter extends BaseAdapter{

    	public PopAdapter(Context context) {
    		
    	}
    	
		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A row is inflated only when the ListView has none to reuse. Its TextView is cached
			// in the tag, so reused rows skip findViewById.
			if(convertView == null){
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.kk_popup_item, null);
				holder.tv_item = (TextView) convertView.findViewById(R.id.tv_item);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			holder.tv_item.setText(mList.get(position));
			return convertView;
		}
		
		class ViewHolder{
			TextView tv_item;
		}
    }
}
