/*
 * Lets the user attach contract photos and a note, then posts them as one multipart upload, either
 * creating a new contract or adding to an existing one. When an agreementId arrives in the intent,
 * initData first loads the saved note and image paths into the grid. Picked photos are compressed
 * by PictureUtil, then appended to mylist, which feeds the grid; in edit mode they also go to
 * morelist, which holds the only files sent on an edit. Deletions chosen in ShowPicActivity come
 * back through onActivityResult and are removed from both lists. Every exit path returns the
 * agreementId to the caller under SubmitProgramActivity.RESULT_UPLOAD_HETONG.
 */
package com.solrazo.appjkkb.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.app.Constant;
import com.solrazo.appjkkb.adapter.ShowGridViewPicAdapter;
import com.solrazo.appjkkb.net.NetTask;
import com.solrazo.appjkkb.net.RequestParams.EditHeTongParams;
import com.solrazo.appjkkb.net.RequestParams.HeTongAddParams;
import com.solrazo.appjkkb.net.RequestParams.HeTongParams;
import com.solrazo.appjkkb.net.ResponseResult.HeTongDetail;
import com.solrazo.appjkkb.net.ResponseResult.HeTongResult;
import com.solrazo.appjkkb.photopick.ImageInfo;
import com.solrazo.appjkkb.photopick.PhotoPickActivity;
import com.solrazo.appjkkb.utils.KeyBoardUtils;
import com.solrazo.appjkkb.utils.PictureUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 提交合同
 * 
 */

public class SubmitHetongActivity extends JKKTopBarActivity implements View.OnClickListener {

    private Button btn_submithetong;

    /**
     * Request code for PhotoPickActivity; onActivityResult matches on it to tell picker results
     * from deletion results.
     */
    private static final int RESULT_HETONG_PICK_PHOTO = 3;
    private GridView gridView;
    private ShowGridViewPicAdapter imgAdapter;
    /**
     * Every picture shown in the grid: paths loaded from the saved contract plus local compressed
     * files added here; the adapter is always built over this list.
     */
    private List<String> mylist = new ArrayList<String>();
    /**
     * Pictures added during this session while editing an existing contract; an edit submission
     * uploads only these, not the already saved ones.
     */
    private List<String> morelist = new ArrayList<String>();
    /**
     * True while an upload is in flight, so onResume can show the progress bar again after the
     * activity returns to the foreground.
     */
    private boolean actionStatus = false;
    /**
     * Compressed copies made by PictureUtil, deleted from disk once the upload succeeds.
     */
    private List<File> smallFileList = new ArrayList<File>();
    private String type;
    private String agreementId;

    private EditText et_content;
    /**
     * Request code for ShowPicActivity, whose result lists the grid positions the user deleted.
     */
    public static final int RESULT_DELETE_AGREMENTPIC = 3001;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getStringExtra("type");

        agreementId = getIntent().getStringExtra("agreementId");
        Log.d("llj", "合同id:" + agreementId);
        initView();

