/*
 * Stand-in for the app's server, which can't be had: a small working replacement on this machine.
 * One HTTP server (the JDK's com.sun.net.httpserver) that answers every endpoint the app calls,
 * from state kept in memory and seeded from the files in seed/, changing that state as the calls
 * say. Each area of the app registers its endpoints from a class of its own (*Endpoints).
 * Run alone: see the README (or JkkServer.start(0) in a test).
 */
package com.solrazo.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

public class JkkServer {

    /** One request: its endpoint name, its json field, its other form fields and its files. */
    public static class Request {
        public String endpoint;
        public JsonObject json = new JsonObject();
        public final Map<String, String> fields = new HashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();

        /** A field of the json, as a string ("" when missing). */
        public String get(String name) {
            JsonElement e = json.get(name);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }

        /** A form field of a multipart or plain form, as a string ("" when missing). */
        public String field(String name) {
            String v = fields.get(name);
            return v == null ? "" : v;
        }
    }

    public interface Endpoint {
        Object answer(Request request) throws Exception;
    }

    /** The tables of the state: each a JSON array of rows, seeded from seed/*.json. */
    public final Map<String, JsonArray> tables = new HashMap<>();

    /** Endpoints that answer with an empty body until the next reset: a failing server, for tests. */
    public final Set<String> empty = new HashSet<>();

    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final HttpServer http;

    public static final String[] SEEDS = { "framework", "orders", "schedule", "project", "design", "designer", "me" };

    private JkkServer(int port) throws IOException {
        reset();
        FrameworkEndpoints.register(this);
        OrdersEndpoints.register(this);
        ScheduleEndpoints.register(this);
        ProjectEndpoints.register(this);
        DesignEndpoints.register(this);
        DesignerEndpoints.register(this);
        MeEndpoints.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::handle);
        http.start();
    }

    /** Back to the seeded state. */
    public synchronized void reset() {
        tables.clear();
        files.clear();
        empty.clear();
        for (String seed : SEEDS) {
            InputStream in = JkkServer.class.getResourceAsStream("/seed/" + seed + ".json");
            if (in != null) {
                JsonObject object = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : object.entrySet()) {
                    table(e.getKey()).addAll(e.getValue().getAsJsonArray());
                }
            }
        }
    }

    /** Starts a server on 127.0.0.1 (port 0: any free port). */
    public static JkkServer start(int port) throws IOException {
        return new JkkServer(port);
    }

    public static void main(String[] args) throws IOException {
        JkkServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("server replacement on " + server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Sets an endpoint's handler and gives the one it replaces (null if none). */
    public Endpoint on(String endpoint, Endpoint handler) {
        return endpoints.put(endpoint, handler);
    }

    public synchronized JsonArray table(String name) {
        return tables.computeIfAbsent(name, k -> new JsonArray());
    }

    /** The first row of a table whose field has the value, or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(value)) {
                return row;
            }
        }
        return null;
    }

    /** The next free id of a table's id field. */
    public synchronized int nextId(String table, String field) {
        int max = 0;
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(field)) {
                max = Math.max(max, row.get(field).getAsInt());
            }
        }
        return max + 1;
    }

    /** Stores an uploaded file and gives the full URL it is served at. */
    public synchronized String store(String name, byte[] data) {
        String path = "/files/" + (files.size() + 1) + "/" + name;
        files.put(path, data);
        return url() + path;
    }

    public static Map<String, Object> ok(Object data) {
        Map<String, Object> answer = answer("0000", "操作成功");
        answer.put("data", data);
        return answer;
    }

    public static Map<String, Object> answer(String doneCode, String mess) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("os", "1");
        answer.put("doneCode", doneCode);
        answer.put("mess", mess);
        return answer;
    }

    /** Rows page by page: page counts from 1. */
    public static JsonArray page(JsonArray rows, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = (Math.max(page, 1) - 1) * size; i < rows.size() && out.size() < size; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] file;
            synchronized (this) {
                file = files.get(path);
            }
            if (file != null) {
                send(exchange, 200, "application/octet-stream", file);
                return;
            }
            Request request = new Request();
            request.endpoint = path.substring(path.lastIndexOf('/') + 1);
            Endpoint endpoint = endpoints.get(request.endpoint);
            if (endpoint == null && request.endpoint.contains(".")) {
                endpoint = endpoints.get("*" + request.endpoint.substring(request.endpoint.lastIndexOf('.')));
            }
            if (endpoint == null) {
                send(exchange, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            readBody(exchange, request);
            Object answer;
            synchronized (this) {
                answer = empty.contains(request.endpoint) ? new byte[0] : endpoint.answer(request);
            }
            byte[] body = (answer instanceof byte[]) ? (byte[]) answer
                    : new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
            send(exchange, 200, answer instanceof byte[] ? "application/octet-stream" : "application/json; charset=UTF-8", body);
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static void readBody(HttpExchange exchange, Request request) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        byte[] body = buffer.toByteArray();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            readMultipart(body, "--" + type.substring(type.indexOf("boundary=") + 9), request);
        } else {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    request.fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        String json = request.fields.get("json");
        if (json != null && !json.isEmpty()) {
            // lenient: JKKHttpRequest writes single-quoted JSON
            JsonReader reader = new JsonReader(new StringReader(json));
            reader.setLenient(true);
            request.json = JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static void readMultipart(byte[] body, String boundary, Request request) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
            String name = between(headers, "name=\"", "\"");
            String filename = between(headers, "filename=\"", "\"");
            if (filename != null) {
                request.files.put(name + "/" + filename, content.getBytes(StandardCharsets.ISO_8859_1));
            } else if (name != null) {
                request.fields.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String between(String s, String start, String end) {
        int i = s.indexOf(start);
        if (i < 0) {
            return null;
        }
        int j = s.indexOf(end, i + start.length());
        return s.substring(i + start.length(), j);
    }
}
