/*
 * Lists the member's bound bank cards and opens the add-card screen on request. banklist reads the
 * stored member id and sends it to the card list endpoint through JKKHttpRequest. It moves a
 * MultiStateView through loading, error, empty and content as the request proceeds. ParaseJson
 * turns the JSON reply into a map whose data list fills BankAdapter, and each row shows account
 * and bank type. With no stored id, the login screen opens and nothing is sent.
 */
package com.solrazo.appjkkb.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.net.JKKHttpRequest;
import com.solrazo.appjkkb.net.ParaseJson;
import com.solrazo.appjkkb.utils.PreferenceUtil;
import com.solrazo.appjkkb.widget.MultiStateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankListActivity extends JKKTopBarActivity implements View.OnClickListener {

    private ListView mListView;
    private BankAdapter mAdapter;
    private MultiStateView mMultiStateView;
    /**
     * First page requested; onPostExecute only replaces the adapter rows while this field is 1.
     */
    private int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater.from(this).inflate(R.layout.kk_add_bank_card, topContentView);

        setLeftButton(R.drawable.kk_ic_top_back);
        setTitle("银行卡");
        setLeftButtonListener(this);

        mListView = (ListView) findViewById(R.id.kk_bank_list);
        mAdapter = new BankAdapter(this);
        mListView.setAdapter(mAdapter);

        findViewById(R.id.kk_add_bank).setOnClickListener(this);

        mMultiStateView = (MultiStateView) findViewById(R.id.multiStateView);
        
        banklist(pageNo);
    }

    private void banklist(final int page) {

        JKKHttpRequest task = new JKKHttpRequest() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Switches to the loading view before the request goes out.
                mMultiStateView.setViewState(MultiStateView.ViewState.LOADING);
            }
            
            @Override
        	protected void onError(VolleyError error) {
        		super.onError(error);
        		mMultiStateView.setViewState(MultiStateView.ViewState.ERROR);
                // The retry button in the error layout reissues the request for page 1. Each error
                // sets a fresh listener, which replaces the previous one.
                mMultiStateView.getView(MultiStateView.ViewState.ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                       banklist(1);
                    }
                });
        	}

            @Override
            protected void onPostExecute(String s) {

                super.onPostExecute(s);

                Log.d("TAG", s);

                Map<String, Object> rstList = new HashMap<String, Object>();
                // Fills rstList in place from the response string.
                ParaseJson.JsonToHashMap(s, rstList);

                // Any other doneCode skips both the row update and the state change below.
                if (rstList != null && "0000".equals(rstList.get("doneCode"))) {

                    List<HashMap<String, Object>> list = (ArrayList<HashMap<String, Object>>) rstList.get("data");
                    // An empty or missing data list leaves the old rows in place. A non-empty list
                    // replaces them all, so repeated loads don't duplicate cards.
                    if (list != null && list.size() > 0 && pageNo == 1) {
                        mAdapter.clear();
                        mAdapter.addAll(list);
                    }
                    // A first load that returns no data leaves the adapter with 0 rows, which
                    // gives EMPTY; otherwise CONTENT.
                    mMultiStateView.setViewState(mAdapter.getCount() > 0 ? MultiStateView.ViewState.CONTENT : MultiStateView.ViewState.EMPTY);

                }

            }
        };
        // The member id is stored under "suppliuerid". The default 0 is returned when nothing is
        // stored and is taken as not logged in.
        int id = PreferenceUtil.getInstance().getInt("suppliuerid", 0);
        if(id==0){
        	//未登录
        	 Intent intent = new Intent(BankListActivity.this,LoginActivity.class);
             startActivity(intent);
        }else{

        // Arguments are the endpoint name, then the memberId key with the id as a string.
        task.execute("card_band_list.do", "memberId", String.valueOf(id));
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.topbar_left_btn:
            case R.id.topbar_left_txt:
                finish();
                break;
            case R.id.kk_add_bank:
                Intent intent = new Intent(this, AddBankCardActiviy.class);
                startActivity(intent);
                break;
        }
    }

    public class BankAdapter extends ArrayAdapter<HashMap<String, Object>> {

        public BankAdapter(Context context) {

            // The layout id also goes to ArrayAdapter, but getView below inflates and binds rows
            // itself.
            super(context, R.layout.kk_add_bank_card_item);

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            HashMap<String, Object> item = getItem(position);

            ViewHolder holder = null;
            // Recycles rows. A new row inflates the layout and keeps its views in a ViewHolder
            // stored as the tag, and a reused row takes the holder back from its tag.
            if (convertView == null) {

                holder = new ViewHolder();
                // Passing parent with attachToRoot false applies the row's layout params without
                // adding the row to the list.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.kk_add_bank_card_item, parent, false);
                // 开户账户tv
                holder.tv_bank_account = (TextView) convertView.findViewById(R.id.bank_account);
                // 银行类型 tv
                holder.tv_bankType = (TextView) convertView.findViewById(R.id.bank_type);
                // 银行图标imag
                holder.img_bank_icon = (ImageView) convertView.findViewById(R.id.im_bank_icon);

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The bankAccount and bankType values are cast to String, so any other type throws
            // ClassCastException. The icon view keeps what the layout gives it.
            holder.tv_bank_account.setText((String) item.get("bankAccount"));
            holder.tv_bankType.setText((String) item.get("bankType"));

            return convertView;
        }

        class ViewHolder {

            ImageView img_bank_icon;
            TextView tv_bank_account;
            TextView tv_bankType;

        }

    }

}
