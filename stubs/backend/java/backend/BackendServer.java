/*
 * Stand-in for SmartLijiang's REST server, which can't be had here. It serves, on 127.0.0.1,
 * only the api/v1 calls that the app's ApiService makes, and answers each one from the request
 * and the content in /backend.json (settings, banners, menus, info items, spots, topics, travel
 * guides, seeded search counts, weather of Lijiang's places). It also serves the pages that the
 * settings link to (/page/NAME), a small generated PNG for any /img/ path, and the users' saved
 * avatars (/avatar/UUID). Every "{host}" in the data file becomes this server's 127.0.0.1:port.
 * Written from the app's callers; not part of the app.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class BackendServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final String host;
    private final JsonObject data;
    private final Random random = new SecureRandom();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, JsonObject> usersByMobile = new HashMap<>();
    private final Map<String, JsonObject> usersByToken = new HashMap<>();
    private final Map<String, byte[]> avatars = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> logs = new HashMap<>();

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        host = "127.0.0.1:" + server.getAddress().getPort();
        String text;
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend.json")) {
            if (in == null) {
                throw new IOException("/backend.json is not on the class path");
            }
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{host}", host);
        }
        data = GSON.fromJson(text, JsonObject.class);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts the server on 127.0.0.1; port 0 takes any free port. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The entries recorded by oper/menu, oper/RecommendSearch or oper/SearchAgain ("menu" or "oper/menu"). */
    public synchronized List<Map<String, Object>> getLog(String kind) {
        List<Map<String, Object>> log = logs.get(kind.replaceFirst("^oper/", ""));
        return log == null ? Collections.<Map<String, Object>>emptyList() : new ArrayList<>(log);
    }

    /** The last sms code sent to this mobile, or null. */
    public synchronized String smsCodeOf(String mobile) {
        return smsCodes.get(mobile);
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("SmartLijiang backend stand-in listening on http://" + s.host + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", png(path.hashCode()));
                return;
            }
            if (path.startsWith("/avatar/")) {
                byte[] avatar;
                synchronized (this) {
                    avatar = avatars.get(path.substring(8));
                }
                send(ex, avatar == null ? 404 : 200, "application/octet-stream", avatar == null ? new byte[0] : avatar);
                return;
            }
            if (path.startsWith("/page/")) {
                String html = page(path.substring(6), query);
                send(ex, html == null ? 404 : 200, "text/html; charset=utf-8", (html == null ? "not found" : html).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject answer = null;
            if (path.startsWith("/api/v1/")) {
                synchronized (this) {
                    answer = api(ex.getRequestMethod() + " " + path.substring(8), query, body, ex.getRequestHeaders());
                }
            }
            if (answer == null) {
                answer = answer(404, "no such call: " + ex.getRequestMethod() + " " + path, null);
            }
            send(ex, answer.get("code").getAsInt() == 404 ? 404 : 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonObject api(String call, Map<String, String> q, byte[] body, Headers headers) {
        switch (call) {
            case "GET sys/settings":
                return ok(data.get("settings"));
            case "GET sys/privacypolicy":
                return ok(object("url", data.get("privacypolicy")));
            case "GET sys/versiondesc": {
                JsonElement url = data.getAsJsonObject("versiondesc").get(String.valueOf(q.get("pack")));
                return url == null ? fail("unknown pack: " + q.get("pack")) : ok(object("url", url));
            }
            case "GET sendSms":
                return sendSms(q.get("mobile"));
            case "POST sms/login":
                return login(json(body));
            case "POST logout":
            case "GET user/info":
            case "GET user/avatar":
            case "POST user/avatar/save":
            case "POST user/update":
                return user(call, headers, body);
            case "GET top/carousel":
                return sized(q, data.getAsJsonArray("banners"));
            case "GET info/carousel":
                return sized(q, info("carousel"));
            case "GET info/selected":
                return sized(q, info("selected"));
            case "GET travelguide/hot":
                return sized(q, data.getAsJsonArray("travelguides"));
            case "GET spot/hot":
                return sized(q, data.getAsJsonArray("spots"));
            case "GET topic/hot":
                return sized(q, data.getAsJsonArray("topics"));
            case "GET info/citizen":
                return citizen(q);
            case "GET menu/major":
                return ok(menus(data.getAsJsonArray("menuMajor")));
            case "GET menu/commend":
                return sized(q, menus(data.getAsJsonArray("menuCommend")));
            case "GET menu/group": {
                JsonArray groups = new JsonArray();
                for (JsonElement g : data.getAsJsonArray("menuGroups")) {
                    JsonObject group = g.getAsJsonObject().deepCopy();
                    group.add("sublist", menus(group.getAsJsonArray("sublist")));
                    groups.add(group);
                }
                return ok(groups);
            }
            case "GET search":
                return search(q.get("keyword"));
            case "GET search/popular":
                return popular();
            case "POST oper/menu":
                return record("menu", body, "mid");
            case "POST oper/RecommendSearch":
                return record("RecommendSearch", body, "keyword");
            case "POST oper/SearchAgain":
                return record("SearchAgain", body, "keyword");
            case "GET weather/all":
                return weather(q.get("lat"), q.get("lon"));
            default:
                return null;
        }
    }

    private JsonObject sendSms(String mobile) {
        if (mobile == null || !mobile.matches("\\d{11}")) {
            return fail("mobile must be 11 digits");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        return ok(object("sms", code));
    }

    private JsonObject login(JsonObject body) {
        String mobile = string(body, "mobile");
        String sms = string(body, "sms");
        if (mobile == null || sms == null || !sms.equals(smsCodes.get(mobile))) {
            return answer(1, "wrong mobile or sms code", new JsonObject());
        }
        JsonObject user = usersByMobile.get(mobile);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("uuid", UUID.randomUUID().toString());
            user.addProperty("mobile", mobile);
            user.addProperty("username", mobile.substring(0, 3) + "****" + mobile.substring(7));
            usersByMobile.put(mobile, user);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        usersByToken.put(token, user);
        JsonObject result = object("token", token);
        result.add("user", user);
        return ok(result);
    }

    /** The calls that need "Authorization: Bearer token". */
    private JsonObject user(String call, Headers headers, byte[] body) {
        String auth = headers.getFirst("Authorization");
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : "";
        JsonObject user = usersByToken.get(token);
        if (user == null) {
            // MineFragment reads the avatar url without checking the code
            return answer(1, "unknown token", "GET user/avatar".equals(call) ? avatar(null) : null);
        }
        String uuid = user.get("uuid").getAsString();
        switch (call) {
            case "POST logout":
                usersByToken.remove(token);
                return ok(new JsonObject());
            case "POST user/update": {
                String username = string(json(body), "username");
                if (username != null) {
                    user.addProperty("username", username);
                }
                return ok(object("user", user));
            }
            case "POST user/avatar/save": {
                byte[] file = filePart(headers.getFirst("Content-Type"), body);
                if (file == null || file.length == 0) {
                    return fail("no file part");
                }
                avatars.put(uuid, file);
                return ok(avatar(uuid));
            }
            case "GET user/avatar":
                return ok(avatar(uuid));
            default:
                return ok(object("user", user));
        }
    }

    /** data.avatar.url: the user's saved picture, else the default one. */
    private JsonObject avatar(String uuid) {
        return object("avatar", object("url", host + (avatars.containsKey(uuid) ? "/avatar/" + uuid : "/img/avatar-default.png")));
    }

    private JsonObject citizen(Map<String, String> q) {
        Integer page = number(q, "page", 1);
        Integer limit = number(q, "limit", 10);
        if (page == null || limit == null || page < 1 || limit < 1) {
            return fail("page and limit must be positive numbers");
        }
        JsonArray all = info("citizen");
        JsonArray records = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) {
            records.add(all.get(i));
        }
        JsonObject paginator = new JsonObject();
        paginator.addProperty("page", page);
        paginator.addProperty("limit", limit);
        paginator.addProperty("total", all.size());
        paginator.addProperty("pages", (all.size() + limit - 1) / limit);
        paginator.add("records", records);
        return ok(object("paginator", paginator));
    }

    private JsonObject search(String keyword) {
        String k = keyword == null ? "" : keyword.trim().toLowerCase();
        JsonArray menulist = new JsonArray();
        JsonArray infolist = new JsonArray();
        if (!k.isEmpty()) {
            for (JsonElement m : data.getAsJsonArray("menus")) {
                if (string(m.getAsJsonObject(), "name").toLowerCase().contains(k)) {
                    menulist.add(m);
                }
            }
            for (JsonElement i : info(null)) {
                if ((string(i.getAsJsonObject(), "title") + "\n" + string(i.getAsJsonObject(), "intro")).toLowerCase().contains(k)) {
                    infolist.add(i);
                }
            }
        }
        JsonObject result = object("menulist", menulist);
        result.add("infolist", infolist);
        return ok(result);
    }

    /** The ten keywords most counted: seeded counts plus the logged searches. */
    private JsonObject popular() {
        final Map<String, Integer> counts = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("searchCounts").entrySet()) {
            counts.put(e.getKey(), e.getValue().getAsInt());
        }
        for (String kind : new String[]{"RecommendSearch", "SearchAgain"}) {
            for (Map<String, Object> entry : getLog(kind)) {
                String keyword = String.valueOf(entry.get("keyword")).trim();
                Integer n = counts.get(keyword);
                counts.put(keyword, n == null ? 1 : n + 1);
            }
        }
        List<String> keywords = new ArrayList<>(counts.keySet());
        Collections.sort(keywords, (a, b) -> counts.get(b) - counts.get(a));
        JsonArray result = new JsonArray();
        for (String keyword : keywords.subList(0, Math.min(10, keywords.size()))) {
            JsonObject item = object("keyword", keyword);
            item.addProperty("count", counts.get(keyword));
            result.add(item);
        }
        return ok(result);
    }

    private JsonObject record(String kind, byte[] body, String required) {
        JsonObject entry = json(body);
        String value = entry.get(required) instanceof JsonPrimitive ? entry.get(required).getAsString().trim() : "";
        if (value.isEmpty()) {
            return fail(required + " is required");
        }
        if (!logs.containsKey(kind)) {
            logs.put(kind, new ArrayList<Map<String, Object>>());
        }
        logs.get(kind).add(GSON.<Map<String, Object>>fromJson(entry, new TypeToken<Map<String, Object>>() { }.getType()));
        return ok(entry);
    }

    private JsonObject weather(String lat, String lon) {
        double y;
        double x;
        try {
            y = Double.parseDouble(lat);
            x = Double.parseDouble(lon);
        } catch (RuntimeException e) {
            return fail("lat and lon must be numbers");
        }
        if (Double.isNaN(y) || Double.isInfinite(y) || Double.isNaN(x) || Double.isInfinite(x)) {
            return fail("lat and lon must be numbers");
        }
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonElement p : data.getAsJsonArray("places")) {
            JsonObject place = p.getAsJsonObject();
            double dy = place.get("lat").getAsDouble() - y;
            double dx = (place.get("lon").getAsDouble() - x) * Math.cos(Math.toRadians(y));
            if (dx * dx + dy * dy < best) {
                best = dx * dx + dy * dy;
                nearest = place;
            }
        }
        JsonObject result = object("city", nearest.get("name"));
        result.add("forecast", nearest.get("forecast"));
        result.add("aqi", nearest.get("aqi"));
        return ok(result);
    }

    /** At most "size" items of the list; without size, all of them. */
    private JsonObject sized(Map<String, String> q, JsonArray items) {
        Integer size = number(q, "size", items.size());
        if (size == null) {
            return fail("size must be a number");
        }
        JsonArray result = new JsonArray();
        for (int i = 0; i < Math.min(size, items.size()); i++) {
            result.add(items.get(i));
        }
        return ok(result);
    }

    /** The info items of one kind (all of them for null), without their kinds. */
    private JsonArray info(String kind) {
        JsonArray result = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("info")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            JsonArray kinds = (JsonArray) item.remove("kinds");
            if (kind == null || kinds != null && kinds.contains(new JsonPrimitive(kind))) {
                result.add(item);
            }
        }
        return result;
    }

    private JsonArray menus(JsonArray mids) {
        JsonArray result = new JsonArray();
        for (JsonElement mid : mids) {
            for (JsonElement m : data.getAsJsonArray("menus")) {
                if (mid.getAsString().equals(string(m.getAsJsonObject(), "mid"))) {
                    result.add(m);
                }
            }
        }
        return result;
    }

    /** A small HTML page for /page/NAME; with ?id= it shows that item. */
    private String page(String name, Map<String, String> q) {
        JsonObject page = data.getAsJsonObject("pages").getAsJsonObject(name);
        if (page == null) {
            return null;
        }
        String title = string(page, "title");
        String text = page.has("body") ? string(page, "body") : title;
        String id = q.get("id");
        if (id != null) {
            for (String list : new String[]{"info", "spots", "topics", "travelguides", "menus"}) {
                for (JsonElement e : data.getAsJsonArray(list)) {
                    JsonObject item = e.getAsJsonObject();
                    if (id.equals(string(item, "material_uid")) || id.equals(string(item, "mid"))) {
                        title = item.has("title") ? string(item, "title") : string(item, "name");
                        text = item.has("intro") ? string(item, "intro") : title;
                    }
                }
            }
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title)
                + "</title></head><body><h1>" + escape(title) + "</h1><p>" + escape(text) + "</p></body></html>";
    }

    /** The bytes of the multipart part named "file", or null. */
    private static byte[] filePart(String contentType, byte[] body) {
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) {
            return null;
        }
        String boundary = "--" + contentType.substring(b + 9).split(";")[0].replace("\"", "").trim();
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd >= 0 && part.substring(0, headEnd).contains("name=\"file\"")) {
                String content = part.substring(headEnd + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                return content.getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }

    /** A 48x48 PNG of one solid colour taken from the seed. */
    private static byte[] png(int seed) throws IOException {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x303030 | (seed & 0xbfbfbf)));
        g.fillRect(0, 0, 48, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static JsonObject ok(JsonElement data) {
        return answer(0, "success", data);
    }

    private static JsonObject fail(String msg) {
        return answer(1, msg, null);
    }

    private static JsonObject answer(int code, String msg, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        answer.add("data", data);
        return answer;
    }

    private static JsonObject object(String name, Object value) {
        JsonObject o = new JsonObject();
        o.add(name, value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
        return o;
    }

    private static String string(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject json(byte[] body) {
        try {
            JsonObject o = GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
            return o == null ? new JsonObject() : o;
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** The query value as a number; its default when absent; null when it isn't a number. */
    private static Integer number(Map<String, String> q, String name, int byDefault) {
        if (!q.containsKey(name)) {
            return byDefault;
        }
        try {
            return Math.max(0, Integer.parseInt(q.get(name).trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                q.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return q;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            ex.getResponseBody().write(bytes);
        }
    }
}
