/*
 * Stand-in for the correction office's backend named in util/QuanUrl, which can't be had here: a
 * small working server on this machine that answers the app's requests from data.json beside it and
 * serves the files under upload/. Passwords changed and warnings processed are kept while it runs.
 * The app reaches it through the JVM's http.proxyHost/http.proxyPort settings (see the README).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Backend {
    public static final Path HOME = Paths.get("stubs/host/backend");
    private static final int PAGE_SIZE = 10;

    private final JsonObject data;
    private final Map<String, String> tokens = new HashMap<>();//token -> userid
    private final HttpServer server;

    /** Starts on the loopback address; port 0 takes a free one. */
    public Backend(int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(HOME.resolve("data.json"), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/mobile/", this::mobile);
        server.createContext("/upload/apk/apk_admin.json", exchange -> reply(exchange, data.getAsJsonObject("apk")));
        server.createContext("/upload/", this::file);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void mobile(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String action = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        query.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        JsonObject answer;
        if (action.equals("mobileLogin.do")) {
            answer = login(query.get("loginname"), query.get("password"));
        } else if (!tokens.containsKey(query.get("token")) || !tokens.get(query.get("token")).equals(query.get("userid"))) {
            answer = refuse("登录已失效，请重新登录");
        } else {
            answer = answer(action, query);
        }
        reply(exchange, answer);
    }

    private JsonObject answer(String action, Map<String, String> query) throws UnsupportedEncodingException {
        switch (action) {
            case "mobileChangePwd.do":
                JsonObject user = find("users", "userid", query.get("userid"));
                if (!user.get("password").getAsString().equals(query.get("oldpwd"))) {
                    return refuse("原密码错误");
                }
                user.addProperty("password", query.get("newpwd"));
                return success("修改成功");
            case "mobilePeopleList.do":
                return list("people", "archlist", query);
            case "mobileWarningList.do":
                return list("warnings", "warninglist", query);
            case "mobileLastLocation.do":
                JsonObject person = find("people", "id", query.get("archid"));
                if (person == null) {
                    return refuse("暂无定位信息");
                }
                JsonObject locatenew = new JsonObject();
                for (String field : new String[]{"realname", "mobile", "deptcode", "areacoord", "lonlat", "info", "locatedate"}) {
                    locatenew.add(field, person.get(field));
                }
                locatenew.addProperty("archid", person.get("id").getAsString());
                JsonObject located = success("查询成功");
                located.add("locatenew", locatenew);
                return located;
            case "mobileReqLocate.do":
                return find("people", "mobile", query.get("mobile")) == null ? refuse("未找到该手机号") : success("已发送定位请求");
            case "mobileDoWarning.do":
                JsonObject warning = find("warnings", "uuid", query.get("uuid"));
                if (warning == null) {
                    return refuse("未找到该告警");
                }
                warning.addProperty("ischuli", "1");
                return success("处理成功");
            default:
                return refuse("未知请求");
        }
    }

    private JsonObject login(String loginname, String password) {
        JsonObject user = find("users", "logname", loginname);
        if (user == null || !user.get("password").getAsString().equals(password)) {
            return refuse("用户名或密码错误");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.get("userid").getAsString());
        JsonObject userinfo = new JsonObject();
        for (String field : new String[]{"userid", "logname", "realname", "mobile", "deptcode"}) {
            userinfo.add(field, user.get(field));
        }
        userinfo.addProperty("deptname", deptname(user.get("deptcode").getAsString()));
        JsonArray deptlist = new JsonArray();
        for (JsonElement dept : data.getAsJsonArray("depts")) {
            if (within(dept.getAsJsonObject().get("dcode").getAsString(), user.get("deptcode").getAsString())) {
                deptlist.add(dept);
            }
        }
        JsonObject answer = success("登录成功");
        answer.addProperty("token", token);
        answer.add("userinfo", userinfo);
        answer.add("deptlist", deptlist);
        return answer;
    }

    /** One page of the records of a department and those below it, filtered by name and mobile. */
    private JsonObject list(String table, String name, Map<String, String> query) throws UnsupportedEncodingException {
        //the search screens encode realname twice
        String realname = URLDecoder.decode(query.getOrDefault("realname", ""), "UTF-8");
        String mobile = query.getOrDefault("mobile", "");
        JsonArray found = new JsonArray();
        for (JsonElement element : data.getAsJsonArray(table)) {
            JsonObject record = joined(element.getAsJsonObject());
            if (within(record.get("deptcode").getAsString(), query.get("deptcode"))
                    && record.get("realname").getAsString().contains(realname)
                    && record.get("mobile").getAsString().contains(mobile)) {
                found.add(record);
            }
        }
        int pageNo = Integer.parseInt(query.getOrDefault("pageNo", "1"));
        JsonArray rows = new JsonArray();
        for (int i = (pageNo - 1) * PAGE_SIZE; i >= 0 && i < Math.min(found.size(), pageNo * PAGE_SIZE); i++) {
            rows.add(found.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("totalPage", String.valueOf((found.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        JsonObject answer = success("查询成功");
        answer.add("page", page);
        answer.add(name, rows);
        return answer;
    }

    /** A person with its department's name, or a warning with the fields of its person. */
    private JsonObject joined(JsonObject record) {
        JsonObject copy = record.deepCopy();
        if (record.has("archid")) {
            JsonObject person = find("people", "id", record.get("archid").getAsString());
            for (String field : new String[]{"realname", "sex", "mobile", "deptcode", "photourl", "areacoord"}) {
                copy.add(field, person.get(field));
            }
        }
        copy.addProperty("deptname", deptname(copy.get("deptcode").getAsString()));
        return copy;
    }

    private boolean within(String dcode, String ancestor) {
        for (JsonObject dept = find("depts", "dcode", dcode); dept != null; dept = find("depts", "dcode", dept.get("parent").getAsString())) {
            if (dept.get("dcode").getAsString().equals(ancestor)) {
                return true;
            }
        }
        return false;
    }

    private String deptname(String dcode) {
        return find("depts", "dcode", dcode).get("dname").getAsString();
    }

    private JsonObject find(String table, String field, String value) {
        for (JsonElement element : data.getAsJsonArray(table)) {
            if (element.getAsJsonObject().get(field).getAsString().equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private void file(HttpExchange exchange) throws IOException {
        Path file = HOME.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
        if (!file.startsWith(HOME.resolve("upload")) || !Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        send(exchange, Files.readAllBytes(file), "application/octet-stream");
    }

    private static Map<String, String> parse(String form) throws UnsupportedEncodingException {
        Map<String, String> values = new HashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                values.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return values;
    }

    private static JsonObject success(String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("state", "1");
        answer.addProperty("msg", msg);
        return answer;
    }

    private static JsonObject refuse(String msg) {
        JsonObject answer = success(msg);
        answer.addProperty("state", "0");
        return answer;
    }

    private static void reply(HttpExchange exchange, JsonObject answer) throws IOException {
        send(exchange, answer.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static void send(HttpExchange exchange, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
