package com.solrazo.appjkkb.widget.wheelview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件: 竖直滚动的一列文字, 中间一行为选中项. 上下各留 offset 行空白, 让第一项和最后一项
 * 也能停在中间. 松手后停在最近的一行, 并把选中项告诉 OnWheelViewListener.
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private static final int COLOR_SELECTED = Color.parseColor("#1e88e5");
    private static final int COLOR_NORMAL = Color.parseColor("#999999");

    private LinearLayout views;
    private List<String> items = new ArrayList<String>();
    /** 上下空白的行数 */
    private int offset = 1;
    private int itemHeight;
    /** 选中项在 items 中的位置 */
    private int selectedIndex = 0;
    private int lastScrollY = -1;
    private OnWheelViewListener onWheelViewListener;

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setVerticalScrollBarEnabled(false);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, context.getResources().getDisplayMetrics());
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    public void setOffset(int offset) {
        this.offset = offset;
        initData();
    }

    public void setItems(List<String> list) {
        items = new ArrayList<String>(list);
        if (selectedIndex >= items.size()) {
            selectedIndex = Math.max(items.size() - 1, 0);
        }
        initData();
    }

    public List<String> getItems() {
        return items;
    }

    private void initData() {
        views.removeAllViews();
        for (int i = 0; i < offset; i++) {
            views.addView(createView(""));
        }
        for (String item : items) {
            views.addView(createView(item));
        }
        for (int i = 0; i < offset; i++) {
            views.addView(createView(""));
        }
        refreshItemView();
        scrollTo(0, selectedIndex * itemHeight);
        requestLayout();
    }

    private TextView createView(String item) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        tv.setText(item);
        return tv;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度固定为 offset*2+1 行
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // 布局完成后回到选中项
        scrollTo(0, selectedIndex * itemHeight);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int index = Math.round((float) t / itemHeight);
        if (index >= 0 && index < items.size() && index != selectedIndex) {
            selectedIndex = index;
            refreshItemView();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            lastScrollY = -1;
            post(scrollEndTask);
        }
        return super.onTouchEvent(ev);
    }

    /** 滚动停下后对齐到最近的一行并通知选中项 */
    private Runnable scrollEndTask = new Runnable() {
        @Override
        public void run() {
            int y = getScrollY();
            if (y != lastScrollY) {
                lastScrollY = y;
                postDelayed(this, 50);
                return;
            }
            smoothScrollTo(0, selectedIndex * itemHeight);
            notifySelected();
        }
    };

    private void notifySelected() {
        if (onWheelViewListener != null && selectedIndex < items.size()) {
            onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    private void refreshItemView() {
        for (int i = 0; i < views.getChildCount(); i++) {
            TextView tv = (TextView) views.getChildAt(i);
            tv.setTextColor(i - offset == selectedIndex ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    /**
     * 选中第 position 项 (从 0 算起)
     */
    public void setSeletion(int position) {
        selectedIndex = Math.max(0, Math.min(position, items.size() - 1));
        refreshItemView();
        scrollTo(0, selectedIndex * itemHeight);
    }

    public int getSeletedIndex() {
        return selectedIndex;
    }

    public String getSeletedItem() {
        return items.get(selectedIndex);
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }
}
