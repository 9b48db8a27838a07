/*
 * Shows a list of picture paths or URLs as swipeable pages and lets the user delete the page on
 * screen, reporting deleted positions back to the caller. onCreate reads the list, the start page
 * and either a design id or an agreement id from the launching Intent, and initView builds the
 * pager, whose title reads "page/count". deletePic removes local paths at once but sends URLs to
 * one of two server endpoints; every outcome funnels into afterDeletePic, which updates the
 * adapter, the title and the progress bar. Leaving by the back key, by the top-left control or by
 * deleting the last picture always returns the collected positions with RESULT_DELETE_PIC.
 */
package com.solrazo.appjkkb.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.adapter.ShowPicPagerAdapter;
import com.solrazo.appjkkb.net.NetTask;
import com.solrazo.appjkkb.net.RequestParams.DeleteAgreementPicParams;
import com.solrazo.appjkkb.net.RequestParams.DeletePicParams;
import com.solrazo.appjkkb.net.ResponseResult.DeletePicResult;
import com.solrazo.appjkkb.widget.tagview.Utils;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看图片的activity
 */
public class ShowPicActivity extends JKKTopBarActivity implements View.OnClickListener {
    private ViewPager vp_showpic;
    /**
     * Picture list from the "data" extra; entries starting with "http" are deleted on the server,
     * anything else is treated as a local path.
     */
    private ArrayList<String> data;
    private ShowPicPagerAdapter adapter;
    /**
     * Page position captured when a deletion starts; the asynchronous callbacks remove this
     * position even if the user has swiped since.
     */
    private int currentItem;
    private int num;
    String type;
    /**
     * Path of the picture being deleted, captured together with currentItem and sent as the single
     * entry of the request's URL list.
     */
    private String uri;
    private BitmapUtils utils;
    AlertDialog dialog;
    private Gson gson = new Gson();
    /**
     * Pager positions of successful deletions, as strings in deletion order, returned to the
     * caller under "deldata".
     */
    private ArrayList<String> deldata = new ArrayList<String>();
    private String designId;
    /**
     * 是否删除成功
     */
    private boolean del = false;
    /**
     * When non-empty, server pictures are deleted through the agreement endpoint instead of the
     * design one.
     */
    private String agreementId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.data = getIntent().getStringArrayListExtra("data");
        this.type = getIntent().getStringExtra("type");
        this.num = getIntent().getIntExtra("num", 0);
        this.designId = getIntent().getStringExtra("designId");
        this.agreementId=getIntent().getStringExtra("agreementId");
        Log.d("llj", "传过来的装修方案id:：" + designId);
        initView();
        utils = new BitmapUtils(this);
    }

    private void initView() {
        LayoutInflater.from(this).inflate(R.layout.kk_activity_showpic, topContentView);
        setLeftButton(R.drawable.kk_ic_top_back);
        setLeftText("");
        setRightText("删除");
        topTitleTxt.setTextSize(Utils.spToPx(this, 7));// 设置顶部标题大小
        setLeftButtonListener(this);
        setRightTextListener(this);
        setTopBar(Color.BLACK);
        topBar.setBackgroundColor(Color.BLACK);
        vp_showpic = (ViewPager) findViewById(R.id.vp_showpic);
        adapter = new ShowPicPagerAdapter(this, data, this);
        vp_showpic.setAdapter(adapter);
        // The title uses the pager's resulting current item rather than num directly; for num 2
        // with five pictures it reads "3/5".
        vp_showpic.setCurrentItem(num);
        int position = vp_showpic.getCurrentItem();
        setTitle((position + 1) + "/" + adapter.getCount());
        vp_showpic.setBackgroundColor(Color.BLACK);
        fengexian.setVisibility(View.GONE);
        //ViewPager的监听,监听用户当前滑动的位置
        vp_showpic.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Keeps the title in step with swipes; the count is read live, so it reflects
                // deletions.
                setTitle((position + 1) + "/" + adapter.getCount());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_left_btn:
            case R.id.topbar_left_txt:
                Intent left = new Intent();
                left.putStringArrayListExtra("deldata", deldata);
                // The result is set even when nothing was deleted, in which case deldata is an
                // empty list.
                setResult(SubmitProgramActivity.RESULT_DELETE_PIC, left);
                finish();

                break;
            case R.id.topbar_right_txt:
            case R.id.topbar_right_btn:
                deletePic();
                break;

            default:
                break;
        }

    }

    /**
     * 判断删除图片位置，如果是本地图片就直接删除，该网络图片去网络上删除
     */
    public void deletePic() {
        // The progress bar is hidden at the end of afterDeletePic, which each branch below
        // reaches, either directly or from a request callback.
        showProgressBar(true, "正在删除");
        currentItem = vp_showpic.getCurrentItem();// 获取当前页的位置
        uri = data.get(vp_showpic.getCurrentItem());// 获取当前图片的路径
        if (uri.startsWith("http")) { // 删除网络图片
        	
        	// An empty or missing agreementId selects the design-plan endpoint.
        	if(TextUtils.isEmpty(agreementId)){
        		deleteFangAnPic();
        	}else{
        		deleteAgreementPic();
        	}
            
        } else { // 删除本地图片
            // Local pictures need no server call, so the deletion counts as succeeded immediately.
            del = true;
            afterDeletePic(del);
        }

    }

    /**
     * 删除后的界面改变
     * 
     * @param del 是否删除成功
     */
    public void afterDeletePic(boolean del) {
        Log.d("llj", "del=" + del);
        if (del) {
            // Removes the page captured in currentItem, not the page showing now; the title is
            // then recomputed from the pager, so deleting page 2 of 3 leaves a count of 2.
            adapter.deletePic(currentItem);// 删除适配器中的图片
            // Records the position as it stood at this deletion, for example "1" for the second
            // page.
            deldata.add(currentItem + "");
            if (adapter.getCount() > 0) {
                setTitle((vp_showpic.getCurrentItem() + 1) + "/" + adapter.getCount());
            } else {
                // With no pictures left, the screen closes itself and returns the same result as
                // the back paths.
                Intent left = new Intent();
                left.putStringArrayListExtra("deldata", deldata);
                setResult(SubmitProgramActivity.RESULT_DELETE_PIC, left);
                finish();
                Toast.makeText(ShowPicActivity.this, "图片删除完毕", Toast.LENGTH_SHORT).show();

            }

        } else {
            // On failure the picture stays in the adapter and deldata is unchanged.
            Toast.makeText(ShowPicActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
        }
        // Runs on both outcomes, ending the progress display started in deletePic.
        showProgressBar(false);
    }

    /**
     * 删除预约装修方案图片
     */
    public void deleteFangAnPic() {
        // Network errors, replies Gson turns into null, and replies whose done code is not "0000"
        // all end in afterDeletePic(false).
        NetTask<DeletePicParams> task = new NetTask<DeletePicParams>() {
            protected void onPreExecute() {
                super.onPreExecute();
            }

            protected void onError(VolleyError error) {
                super.onError(error);
                afterDeletePic(false);
            }

            ;

            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                Log.d("llj", "删除网络图片的返回内容:" + result);
                Gson gson = new Gson();
                DeletePicResult objects = gson.fromJson(result, DeletePicResult.class);
                Log.d("llj", "删除图片的返回代码:" + (objects != null ? objects.getDoneCode() : null));
                // 删除成功
                if ((objects != null) && ("0000".equals(objects.getDoneCode()))) {
                    Log.d("llj", "到底成功进来了么?");
                    del = true;
                    afterDeletePic(del);
                } else {
                    afterDeletePic(false);
                }
            }
        };
        // The operation name goes both into login_user and into the endpoint name, with the single
        // URL and designId.
        DeletePicParams params = new DeletePicParams();
        params.setLogin_user("design_image_del");
        List<String> urls = new ArrayList<String>();
        urls.add(uri.toString());
        params.setUrls(urls);
        params.setDesignId(designId);
        task.execute("design_image_del.do", params);
    }
    /**
     * 删除预约的图片
     * 
     */
    public void deleteAgreementPic() {
    	// Follows the same flow as deleteFangAnPic but sends agreementId to the agreement
    	// endpoint; the reply uses the same result type, and "0000" still means success.
    	NetTask<DeleteAgreementPicParams> task = new NetTask<DeleteAgreementPicParams>() {
            protected void onPreExecute() {
                super.onPreExecute();
            }

            protected void onError(VolleyError error) {
                super.onError(error);
                afterDeletePic(false);
            }

            ;

            @Override
			protected void onPostExecute(String result) {
            	super.onPostExecute(result);
                Log.d("llj", "删除网络图片的返回内容:" + result);
                Gson gson = new Gson();
                DeletePicResult objects = gson.fromJson(result, DeletePicResult.class);
                Log.d("llj", "删除图片的返回代码:" + (objects != null ? objects.getDoneCode() : null));
                // 删除成功
                if ((objects != null) && ("0000".equals(objects.getDoneCode()))) {
                    Log.d("llj", "到底成功进来了么?");
                    del = true;
                    afterDeletePic(del);
                } else {
                    afterDeletePic(false);
                }
            }
        };
        DeleteAgreementPicParams params = new DeleteAgreementPicParams();
        params.setLogin_user("agreement_del_img");
        List<String> urls = new ArrayList<String>();
        urls.add(uri.toString());
        params.setUrls(urls);
        params.setAgreementId(agreementId);
        task.execute("agreement_del_img.do", params);
    }

    @Override
    public void onBackPressed() {
        // The system back key returns the same result as the top-left button, so positions already
        // deleted still reach the caller.
        Intent left = new Intent();
        left.putStringArrayListExtra("deldata", deldata);
        setResult(SubmitProgramActivity.RESULT_DELETE_PIC, left);
        finish();
    }
}
