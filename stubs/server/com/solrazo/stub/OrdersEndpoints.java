/*
 * Part of the server replacement (see JkkServer): the endpoints of the app's orders tab (grab list, grab, history, respond, cancel).
 *
 * Table "orders" (seed/orders.json; the schedule area's seed/schedule.json adds rows to the same table):
 * one row per appointment push, that is one appointment (appointmentId) pushed to one supplier
 * (appointmentPushId, unique; orders.json uses 1001-1999 and 2001-2999 for pushes, 501-599 for appointments).
 * All values are strings. A row carries the field names of both response classes that read it:
 * QiangDanResult.Datum (grab list, history) and QryAppPushDetailResult.DataEntity (detail, schedule lists).
 * Fields that mean the same thing go in pairs, Datum name = DataEntity name, and hold the same value:
 *   appointmentPushStatus = appPushStatus   0 open to grab, 10 grabbed (待选定), 11 missed, 15 chosen by the owner (请应单),
 *                                           20 responded (待量房), 40 待签约, 60 已交定
 *   supplierId = spplierId                  the supplier the push went to, who holds the order once grabbed
 *   appointmentUser = appUser, appointmentCommunity = appCommunity, appointmentBudget = appBudget (元),
 *   appointmentSpace = appSpace (m²), appointmentMethod = appSubType (1 半包, 2 全包), cateName = appointmentCateName,
 *   zxTime = appointmentZxTime (yyyy-MM-dd)
 * Fields of one class only: appointmentId, appointmentAddress, sheng, city, qu, appointmentCreateTime and
 * appointmentReviewTime (yyyy-MM-dd HH:mm), appointmentStatus, random ("0" still to be had, "1" taken by others:
 * the grab list keeps only "0"), mobile, suppName, appointmentAmountTime (yyyy-MM-dd HH:mm:ss), grabNum,
 * suppJkbFlag, suppLevelMoney, suppEstimat, quxiao ("0", "1" cancelled by the supplier, "2" by the owner).
 * A row may give only one name of a pair: row(...) answers a copy with both; set(...) writes both.
 */
