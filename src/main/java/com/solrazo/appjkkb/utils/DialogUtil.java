/*
 * Builds and shows modal dialogs from a Context. The payment-password dialog is inflated and wired
 * here. The confirm and single-message dialogs are thin wrappers: they set a title and message on
 * DoubleDialog or SingelDialog and show it. Results go back through callbacks rather than return
 * values.
 */
package com.solrazo.appjkkb.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.widget.DoubleDialog;
import com.solrazo.appjkkb.widget.SingelDialog;

public class DialogUtil {

	public interface DialogListener {
		/**
		 * The meaning of the two strings depends on the caller. showPayDialog passes the typed
		 * password and an empty string. ListDialog passes the tapped item's text and its 1-based
		 * position.
		 */
		void onOK(String s1, String s2);
	}

	public static void showPayDialog(Context context, final DialogListener listener) {
		final Dialog dialog = new Dialog(context, R.style.MyDialogStyleTop);
		View dialogView = LayoutInflater.from(context).inflate(R.layout.kk_add_bank_dialog, null);
		final EditText edit_paypassword = (EditText) dialogView.findViewById(R.id.edit_pay_password);
		View.OnClickListener mylistener = new View.OnClickListener() {
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.close:
					dialog.dismiss();
					break;
				// The OK branch reports the text but leaves the dialog open, so only the close
				// icon dismisses it.
				case R.id.dialog_ok_button:
					if (listener != null) {
						listener.onOK(edit_paypassword.getText().toString(), "");
					}
					break;
				default:
					break;
				}
			}
		};
		((ImageView) dialogView.findViewById(R.id.close)).setOnClickListener(mylistener);
		((TextView) dialogView.findViewById(R.id.dialog_ok_button)).setOnClickListener(mylistener);
		dialog.setContentView(dialogView);
		// With cancel disabled, the back key and outside touches do not close the dialog.
		dialog.setCancelable(false);
		dialog.show();
	}

    //显示弹出框
	public static void showDoubleDialog(Context context, String dialog_title, String dialog_mess, DoubleDialog.DoubleListener listener) {
        // Title and message must be set before show(), because DoubleDialog copies them into its
        // views only in onCreate.
        DoubleDialog dialog = new DoubleDialog(context, listener);
		dialog.setStrTitle(dialog_title);
		dialog.setStrMsg(dialog_mess);
		dialog.show();
	}

	//显示弹出框
	public static void showSingleDialog(Context context, String dialog_title, String dialog_mess) {
        // No listener is passed here.
        SingelDialog dialog = new SingelDialog(context, null);
		dialog.setStrTitle(dialog_title);
		dialog.setStrMsg(dialog_mess);
		dialog.show();
	}

}
