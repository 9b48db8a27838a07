/*
 * Tag-editing screen. An EditTagsView is preloaded with the "tags" list from the launching intent,
 * and a grid offers seven sample tags that are passed to it when tapped. A TagView shows six fixed
 * sample tags and pops a toast on click and on delete. The confirm text reads the edited tags
 * back, returns them to the caller with RESULT_OK and finishes; the back icon and back text close
 * without setting a result.
 */
package com.solrazo.appjkkb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.adapter.TagsAdapter;
import com.solrazo.appjkkb.widget.EditTagsView;
import com.solrazo.appjkkb.widget.tagview.OnTagClickListener;
import com.solrazo.appjkkb.widget.tagview.OnTagDeleteListener;
import com.solrazo.appjkkb.widget.tagview.Tag;
import com.solrazo.appjkkb.widget.tagview.TagView;

import java.util.ArrayList;
import java.util.List;

public class EditTagsActivity extends JKKTopBarActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    GridView mGridView;
    TagsAdapter mAdapter;
    EditTagsView mEditTags;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        LayoutInflater.from(this).inflate(R.layout.kk_activity_edit_tags, topContentView);
        setLeftButton(R.drawable.kk_ic_top_back);
        setTitle("个性标签");
        setRightText("确定");
        setRightTextListener(this);

        setLeftButtonListener(this);
        setLeftTextListener(this);
        mEditTags = (EditTagsView) findViewById(R.id.edtTags);
        // Null when the caller sent no "tags" extra; it is passed to setTags unchanged.
        ArrayList<String> mTags = getIntent().getStringArrayListExtra("tags");
        mEditTags.setTags(mTags);

        mGridView = (GridView) findViewById(R.id.grid_view);
        mAdapter = new TagsAdapter(this);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(this);

        // Adds the sample entries "ttaaggss0" through "ttaaggss6".
        for (int i = 0; i < 7; i++)
            mAdapter.add("ttaaggss" + i);

        // The field is declared further down but assigned here, and it must be set before the
        // listeners below run, since they read it when they fire.
        tagView = (TagView)findViewById(R.id.tagview);

        tagView.setOnTagClickListener(new OnTagClickListener() {

            @Override
            public void onTagClick(Tag tag, int position) {
                // Asks the tag view to redraw from the click handler, then shows the tag id and
                // position.
                tagView.postInvalidate();
                Toast.makeText(EditTagsActivity.this, "click tag id=" + tag.id + " position=" + position, Toast.LENGTH_SHORT).show();
            }
        });

        tagView.setOnTagDeleteListener(new OnTagDeleteListener() {
            @Override
            public void onTagDeleted(Tag tag, int position) {
                Toast.makeText(EditTagsActivity.this, "delete tag id=" + tag.id + " position=" + position, Toast.LENGTH_SHORT).show();
            }
        });
        tagView.addTags(new String[]{"tags1", "tags22", "tags333", "item4444", "item55555", "item6666666"})    ;
    }


    private TagView tagView;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_left_btn:
            case R.id.topbar_left_txt:
                finish();
                break;
            case R.id.topbar_right_txt:
                // The cast below requires getTags to return an ArrayList at runtime; otherwise it
                // throws ClassCastException.
                List<String> mTags = mEditTags.getTags();
                Intent intent = new Intent(EditTagsActivity.this, EditTagsActivity.class);
                intent.putStringArrayListExtra("tags", (ArrayList<String>) mTags);
                // The intent only carries the "tags" extra back through setResult; its target
                // class is never used to start anything.
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the string from the adapter by position and skips empty strings, so only non-empty
        // tags reach the edit view.
        String tag = (String) parent.getAdapter().getItem(position);
        if (!TextUtils.isEmpty(tag)) {
            mEditTags.setTags(tag);
        }
    }
}
