package com.view.widget;

import android.view.View;

import com.solrazo.appjkkb.widget.wheelview.WheelView;
import com.view.wheelview.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 年、月、日、时、分五个滚轮 (布局 fragment_picker) 的取值与联动: 年或月变了, 日的个数跟着变.
 */
public class WheelMain {

	/** 选择的内容: DateTime 为年月日时分 */
	public enum Time {
		DateTime
	}

	/** 年份滚轮从今年起, 共 YEAR_COUNT 年 */
	private static final int YEAR_COUNT = 10;

	private WheelView wv_year, wv_month, wv_day, wv_hours, wv_mins;
	private int startYear;
	private Runnable changeListener;

	public WheelMain(View view, boolean hasYear, boolean hasMonth, boolean hasDay, boolean hasHour, boolean hasMinute) {
		wv_year = (WheelView) view.findViewById(R.id.year);
		wv_month = (WheelView) view.findViewById(R.id.month);
		wv_day = (WheelView) view.findViewById(R.id.day);
		wv_hours = (WheelView) view.findViewById(R.id.hour);
		wv_mins = (WheelView) view.findViewById(R.id.minute);
		wv_year.setVisibility(hasYear ? View.VISIBLE : View.GONE);
		wv_month.setVisibility(hasMonth ? View.VISIBLE : View.GONE);
		wv_day.setVisibility(hasDay ? View.VISIBLE : View.GONE);
		wv_hours.setVisibility(hasHour ? View.VISIBLE : View.GONE);
		wv_mins.setVisibility(hasMinute ? View.VISIBLE : View.GONE);
	}

	/** 任一滚轮停下时调用 */
	public void setChangeListener(Runnable changeListener) {
		this.changeListener = changeListener;
	}

	/** 五个滚轮显示 calendar 的时间 */
	public void initDateTimePicker(Calendar calendar) {
		startYear = calendar.get(Calendar.YEAR);
		wv_year.setOffset(1);
		wv_year.setItems(numbers(startYear, startYear + YEAR_COUNT - 1, "年"));
		wv_year.setSeletion(0);
		wv_month.setOffset(1);
		wv_month.setItems(numbers(1, 12, "月"));
		wv_month.setSeletion(calendar.get(Calendar.MONTH));
		wv_day.setOffset(1);
		wv_day.setItems(numbers(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), "日"));
		wv_day.setSeletion(calendar.get(Calendar.DAY_OF_MONTH) - 1);
		wv_hours.setOffset(1);
		wv_hours.setItems(numbers(0, 23, "时"));
		wv_hours.setSeletion(calendar.get(Calendar.HOUR_OF_DAY));
		wv_mins.setOffset(1);
		wv_mins.setItems(numbers(0, 59, "分"));
		wv_mins.setSeletion(calendar.get(Calendar.MINUTE));

		WheelView.OnWheelViewListener dateListener = new WheelView.OnWheelViewListener() {
			@Override
			public void onSelected(int selectedIndex, String item) {
				updateDays();
				changed();
			}
		};
		WheelView.OnWheelViewListener timeListener = new WheelView.OnWheelViewListener() {
			@Override
			public void onSelected(int selectedIndex, String item) {
				changed();
			}
		};
		wv_year.setOnWheelViewListener(dateListener);
		wv_month.setOnWheelViewListener(dateListener);
		wv_day.setOnWheelViewListener(timeListener);
		wv_hours.setOnWheelViewListener(timeListener);
		wv_mins.setOnWheelViewListener(timeListener);
	}

	/** 当前年月的天数 */
	private void updateDays() {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(startYear + wv_year.getSeletedIndex(), wv_month.getSeletedIndex(), 1);
		int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		if (days != wv_day.getItems().size()) {
			int day = wv_day.getSeletedIndex();
			wv_day.setItems(numbers(1, days, "日"));
			wv_day.setSeletion(Math.min(day, days - 1));
		}
	}

	private void changed() {
		if (changeListener != null) {
			changeListener.run();
		}
	}

	/** 滚轮上选中的时间 (秒为 0) */
	public Calendar getCalendar() {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(startYear + wv_year.getSeletedIndex(), wv_month.getSeletedIndex(), wv_day.getSeletedIndex() + 1,
				wv_hours.getSeletedIndex(), wv_mins.getSeletedIndex(), 0);
		return c;
	}

	/** 选中的时间的文字 */
	public String getTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(getCalendar().getTime());
	}

	private static List<String> numbers(int from, int to, String unit) {
		List<String> list = new ArrayList<String>();
		for (int i = from; i <= to; i++) {
			list.add((i < 10 ? "0" + i : "" + i) + unit);
		}
		return list;
	}
}
