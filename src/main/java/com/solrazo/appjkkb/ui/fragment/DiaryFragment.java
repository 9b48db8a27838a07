/*
 * Shows a list of diary entries under a drop-down filter menu, with a search bar that opens and
 * closes. initView finds and wires every view and sets up the menu from the three arrays at the
 * bottom of the class. It then fills the adapter through initData. Clicks go through onClick for
 * the toolbar and onItemClick for rows, and each one opens another activity. The search bar's
 * label switches between search and cancel as text is typed, and only the cancel state closes the
 * bar.
 */
package com.solrazo.appjkkb.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.adapter.RiJiAdapter;
import com.solrazo.appjkkb.ui.activity.DiaryDetailActivity;
import com.solrazo.appjkkb.ui.activity.PiPeiGongDiActivity;
import com.solrazo.appjkkb.ui.base.JKKBaseFragment;
import com.solrazo.appjkkb.widget.dropdownmenu.DropDownMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 日记
 * 
 */
public class DiaryFragment extends JKKBaseFragment implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private ListView mListView;
	private RiJiAdapter mAdapter;
	private DropDownMenu mMenu;
	/**
	 * Search bar container; shown by tb_search and hidden again only when its label is tapped
	 * while the field is empty.
	 */
	private View tbSearchLayout;
	private EditText tbSearchEditText;
	private TextView tbSearchTextView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.kk_fragment_diary, null);
		initView(view);
		return view;
	}

	/**
	 * Every field below is set here, and initData runs last because it needs mAdapter to exist
	 * already.
	 */
	private void initView(View v) {
		v.findViewById(R.id.tb_search).setOnClickListener(this);
		v.findViewById(R.id.tb_write).setOnClickListener(this);
		tbSearchLayout = v.findViewById(R.id.tb_search_layout);
		tbSearchEditText = (EditText) v.findViewById(R.id.tb_search_edittext);
		tbSearchTextView = (TextView) v.findViewById(R.id.tb_search_textview);
		tbSearchTextView.setOnClickListener(this);
		// Keeps the label in step with the field: any text shows 搜索 (search), and an empty field
		// shows 取消 (cancel), which onClick treats as closing the bar.
		tbSearchEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				if (arg0.length() > 0) {
					tbSearchTextView.setText("搜索");
				} else {
					tbSearchTextView.setText("取消");
				}
			}
		});

		mListView = (ListView) v.findViewById(R.id.lv_list);
		mAdapter = new RiJiAdapter(getActivity());
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);

		mMenu = (DropDownMenu) v.findViewById(R.id.menu);
		mMenu.setMenuCount(4);
		mMenu.setShowCount(5);
		mMenu.setShowCheck(true);
		mMenu.setMenuTitleTextSize(16);
		mMenu.setMenuTitleTextColor(Color.BLACK);
		mMenu.setMenuListTextSize(16);
		mMenu.setMenuListTextColor(Color.BLACK);
		mMenu.setMenuBackColor(Color.GRAY);
		mMenu.setMenuPressedBackColor(Color.CYAN);
		mMenu.setCheckIcon(R.drawable.ico_make);
		mMenu.setUpArrow(R.drawable.arrow_up);
		mMenu.setDownArrow(R.drawable.arrow_down);

		// Three arrays of five strings each go to the menu in the order added here: arr1, arr2,
		// arr3.
		List<String[]> items = new ArrayList<String[]>();
		items.add(arr1);
		items.add(arr2);
		items.add(arr3);
		mMenu.setMenuItems(items);

		initData();
	}

	private void initData() {

		// Adds ten rows named 怡园居0 through 怡园居9; nothing is fetched, so the list is the same on
		// every creation.
		for (int i = 0; i < 10; i++) {
			mAdapter.add("怡园居" + i);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tb_search:
			// Only opens the bar; closing is handled by the tb_search_textview case.
			tbSearchLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.tb_write:
			Intent intent = new Intent(getActivity(),PiPeiGongDiActivity.class);
			startActivity(intent);
			break;
		case R.id.tb_search_textview:
			// When there is text, the label reads 搜索, but this case does nothing more and the bar
			// stays open; only an empty field hides it.
			String str = tbSearchEditText.getText().toString();
			if (TextUtils.isEmpty(str)) {
				tbSearchLayout.setVisibility(View.GONE);
			}
			break;

		default:
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Every row opens the same DiaryDetailActivity with no extras, so the clicked position and
		// id are not used.
		Intent intent = new Intent(getActivity(), DiaryDetailActivity.class);
		startActivity(intent);
	}

	/**
	 * Instance fields are initialised during construction, before onCreateView, so initView can
	 * read these arrays even though they are declared last.
	 */
	final String[] arr1 = { "价格", "价格1", "价格2", "价格3", "价格4" };
	final String[] arr2 = { "风格", "风格1", "风格2", "风格3", "风格4" };
	final String[] arr3 = { "房型", "房型1", "房型2", "房型3", "房型4" };

}
