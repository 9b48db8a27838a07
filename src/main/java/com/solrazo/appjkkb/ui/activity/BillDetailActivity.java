/*
 * Shows one transaction's details and relabels the captions by the transaction type read from the
 * launching intent. trade_type 10, the default when the extra is missing, gets the top-up wording
 * and 20 gets the withdrawal wording. Any other value keeps the layout's own captions. The help
 * text on the right opens BillDetailHelpActivity with the same trade_type, so both screens use
 * matching wording.
 */
package com.solrazo.appjkkb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrazo.appjkkb.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class BillDetailActivity extends JKKTopBarActivity implements View.OnClickListener {

    private ImageView im_bank_icon;
    private TextView bank_account, bank_name, tv_bill_account, tv_bill_amount, tv_bill_type, tv_bill_status,
            tv_bill_status_flag, tv_bill_time, tv_bill_datetime, tv_bill_rec_datetime, tv_bill_way,tv_bill_way_name,tv_bill_trade_no;
    /**
     * onCreate overwrites this value before initView reads it.
     */
    private int trade_type = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater.from(this).inflate(R.layout.kk_bill_detail, topContentView);
        setLeftButton(R.drawable.kk_ic_top_back);

        setLeftButtonListener(this);

        setTitle("交易详情");
        setRightText("帮助");
        setRightTextListener(this);
        // Must be read before initView, which picks the captions from it.
        trade_type = getIntent().getIntExtra("trade_type", 10);
        initView();

    }

    private void initView() {
        im_bank_icon = (ImageView) findViewById(R.id.im_bank_icon);
        bank_account = (TextView) findViewById(R.id.bank_account);
        bank_name = (TextView) findViewById(R.id.bank_name);
        tv_bill_account = (TextView) findViewById(R.id.tv_bill_account);
        tv_bill_amount = (TextView) findViewById(R.id.tv_bill_amount);
        tv_bill_type = (TextView) findViewById(R.id.tv_bill_type);
        tv_bill_status = (TextView) findViewById(R.id.tv_bill_status);
        tv_bill_status_flag = (TextView) findViewById(R.id.tv_bill_status_flag);
        tv_bill_time = (TextView) findViewById(R.id.tv_bill_time);
        tv_bill_datetime = (TextView) findViewById(R.id.tv_bill_datetime);
        tv_bill_rec_datetime = (TextView) findViewById(R.id.tv_bill_rec_datetime);
        tv_bill_way = (TextView) findViewById(R.id.tv_bill_way);
        tv_bill_way_name=(TextView) findViewById(R.id.tv_bill_way_name);
        tv_bill_trade_no=(TextView) findViewById(R.id.tv_bill_trade_no);

        // Only the caption views change here; the value views found above keep the text from the
        // layout.
        if (10 == trade_type) {
            // 充值
            tv_bill_account.setText("充值金额");
            tv_bill_status.setText("充值状态");
            tv_bill_time.setText("充值时间");
            tv_bill_way.setText("充值方式");
        } else if (20 == trade_type) {
            // 提现
            tv_bill_account.setText("提现金额");
            tv_bill_status.setText("提现状态");
            tv_bill_time.setText("申请时间");
            tv_bill_way.setText("提现方式");
        }
    }

    // groups thousands with spaces and keeps two decimal places
    protected String formatNumber(String value) {
        // "1234567.5" formats to "1,234,567.50", and the commas then become spaces: "1 234
        // 567.50". The "#" integer part drops a leading zero, so "0.5" gives ".50". A non-numeric
        // string makes parseDouble throw NumberFormatException.
        NumberFormat nf = new DecimalFormat("#,###,###,###.00");
        return nf.format(Double.parseDouble(value)).replaceAll(",", " ");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_left_btn:
            case R.id.topbar_left_txt:
                finish();
                break;
            case R.id.topbar_right_txt:
                Intent intent = new Intent(this, BillDetailHelpActivity.class);
                // Passes the type on so the help screen shows the matching title and tips.
                intent.putExtra("trade_type", trade_type);
                startActivity(intent);
                break;
        }

    }
}
