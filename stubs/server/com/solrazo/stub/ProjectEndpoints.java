/*
 * Part of the server replacement (see JkkServer): the endpoints of the app's project orders (工程单), reports and site visits.
 *
 * Tables (seed/project.json):
 *   engineerings        one row per project: engineerId, appointmentPushId, designId, supplierId, zxStage
 *                       ("10" 待开工, "20" 开工交底, "30" 水电, "40" 泥木, "50" 竣工), sf (settled: "0"/"1"),
 *                       jlId (supervisor, "" for none) and the site's details
 *   check_requests      acceptance requests: gcdid, stageId, spid, fristTime
 *   jianli_reports      a supervisor's report of one stage: instanceId, engineerId, stageId, status, content,
 *                       name, createDate, mxInstId (its rectification rounds)
 *   acceptance_opinions rectification rounds of a report: mxInstId, checkNum, status, content, name, headImg,
 *                       createDate, imagePath
 *   owner_opinions      the owner's opinions on a report: instId, content, name, headImg, createDate, imagePath
 */
package com.solrazo.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

class ProjectEndpoints {

    static final int PAGE_SIZE = 10;

    /** The stages a supervisor reports on, with their names. */
    static final Map<Integer, String> STAGES = new LinkedHashMap<>();
    static {
        STAGES.put(20, "开工交底");
        STAGES.put(30, "水电验收");
        STAGES.put(40, "泥木验收");
        STAGES.put(50, "竣工验收");
    }

