/*
 * Tells a single tap from a double tap by counting ACTION_DOWN events. The first down schedules a
 * check 200 ms later. A second down before that check calls onDoubleClick at once and resets the
 * count. Otherwise the delayed check calls onClick.
 */
package com.solrazo.appjkkb.widget;

import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

public abstract class OnDoubleClickListener implements View.OnTouchListener {

	private final int HANDLER_ON_CLICK = 1;

	private volatile int count = 0; // 点击次数
	
	public OnDoubleClickListener() { }
	
	abstract public void onClick(View view);
	
	abstract public void onDoubleClick(View view);

	@Override
	public boolean onTouch(final View v, MotionEvent event) {
		boolean isHandle = false;
		// Only ACTION_DOWN is counted; moves and lifts fall through and return false.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			count++;
			if (count == 1) {
				// A new Handler is made for each first tap and bound to the calling thread's
				// Looper.
				Handler handler = new Handler() {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						switch (msg.what) {
						case HANDLER_ON_CLICK:
							// If a second tap already reset count to 0, the check does nothing.
							// For example, downs at 0 ms and 150 ms give a double click, and the
							// check at 200 ms is skipped.
							if (count == 1) {
								count = 0;
								OnDoubleClickListener.this.onClick(v); // 单击事件
							}
							break;
						}
					}
				};

				Message m = Message.obtain(handler);
				m.what = HANDLER_ON_CLICK;
				handler.sendMessageDelayed(m, 200);
			} else if (count == 2) {
				count = 0;
				this.onDoubleClick(v); // 双击事件
				isHandle = true;
			}
		}
		// The method returns true only for the second tap, so the view's other touch handling
		// still runs for the first tap.
		return isHandle;
	}
}
