/*
 * Screen for editing a design plan. It fills two image grids with five copies each of a fixed
 * server image, and it sends a detail query for the plan named by the "pushId" intent extra. Both
 * network calls go through NetTask, and their callbacks here only call the superclass, so this
 * class never reads the responses. A separate helper builds a delete request for a list of picture
 * ids. The back icon and the back text both close the screen.
 */
package com.solrazo.appjkkb.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import com.android.volley.VolleyError;
import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.app.Constant;
import com.solrazo.appjkkb.adapter.FAImagesAdapter;
import com.solrazo.appjkkb.net.NetTask;
import com.solrazo.appjkkb.net.RequestParams.DesignDelParams;
import com.solrazo.appjkkb.net.RequestParams.DesignEditParams;

import java.util.ArrayList;

/**
 * 编辑方案
 */
public class EditProgramActivity extends JKKTopBarActivity implements View.OnClickListener {
    private GridView gridView;
    private FAImagesAdapter imgAdapter;
    private GridView gridView2;
    private FAImagesAdapter imgAdapter2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        getProgram();
    }

    private void initView() {
        LayoutInflater.from(this).inflate(R.layout.kk_activity_edit_program, topContentView);
        setLeftButton(R.drawable.kk_ic_top_back);
        setTitle("编辑方案");
        setLeftButtonListener(this);
        setLeftTextListener(this);
        gridView = (GridView) findViewById(R.id.gridView);
        imgAdapter = new FAImagesAdapter(this);
        gridView.setAdapter(imgAdapter);
        // Constant.server turns the given address into the URL the adapter loads; the same URL is
        // added five times, so the first grid shows five identical images.
        String url = Constant.server("http://203.0.113.10:8090/jkkpInter/uploadFile/2015-06-22/2fced924-ce68-46cc-8456-fc16ae72b296.jpg");
        for (int i = 0; i < 5; i++) {
            imgAdapter.add(url);
        }
        gridView2 = (GridView) findViewById(R.id.gridView2);
        imgAdapter2 = new FAImagesAdapter(this);
        gridView2.setAdapter(imgAdapter2);
        // Reassigns url so the second grid gets a different image, again repeated five times.
        url = Constant.server("http://203.0.113.10:8090/jkkpInter/uploadFile/2015-06-22/e5c7e09c-59e1-4076-bc9f-c82d9cdde1d3.jpg");
        for (int i = 0; i < 5; i++) {
            imgAdapter2.add(url);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back icon and the back text share this listener, and either one simply finishes.
            case R.id.topbar_left_btn:
            case R.id.topbar_left_txt:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 获取方案详情
     */
    private void getProgram() {
        // Each callback only defers to super, so the query's response is not parsed anywhere in
        // this class.
        NetTask<DesignEditParams> task = new NetTask<DesignEditParams>() {
            @Override
            protected void onPostExecute(String response) {
                super.onPostExecute(response);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

            }

            @Override
            protected void onError(VolleyError error) {
                super.onError(error);
            }
        };
        DesignEditParams params = new DesignEditParams();
        params.setOpType("0");
        params.setLogin_user("design_query_detail");
        // If the launching intent has no "pushId" extra, getStringExtra yields null, and that null
        // goes into the request.
        params.setAppointmentPushId(getIntent().getStringExtra("pushId"));
        task.execute("design_query_detail.do", params);
    }

    /**
     * 删除图片
     */
    private void deletePic(ArrayList<Integer> pid) {
        NetTask<DesignDelParams> task = new NetTask<DesignDelParams>() {
            @Override
            protected void onPostExecute(String response) {
                super.onPostExecute(response);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onError(VolleyError error) {
                super.onError(error);
            }
        };
        DesignDelParams params = new DesignDelParams();
        params.setLogin_user("design_del");
        // The id list goes to the params object as given, and the request is sent to design_del.do
        // with "design_del" as login_user.
        params.setPid(pid);
        task.execute("design_del.do", params);
    }
}
