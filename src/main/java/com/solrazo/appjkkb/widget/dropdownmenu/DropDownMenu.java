package com.solrazo.appjkkb.widget.dropdownmenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * 下拉筛选菜单: 一排菜单标题(每组的第一项), 点开一个标题在下面弹出该组的选项列表,
 * 选中项打勾, 选中后标题显示选中的项.
 */
public class DropDownMenu extends LinearLayout {

	private int mMenuCount;
	private int mShowCount;
	private boolean mShowCheck;
	private int mMenuTitleTextSize;
	private int mMenuTitleTextColor;
	private int mMenuListTextSize;
	private int mMenuListTextColor;
	private int mMenuBackColor;
	private int mMenuPressedBackColor;
	private int mCheckIcon;
	private int mUpArrow;
	private int mDownArrow;

	private List<String[]> mMenuItems;
	private int[] mSelected;
	private TextView[] mTitles;
	private PopupWindow mPopupWindow;
	private int mOpenMenu = -1;

	public DropDownMenu(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
	}

	public DropDownMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	public void setMenuCount(int menuCount) {
		mMenuCount = menuCount;
	}

	/** 弹出列表最多显示的行数 */
	public void setShowCount(int showCount) {
		mShowCount = showCount;
	}

	public void setShowCheck(boolean showCheck) {
		mShowCheck = showCheck;
	}

	public void setMenuTitleTextSize(int size) {
		mMenuTitleTextSize = size;
	}

	public void setMenuTitleTextColor(int color) {
		mMenuTitleTextColor = color;
	}

	public void setMenuListTextSize(int size) {
		mMenuListTextSize = size;
	}

	public void setMenuListTextColor(int color) {
		mMenuListTextColor = color;
	}

	public void setMenuBackColor(int color) {
		mMenuBackColor = color;
	}

	public void setMenuPressedBackColor(int color) {
		mMenuPressedBackColor = color;
	}

	public void setCheckIcon(int icon) {
		mCheckIcon = icon;
	}

	public void setUpArrow(int arrow) {
		mUpArrow = arrow;
	}

	public void setDownArrow(int arrow) {
		mDownArrow = arrow;
	}

	/**
	 * 设置各菜单的选项, 显示的菜单数是菜单数和给出的选项组数中小的那个
	 */
	public void setMenuItems(List<String[]> menuItems) {
		mMenuItems = menuItems;
		int count = Math.min(mMenuCount, menuItems.size());
		mSelected = new int[count];
		mTitles = new TextView[count];
		removeAllViews();
		for (int i = 0; i < count; i++) {
			final int index = i;
			TextView title = new TextView(getContext());
			title.setText(menuItems.get(i)[0]);
			title.setTextSize(mMenuTitleTextSize);
			title.setTextColor(mMenuTitleTextColor);
			title.setBackgroundColor(mMenuBackColor);
			title.setGravity(Gravity.CENTER);
			title.setCompoundDrawablesWithIntrinsicBounds(0, 0, mDownArrow, 0);
			title.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mOpenMenu == index) {
						closeMenu();
					} else {
						openMenu(index);
					}
				}
			});
			addView(title, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
			mTitles[i] = title;
		}
	}

	/** 菜单(或它所在的界面)隐藏时收起弹出的列表 */
	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		if (visibility != VISIBLE) {
			closeMenu();
		}
	}

	private void openMenu(final int index) {
		closeMenu();
		final String[] items = mMenuItems.get(index);
		ListView listView = new ListView(getContext());
		listView.setBackgroundColor(Color.WHITE);
		listView.setAdapter(new ArrayAdapter<String>(getContext(), 0, items) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView item = (TextView) convertView;
				if (item == null) {
					item = new TextView(getContext());
					item.setTextSize(mMenuListTextSize);
					item.setTextColor(mMenuListTextColor);
					item.setGravity(Gravity.CENTER_VERTICAL);
					item.setHeight(rowHeight());
					int padding = rowHeight() / 3;
					item.setPadding(padding, 0, padding, 0);
				}
				item.setText(getItem(position));
				boolean checked = mShowCheck && mSelected[index] == position;
				item.setCompoundDrawablesWithIntrinsicBounds(0, 0, checked ? mCheckIcon : 0, 0);
				return item;
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mSelected[index] = position;
				mTitles[index].setText(items[position]);
				closeMenu();
			}
		});
		int rows = Math.min(mShowCount, items.length);
		mPopupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT,
				rows * (rowHeight() + listView.getDividerHeight()));
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				mTitles[index].setBackgroundColor(mMenuBackColor);
				mTitles[index].setCompoundDrawablesWithIntrinsicBounds(0, 0, mDownArrow, 0);
				if (mOpenMenu == index) {
					mOpenMenu = -1;
				}
			}
		});
		mTitles[index].setBackgroundColor(mMenuPressedBackColor);
		mTitles[index].setCompoundDrawablesWithIntrinsicBounds(0, 0, mUpArrow, 0);
		mOpenMenu = index;
		mPopupWindow.showAsDropDown(this);
	}

	private void closeMenu() {
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
		}
		mOpenMenu = -1;
	}

	private int rowHeight() {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
	}
}
