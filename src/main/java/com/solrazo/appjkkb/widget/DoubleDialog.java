/*
 * Shows a two-button confirm dialog whose title, message and button labels come from setters
 * called before show(). onCreate copies these values into the views, using default texts where the
 * title or a button label is empty. Both buttons dismiss the dialog; only confirm calls
 * DoubleListener.submit first.
 */
package com.solrazo.appjkkb.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.solrazo.appjkkb.R;

public class DoubleDialog extends Dialog {

	private DoubleListener mListener;
	/**
	 * These strings are read only in onCreate, so changing them after the dialog has been created
	 * does not change what it shows.
	 */
	private String strMsg = null;
	private String strTitle = null;
    private String submitText;
    private TextView tvMsg;
    private TextView tvTitle;
    private TextView tvOK;
    private TextView tvCancel;
    private String cancelText;

    public interface DoubleListener {
		void submit();
	}

    public DoubleDialog(Context context, DoubleListener listener) {
		super(context, R.style.MyDialogStyleTop);

		this.mListener = listener;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kk_double_dialog);

        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvMsg = (TextView) findViewById(R.id.tv_content);

        // The default title is written back into the field, so getStrTitle returns it after
        // creation.
        if (TextUtils.isEmpty(strTitle)) {
            strTitle = "温馨提示";
        }
        tvTitle.setText(strTitle);
        // The message has no default; a null message shows as empty text.
        tvMsg.setText(strMsg);

        tvOK = (TextView) findViewById(R.id.tv_confirm);
        if (TextUtils.isEmpty(submitText)) {
            submitText = "确认";
        }
        tvOK.setText(submitText);

        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        if (TextUtils.isEmpty(cancelText)) {
            cancelText = "取消";
        }
        tvCancel.setText(cancelText);
        tvOK.setOnClickListener(onClickListener);
        tvCancel.setOnClickListener(onClickListener);
	}

    //回调
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_confirm) {
                if (mListener != null) {
                    // submit is called before dismiss, while the dialog is still showing.
                    mListener.submit();
                }
            }
            // The cancel button and any other view reach only this dismiss.
            DoubleDialog.this.dismiss();
        }
    };

    /**
     * Each getter returns null until its setter is called or onCreate fills in a default. onCreate
     * has no default for the message.
     */
    public String getCancelText() {
        return cancelText;
    }

    public String getStrMsg() {
        return strMsg;
    }

    public String getStrTitle() {
        return strTitle;
    }

    public String getSubmitText() {
        return submitText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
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
}
