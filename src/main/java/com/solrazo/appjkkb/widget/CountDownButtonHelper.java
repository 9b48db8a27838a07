/*
 * Runs a CountDownTimer that rewrites a button's text on each tick. start disables the button and
 * restarts the timer. onFinish re-enables the button and calls the listener.
 */
package com.solrazo.appjkkb.widget;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 按钮上的倒计时:计时中按钮不可点并显示剩余秒数,结束后可点并通知监听者
 */
public class CountDownButtonHelper {

	public interface OnFinishListener {
		void finish();
	}

	private final Button button;
	private final CountDownTimer timer;
	private OnFinishListener listener;

	/**
	 * @param suffixText 秒数后面的文字
	 * @param max 总秒数
	 * @param interval 每次的秒数
	 */
	public CountDownButtonHelper(final Button button, final String suffixText, int max, int interval) {
		this.button = button;
		// The seconds are multiplied as longs, so large values do not overflow int.
		timer = new CountDownTimer(max * 1000L, interval * 1000L) {

			@Override
			public void onTick(long millisUntilFinished) {
				// Rounds up, so 59,400 ms left gives (59400 + 999) / 1000 = 60.
				button.setText((millisUntilFinished + 999) / 1000 + "秒" + suffixText);
			}

			@Override
			public void onFinish() {
				button.setEnabled(true);
				if (listener != null) {
					listener.finish();
				}
			}
		};
	}

	public void setOnFinishListener(OnFinishListener listener) {
		this.listener = listener;
	}

	/**
	 * 开始倒计时;计时中再调用则从头开始
	 */
	public void start() {
		button.setEnabled(false);
		timer.cancel();
		timer.start();
	}

	/**
	 * 停止倒计时
	 */
	public void cancel() {
		// CountDownTimer.cancel does not call onFinish, so the button stays disabled and the
		// listener is not notified.
		timer.cancel();
	}
}
