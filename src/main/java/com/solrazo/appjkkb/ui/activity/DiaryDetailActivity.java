/*
 * Hosts four fragments that are declared in the layout and shows one at a time. A radio group
 * picks which one, with its four buttons mapped to indexes 0 to 3. onCreate inflates the layout,
 * wires the listeners, looks up the fragments and then shows index 0, and each of these steps
 * depends on the one before it. The shown fragment is kept in mCurrFragment, which the click
 * handler reads to get the current adapter when a comment or photo control is clicked. A top-bar
 * button closes the screen, and another control opens the gallery screen.
 */
package com.solrazo.appjkkb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.adapter.DiaryAdapter;
import com.solrazo.appjkkb.ui.base.JKKBaseFragment;
import com.solrazo.appjkkb.ui.base.JKKBaseFragmentActivity;
import com.solrazo.appjkkb.widget.dragtoplayout.DragTopLayout;

public class DiaryDetailActivity extends JKKBaseFragmentActivity implements View.OnClickListener {

    private RadioGroup mRadioGroup;
    /**
     * Filled by initFragment in radio-button order; every slot must be non-null before
     * setFragmentIndicator hides them all.
     */
    private JKKBaseFragment[] mFragments;
    private DragTopLayout dragLayout;
    // 当前所处的Fragment
    private JKKBaseFragment mCurrFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView and initFragment, because both look up views and fragments by
        // id in this layout.
        setContentView(R.layout.kk_activity_diary_detail);
        initView();
        initFragment();
        setFragmentIndicator(0);
    }

    private void initView() {
        mRadioGroup = (RadioGroup) findViewById(R.id.radio_group);
        mRadioGroup.setOnCheckedChangeListener(mChangeRadio);
        dragLayout = (DragTopLayout) findViewById(R.id.drag_layout);
        findViewById(R.id.to_diary_gallery).setOnClickListener(this);
    }

    /**
     * 设置drag的触摸模式
     *
     * @param touchMode
     */
    public void onEvent(Boolean touchMode) {
        // Passes the Boolean straight to the drag layout; dragLayout is only assigned in initView,
        // so a call before onCreate has run would reach a null field.
        dragLayout.setTouchMode(touchMode);
    }

    /**
     * checked change 事件监听
     */
    private RadioGroup.OnCheckedChangeListener mChangeRadio = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

            // Ids other than the four buttons fall to default and leave the visible fragment
            // unchanged; for example, checking rb_three shows mFragments[2].
            switch (checkedId) {
                case R.id.rb_one:
                    setFragmentIndicator(0);
                    break;
                case R.id.rb_two:
                    setFragmentIndicator(1);
                    break;
                case R.id.rb_three:
                    setFragmentIndicator(2);
                    break;
                case R.id.rb_four:
                    setFragmentIndicator(3);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * 初始化fragment
     */
    private void initFragment() {
        findViewById(R.id.topbar_left_btn).setOnClickListener(this);
        mFragments = new JKKBaseFragment[4];
        // findFragmentById only finds fragments declared in the inflated layout, so this relies on
        // setContentView having run first.
        mFragments[0] = (JKKBaseFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_one);
        mFragments[1] = (JKKBaseFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_two);
        mFragments[2] = (JKKBaseFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_three);
        mFragments[3] = (JKKBaseFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_four);

    }

    /**
     * 切换fragment
     *
     * @param which
     */
    public void setFragmentIndicator(int which) {
        // All four are hidden and the chosen one shown in a single transaction, so exactly one is
        // visible after commit; which must be 0 to 3, or the array access throws.
        getSupportFragmentManager().beginTransaction().hide(mFragments[0]).hide(mFragments[1]).hide(mFragments[2])
                .hide(mFragments[3]).show(mFragments[which]).commit();
        mCurrFragment = mFragments[which];
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_left_btn:
                finish();
                break;
            case R.id.to_comment: {
                // Reads the adapter from whichever fragment was shown last; when that is null,
                // nothing is opened.
                DiaryAdapter madapter = (DiaryAdapter) mCurrFragment.getAdapter();
                if (madapter != null) {
                    // Expects the clicked view's tag to hold the row position as an Integer; any
                    // other tag type fails this cast.
                    int position = (int) v.getTag();
                    String item = madapter.getItem(position);
                    Intent intent = new Intent(DiaryDetailActivity.this, DiaryCommentAcivity.class);
                    startActivity(intent);
                }
                break;
            }
            case R.id.to_photo: {
                DiaryAdapter madapter2 = (DiaryAdapter) mCurrFragment.getAdapter();
                if (madapter2 != null) {
                    int position = (int) v.getTag();
                    String item = madapter2.getItem(position);
                    Intent intent = new Intent(DiaryDetailActivity.this, PhotoViewActivity.class);
                    startActivity(intent);
                }
                break;
            }
            case R.id.to_diary_gallery: {
                // Opens the gallery without looking at the current fragment or its adapter.
                Intent intent = new Intent(DiaryDetailActivity.this, DiaryGalleryActivity.class);
                startActivity(intent);
                break;
            }
            default:
                break;
        }
    }
}