        // The extra may be missing, empty or the literal text "null"; any of these means a new
        // contract, so no detail is loaded.
        if (!TextUtils.isEmpty(agreementId) && !"null".equals(agreementId)) {
            initData();
        }

    }

    /**
     * Fetches the saved contract and fills the note field and grid; a doneCode of "0000" is
     * treated as success, anything else or an unparsable reply shows a load-failure toast.
     */
    private void initData() {
        NetTask<HeTongParams> task = new NetTask<HeTongParams>() {
            protected void onPreExecute() {
                super.onPreExecute();
                showProgressBar(true, "正在加载数据");
            };

            protected void onPostExecute(String response) {
                super.onPostExecute(response);
                Gson gson = new Gson();
                Log.d("llj", "合同详情信息:" + response);
                KeyBoardUtils.closeKeyboard(SubmitHetongActivity.this);
                HeTongDetail result = gson.fromJson(response, HeTongDetail.class);
                if (result != null && "0000".equals(result.getDoneCode())) {
                    HeTongDetail.Data data = result.getData();
                    et_content.setText(data.getRemark());
                    if (!TextUtils.isEmpty(data.getImg())) {
                        // Saved images come as one comma-separated string, e.g. "a.jpg,b.jpg"
                        // gives two grid entries; mylist is cleared first so a reload does not
                        // duplicate them.
                        String[] imgs = data.getImg().split(",");
                        if (imgs != null && imgs.length != 0) {
                            mylist.clear();
                            for (int i = 0; i < imgs.length; i++) {
                                mylist.add(imgs[i]);
                            }
                            // A fresh adapter is set instead of notifying the old one, so the grid
                            // is rebuilt from the refilled mylist.
                            imgAdapter = new ShowGridViewPicAdapter(SubmitHetongActivity.this, mylist, 10);
                            gridView.setAdapter(imgAdapter);
                        }
                    }
                } else {
                    Toast.makeText(SubmitHetongActivity.this, "数据加载失败", Toast.LENGTH_SHORT).show();
                }

                // Runs after both the success and failure branches, so the loading indicator is
                // hidden either way.
                showProgressBar(false);

            };

            protected void onError(VolleyError error) {

                super.onError(error);
            };
        };
        HeTongParams params = new HeTongParams();
        // The login_user field carries the action name, matching the endpoint passed to execute.
        params.setLogin_user("agreement_query_detail");
        params.setId(agreementId);
        task.execute("agreement_query_detail.do", params);
    }

    private void initView() {
        LayoutInflater.from(this).inflate(R.layout.kk_submit_hetong, topContentView);
        // Routes taps on the content area to onClick, alongside the button and top-bar listeners
        // set below.
        topContentView.setOnClickListener(this);
        setLeftButton(R.drawable.kk_ic_top_back);
        setTitle("合同");

        btn_submithetong = (Button) findViewById(R.id.btn_submithetong);
        btn_submithetong.setOnClickListener(this);
        setLeftButtonListener(this);

        gridView = (GridView) findViewById(R.id.gridView);
        et_content = (EditText) findViewById(R.id.et_hetongnote);
        imgAdapter = new ShowGridViewPicAdapter(this, mylist, 10);
        gridView.setAdapter(imgAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.d("Submit", "position: " + position + "Count: " + imgAdapter.getCount());

                // The last grid cell acts as the add button and opens the picker; any other cell
                // opens the full-size viewer at that position.
                if (position == imgAdapter.getCount() - 1) {

                    System.gc();

                    startPhotoPickActivity(RESULT_HETONG_PICK_PHOTO);
                } else {
                    Intent in = new Intent(SubmitHetongActivity.this, ShowPicActivity.class);
                    // The cast holds because mylist is created as an ArrayList.
                    in.putStringArrayListExtra("data", (ArrayList<String>) mylist);
                    in.putExtra("num", position);
                    in.putExtra("agreementId", agreementId);
                    startActivityForResult(in, RESULT_DELETE_AGREMENTPIC);
                }
            }
        });
        setLeftTextListener(this);
        setRightButtonListener(this);
        setRightTextListener(this);

    }

    /**
     * Picker results are compressed and appended; deletion results remove pictures by position;
     * other request codes go to the superclass.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == RESULT_HETONG_PICK_PHOTO) {

            if (resultCode == RESULT_OK) {
                try {
                    ArrayList<ImageInfo> pickPhots = (ArrayList<ImageInfo>) data.getSerializableExtra("data");

                    List<String> newPhotoList = new ArrayList<String>();
                    newPhotoList.clear();
                    for (ImageInfo item : pickPhots) {
                        Uri file = Uri.parse(item.path);
                        // Drops the first six characters of the picker's path to get a file system
                        // path, so every picked path must carry that prefix.
                        String path = item.path.substring(6);
                        Log.d("llj", "图片路径:" + path);

                        File mfile = new File(path);
                        newPhotoList.add(path);
                    }

                    // Compression reports progress and completion through callbacks; both wrap
                    // their UI work in runOnUiThread so the progress bar and adapter change on the
                    // main thread.
                    PictureUtil.getSmallFiles(newPhotoList, new PictureUtil.CompressFileListListener() {

                        @Override
                        public void onCompressing() {
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    showProgressBar(true, "正在压缩图片");

                                }
                            });

                        }

                        @Override
                        public void onCompressComplete(List<String> pathList) {

                            if (pathList != null) {
                                // A null pathList leaves mylist and smallFileList unchanged.
                                mylist.addAll(pathList);

                                for (String path : pathList) smallFileList.add(new File(path));
                            }
                            // Only in edit mode do new pictures go to morelist; a new contract
                            // uploads all of mylist instead.
                            if (!TextUtils.isEmpty(agreementId)) {
                                morelist.addAll(pathList);
                            }

                            Log.d("llj", "返回的的张数:" + pathList.size());
                            Log.d("llj", "适配器的张数:" + mylist.size());
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    imgAdapter = new ShowGridViewPicAdapter(SubmitHetongActivity.this, mylist, 10);
                                    gridView.setAdapter(imgAdapter);
                                    showProgressBar(false);
                                }
                            });

                        }
                    });

                    // Returning here skips the catch; an exception while reading the picked list
                    // or starting compression shows the failure toast instead.
                    return;
                } catch (Exception e) {
                    Toast.makeText(this, "缩放图片失败", Toast.LENGTH_SHORT).show();
                    Log.d("llj", e.toString());
                    e.printStackTrace();
                }
            }
        } else if (requestCode == RESULT_DELETE_AGREMENTPIC) {
            ArrayList<String> deldata = data.getStringArrayListExtra("deldata");

            if (deldata == null || deldata.size() == 0) {
                return;
            }

            for (int i = 0; i < deldata.size(); i++) {
                // 新加的图删掉后也不再上传
                morelist.remove(imgAdapter.getItem(Integer.parseInt(deldata.get(i))));
                imgAdapter.deletePic(Integer.parseInt(deldata.get(i)));
            }
            Log.d("llj", "删除后的数据:" + imgAdapter.getCount());
            return;
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void startPhotoPickActivity(int type) {
        // Caps the picker so the grid stays within its limit: 11 minus the current cell count,
        // e.g. 4 cells leave room for 7 more photos.
        int count = 11 - imgAdapter.getCount();
        Intent intent = new Intent(this, PhotoPickActivity.class);
        intent.putExtra("EXTRA_MAX", count);
        startActivityForResult(intent, RESULT_HETONG_PICK_PHOTO);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.topbar_left_btn:
        case R.id.topbar_left_txt:
            Intent intent = new Intent();
            intent.putExtra("agreementId", agreementId);
            // Leaving by the back arrow hands the current agreementId back to the caller, the same
            // as the system back key below.
            setResult(SubmitProgramActivity.RESULT_UPLOAD_HETONG, intent);
            finish();
            break;
        case R.id.act_base_root:
            KeyBoardUtils.closeKeyboard(this);
            break;
        case R.id.btn_submithetong:
            uploadProgram();

        }

    }

    /**
     * Builds a multipart request of picture files plus a "json" part and posts it to
     * agreement_add.do; it refuses to send when no picture is in the grid.
     */
    private void uploadProgram() {

        // 开始提交方案
        if (mylist == null || mylist.size() == 0) {
            Toast.makeText(this, "请上传合同图片", Toast.LENGTH_SHORT).show();
            return;
        }

        Gson gson = new Gson();
        RequestParams params = new RequestParams();
        String jsonstr;
        // An empty agreementId selects the add request with the push id from the intent; otherwise
        // the edit request carries agreementId.
        if (TextUtils.isEmpty(agreementId)) {
            for (int i = 0; i < mylist.size(); i++) {
                String path = mylist.get(i);
                File file = new File(path);
                // Each file part is named by index and file name, e.g. index 0 and a.jpg give
                // "LOCALE_TYPE_0_a.jpg".
                params.addBodyParameter("LOCALE_TYPE_" + i + "_" + file.getName(), file);
                Log.d("SubmitProgram", "fileName:" + file.getName());
            }

            HeTongAddParams jsonparams = new HeTongAddParams();
            jsonparams.setLogin_user("agreement_add");
            Log.d("llj", "上传合同的推送id:" + getIntent().getStringExtra("pushId"));
            jsonparams.setAppointmentPushId(getIntent().getStringExtra("pushId"));
            jsonparams.setContent(et_content.getText().toString());
            jsonstr = gson.toJson(jsonparams);

        } else {
            // 是编辑状态的提交
            for (int i = 0; i < morelist.size(); i++) {
                String path = morelist.get(i);
                File file = new File(path);
                params.addBodyParameter("LOCALE_TYPE_" + i + "_" + file.getName(), file);
                Log.d("llj", "编辑合同上传图片:" + file.getAbsolutePath());
            }

            EditHeTongParams editparams = new EditHeTongParams();
            editparams.setAgreementId(agreementId);
            editparams.setLogin_user("agreement_add");
            editparams.setContent(et_content.getText().toString());
            jsonstr = gson.toJson(editparams);
        }

        HttpUtils http = new HttpUtils();
        String url = Constant.server("http://www.service.example/api/agreement_add.do");
        // The serialized add or edit parameters travel as the "json" form field next to the files.
        params.addBodyParameter("json", jsonstr);

        Log.d("llj", "上传合同的入参报文:" + jsonstr);
        http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onStart() {
                Log.d("upload:", "conn...");

                showProgressBar(true, "正在上传合同");
                // Recorded so onResume re-shows the progress bar if the user leaves and returns
                // before the reply.
                actionStatus = true;
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                if (isUploading) {
                    Log.d("upload:", "upload: " + current + "/" + total);
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.d("upload:", "onSuccess:" + responseInfo.result);
                showProgressBar(false);
                actionStatus = false;
                Gson gson = new Gson();
                HeTongResult result = gson.fromJson(responseInfo.result, HeTongResult.class);
                Log.d("llj", "上传合同成功之后的返回结果:" + responseInfo.result);
                // On "0000" the new agreementId from result.getData() is returned to the caller,
                // the compressed copies are deleted and the screen closes; any other reply keeps
                // the screen open with a failure toast.
                if (result != null && "0000".equals(result.getDoneCode())) {
                    Toast.makeText(SubmitHetongActivity.this, "提交合同成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.putExtra("agreementId", result.getData());
                    setResult(SubmitProgramActivity.RESULT_UPLOAD_HETONG, intent);

                    // The compressed files are only temporary upload copies, so they are removed
                    // after a successful send.
                    if (smallFileList != null && smallFileList.size() > 0) {
                        for (int i = 0; i < smallFileList.size(); i++) {
                            File file = smallFileList.get(i);
                            if (file != null) {
                                file.delete();
                            }
                        }
                    }
                     finish();
                } else {
                    showProgressBar(false);
                    Toast.makeText(SubmitHetongActivity.this, "提交合同失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                Log.d("upload:", "onFailure:" + msg);
                Toast.makeText(SubmitHetongActivity.this, "网络不给力,提交失败", Toast.LENGTH_SHORT).show();
                showProgressBar(false);
                actionStatus = false;

            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("agreementId", agreementId);
        setResult(SubmitProgramActivity.RESULT_UPLOAD_HETONG, intent);
        finish();
    }

    @Override
    public void onResume() {
        // Runs before super.onResume so the indicator matches actionStatus whenever the screen
        // returns, hidden when no upload is running.
        showProgressBar(this.actionStatus, "正在添加");
        super.onResume();
    }

}
