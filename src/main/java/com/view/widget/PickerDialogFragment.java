package com.view.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.view.wheelview.R;

import java.util.Calendar;

/**
 * 底部弹出的时间选择框 (布局 fragment_picker). 构造参数依次为年、月、日、时、分滚轮是否显示;
 * 点"完成"调 onPickerListener.onFinish(), 选中的时间由 getCurrentPickerItem() 取得.
 */
public class PickerDialogFragment extends DialogFragment implements View.OnClickListener {

	public interface onPickerListener {
		/** 滚轮停下时, 参数为选中的时间 */
		void onChange(String select);

		/** 点了完成 */
		void onFinish();
	}

	private boolean hasYear, hasMonth, hasDay, hasHour, hasMinute;
	private WheelMain.Time timeType = WheelMain.Time.DateTime;
	private String title;
	private onPickerListener pickerlistener;
	private WheelMain wheelMain;

	public PickerDialogFragment(boolean hasYear, boolean hasMonth, boolean hasDay, boolean hasHour, boolean hasMinute) {
		this.hasYear = hasYear;
		this.hasMonth = hasMonth;
		this.hasDay = hasDay;
		this.hasHour = hasHour;
		this.hasMinute = hasMinute;
	}

	public void setTimeType(WheelMain.Time timeType) {
		this.timeType = timeType;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setPickerlistener(onPickerListener pickerlistener) {
		this.pickerlistener = pickerlistener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_TITLE, R.style.Dialog_Fullscreen);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_picker, container, false);
		((TextView) view.findViewById(R.id.picker_title)).setText(title);
		view.findViewById(R.id.finish_btn).setOnClickListener(this);
		view.findViewById(R.id.finish_cancel).setOnClickListener(this);
		wheelMain = new WheelMain(view, hasYear, hasMonth, hasDay, hasHour, hasMinute);
		if (timeType == WheelMain.Time.DateTime) {
			// 打开时显示当前时间
			wheelMain.initDateTimePicker(Calendar.getInstance());
		}
		wheelMain.setChangeListener(new Runnable() {
			@Override
			public void run() {
				if (pickerlistener != null) {
					pickerlistener.onChange(wheelMain.getTime());
				}
			}
		});
		view.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.picker_to_top));
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// 贴在屏幕底部, 与屏幕同宽
		Window window = getDialog().getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
	}

	/** 滚轮上选中的时间 */
	public Calendar getCurrentPickerItem() {
		return wheelMain.getCalendar();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.finish_btn) {
			if (pickerlistener != null) {
				pickerlistener.onFinish();
			}
			dismiss();
		} else if (id == R.id.finish_cancel) {
			dismiss();
		}
	}
}
