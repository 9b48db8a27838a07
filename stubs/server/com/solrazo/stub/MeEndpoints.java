/*
 * Part of the server replacement (see JkkServer): the endpoints of the app's 我 tab and the supplier's account.
 */
package com.solrazo.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

class MeEndpoints {

    private static final Random RANDOM = new Random();

    static void register(final JkkServer server) {
        // the supplier's profile: company name, portrait, deposit and count of taken orders
        server.on("querySupplierById.do", r -> {
            JsonObject supplier = server.find("suppliers", "suppliuerId", r.get("spid"));
            if (supplier == null) {
                return JkkServer.answer("0001", "商家不存在");
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("name", text(supplier, "spname"));
            info.put("img", text(supplier, "img"));
            info.put("baozhengjin", text(supplier, "baozhengjin"));
            info.put("jiedan", text(supplier, "jiedan"));
            return JkkServer.ok(info);
        });
        // the push client id is no longer bound to a supplier
        server.on("supplier_logout.do", r -> {
            JsonObject supplier = server.find("suppliers", "cid", r.get("cid"));
            if (supplier != null) {
                supplier.remove("cid");
            }
            return JkkServer.answer("0000", "退出成功");
        });
        // multipart: the portrait file "head" and json {spid}; the stored file becomes the supplier's img
        server.on("supplier_update_img.do", r -> {
            JsonObject supplier = server.find("suppliers", "suppliuerId", r.get("spid"));
            if (supplier == null) {
                return JkkServer.answer("0001", "商家不存在");
            }
            for (Map.Entry<String, byte[]> file : r.files.entrySet()) {
                if (file.getKey().startsWith("head/") && file.getValue().length > 0) {
                    String url = server.store(file.getKey().substring(5), file.getValue());
                    supplier.addProperty("img", url);
                    return JkkServer.ok(url);
                }
            }
            return JkkServer.answer("0001", "没有头像文件");
        });
        server.on("supplier_update_spname.do", r -> {
            JsonObject supplier = server.find("suppliers", "suppliuerId", r.get("spid"));
            String name = r.get("name").trim();
            if (supplier == null || name.isEmpty()) {
                return JkkServer.answer("0001", "修改公司名称失败");
            }
            supplier.addProperty("spname", name);
            return JkkServer.answer("0000", "修改成功");
        });
        // the login password: the old one (MD5) must match, the new one (MD5) is the one that logs in
        server.on("supplier_modifyPw.do", r -> {
            JsonObject supplier = server.find("suppliers", "suppliuerName", r.get("userName"));
            if (supplier == null || !supplier.get("password").getAsString().equals(r.get("oldPwd"))) {
                return JkkServer.answer("0001", "旧密码错误");
            }
            supplier.addProperty("password", r.get("newPwd"));
            return JkkServer.answer("0000", "密码修改成功");
        });
        // a new SMS code for a mobile bound to a supplier
        server.on("member_getCode.do", r -> {
            String mobile = r.get("memberMobile");
            if (server.find("suppliers", "mobile", mobile) == null) {
                return JkkServer.answer("0018", "该号码未绑定商家");
            }
            JsonObject code = server.find("smsCodes", "mobile", mobile);
            if (code == null) {
                code = new JsonObject();
                code.addProperty("mobile", mobile);
                server.table("smsCodes").add(code);
            }
            code.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
            code.addProperty("checked", false);
            return JkkServer.answer("0000", "发送成功");
        });
        server.on("check_Code_isValid.do", r -> {
            JsonObject code = server.find("smsCodes", "mobile", r.get("memberMobile"));
            if (code == null || !code.get("code").getAsString().equals(r.get("smsCode"))) {
                return JkkServer.answer("0001", "验证码错误");
            }
            code.addProperty("checked", true);
            return JkkServer.answer("0000", "验证成功");
        });
        // a new password (MD5) for the supplier of a mobile whose code was checked; the code is used up
        server.on("supplier_resetPw.do", r -> {
            JsonObject supplier = server.find("suppliers", "mobile", r.get("mobile"));
            JsonObject code = server.find("smsCodes", "mobile", r.get("mobile"));
            if (supplier == null || code == null || !code.get("checked").getAsBoolean() || r.get("pass").isEmpty()) {
                return JkkServer.answer("0001", "重置密码失败");
            }
            supplier.addProperty("password", r.get("pass"));
            server.table("smsCodes").remove(code);
            return JkkServer.answer("0000", "密码重置成功");
        });
        // the bank cards of a supplier
        server.on("card_band_list.do", r -> {
            JsonArray cards = new JsonArray();
            for (JsonElement e : server.table("bankCards")) {
                if (e.getAsJsonObject().get("memberId").getAsString().equals(r.get("memberId"))) {
                    cards.add(e);
                }
            }
            return JkkServer.ok(cards);
        });
    }

    private static String text(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }
}
