/*
 * Shows a list of strings in a dialog. Tapping an entry reports its text and its 1-based position
 * through DialogUtil.DialogListener, then closes the dialog. The adapter reads the same list the
 * constructor received.
 */
package com.solrazo.appjkkb.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.utils.DialogUtil;

import java.util.List;

public class ListDialog extends Dialog implements AdapterView.OnItemClickListener {
	private Context mContext;
	private List<String> mList;
	private ListView mListView;
	private MyAdapter myAdapter;
    private DialogUtil.DialogListener mListener;

	public ListDialog(Context context, DialogUtil.DialogListener listener, List<String> data) {
		super(context, R.style.MyDialogStyleTop);
		this.mContext = context;
        this.mListener = listener;
        // The list is kept by reference, so the adapter shows its contents as they are when each
        // row is drawn.
        this.mList = data;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kk_decorate);
		mListView = (ListView) findViewById(R.id.lv_pulldown);
		mListView.setOnItemClickListener(this);
		myAdapter = new MyAdapter();
		mListView.setAdapter(myAdapter);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int location, long arg3) {
		// location is 0-based. Tapping the third entry gives location 2, which is reported as "3".
		String s = mList.get(location);
        if (mListener != null) {
            mListener.onOK(s, String.valueOf(location + 1));
        }
		// The dialog closes after any tap, whether or not a listener is set.
		dismiss();
	}

	/**
	 * Count, items and ids all come straight from mList, and each item's id is its position.
	 */
	private class MyAdapter extends BaseAdapter {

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

		class ViewHolder {
			TextView tv_item;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup arg2) {
			ViewHolder holder;
			// Recycled row views keep their ViewHolder in the view tag, so findViewById runs only
			// when a new row is inflated.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.kk_popup_item, null);
				holder.tv_item = (TextView) convertView.findViewById(R.id.tv_item);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.tv_item.setText(mList.get(position));
			return convertView;
		}

	}

}
