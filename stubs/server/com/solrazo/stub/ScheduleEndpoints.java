/*
 * Part of the server replacement (see JkkServer): the endpoints of the app's measuring and signing orders (量房单).
 */
package com.solrazo.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ScheduleEndpoints {

    /** Rows per page of qry_app_push_list.do. */
    static final int PAGE_SIZE = 10;

    static void register(final JkkServer server) {
        // The supplier's pushed orders of one list tab, page by page: tab "10" (应答) holds the
        // statuses 10 and 15, tab "20" (量房) 20, tab "40" (签约) 40 and 60; closed orders stay.
        server.on("qry_app_push_list.do", r -> {
            List<String> statuses = tab(r.get("appPushStatus"));
            JsonArray rows = new JsonArray();
            for (JsonElement e : server.table("orders")) {
                JsonObject row = e.getAsJsonObject();
                if (r.get("supplierId").equals(OrdersEndpoints.value(row, "supplierId"))
                        && statuses.contains(OrdersEndpoints.value(row, "appointmentPushStatus"))) {
                    rows.add(row);
                }
            }
            int page = r.get("curpage").isEmpty() ? 1 : Integer.parseInt(r.get("curpage"));
            Map<String, Object> answer = JkkServer.ok(JkkServer.page(rows, page, PAGE_SIZE));
            Map<String, Object> pagination = new LinkedHashMap<>();
            pagination.put("currentPage", String.valueOf(page));
            pagination.put("hasnext", page * PAGE_SIZE < rows.size());
            answer.put("pagination", pagination);
            return answer;
        });
        // Sets the measuring time of an order waiting for its measurement.
        server.on("b_amount_time_update.do", r -> {
            JsonObject row = server.find("orders", "appointmentPushId", r.get("appointmentPushId"));
            if (row == null) {
                return JkkServer.answer("0001", "订单不存在");
            }
            String quxiao = OrdersEndpoints.value(row, "quxiao");
            if ("1".equals(quxiao) || "2".equals(quxiao)) {
                return JkkServer.answer("0002", "该单已被关闭,不能修改量房时间");
            }
            if (!"20".equals(OrdersEndpoints.value(row, "appointmentPushStatus"))) {
                return JkkServer.answer("0003", "该单不在待量房状态,不能修改量房时间");
            }
            String time = r.get("appointmentPushamountTime");
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                format.setLenient(false);
                format.parse(time);
            } catch (ParseException e) {
                return JkkServer.answer("0004", "量房时间格式不正确");
            }
            row.addProperty("appointmentAmountTime", time);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", r.get("appointmentPushId"));
            data.put("spId", OrdersEndpoints.value(row, "supplierId"));
            data.put("amountTime", time);
            data.put("status", "20");
            Map<String, Object> answer = JkkServer.answer("0000", "量房时间修改成功");
            answer.put("data", data);
            return answer;
        });
    }

    private static List<String> tab(String status) {
        switch (status) {
            case "10":
                return Arrays.asList("10", "15");
            case "40":
                return Arrays.asList("40", "60");
            default:
                return Arrays.asList(status);
        }
    }
}
