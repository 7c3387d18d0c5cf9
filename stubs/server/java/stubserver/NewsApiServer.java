// Stand-in for the news API server the app talks to, which can't be had here.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the news API server the app talks to (the real one can't be had). Serves every
 * path of CTMediaCloudRequest on 127.0.0.1 from the data in stubs/server/data.json, keeping
 * state while it runs: follows, likes, comments, tokens. An unknown id or a bad token gets an
 * HTTP error with {state: false, message}. "_stub/reset" reloads the data, "_stub/drop" cuts the
 * next reply short.
 */
public class NewsApiServer {

    private static HttpServer server;
    private static String base;
    private static JSONObject db;
    private static final Map<String, JSONObject> members = new HashMap<>();
    private static final Map<String, String> accessTokens = new HashMap<>(), refreshTokens = new HashMap<>();
    private static boolean drop;

    /** Starts once on 127.0.0.1 (port 0: a free one) and returns the port. */
    public static synchronized int start(int port) throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", NewsApiServer::handle);
            server.start();
            base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            reset();
        }
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    static synchronized void reset() throws IOException {
        File f = new File("stubs/server/data.json");
        byte[] b;
        if (f.exists()) {
            b = Files.readAllBytes(f.toPath());
        } else {
            try (InputStream in = NewsApiServer.class.getResourceAsStream("/data.json")) {
                b = read(in);
            }
        }
        db = JSON.parseObject(new String(b, StandardCharsets.UTF_8).replace("{base}", base), Feature.OrderedField);
        members.clear();
        accessTokens.clear();
        refreshTokens.clear();
        for (Object m : db.getJSONArray("members")) members.put(((JSONObject) m).getString("memberid"), (JSONObject) m);
        drop = false;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void handle(HttpExchange ex) throws IOException {
        if (ex.getRequestURI().getPath().startsWith("/video/")) {
            video(ex, ex.getRequestURI().getPath().substring(7));
            return;
        }
        Map<String, String> p = new HashMap<>();
        String body = new String(read(ex.getRequestBody()), StandardCharsets.UTF_8);
        String query = ex.getRequestURI().getRawQuery();
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        int code = 200;
        Object reply;
        boolean cut;
        synchronized (NewsApiServer.class) {
            cut = drop;
            drop = false;
            try {
                reply = route(ex.getRequestURI().getPath().replaceFirst("^/+", ""), p);
            } catch (RuntimeException e) {
                code = e instanceof Fail ? ((Fail) e).code : 400;
                reply = new JSONObject().fluentPut("state", false).fluentPut("message", String.valueOf(e.getMessage()));
            }
        }
        boolean text = reply instanceof String;
        byte[] b = (text ? (String) reply : JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (text ? "text/html" : "application/json") + "; charset=utf-8");
        ex.sendResponseHeaders(code, b.length);
        OutputStream out = ex.getResponseBody();
        out.write(b, 0, cut ? b.length / 2 : b.length);
        out.flush();
        ex.close();
    }

    /**
     * A video of the data's "videos" (name: size in bytes; byte i is i % 251), or with
     * "Range: bytes=a-b" that part of it (206). An unknown name gets 404.
     */
    private static void video(HttpExchange ex, String name) throws IOException {
        Integer size;
        synchronized (NewsApiServer.class) {
            size = db.getJSONObject("videos").getInteger(name);
        }
        if (size == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        String range = ex.getRequestHeaders().getFirst("Range");
        int from = 0, to = size - 1;
        if (range != null) {
            String[] r = range.replace("bytes=", "").split("-");
            from = Integer.parseInt(r[0]);
            if (r.length > 1) to = Math.min(to, Integer.parseInt(r[1]));
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + size);
        }
        byte[] b = new byte[to - from + 1];
        for (int i = 0; i < b.length; i++) b[i] = (byte) ((from + i) % 251);
        ex.sendResponseHeaders(range == null ? 200 : 206, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    private static Object route(String path, Map<String, String> p) throws IOException {
        JSONObject m = member(p.get("memberid"));
        switch (path) {
            case "_stub/reset":
                reset();
                return ok(1);
            case "_stub/drop":
                drop = true;
                return ok(1);
            case "member/sociallogin": {
                String social = need(p, "access_token");
                JSONObject found = null;
                for (JSONObject x : members.values()) if (social.equals(x.getString("social"))) found = x;
                if (found == null) {
                    int n = members.size();
                    while (members.containsKey(String.valueOf(n))) n++;
                    found = member(String.valueOf(n));
                    found.put("social", social);
                    found.put("nickname", "用户" + found.getString("memberid"));
                }
                return ok(1).fluentPut("message", "success").fluentPut("info", tokens(found));
            }
            case "member/refreshtoken": {
                String id = refreshTokens.remove(need(p, "refresh_token"));
                if (id == null) throw new Fail(401, "refresh token invalid");
                accessTokens.values().remove(id);
                return tokens(members.get(id));
            }
            case "oa/subscribe":
            case "oa/unsubscribe": {
                JSONObject oa = find(db.getJSONArray("platforms"), "accountId", p.get("accountid"));
                boolean on = path.equals("oa/subscribe");
                boolean changed = toggle(m.getJSONArray("follows"), oa.getString("accountId"), on);
                if (changed) oa.put("subscribeNum", oa.getIntValue("subscribeNum") + (on ? 1 : -1));
                return ok(changed ? 1 : 0);
            }
            case "oa/list": {
                List<Object> list = new ArrayList<>();
                String area = p.get("areaid"), key = p.get("keyword");
                for (Object o : db.getJSONArray("platforms")) {
                    JSONObject oa = (JSONObject) o;
                    if ((empty(area) || "0".equals(area) || area.equals(oa.getString("areaid")))
                            && (empty(key) || oa.getString("accountName").contains(key)))
                        list.add(platform(oa, m));
                }
                return page(list, p, "data");
            }
            case "oa/homepage": {
                JSONArray follows = m.getJSONArray("follows");
                List<Object> feed = new ArrayList<>();
                for (Object o : db.getJSONArray("articles")) {
                    JSONObject a = (JSONObject) o;
                    if (follows.contains(a.getString("accountId"))) {
                        JSONObject oa = find(db.getJSONArray("platforms"), "accountId", a.getString("accountId"));
                        feed.add(copy(a).fluentPut("accountName", oa.get("accountName")).fluentPut("avatar", oa.get("avatar")));
                    }
                }
                feed.sort((x, y) -> Long.compare(((JSONObject) y).getLongValue("published"), ((JSONObject) x).getLongValue("published")));
                JSONObject r = new JSONObject().fluentPut("list", page(feed, p, "data"));
                if (feed.isEmpty() && intParam(p, "page", 1) == 1) {
                    List<Object> rec = new ArrayList<>();
                    String ids = "," + p.get("accountids") + ",";
                    for (Object o : db.getJSONArray("platforms")) {
                        JSONObject oa = (JSONObject) o;
                        if (empty(p.get("accountids")) ? oa.getIntValue("recommend") == 1 : ids.contains("," + oa.getString("accountId") + ","))
                            rec.add(platform(oa, m));
                    }
                    r.put("first_recommend", rec);
                }
                return r;
            }
            case "special/list":
                return find(db.getJSONArray("specials"), "contentid", p.get("contentid"));
            case "live/list":
                return page(db.getJSONArray("live"), p, "lists");
            case "menu/list": {
                JSONArray items = db.getJSONObject("menus").getJSONArray(p.get("menuid"));
                if (items == null) throw new Fail(404, "unknown menu");
                return new JSONObject().fluentPut("list", page(items, p, "lists"));
            }
            case "trs/list": {
                Object doc = db.getJSONObject("trs").get(p.get("url"));
                if (doc == null) throw new Fail(404, "unknown url");
                if (!(doc instanceof JSONObject) || intParam(p, "page", 1) < 1) return doc;
                return copy((JSONObject) doc).fluentPutAll(page(((JSONObject) doc).getJSONArray("list"), p, "list"));
            }
            case "comment/list": {
                JSONObject topic = topic(need(p, "topic_source_id"));
                List<Object> all = new ArrayList<>(topic.getJSONArray("comments")), hots = new ArrayList<>();
                all.sort((x, y) -> Long.compare(((JSONObject) y).getLongValue("create_time") * 1000000 + ((JSONObject) y).getLongValue("comment_id"),
                        ((JSONObject) x).getLongValue("create_time") * 1000000 + ((JSONObject) x).getLongValue("comment_id")));
                if (intParam(p, "page", 1) == 1) {
                    for (Object c : all) if (((JSONObject) c).getIntValue("support_count") >= 5) hots.add(c);
                    hots.sort((x, y) -> ((JSONObject) y).getIntValue("support_count") - ((JSONObject) x).getIntValue("support_count"));
                    if (hots.size() > 3) hots = hots.subList(0, 3);
                }
                List<Object> news = page(all, p, "comments").getJSONArray("comments");
                news.replaceAll(NewsApiServer::withChain);
                hots.replaceAll(NewsApiServer::withChain);
                return new JSONObject().fluentPut("topic_id", topic.get("topic_id")).fluentPut("cmt_sum", all.size())
                        .fluentPut("hots", hots).fluentPut("comments", news);
            }
            case "comment/support": {
                JSONObject c = comment(p.get("comment_id"));
                c.put("support_count", c.getIntValue("support_count") + 1);
                return ok(c.getIntValue("support_count"));
            }
            case "comment/publish": {
                String token = p.get("access_token");
                JSONObject author = empty(token) ? null : members.get(accessTokens.get(token));
                if (!empty(token) && author == null) throw new Fail(401, "token invalid");
                String text = need(p, "content");
                JSONObject topic = topic(need(p, "topic_source_id"));
                long replyId = Long.parseLong(p.getOrDefault("reply_id", "0"));
                JSONObject target = replyId == 0 ? null : comment(String.valueOf(replyId));
                JSONObject c = new JSONObject().fluentPut("comment_id", db.getLongValue("nextCommentId"))
                        .fluentPut("content", text).fluentPut("create_time", System.currentTimeMillis() / 1000)
                        .fluentPut("support_count", 0).fluentPut("reply_count", 0).fluentPut("reply_id", replyId)
                        .fluentPut("passport", new JSONObject().fluentPut("user_id", author == null ? 0 : author.getLongValue("memberid"))
                                .fluentPut("nickname", author == null ? "游客" : author.getString("nickname"))
                                .fluentPut("img_url", author == null ? "" : author.getString("thumb")))
                        .fluentPut("target_passport", target == null ? new JSONObject().fluentPut("nickname", "") : target.get("passport"));
                db.put("nextCommentId", c.getLongValue("comment_id") + 1);
                if (target != null) target.put("reply_count", target.getIntValue("reply_count") + 1);
                topic.getJSONArray("comments").add(c);
                return ok(1).fluentPut("message", "success").fluentPut("data", c);
            }
            case "property/follow": {
                JSONObject prop = find(db.getJSONArray("properties"), "propertyid", p.get("propertyid"));
                String action = p.get("action");
                if (!"follow".equals(action) && !"cancelFollow".equals(action)) throw new Fail(400, "unknown action");
                boolean on = action.equals("follow");
                boolean changed = toggle(m.getJSONArray("properties"), prop.getString("propertyid"), on);
                if (changed) prop.put("followers", prop.getIntValue("followers") + (on ? 1 : -1));
                return ok(changed ? 1 : 0).fluentPut("follow", on).fluentPut("followers", prop.get("followers"));
            }
            case "member/collects": {
                JSONArray items = m.getJSONObject("collects").getJSONArray(p.get("type"));
                return page(items == null ? new JSONArray() : items, p, "lists");
            }
            default:
                throw new Fail(404, "no such path");
        }
    }

    /** The state of a member id; an id not in the data starts with no follows. */
    private static JSONObject member(String id) {
        String key = id == null ? "" : id;
        JSONObject m = members.get(key);
        if (m == null) {
            m = new JSONObject().fluentPut("memberid", key).fluentPut("nickname", "").fluentPut("thumb", "");
            members.put(key, m);
        }
        for (String k : new String[]{"follows", "properties"}) if (m.get(k) == null) m.put(k, new JSONArray());
        if (m.get("collects") == null) m.put("collects", new JSONObject());
        return m;
    }

    private static JSONObject tokens(JSONObject m) {
        String access = UUID.randomUUID().toString(), refresh = UUID.randomUUID().toString();
        accessTokens.put(access, m.getString("memberid"));
        refreshTokens.put(refresh, m.getString("memberid"));
        return new JSONObject().fluentPut("memberid", m.get("memberid")).fluentPut("nickname", m.get("nickname"))
                .fluentPut("thumb", m.get("thumb")).fluentPut("accessToken", access).fluentPut("refreshToken", refresh);
    }

    private static JSONObject copy(JSONObject o) {
        return new JSONObject(new LinkedHashMap<>(o));
    }

    private static JSONObject platform(JSONObject oa, JSONObject m) {
        return copy(oa).fluentPut("issubscribed", m.getJSONArray("follows").contains(oa.getString("accountId")) ? 1 : 0);
    }

    private static JSONObject topic(String sourceId) {
        JSONArray topics = db.getJSONArray("topics");
        for (Object t : topics) if (sourceId.equals(((JSONObject) t).getString("source_id"))) return (JSONObject) t;
        JSONObject t = new JSONObject().fluentPut("topic_id", topics.size() + 1).fluentPut("source_id", sourceId).fluentPut("comments", new JSONArray());
        topics.add(t);
        return t;
    }

    private static JSONObject comment(String id) {
        for (Object t : db.getJSONArray("topics"))
            for (Object c : ((JSONObject) t).getJSONArray("comments"))
                if (((JSONObject) c).getString("comment_id").equals(id)) return (JSONObject) c;
        throw new Fail(404, "unknown comment");
    }

    /** A copy of comment c with "comments": the comments it replies to, nearest first. */
    private static Object withChain(Object c) {
        JSONArray chain = new JSONArray();
        for (long id = ((JSONObject) c).getLongValue("reply_id"); id != 0; id = chain.getJSONObject(chain.size() - 1).getLongValue("reply_id"))
            chain.add(comment(String.valueOf(id)));
        return copy((JSONObject) c).fluentPut("comments", chain);
    }

    private static boolean toggle(JSONArray set, String id, boolean on) {
        return on ? !set.contains(id) && set.add(id) : set.remove(id);
    }

    private static JSONObject find(JSONArray list, String key, String id) {
        for (Object o : list) if (((JSONObject) o).getString(key).equals(id)) return (JSONObject) o;
        throw new Fail(404, "unknown " + key);
    }

    /** One page (page and pagesize, from 1) of all under key, with nextpage and total. */
    private static JSONObject page(List<Object> all, Map<String, String> p, String key) {
        int size = Math.max(1, intParam(p, "pagesize", 20)), from = Math.min(all.size(), (Math.max(1, intParam(p, "page", 1)) - 1) * size);
        int to = Math.min(all.size(), from + size);
        return new JSONObject().fluentPut(key, new JSONArray(new ArrayList<>(all.subList(from, to))))
                .fluentPut("nextpage", to < all.size()).fluentPut("total", all.size());
    }

    private static JSONObject ok(int data) {
        return new JSONObject().fluentPut("state", true).fluentPut("data", data);
    }

    private static int intParam(Map<String, String> p, String key, int def) {
        try {
            return Integer.parseInt(p.get(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static String need(Map<String, String> p, String key) {
        if (empty(p.get(key))) throw new Fail(400, key + " missing");
        return p.get(key);
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
