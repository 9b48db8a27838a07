/*
 * Builds a dialog with a title, a message and two buttons. Builder collects the texts and
 * listeners, and create inflates kk_dialog with MyDialogStyleTop and wires each button through
 * setButton.
 */
package com.solrazo.appjkkb.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solrazo.appjkkb.R;

/**
 * 标题、内容和左右两个按钮的对话框,用Builder创建
 */
public class KKDialog extends Dialog {

	public KKDialog(Context context) {
		super(context, R.style.MyDialogStyleTop);
	}

	public static class Builder {
		private Context context;
		private String title;
		private String message;
		private String leftText;
		private String rightText;
		private DialogInterface.OnClickListener leftListener;
		private DialogInterface.OnClickListener rightListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setLeftButton(String text, DialogInterface.OnClickListener listener) {
			this.leftText = text;
			this.leftListener = listener;
			return this;
		}

		public Builder setRightButton(String text, DialogInterface.OnClickListener listener) {
			this.rightText = text;
			this.rightListener = listener;
			return this;
		}

		public KKDialog create() {
			// Each create call makes a new dialog from the builder's current values.
			final KKDialog dialog = new KKDialog(context);
			View view = LayoutInflater.from(context).inflate(R.layout.kk_dialog, null);
			((TextView) view.findViewById(R.id.kk_dialog_title)).setText(title);
			((TextView) view.findViewById(R.id.kk_dialog_message)).setText(message);
			// The left button reports BUTTON_NEGATIVE and the right button reports BUTTON_POSITIVE
			// to their listeners.
			setButton(dialog, (TextView) view.findViewById(R.id.kk_dialog_left), leftText, leftListener, DialogInterface.BUTTON_NEGATIVE);
			setButton(dialog, (TextView) view.findViewById(R.id.kk_dialog_right), rightText, rightListener, DialogInterface.BUTTON_POSITIVE);
			dialog.setContentView(view);
			return dialog;
		}

		private void setButton(final KKDialog dialog, TextView button, String text,
				final DialogInterface.OnClickListener listener, final int which) {
			// A button with no text is hidden, so a builder without a setLeftButton call shows
			// only the right button.
			if (text == null) {
				button.setVisibility(View.GONE);
				return;
			}
			button.setText(text);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// With a listener, the dialog stays open until the listener dismisses it;
					// without one, a tap just dismisses it.
					if (listener != null) {
						listener.onClick(dialog, which);
					} else {
						dialog.dismiss();
					}
				}
			});
		}
	}
}
