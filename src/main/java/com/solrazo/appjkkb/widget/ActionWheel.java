/*
 * Shows a bottom popup with a wheel picker over the strings passed in, plus cancel and OK buttons.
 * The popup and wheel are built once in the constructor from the application context. Wheel
 * selections are stored in position and item, and OK dismisses the popup and hands those stored
 * values to the listener. setListener can be called at any time before OK is pressed.
 */
package com.solrazo.appjkkb.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.app.JKKApplication;
import com.solrazo.appjkkb.widget.wheelview.WheelView;

import java.util.Arrays;

public class ActionWheel {

    ActionWheelListener listener;
    PopupWindow mPopupWindow;

    /**
     * These hold whatever the wheel last reported through onSelected, starting at 0 and an empty
     * string.
     */
    int position = 0;
    String item = "";

    String[] strs;

    /**
     * strs must be assigned before initPopupWindow runs, because that method hands it to the
     * wheel.
     */
    public ActionWheel(String... strs) {
        this.strs = strs;
        initPopupWindow();
    }

    private void initPopupWindow() {
        View popupView = LayoutInflater.from(JKKApplication.getContent()).inflate(R.layout.kk_action_wheel, null);
        // The final true makes the popup focusable, so it takes key and touch focus while showing.
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Outside touches dismiss a PopupWindow through its background, so even an empty bitmap
        // drawable is set here.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(JKKApplication.getContent().getResources(), (Bitmap) null));
        // 设置动画效果
        mPopupWindow.setAnimationStyle(R.style.anim_action_sheet);
        mPopupWindow.getContentView().setFocusableInTouchMode(true);
        mPopupWindow.getContentView().setFocusable(true);
        WheelView wv = (WheelView) popupView.findViewById(R.id.wheel);
        wv.setOffset(1);
        wv.setItems(Arrays.asList(strs));
        wv.setSeletion(3);
        // 选择回调
        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String sitem) {
                // This only records the selection; nothing is reported until OK is pressed.
                position = selectedIndex;
                item = sitem;
            }
        });

        popupView.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        });

        popupView.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The popup is dismissed first, then the last stored selection is reported.
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                if (listener != null) {
                    listener.OnItemClick(position, item);
                }
            }
        });
    }

    public void show(View parent) {
        // The isShowing check keeps a second call from showing the popup again while it is already
        // up.
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            // 在底部显示
            mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * The popup is anchored to the activity's decor view, so it sits at the bottom of the whole
     * window.
     */
    public void show(Activity parent) {
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            // 在底部显示
            mPopupWindow.showAtLocation(parent.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    public void setListener(ActionWheelListener listener) {
        this.listener = listener;
    }

    public interface ActionWheelListener {
        void OnItemClick(int position, String item);
    }
}
