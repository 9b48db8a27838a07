package com.solrazo.appjkkb.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.utils.DialogUtil;
import com.solrazo.appjkkb.utils.TagUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog showing a fixed set of style labels as toggleable tags.
 */
public class AutoDialog extends Dialog {

	private List<String> mList = null;
	private Context mContext;
	private DialogUtil.DialogListener mListener;
    private AutoViewGroup parent;

	public AutoDialog(Context context, DialogUtil.DialogListener listener) {
		super(context, R.style.MyDialogStyleTop);
		this.mContext = context;
		this.mListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kk_auto_dialog);

        parent = (AutoViewGroup) findViewById(R.id.auto_label);
		mList = new ArrayList<String>();
        mList.add("简约");
        mList.add("宜家");
        mList.add("欧式");
        mList.add("美式");
        // parent must be assigned first, because AddTags adds its rows to it directly, and
        // measured, so the tags are added once it is laid out.
        parent.post(new Runnable() {
            @Override
            public void run() {
                addLabelView();
            }
        });
	}

    //添加风格标签
    private void addLabelView() {
        /** 填充标签布局。 */
        TagUtil.getInstance().AddTags(true, mContext, parent, mList);

    }

}
