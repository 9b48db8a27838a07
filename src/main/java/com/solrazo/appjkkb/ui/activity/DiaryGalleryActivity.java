/*
 * Shows a list screen under the shared top bar, filled with ten placeholder category labels; its
 * back button closes it.
 */
package com.solrazo.appjkkb.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.adapter.DiaryGalleryAdapter;

public class DiaryGalleryActivity extends JKKTopBarActivity implements View.OnClickListener {

    ListView mListView;
    DiaryGalleryAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // Inflating into topContentView places this layout below the base class's top bar, and it
        // must happen before findViewById looks up lv_list.
        LayoutInflater.from(this).inflate(R.layout.kk_activity_diary_gallery, topContentView);
        setLeftButton(R.drawable.kk_ic_top_back);
        setTitle("日记图集");
        setLeftButtonListener(this);
        mListView = (ListView) findViewById(R.id.lv_list);
        mAdapter = new DiaryGalleryAdapter(this);
        mListView.setAdapter(mAdapter);
        // Adds "分类0" through "分类9" to the adapter one at a time.
        for (int i = 0; i < 10; i++) {
            mAdapter.add("分类" + i);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_left_btn:
                finish();
                break;
            default:
                break;
        }
    }
}
