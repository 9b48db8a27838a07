/*
 * Shows one designer, named by the id and name extras, by asking sjs_list.do about that designer
 * and filling in the name when the reply's doneCode is "0000". onCreate wires the views and click
 * rows, then getData builds the request from the extras and the stored supplier id and runs it.
 * Tapping the info row opens MyDesignerInfoActivity for the same id with enable false. onResume
 * and onPause report the page to the analytics agent in pairs. The nested DResult and DataEntity
 * take the parsed reply, and the nested RequestParams is what gets sent.
 */
package com.solrazo.appjkkb.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.net.BaseParams;
import com.solrazo.appjkkb.net.NetTask;
import com.solrazo.appjkkb.utils.PreferenceUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * @ClassName: 我的设计师
 */
public class MyDesignerDetailActivity extends Activity implements View.OnClickListener {
    private RatingBar ratingBar;
    private TextView tvName;
    private TextView tv_rating;
    private ImageView img_self;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView, which Android enforces by
        // throwing if the order is reversed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.kk_mydesigner_detail);
        img_self = (ImageView) findViewById(R.id.img_self);
        tvName = (TextView) findViewById(R.id.tv_self_name);
        tv_rating = (TextView) findViewById(R.id.tv_rating);
        ratingBar = (RatingBar) findViewById(R.id.ratingbar);
        findViewById(R.id.rel_info).setOnClickListener(this);
        findViewById(R.id.rel_label).setOnClickListener(this);
        findViewById(R.id.rel_praise).setOnClickListener(this);
        Intent intent = getIntent();
        // A missing extra makes getStringExtra return null, and that null goes into the request
        // unchanged.
        String des_id = intent.getStringExtra("id");
        String des_name = intent.getStringExtra("name");
        getData(des_id, des_name);
    }

    /**
     * 获取列表信息
     * @param sid
     * @param name
     */
    private void getData(String sid, String name) {
        // RequestParams here is the nested class at the end of this file, since the net package's
        // RequestParams is not imported.
        NetTask<RequestParams> task = new NetTask<RequestParams>() {
            @Override
            protected void onError(VolleyError error) {
                super.onError(error);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(String response) {
                super.onPostExecute(response);
                Gson gson = new Gson();
                DResult result = gson.fromJson(response, DResult.class);
                // A reply that parses to null or carries another doneCode leaves the screen as it
                // was, with no message shown.
                if (result != null && "0000".equals(result.getDoneCode())) {
                    initView(result.data);
                }
            }
        };
        RequestParams params = new RequestParams();
        // A supplier id never stored in preferences is sent as "0".
        int id = PreferenceUtil.getInstance().getInt("suppliuerid", 0);
        params.setSpid(String.valueOf(id));
        params.setId(sid);
        params.setName(name);
        // login_user and the endpoint name share the value sjs_list.
        params.setLogin_user("sjs_list");
        task.execute("sjs_list.do", params);

    }

    public void onResume() {
        super.onResume();
        /** 开始计算页面统计 **/
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        /**分别在activity的onPause()方法中调用MobclickAgent.onPause()**/
        MobclickAgent.onPause(this);
    }

    /**
     * item is result.data, which Gson leaves null when the reply has no data field.
     */
    private void initView(DResult.DataEntity item) {
        tvName.setText(item.name);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_info: //设计师
                Intent intent = new Intent(MyDesignerDetailActivity.this, MyDesignerInfoActivity.class);
                // Passes false here, while MyDesigner's add button opens the same screen with
                // true. The designer shown here is the one the info screen reads.
                intent.putExtra("enable", false);
                // The id is read again from the intent that started this screen, the same extra
                // getData sent.
                intent.putExtra("designid", getIntent().getStringExtra("id"));
                startActivity(intent);
                break;
        }
    }

    /**
     * Gson fills these fields by name from the reply JSON: doneCode decides success, and data
     * holds a single designer object, not a list.
     */
    public class DResult {

        private String doneCode;
        private String ver;
        private String os;
        private DataEntity data;
        private String mess;

        public String getDoneCode() {
            return doneCode;
        }

        public void setDoneCode(String doneCode) {
            this.doneCode = doneCode;
        }

        public String getVer() {
            return ver;
        }

        public void setVer(String ver) {
            this.ver = ver;
        }

        public String getOs() {
            return os;
        }

        public void setOs(String os) {
            this.os = os;
        }

        public DataEntity getData() {
            return data;
        }

        public void setData(DataEntity data) {
            this.data = data;
        }

        public String getMess() {
            return mess;
        }

        public void setMess(String mess) {
            this.mess = mess;
        }

        /**
         * Every field is a String, so each JSON value must be a string, number or boolean, which
         * Gson reads as text; a nested object or array would fail the parse.
         */
        public class DataEntity {

            private String date;
            private String yushuan;
            private String liuluan;
            private String mianji;
            private String style;
            private String huxing;
            private String community;
            private String shoucan;
            private String zouping;
            private String label;
            private String name;
            private String sname;
            private String haoping;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getYushuan() {
                return yushuan;
            }

            public void setYushuan(String yushuan) {
                this.yushuan = yushuan;
            }

            public String getLiuluan() {
                return liuluan;
            }

            public void setLiuluan(String liuluan) {
                this.liuluan = liuluan;
            }

            public String getMianji() {
                return mianji;
            }

            public void setMianji(String mianji) {
                this.mianji = mianji;
            }

            public String getStyle() {
                return style;
            }

            public void setStyle(String style) {
                this.style = style;
            }

            public String getHuxing() {
                return huxing;
            }

            public void setHuxing(String huxing) {
                this.huxing = huxing;
            }

            public String getCommunity() {
                return community;
            }

            public void setCommunity(String community) {
                this.community = community;
            }

            public String getShoucan() {
                return shoucan;
            }

            public void setShoucan(String shoucan) {
                this.shoucan = shoucan;
            }

            public String getZouping() {
                return zouping;
            }

            public void setZouping(String zouping) {
                this.zouping = zouping;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSname() {
                return sname;
            }

            public void setSname(String sname) {
                this.sname = sname;
            }

            public String getHaoping() {
                return haoping;
            }

            public void setHaoping(String haoping) {
                this.haoping = haoping;
            }
        }
    }

    /**
     * Adds spid, id and name to what BaseParams carries, such as the login_user set in getData.
     */
    public class RequestParams extends BaseParams {
        private String spid;
        private String id;
        private String name;

        public String getSpid() {
            return spid;
        }

        public void setSpid(String spid) {
            this.spid = spid;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
