/*
 * Part of the server replacement (see JkkServer): the endpoints of the app's plans, photos and contracts.
 * Tables: "designs" (one plan per appointmentPushId, in the shape design_query_detail.do answers,
 * pictures as lists of URLs), "agreements" (contracts: remark and a list of picture URLs),
 * "design_rooms" and "design_styles" (the codes the app sends for 户型 and 风格, with their labels).
 * Seeded pictures are bare file names: they are put on the file store (a small image) when first read.
 * Submitting a plan moves a "待量房" (20) order of the table "orders" on to "待签约" (40).
 */
package com.solrazo.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

class DesignEndpoints {

    static void register(final JkkServer server) {
        // the plan of an appointment
        server.on("design_query_detail.do", r -> {
            JsonObject design = server.find("designs", "appointmentPushId", r.get("appointmentPushId"));
            if (design == null) {
                return JkkServer.answer("0001", "没有装修方案");
            }
            stored(server, design.getAsJsonArray("locimg"));
            stored(server, design.getAsJsonArray("desimg"));
            return JkkServer.ok(design);
        });
        // submit a new plan or change the plan of the appointment; the uploaded pictures are added
        server.on("design_add.do", r -> {
            String pushId = r.get("appointmentPushId");
            JsonObject order = server.find("orders", "appointmentPushId", pushId);
            if (order != null && (!"0".equals(string(order, "quxiao"))
                    || !Arrays.asList("20", "40", "60").contains(OrdersEndpoints.value(order, "appPushStatus")))) {
                return JkkServer.answer("9998", "订单状态已改变");
            }
            JsonObject design = server.find("designs", "appointmentPushId", pushId);
            if (design == null) {
                design = new JsonObject();
                design.addProperty("designId", String.valueOf(server.nextId("designs", "designId")));
                design.addProperty("appointmentPushId", pushId);
                design.add("locimg", new JsonArray());
                design.add("desimg", new JsonArray());
                server.table("designs").add(design);
            }
            design.addProperty("desspace", r.get("space"));
            design.addProperty("su_type", r.get("fangxing"));
            design.addProperty("desrooms", label(server, "design_rooms", r.get("huxing")));
            design.addProperty("desstyle", label(server, "design_styles", r.get("fengge")));
            design.addProperty("desmethod", "1".equals(r.get("method")) ? "半包" : "全包");
            design.addProperty("work_time", r.get("workTime"));
            design.addProperty("start_work", r.get("startWork"));
            design.addProperty("white_fuel", r.get("whiteFuel"));
            design.addProperty("tile_wood", r.get("tileWood"));
            design.addProperty("completion", r.get("completion"));
            design.addProperty("expectedDuration", r.get("duration"));
            design.addProperty("designerid", r.get("staffid"));
            design.addProperty("designername", r.get("designer"));
            design.addProperty("quote", r.get("quote"));
            design.addProperty("desremark", r.get("remark"));
            if (!r.get("agreementId").isEmpty()) {
                design.addProperty("agreementid", r.get("agreementId"));
            }
            for (Map.Entry<String, byte[]> file : r.files.entrySet()) {
                String url = server.store(file.getKey().substring(file.getKey().indexOf('/') + 1), file.getValue());
                design.getAsJsonArray(file.getKey().startsWith("DESIGN_TYPE_") ? "desimg" : "locimg").add(url);
            }
            if (order != null && "20".equals(OrdersEndpoints.value(order, "appPushStatus"))) {
                OrdersEndpoints.set(order, "appPushStatus", "40");
            }
            return JkkServer.answer("0000", "提交成功");
        });
        // pictures off a plan
        server.on("design_image_del.do", r -> {
            JsonObject design = server.find("designs", "designId", r.get("designId"));
            if (design == null || !removeUrls(r.json.getAsJsonArray("urls"), design.getAsJsonArray("locimg"), design.getAsJsonArray("desimg"))) {
                return JkkServer.answer("0001", "图片不存在");
            }
            return JkkServer.answer("0000", "删除成功");
        });
        // plans deleted by their ids
        server.on("design_del.do", r -> {
            List<String> ids = new ArrayList<>();
            for (JsonElement id : r.json.getAsJsonArray("pid")) {
                ids.add(id.getAsString());
            }
            JsonArray designs = server.table("designs");
            int before = designs.size();
            for (int i = designs.size() - 1; i >= 0; i--) {
                if (ids.contains(string(designs.get(i).getAsJsonObject(), "designId"))) {
                    designs.remove(i);
                }
            }
            if (designs.size() == before) {
                return JkkServer.answer("0001", "方案不存在");
            }
            return JkkServer.answer("0000", "删除成功");
        });
        // the styles a plan can have
        server.on("DesignCateFengGe_List.do", r -> JkkServer.ok(server.table("design_styles")));
        // a contract: remark and its pictures, comma-separated
        server.on("agreement_query_detail.do", r -> {
            JsonObject agreement = server.find("agreements", "id", r.get("id"));
            if (agreement == null) {
                return JkkServer.answer("0001", "合同不存在");
            }
            JsonArray img = stored(server, agreement.getAsJsonArray("img"));
            List<String> urls = new ArrayList<>();
            for (JsonElement url : img) {
                urls.add(url.getAsString());
            }
            JsonObject data = new JsonObject();
            data.addProperty("remark", string(agreement, "remark"));
            data.addProperty("img", String.join(",", urls));
            return JkkServer.ok(data);
        });
        // a new contract for an appointment (appointmentPushId) or more pictures and a new remark
        // for one (agreementId); answers the contract's id
        server.on("agreement_add.do", r -> {
            JsonObject agreement;
            String id = r.get("agreementId");
            if (!id.isEmpty()) {
                agreement = server.find("agreements", "id", id);
                if (agreement == null) {
                    return JkkServer.answer("0001", "合同不存在");
                }
            } else {
                if (r.get("appointmentPushId").isEmpty()) {
                    return JkkServer.answer("0001", "缺少预约单");
                }
                agreement = new JsonObject();
                agreement.addProperty("id", String.valueOf(server.nextId("agreements", "id")));
                agreement.addProperty("appointmentPushId", r.get("appointmentPushId"));
                agreement.add("img", new JsonArray());
                server.table("agreements").add(agreement);
            }
            agreement.addProperty("remark", r.get("content"));
            for (Map.Entry<String, byte[]> file : r.files.entrySet()) {
                agreement.getAsJsonArray("img").add(server.store(file.getKey().substring(file.getKey().indexOf('/') + 1), file.getValue()));
            }
            return JkkServer.ok(string(agreement, "id"));
        });
        // pictures off a contract
        server.on("agreement_del_img.do", r -> {
            JsonObject agreement = server.find("agreements", "id", r.get("agreement_id"));
            if (agreement == null || !removeUrls(r.json.getAsJsonArray("urls"), agreement.getAsJsonArray("img"))) {
                return JkkServer.answer("0001", "图片不存在");
            }
            return JkkServer.answer("0000", "删除成功");
        });
    }

    private static String string(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The label of a code in a lookup table (empty for an unknown code). */
    private static String label(JkkServer server, String table, String code) {
        JsonObject row = server.find(table, "id", code);
        return row == null ? "" : string(row, "name");
    }

    /** Removes each URL from whichever list holds it; false when none was held. */
    private static boolean removeUrls(JsonArray urls, JsonArray... lists) {
        boolean removed = false;
        for (JsonElement url : urls) {
            for (JsonArray list : lists) {
                removed |= list.remove(url);
            }
        }
        return removed;
    }

    /** Seeded pictures (bare names) are put on the file store and replaced by their URLs. */
    private static JsonArray stored(JkkServer server, JsonArray pictures) throws IOException {
        for (int i = 0; i < pictures.size(); i++) {
            String name = pictures.get(i).getAsString();
            if (!name.startsWith("http")) {
                pictures.set(i, new JsonPrimitive(server.store(name, image(name))));
            }
        }
        return pictures;
    }

    /** A small PNG whose colour comes from the name. */
    private static byte[] image(String name) throws IOException {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = image.getGraphics();
        g.setColor(new Color(name.hashCode() & 0xffffff));
        g.fillRect(0, 0, 8, 8);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
