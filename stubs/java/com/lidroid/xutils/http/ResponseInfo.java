/*
 * Stand-in for xUtils 2's com.lidroid.xutils.http.ResponseInfo (xUtils 2 is not served by the
 * registry): the answer handed to RequestCallBack.onSuccess.
 */
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
