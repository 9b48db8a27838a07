/*
 * Generic counterpart of JKKHttpRequest. execute() serializes a params object with Gson, prefixes
 * relative urls with Constant.HOST, and posts the JSON as the form field json on a Volley queue
 * shared by all NetTask instances. Subclasses override onPreExecute, onPostExecute and onError,
 * which Volley's listeners call on a response or a failure.
 */
package com.solrazo.appjkkb.net;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.solrazo.appjkkb.app.Constant;
import com.solrazo.appjkkb.app.JKKApplication;
import com.lidroid.xutils.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class NetTask<Params> {

    /**
     * A separate static queue from JKKHttpRequest's; the first NetTask constructed creates it.
     */
    private static RequestQueue mQueue;
    {
        if (mQueue == null)
            mQueue = Volley.newRequestQueue(JKKApplication.getContent());
    }

    protected void onPreExecute() {
    }

    ;

    protected void onPostExecute(String result) {
        Log.d("NetTask", "response: " + result);
    }

    ;

    protected void onCancle() {
    }

    ;

    protected void onError(VolleyError error) {

    }

    ;

    /**
     * Only runs the hook; the queued request is not removed.
     */
    public final void cancle() {
        onCancle();
    }

    /**
     * Returns this so calls can chain; unlike JKKHttpRequest, no os or login_flag entries are
     * added on this path.
     */
    public final NetTask<Params> execute(String url, Params params) {
        onPreExecute();
        mQueue.add(builReqest(url, params));
        return this;
    }

    private StringRequest builReqest(String url, Params params) {
        Gson gson = new Gson();
        // Gson writes double-quoted JSON keyed by the object's field names, and by default leaves
        // out fields that are null.
        final String json = gson.toJson(params);
        Log.d("llj","入参报文："+json);
        // Urls starting with http are used as given; an empty url is passed on unchanged.
        if (!TextUtils.isEmpty(url))
            if (!url.startsWith("http")) {
                url = Constant.HOST + url;
                LogUtils.d("来吧，宝贝 ，我的url===》"+url);
            }
        Log.d("NetTask", "request-url: " + url);
        Log.d("NetTask", "request-parames: " + json);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        onPostExecute(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                onError(error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("json", json);
                return params;
            }

        };
        // An answer depends on the posted json, not the url alone: no cache, so requests to one url
        // on the shared queue are not held back behind each other either.
        stringRequest.setShouldCache(false);
        return stringRequest;
    }

}
