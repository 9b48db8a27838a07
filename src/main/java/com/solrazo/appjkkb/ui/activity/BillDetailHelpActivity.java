/*
 * Shows help topics for a transaction type taken from the intent. 10, also the default, sets the
 * top-up title and tips, and 20 the withdrawal ones. Other values keep the layout's text and set
 * no title. Both topic rows are wired to onClick, which handles only the back controls.
 */
package com.solrazo.appjkkb.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solrazo.appjkkb.R;

public class BillDetailHelpActivity extends JKKTopBarActivity implements View.OnClickListener {

    private int trade_type = 10;
    private TextView tv_success_tips, tv_fail_tips;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater.from(this).inflate(R.layout.kk_bill_detail_help, topContentView);

        setLeftButton(R.drawable.kk_ic_top_back);
        setLeftButtonListener(this);
        // Read before the branch below, which picks the title and tip text from it.
        trade_type = getIntent().getIntExtra("trade_type", 10);

        tv_success_tips = (TextView) findViewById(R.id.tv_success_tips);
        tv_fail_tips = (TextView) findViewById(R.id.tv_fail_tips);

        findViewById(R.id.layout_fail).setOnClickListener(this);
        findViewById(R.id.layout_success).setOnClickListener(this);

        if (10 == trade_type) {
            setTitle("充值帮助");
            tv_success_tips.setText("可可钱包支持的充值方式说明");
            tv_fail_tips.setText("充值失败处理方法");
        } else if (20 == trade_type) {
            setTitle("提现帮助");
            tv_success_tips.setText("提现到帐说明");
            tv_fail_tips.setText("提现失败处理方法");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_left_btn:
            case R.id.topbar_left_txt:
                finish();
                break;
        }
    }
}
