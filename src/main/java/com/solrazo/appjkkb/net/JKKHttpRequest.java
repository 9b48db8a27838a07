/*
 * Base class for requests posted as a single form field named json. execute() takes either
 * alternating key/value strings or a map, and hashMapToJson adds os and login_flag and writes them
 * as single-quoted JSON-like text. Relative urls get Constant.HOST in front, and the request goes
 * on one Volley queue shared by all instances. Subclasses override onPreExecute, onPostExecute and
 * onError; Volley's listeners call the last two.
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
import com.solrazo.appjkkb.app.Constant;
import com.solrazo.appjkkb.app.JKKApplication;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class JKKHttpRequest {

    /**
     * Static, so every instance posts through the same queue; the instance initializer creates it
     * at the first construction.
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
        Log.d("HttpRequest", "response: " + result);
    }

    ;

    protected void onCancle() {
    }

    ;

    protected void onError(VolleyError error) {

    }

    ;

    /**
     * Only runs the hook; a request already in the queue is not removed here.
     */
    public final void cancle() {
        onCancle();
    }

    /**
     * Returns 0 once queued and -1, without queuing, when params has an odd count; onPreExecute
     * runs in both cases. Example: ("a","1","b","2") becomes {a=1, b=2}.
     */
    public int execute(String url, String... params) {
        onPreExecute();
        if (params.length % 2 == 0) {
            Map<String, String> parames = new HashMap<String, String>();
            String key = null;
            for (int i = 0; i < params.length; i++) {
                if (i % 2 == 0) {
                    key = params[i];
                } else {
                    String value = params[i];
                    // A repeated key keeps the later value.
                    parames.put(key, value);
                    key = null;
                }
            }
            String jsonParame = hashMapToJson(parames);
            // Urls starting with http are used as given; an empty url is passed on unchanged.
            if (!TextUtils.isEmpty(url))
                if (!url.startsWith("http"))
                    url = Constant.HOST + url;
            Log.d("JKKHttpRequest", "request-url: " + url);
            Log.d("JKKHttpRequest", "request-parames: " + jsonParame);
            mQueue.add(buildReques(url, jsonParame));
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * Same flow as the varargs form, but the caller's own map gets os and login_flag added into
     * it.
     */
    public void execute(String url, Map<String, String> parames) {
        onPreExecute();
        String jsonParame = hashMapToJson(parames);
        if (!TextUtils.isEmpty(url))
            if (!url.startsWith("http"))
                url = Constant.HOST + url;
        Log.d("JKKHttpRequest", "request-url: " + url);
        Log.d("JKKHttpRequest", "request-parames: " + jsonParame);
        mQueue.add(buildReques(url, jsonParame));
    }

    private StringRequest buildReques(final String url, final String json) {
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
                // Volley form-encodes this map, so the server receives one parameter, json,
                // holding the whole text.
                params.put("json", json);
                return params;
            }

        };
        // An answer depends on the posted json, not the url alone: no cache, so requests to one url
        // on the shared queue are not held back behind each other either.
        stringRequest.setShouldCache(false);
        return stringRequest;
    }

    /**
     * Mutates the given map, then writes each entry as 'key':'value' in HashMap order. login_flag
     * comes from BaseParams.EncoderByMd5 on login_user joined with 1: user u gives "u1", and a
     * missing login_user gives "null1".
     */
    public static String hashMapToJson(Map<String, String> parames) {
        parames.put("os", "1");
        parames.put("login_flag", BaseParams.EncoderByMd5(parames.get("login_user")+1));
        String result = "{";
        Iterator<Map.Entry<String, String>> it = parames.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> e = it.next();
            result += "'" + e.getKey() + "':";
            // Backslashes are escaped before quotes so the added escape backslashes are not
            // doubled; String.valueOf turns a null value into the text null.
            result += "'" + String.valueOf(e.getValue()).replace("\\", "\\\\").replace("'", "\\'") + "',";
        }
        // The map is never empty here, since os and login_flag were just added, so a trailing
        // comma always exists to strip.
        result = result.substring(0, result.lastIndexOf(","));
        return result + "}";
    }

}
