package com.solrazo.appjkkb.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.ui.activity.MainActivity;

/**
 * 主界面底部的标签按钮,点击时切换到它的页面
 */
public class NaviTabButton extends FrameLayout implements View.OnClickListener {

	private ImageView image;
	private TextView title;
	private Drawable selectedImage;
	private Drawable unselectedImage;
	private int index;

	public NaviTabButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.kk_navi_tab_button, this);
		image = (ImageView) findViewById(R.id.tab_image);
		title = (TextView) findViewById(R.id.tab_title);
		setOnClickListener(this);
	}

	public void setTitle(String text) {
		title.setText(text);
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setSelectedImage(Drawable drawable) {
		selectedImage = drawable;
	}

	public void setUnselectedImage(Drawable drawable) {
		unselectedImage = drawable;
		image.setImageDrawable(unselectedImage);
	}

	public void setSelectedButton(boolean selected) {
		setSelected(selected);
		image.setImageDrawable(selected ? selectedImage : unselectedImage);
		title.setTextColor(getResources().getColor(selected ? R.color.default_blue_color : R.color.default_black_color));
	}

	@Override
	public void onClick(View v) {
		MainActivity.getMainActivity().setFragmentIndicator(index);
	}
}