    static void register(final JkkServer server) {

        // 工程单 list of a supplier: tab "10" 待开工, "20" 已开工 (stages 20 to 40), "50" 已结束
        server.on("query_supp_eng_list.do", r -> {
            String stage = r.get("zxStage");
            JsonArray rows = new JsonArray();
            for (JsonElement e : server.table("engineerings")) {
                JsonObject row = e.getAsJsonObject();
                int s = stage(row);
                boolean inTab = "20".equals(stage) ? s >= 20 && s < 50 : String.valueOf(s).equals(stage);
                if (inTab && str(row, "supplierId").equals(r.get("supplierId"))) {
                    rows.add(row);
                }
            }
            int page = r.get("curpage").isEmpty() ? 1 : Integer.parseInt(r.get("curpage"));
            Map<String, Object> answer = JkkServer.ok(JkkServer.page(rows, page, PAGE_SIZE));
            JsonObject pagination = new JsonObject();
            pagination.addProperty("hasnext", page * PAGE_SIZE < rows.size());
            pagination.addProperty("currentPage", String.valueOf(page));
            answer.put("pagination", pagination);
            return answer;
        });

        // 开工: needs a supervisor; the project moves to stage 20
        server.on("kaigong_add.do", r -> {
            JsonObject row = server.find("engineerings", "engineerId", r.get("gcdid"));
            if (row == null) {
                return JkkServer.answer("0001", "工程单不存在");
            }
            if (stage(row) != 10) {
                return JkkServer.answer("0002", "该工程已开工");
            }
            String jlId = str(row, "jlId");
            if (jlId.isEmpty() || "0".equals(jlId)) {
                return JkkServer.answer("0003", "该工程还未选定监理");
            }
            row.addProperty("zxStage", "20");
            row.addProperty("startTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            return JkkServer.ok(new JsonObject());
        });

        // 申请验收 of the project's current stage (sent by JKKHttpRequest): recorded; below 50 the
        // project moves on to the next stage
        server.on("add_check_request.do", r -> {
            JsonObject row = server.find("engineerings", "engineerId", r.get("gcdid"));
            if (row == null) {
                return JkkServer.answer("0001", "工程单不存在");
            }
            if (!str(row, "supplierId").equals(r.get("spid"))) {
                return JkkServer.answer("0004", "无权操作该工程单");
            }
            if (!String.valueOf(stage(row)).equals(r.get("stageId"))) {
                return JkkServer.answer("0005", "工程阶段已变更");
            }
            if (stage(row) < 20) {
                return JkkServer.answer("0006", "该工程还未开工");
            }
            JsonObject request = new JsonObject();
            request.addProperty("gcdid", r.get("gcdid"));
            request.addProperty("stageId", r.get("stageId"));
            request.addProperty("spid", r.get("spid"));
            request.addProperty("fristTime", r.get("fristTime"));
            server.table("check_requests").add(request);
            if (stage(row) < 50) {
                row.addProperty("zxStage", String.valueOf(stage(row) + 10));
            }
            return JkkServer.ok(new JsonObject());
        });

        // how many acceptance requests a project has for a stage
        server.on("engineering_count.do", r -> {
            int count = 0;
            for (JsonElement e : server.table("check_requests")) {
                JsonObject request = e.getAsJsonObject();
                if (str(request, "gcdid").equals(r.get("gcdId")) && str(request, "stageId").equals(r.get("stageId"))) {
                    count++;
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("count", count);
            return JkkServer.ok(data);
        });

        // 工地信息
        server.on("query_engineerings_detail.do", r -> {
            JsonObject row = server.find("engineerings", "engineerId", r.get("engineerings_id"));
            if (row == null) {
                return JkkServer.answer("0001", "工程单不存在");
            }
            JsonObject d = new JsonObject();
            d.addProperty("engineerings_id", str(row, "engineerId"));
            d.addProperty("engineerings_community", str(row, "community"));
            d.addProperty("engineerings_user", str(row, "user"));
            d.addProperty("nickName", str(row, "user"));
            d.addProperty("engineerings_space", str(row, "space"));
            d.addProperty("engineerings_budget", str(row, "budget"));
            d.addProperty("design_cate_cate_name", str(row, "cateName"));
            d.addProperty("engineerings_method", str(row, "method"));
            d.addProperty("engineerings_start_time", str(row, "startTime"));
            d.addProperty("engineerings_end_time", str(row, "endTime"));
            d.addProperty("engineerings_zx_stage", str(row, "zxStage"));
            d.addProperty("engineerings_zx_fund", str(row, "zxFund"));
            d.addProperty("engineerings_jg_fund", str(row, "jgFund"));
            d.addProperty("engineerings_sp_id", str(row, "supplierId"));
            d.addProperty("engineerings_sjs_id", str(row, "sjsId"));
            d.addProperty("engineerings_design_id", str(row, "designId"));
            d.addProperty("engineerings_jl_id", str(row, "jlId"));
            d.addProperty("sutype", str(row, "sutype"));
            d.addProperty("wholehouse", str(row, "wholehouse"));
            d.addProperty("housetype", str(row, "housetype"));
            JsonArray data = new JsonArray();
            data.add(d);
            return JkkServer.ok(data);
        });

        // 监理报告: the reported stages of a project, each with the supervisor's conclusion ("" when
        // the stage has no report yet)
        server.on("acceptance_report.do", r -> {
            if (server.find("engineerings", "engineerId", r.get("engineerId")) == null) {
                return JkkServer.answer("0001", "工程单不存在");
            }
            JsonArray data = new JsonArray();
            for (Map.Entry<Integer, String> stage : STAGES.entrySet()) {
                JsonObject report = report(server, r.get("engineerId"), stage.getKey());
                JsonObject s = new JsonObject();
                s.addProperty("stageId", stage.getKey());
                s.addProperty("name", stage.getValue());
                s.addProperty("status", report == null ? "" : str(report, "status"));
                s.addProperty("instanceId", report == null ? "" : str(report, "instanceId"));
                data.add(s);
            }
            return JkkServer.ok(data);
        });

        // one supervisor's report (JianLiReportDetail)
        server.on("acceptance_report_detail.do", r -> {
            JsonObject report = server.find("jianli_reports", "instanceId", r.get("instanceId"));
            if (report == null || !str(report, "engineerId").equals(r.get("engineerId"))) {
                return JkkServer.answer("0001", "监理报告不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("stageName", STAGES.get(report.get("stageId").getAsInt()));
            data.addProperty("status", str(report, "status"));
            data.addProperty("content", str(report, "content"));
            data.addProperty("name", str(report, "name"));
            data.addProperty("createDate", str(report, "createDate"));
            data.addProperty("mxInstId", str(report, "mxInstId"));
            return JkkServer.ok(data);
        });

        // 整改报告: the rounds of a report's rectification
        server.on("acceptance_opinion.do", r -> JkkServer.ok(rows(server, "acceptance_opinions", "mxInstId", r.get("mxInstId"))));

        // 业主意见 on a report
        server.on("owner_opinion_list.do", r -> JkkServer.ok(rows(server, "owner_opinions", "instId", r.get("instId"))));
    }

    private static JsonObject report(JkkServer server, String engineerId, int stageId) {
        for (JsonElement e : server.table("jianli_reports")) {
            JsonObject report = e.getAsJsonObject();
            if (str(report, "engineerId").equals(engineerId) && report.get("stageId").getAsInt() == stageId) {
                return report;
            }
        }
        return null;
    }

    private static JsonArray rows(JkkServer server, String table, String field, String value) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : server.table(table)) {
            if (str(e.getAsJsonObject(), field).equals(value)) {
                rows.add(e);
            }
        }
        return rows;
    }

    private static int stage(JsonObject row) {
        return Integer.parseInt(str(row, "zxStage"));
    }

    private static String str(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
