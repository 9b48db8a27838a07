/*
 * Part of the server replacement (see JkkServer): the login and the update check.
 */
package com.solrazo.stub;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

class FrameworkEndpoints {

    static void register(final JkkServer server) {
        // account and MD5 password; answers the supplier's id and name
        server.on("supplier_login.do", r -> {
            JsonObject supplier = server.find("suppliers", "suppliuerName", r.get("account"));
            if (supplier == null || !supplier.get("password").getAsString().equals(r.get("password"))) {
                return JkkServer.answer("0001", "用户名或密码错误");
            }
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("suppliuerId", supplier.get("suppliuerId").getAsInt());
            user.put("suppliuerName", supplier.get("suppliuerName").getAsString());
            return JkkServer.ok(user);
        });
        // the newest version of the app type, with its download on this server
        server.on("checkVersion.do", r -> {
            JsonObject newest = server.find("versions", "appType", r.get("appType"));
            if (newest == null) {
                return JkkServer.answer("0001", "没有版本信息");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("version", newest.get("version").getAsInt());
            data.put("descr", newest.get("descr").getAsString());
            String path = newest.get("url").getAsString();
            data.put("url", path.isEmpty() ? "" : server.url() + path);
            return JkkServer.ok(data);
        });
        // the package of a version, named by its file name
        server.on("*.apk", r -> {
            String version = r.endpoint.replaceAll("\\D", "");
            JsonObject row = server.find("versions", "version", version);
            if (row == null) {
                throw new IllegalArgumentException("no version " + version);
            }
            return ("package of version " + version + ": " + row.get("descr").getAsString()).getBytes(StandardCharsets.UTF_8);
        });
    }
}
