/*
 * Shows a message with a single confirm button. The setters only store the title, message and
 * button text, and onCreate copies them into the views, so they must be called before the dialog
 * is first shown. Calls made after that change only the stored strings. A null or empty title or
 * button text gets a default. Pressing the confirm view calls the listener's submit() and then
 * closes the dialog.
 */
package com.solrazo.appjkkb.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.solrazo.appjkkb.R;

public class SingelDialog extends Dialog{

	private TextView tvTitle;
	private TextView tvMsg;
	private TextView tvOK;
	private String submitText;
	private String strMsg = null;
	private String strTitle = null;
	/**
	 * Only submit() is ever called on this listener; the dialog has no cancel path of its own.
	 */
	private DoubleDialog.DoubleListener mListener;

	public SingelDialog(Context context, DoubleDialog.DoubleListener mDialogListener) {
		super(context, R.style.MyDialogStyleTop);
		this.mListener = mDialogListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.kk_double_dialog);
		tvTitle = (TextView) this.findViewById(R.id.tv_title);
		tvMsg = (TextView) this.findViewById(R.id.tv_content);
		// isEmpty is true for both null and "", so either one gets the default.
		if(TextUtils.isEmpty(strTitle)){
			strTitle = "温馨提示";
		}
		tvTitle.setText(strTitle);
		tvMsg.setText(strMsg);
		tvOK = (TextView) this.findViewById(R.id.tv_confirm);
		if(TextUtils.isEmpty(submitText)){
			submitText = "确认";
		}
		tvOK.setText(submitText);
		tvOK.setOnClickListener(onClickListener);
	}

	public String getStrMsg() {
		return strMsg;
	}

	/**
	 * Once onCreate has run, this returns the default if no title was set.
	 */
	public String getStrTitle() {
		return strTitle;
	}

	public String getSubmitText() {
		return submitText;
	}

	public void setStrMsg(String strMsg) {
		this.strMsg = strMsg;
	}

	public void setStrTitle(String strTitle) {
		this.strTitle = strTitle;
	}

	public void setSubmitText(String submitText) {
		this.submitText = submitText;
	}

		// add listener on button
	View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The dialog closes on every click. submit() runs only when the clicked view is the
			// confirm text and a listener is set.
			if (v.getId() == R.id.tv_confirm) {
				if(mListener != null){
					mListener.submit();
				}
			}
			dismiss();
		}
	};

}
