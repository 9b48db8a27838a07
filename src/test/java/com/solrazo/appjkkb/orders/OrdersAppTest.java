package com.solrazo.appjkkb.orders;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.solrazo.appjkkb.AppTest;
import com.solrazo.appjkkb.net.ResponseResult.QiangDanResult;
import com.solrazo.appjkkb.net.ResponseResult.QryAppPushDetailResult;

/** The orders area's tests: rows of the server's table "orders" as the app's classes read them. */
public abstract class OrdersAppTest extends AppTest {

    protected static JsonObject push(String pushId) {
        return server.find("orders", "appointmentPushId", pushId);
    }

    /** The push as the schedule's list hands it to the detail screens. */
    protected static QryAppPushDetailResult.DataEntity entity(String pushId) {
        return new Gson().fromJson(push(pushId), QryAppPushDetailResult.DataEntity.class);
    }

    /** The push as a row of the grab list or the history. */
    protected static QiangDanResult.Datum datum(String pushId) {
        return new Gson().fromJson(push(pushId), QiangDanResult.Datum.class);
    }
}
