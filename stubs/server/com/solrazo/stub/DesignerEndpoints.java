/*
 * Part of the server replacement (see JkkServer): the endpoints of the app's designers and tags.
 * Table "designers": id, supplierId, name, job, introduce, sjs (design philosophy), img (portrait
 * URL), xingji, jiedan, shoucan, and the sjs_list.do fields (date, yushuan, liuluan, mianji, style,
 * huxing, community, zouping, label, haoping).
 */
package com.solrazo.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

class DesignerEndpoints {

    static final int PAGE_SIZE = 10;

    static final String[] LIST_FIELDS = { "id", "name", "job", "xingji", "jiedan", "shoucan", "img" };
    static final String[] DETAIL_FIELDS = { "name", "job", "introduce", "sjs", "img" };
    static final String[] WORK_FIELDS = { "date", "yushuan", "liuluan", "mianji", "style", "huxing",
            "community", "shoucan", "zouping", "label", "name", "haoping" };

    static void register(final JkkServer server) {
        // a page of the supplier's designers (spid, curpage from 1); sid (the chosen one) does not filter
        server.on("staff_fangan.do", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : server.table("designers")) {
                JsonObject row = e.getAsJsonObject();
                if (row.get("supplierId").getAsString().equals(r.get("spid"))) {
                    rows.add(pick(row, LIST_FIELDS));
                }
            }
            int page = number(r.get("curpage"), 1);
            Map<String, Object> pagination = new LinkedHashMap<>();
            pagination.put("hasnext", Math.max(page, 1) * PAGE_SIZE < rows.size());
            pagination.put("currentPage", String.valueOf(page));
            Map<String, Object> answer = JkkServer.ok(JkkServer.page(rows, page, PAGE_SIZE));
            answer.put("pagination", pagination);
            return answer;
        });
        // one designer's details by id (sid)
        server.on("sjs_xiangqing.do", r -> {
            JsonObject row = server.find("designers", "id", r.get("sid"));
            if (row == null) {
                return JkkServer.answer("0001", "设计师不存在");
            }
            return JkkServer.ok(pick(row, DETAIL_FIELDS));
        });
        // removes a designer (designStaffId)
        server.on("delDesignStaff.do", r -> {
            for (Iterator<JsonElement> it = server.table("designers").iterator(); it.hasNext();) {
                if (it.next().getAsJsonObject().get("id").getAsString().equals(r.get("designStaffId"))) {
                    it.remove();
                    return JkkServer.answer("0000", "删除成功");
                }
            }
            return JkkServer.answer("0001", "设计师不存在");
        });
        // a new designer of the supplier (suppId) with its portrait: multipart, file part TOUXIANG_<name>
        server.on("addDesignStaff.do", r -> {
            if (server.find("suppliers", "suppliuerId", r.get("suppId")) == null) {
                return JkkServer.answer("0001", "供应商不存在");
            }
            String portrait = null;
            for (Map.Entry<String, byte[]> file : r.files.entrySet()) {
                if (file.getKey().startsWith("TOUXIANG_")) {
                    portrait = server.store(file.getKey().substring(file.getKey().indexOf('/') + 1), file.getValue());
                }
            }
            if (portrait == null || r.get("staffName").isEmpty()) {
                return JkkServer.answer("0001", "请完善设计师信息");
            }
            JsonObject row = new JsonObject();
            int id = server.nextId("designers", "id");
            row.addProperty("id", id);
            row.addProperty("supplierId", Integer.parseInt(r.get("suppId")));
            row.addProperty("name", r.get("staffName"));
            row.addProperty("job", r.get("staffJob"));
            row.addProperty("introduce", r.get("staffIntroduce"));
            row.addProperty("sjs", r.get("staffTheory"));
            row.addProperty("img", portrait);
            row.addProperty("xingji", "0");
            row.addProperty("jiedan", "0");
            row.addProperty("shoucan", "0");
            server.table("designers").add(row);
            return JkkServer.ok(String.valueOf(id));
        });
        // a designer of the supplier (spid, id) with the supplier's name (sname)
        server.on("sjs_list.do", r -> {
            JsonObject row = server.find("designers", "id", r.get("id"));
            JsonObject supplier = server.find("suppliers", "suppliuerId", r.get("spid"));
            if (row == null || supplier == null || !row.get("supplierId").getAsString().equals(r.get("spid"))) {
                return JkkServer.answer("0001", "设计师不存在");
            }
            JsonObject data = pick(row, WORK_FIELDS);
            data.addProperty("sname", supplier.get("suppliuerName").getAsString());
            return JkkServer.ok(data);
        });
    }

    private static JsonObject pick(JsonObject row, String[] fields) {
        JsonObject out = new JsonObject();
        for (String field : fields) {
            if (row.has(field)) {
                out.add(field, row.get(field));
            }
        }
        return out;
    }

    private static int number(String s, int otherwise) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
