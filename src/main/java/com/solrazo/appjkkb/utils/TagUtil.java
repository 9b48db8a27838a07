/*
 * Lays a list of strings out as wrapping rows of clickable tag views inside a parent container.
 * Each row is a horizontal LinearLayout, and a tag moves to a new row when its measured text width
 * plus padding no longer fits the space left. AddTags needs the parent to be measured already;
 * AutoDialog posts the call for this reason. Each tag toggles between a normal and a selected
 * background when clicked.
 */
package com.solrazo.appjkkb.utils;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrazo.appjkkb.R;

import java.util.List;

public class TagUtil {
    private static TagUtil instance = null;
    final int itemMargins = 10;// 每个tag之间的横向间距
    final int lineMargins = 10;// 每个tag之间的纵向间距
    private Context mContext;

    /**
     * Lazily created shared instance. mContext is set for each AddTags call and let go after it.
     */
    public static TagUtil getInstance() {
        // The instance is created lazily on first use and then shared. The context it holds is set
        // only for the length of one AddTags call.
        if (instance == null) {
            instance = new TagUtil();
        }
        return instance;
    }

    /**
     * Nothing is added when hasFoucs is false. If the parent has not been measured, maxWidth is 0,
     * so no tag fits and each one goes on its own new row.
     */
    public void AddTags(boolean hasFoucs, Context ctx, final ViewGroup parent, List<String> tabList) {
        this.mContext = ctx;
        boolean isFirstTime = true;
        if (hasFoucs && isFirstTime) {
            // 减去parent的paddingLeft+paddingRight，防止布局异常
            final int maxWidth = parent.getMeasuredWidth() - parent.getPaddingRight() - parent.getPaddingLeft();
            float itemWidth; // child width 每个子类tag的宽度
            int widthSum = maxWidth;// 最大宽度，一开始为父亲的宽度，后面会减去每个子类的宽度和两个子类之间的横向间距（itemMargins）
            LayoutInflater inflater = LayoutInflater.from(mContext);
            LinearLayout.LayoutParams layoutParamsWW = null; // 宽度包裹内容
            Paint paint = new Paint();// 画笔，用来测试每个字符串的宽度
            TextView firstView = (TextView) inflater.inflate(R.layout.kk_item_tag, null);
            // A tag's width is its measured text width plus the left and right compound padding of
            // the inflated tag view.
            int paddingAll = firstView.getCompoundPaddingLeft() + firstView.getCompoundPaddingRight();
            layoutParamsWW = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Every tag gets this right margin, and resetTextViewMarginsRight later removes it
            // from the last tag in each row.
            layoutParamsWW.setMargins(0, 0, itemMargins, 0);
            paint.setTextSize(firstView.getTextSize()); // 尺寸要设置成和textview一样大
            LinearLayout secondLayout = new LinearLayout(mContext);// 中间层容器
            secondLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            secondLayout.setOrientation(LinearLayout.HORIZONTAL);
            // The first row is added with no top margin. Later rows use layoutParamsMW, which has
            // a top margin of lineMargins.
            parent.addView(secondLayout);
            // parent是一个容器，一开始是作为子类tag父亲存在的，后来将其放到一个内部的容器secondLayout中，为了调整横间距和纵向间距
            LinearLayout.LayoutParams layoutParamsMW = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParamsMW.setMargins(0, lineMargins, 0, 0);
            for (int i = 0; i < tabList.size(); i++) {
                String str = tabList.get(i);
                itemWidth = paint.measureText(str) + paddingAll; // child width
                // The test is strict. With maxWidth 300 and tags 100 wide, the first two fit and
                // leave 190 and then 80. The third does not fit (80 > 100 is false), so it starts
                // a new row and the remainder becomes 300 - 100 - 10 = 190. A first tag wider than
                // maxWidth leaves the first row empty.
                if (widthSum > itemWidth) {
                    addItemView(inflater, secondLayout, layoutParamsWW, str);
                } else {
                    widthSum = maxWidth;
                    resetTextViewMarginsRight(secondLayout);
                    // 如果剩余长度不存单个条目，跳到下一行，并重置父类容器的长度
                    secondLayout = new LinearLayout(mContext);
                    secondLayout.setLayoutParams(layoutParamsMW);
                    secondLayout.setOrientation(LinearLayout.HORIZONTAL);
                    addItemView(inflater, secondLayout, layoutParamsWW, str);// 并放到新的一行中
                    parent.addView(secondLayout);
                }
                // Adding 0.5f rounds the remainder to the nearest int before the gap is
                // subtracted.
                widthSum = (int) (widthSum - itemWidth + 0.5f) - itemMargins;// 计算每行剩余长度
            }
            // The loop only resets a row when it starts the next one, so the final row is reset
            // here.
            resetTextViewMarginsRight(secondLayout);
        }
        this.mContext = null;
    }

    /**
     * 重置某一行最后一个tag的右边距
     */
    public static void resetTextViewMarginsRight(ViewGroup viewGroup) {
        // An empty row gives index -1, and getChildAt returns null for it.
        TextView tempTextView = (TextView) viewGroup.getChildAt(viewGroup.getChildCount() - 1);
        if (tempTextView == null) {
            return;
        }
        // A fresh WRAP_CONTENT params object with no margins replaces the shared one, which drops
        // the trailing right margin.
        LinearLayout.LayoutParams tvLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tempTextView.setLayoutParams(tvLayoutParams);
    }

    /**
     * 添加条目
     */
    public static void addItemView(LayoutInflater inflater, ViewGroup viewGroup, LinearLayout.LayoutParams layoutParamsWW, String string) {
        TextView tvItem = (TextView) inflater.inflate(R.layout.kk_item_tag, null);
        tvItem.setClickable(true);
        tvItem.setText(string);
        // The view tag holds the state as a string: "1" means normal and "2" means selected. Each
        // click parses it and flips it along with the background.
        tvItem.setTag("1");
        tvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer tag = Integer.parseInt(v.getTag().toString());
                if (1 == tag) {
                    v.setBackgroundResource(R.drawable.kk_item_tag_bg_sel);
                    v.setTag("2");
                } else if (2 == tag) {
                    v.setBackgroundResource(R.drawable.kk_item_tag_bg_nor);
                    v.setTag("1");
                }
            }
        });
        viewGroup.addView(tvItem, layoutParamsWW);
    }
}
