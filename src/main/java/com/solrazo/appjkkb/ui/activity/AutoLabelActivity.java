/*
 * Builds six toggleable tag labels inside an AutoViewGroup and counts how many are selected. Each
 * label's tag holds its state: 0 for unselected and 1 for selected. The shared bglistener flips a
 * label's look and tag on each tap and adjusts mCount. The done text calls subbmit, which walks
 * the children and reads those tags.
 */
package com.solrazo.appjkkb.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.widget.AutoViewGroup;

public class AutoLabelActivity extends JKKTopBarActivity implements View.OnClickListener {

    private AutoViewGroup auto_label;
    /**
     * Number of selected labels. bglistener raises and lowers it, and addLabel resets it to 0
     * while building.
     */
    private Integer mCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    private void initView() {
        LayoutInflater.from(this).inflate(R.layout.kk_autolabel, topContentView);
        setLeftButton(R.drawable.kk_ic_top_back);
        setLeftButtonListener(this);
        setTitle("个性标签");
        setRightText("完成");
        setRightTextListener(this);

        auto_label = (AutoViewGroup) findViewById(R.id.auto_label);

        addLabel();
    }

    private void addLabel() {

        for (int i = 0; i < 6; i++) {
            TextView btnLabel = new TextView(this);
            btnLabel.setId(i);
            btnLabel.setText("装修达人" + i);
            // The unselected look, as the click listener sets it.
            btnLabel.setBackgroundColor(Color.WHITE);
            btnLabel.setTextColor(Color.BLUE);
            btnLabel.setPadding(10, 5, 10, 5);

            btnLabel.setOnClickListener(bglistener);
            // Every label starts unselected. Both listeners cast this tag to Integer, so it must
            // be set before any tap or submit.
            btnLabel.setTag(0);

            mCount = 0;
            auto_label.addView(btnLabel);

        }
    }

    private void subbmit() {

        int count = auto_label.getChildCount();

        for (int i = 0; i < count; i++) {

            View v = auto_label.getChildAt(i);
            Integer pos = (Integer) v.getTag();
            // Labels with an odd tag, the selected ones, take this continue.
            if (pos % 2 != 0) {
                continue;
            }
        }
    }

    // toggles a label between selected and unselected, the tag holds the state
    private View.OnClickListener bglistener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Integer pos = (Integer) v.getTag();
            // An even tag (0) means unselected: the label switches to the blue rounded background
            // with white text, its tag becomes 1 and it is counted. The else branch restores the
            // white background and blue text, sets 0 and uncounts, so two taps return a label to
            // its start.
            if (pos % 2 == 0) {
                v.setBackgroundResource(R.drawable.bg_round_rectangle_blue);
                ((TextView) v).setTextColor(Color.WHITE);
                v.setTag(1);
                v.invalidate();

                mCount++;
            } else {
                v.setBackgroundColor(Color.WHITE);
                ((TextView) v).setTextColor(Color.BLUE);
                v.invalidate();
                v.setTag(0);
                mCount--;
            }

        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_left_btn:
                finish();
                break;
            case R.id.topbar_right_txt:
                subbmit();
                break;
        }

    }

    /**
     * Reports zero items and returns null for every item and view.
     */
    private class TagAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return 0;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            return null;
        }
    }
}