package com.solrazo.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class OrdersEndpoints {

    /** Pairs of names of one field: QiangDanResult.Datum's, QryAppPushDetailResult.DataEntity's. */
    static final String[][] PAIRS = {
        {"appointmentPushStatus", "appPushStatus"}, {"supplierId", "spplierId"},
        {"appointmentUser", "appUser"}, {"appointmentCommunity", "appCommunity"},
        {"appointmentBudget", "appBudget"}, {"appointmentSpace", "appSpace"},
        {"appointmentMethod", "appSubType"}, {"cateName", "appointmentCateName"},
        {"zxTime", "appointmentZxTime"},
    };

    /** How many suppliers may grab one appointment; then its other open pushes are taken ("random" 1). */
    static final int GRAB_LIMIT = 3;

    static final int PAGE_SIZE = 10;

    static void register(final JkkServer server) {
        // the supplier's pushes in one status (the app asks for "0", the open ones), page by page; an unknown supplier is refused
        server.on("supplier_appoint_list.do", r -> {
            if (server.find("suppliers", "suppliuerId", r.get("supplierId")) == null) {
                return JkkServer.answer("0001", "供应商不存在");
            }
            JsonArray rows = new JsonArray();
            for (JsonObject row : rows(server)) {
                if (value(row, "supplierId").equals(r.get("supplierId"))
                        && value(row, "appointmentPushStatus").equals(r.get("appointmentPushStatus"))) {
                    rows.add(row(row));
                }
            }
            return JkkServer.ok(JkkServer.page(rows, page(r.get("curpage")), PAGE_SIZE));
        });
        // the supplier's history: its pushes that are no longer open
        server.on("supplier_appoint_his_list.do", r -> {
            if (server.find("suppliers", "suppliuerId", r.get("supplierId")) == null) {
                return JkkServer.answer("0001", "供应商不存在");
            }
            JsonArray rows = new JsonArray();
            for (JsonObject row : rows(server)) {
                if (value(row, "supplierId").equals(r.get("supplierId"))
                        && !"0".equals(value(row, "appointmentPushStatus"))) {
                    rows.add(row(row));
                }
            }
            return JkkServer.ok(JkkServer.page(rows, page(r.get("curpage")), PAGE_SIZE));
        });
        // grabs an open push: it moves to 10 (待选定), leaving the grab list for the history and schedule
        server.on("supplier_grab_appoint.do", r -> {
            JsonObject push = server.find("orders", "appointmentPushId", r.get("appointmentPushId"));
            if (push == null) {
                return JkkServer.answer("0001", "该单不存在");
            }
            if (!"0".equals(value(push, "appointmentPushStatus")) || !"0".equals(value(push, "random"))) {
                return JkkServer.answer("0002", "单已经抢完了");
            }
            set(push, "appointmentPushStatus", "10");
            String appointment = value(push, "appointmentId");
            int grabbed = grabbed(server, appointment).size();
            for (JsonObject row : rows(server)) {
                if (appointment.equals(value(row, "appointmentId"))) {
                    row.addProperty("grabNum", String.valueOf(grabbed));
                    if (grabbed >= GRAB_LIMIT && "0".equals(value(row, "appointmentPushStatus"))) {
                        row.addProperty("random", "1");
                    }
                }
            }
            return JkkServer.answer("0000", "抢单成功");
        });
        // the suppliers who grabbed an appointment (aid): their name and picture
        server.on("appointment_qiangdan.do", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject row : grabbed(server, r.get("aid"))) {
                JsonObject supplier = server.find("suppliers", "suppliuerId", value(row, "supplierId"));
                JsonObject record = new JsonObject();
                record.addProperty("img", supplier != null && supplier.has("img") ? supplier.get("img").getAsString() : "");
                record.addProperty("spname", supplier != null ? supplier.get("spname").getAsString() : value(row, "suppName"));
                out.add(record);
            }
            return JkkServer.ok(JkkServer.page(out, page(r.get("curpage")), PAGE_SIZE));
        });
        // one push, as a list of one (any push of the table, whoever holds it)
        server.on("qry_app_push_detail_qry.do", r -> {
            JsonObject push = server.find("orders", "appointmentPushId", r.get("appointmentPushId"));
            if (push == null) {
                return JkkServer.answer("0001", "该单不存在");
            }
            JsonArray data = new JsonArray();
            data.add(row(push));
            return JkkServer.ok(data);
        });
        // 应单: the supplier answers the owner's choice; the push moves on from the status sent (15) to 20 (待量房)
        server.on("collsupplier_grab_appoint.do", r -> {
            JsonObject push = server.find("orders", "appointmentPushId", r.get("appointmentPushId"));
            Map<String, Object> refused = refused(push, r.get("appointmentPushStatus"));
            if (refused != null) {
                return refused;
            }
            if (!"15".equals(value(push, "appointmentPushStatus"))) {
                return JkkServer.answer("0002", "该单状态已改变");
            }
            set(push, "appointmentPushStatus", "20");
            return JkkServer.answer("0000", "应单成功");
        });
        // the supplier cancels a push it holds, from the status it saw; closed (quxiao 1) with the reason,
        // except once the deposit is paid (60): "0020"
        server.on("supp_cancel_app.do", r -> {
            JsonObject push = server.find("orders", "appointmentPushId", r.get("appointmentPushId"));
            Map<String, Object> refused = refused(push, r.get("status"));
            if (refused != null) {
                return refused;
            }
            if ("60".equals(value(push, "appointmentPushStatus"))) {
                return JkkServer.answer("0020", "");
            }
            push.addProperty("quxiao", "1");
            push.addProperty("reason", r.get("reason"));
            return JkkServer.answer("0000", "取消成功");
        });
    }

    /** The refusal when a push can't be acted on from the status the app saw, or null. */
    private static Map<String, Object> refused(JsonObject push, String status) {
        if (push == null) {
            return JkkServer.answer("0001", "该单不存在");
        }
        if ("1".equals(value(push, "quxiao")) || "2".equals(value(push, "quxiao"))) {
            return JkkServer.answer("0003", "该单已被关闭");
        }
        if (!value(push, "appointmentPushStatus").equals(status)) {
            return JkkServer.answer("0002", "该单状态已改变");
        }
        return null;
    }

    /** The pushes of an appointment that a supplier has grabbed (no longer open, not missed). */
    private static List<JsonObject> grabbed(JkkServer server, String appointment) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows(server)) {
            String status = value(row, "appointmentPushStatus");
            if (appointment.equals(value(row, "appointmentId")) && !status.isEmpty()
                    && !"0".equals(status) && !"11".equals(status)) {
                out.add(row);
            }
        }
        return out;
    }

    static List<JsonObject> rows(JkkServer server) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.table("orders")) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** A copy of the row with both names of each pair. */
    static JsonObject row(JsonObject row) {
        JsonObject copy = row.deepCopy();
        for (String[] pair : PAIRS) {
            String v = value(row, pair[0]);
            copy.addProperty(pair[0], v);
            copy.addProperty(pair[1], v);
        }
        return copy;
    }

    /** A field by either name of its pair ("" when missing). */
    static String value(JsonObject row, String name) {
        for (String[] pair : PAIRS) {
            if (pair[0].equals(name) || pair[1].equals(name)) {
                String v = plain(row, pair[0]);
                return v.isEmpty() ? plain(row, pair[1]) : v;
            }
        }
        return plain(row, name);
    }

    /** Writes a field under both names of its pair. */
    static void set(JsonObject row, String name, String v) {
        for (String[] pair : PAIRS) {
            if (pair[0].equals(name) || pair[1].equals(name)) {
                row.addProperty(pair[0], v);
                row.addProperty(pair[1], v);
                return;
            }
        }
        row.addProperty(name, v);
    }

    private static String plain(JsonObject row, String name) {
        JsonElement e = row.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int page(String curpage) {
        try {
            return Integer.parseInt(curpage);
        } catch (NumberFormatException e) {
            return 1;
        }
    }
}
