package com.baidu.education.server;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stands in for the app's backend, which cannot be had here: the /naapi API on api.example and the
 * web pages of m.app.example (discussion detail), m.docs.example (document preview) and
 * m.portal.example (agreement), and the voice agreement page on wappass.baidu.com that the voice
 * guide opens. One HTTP server on 127.0.0.1:80 tells the sites apart by the Host header; it hands
 * speech.example to VoicePrintServer, and runs requests on several threads, as the voice packages
 * of one sentence come in together. Its state starts from data.json beside this file and lives in
 * memory: every change stays until the server stops, and start() reloads the file. A user is known
 * by the bduss parameter; an unknown bduss becomes a new user, no bduss is a guest.
 * portrait.example serves the portraits the account stand-in uploads.
 */
public final class ApiServer {
    static final String DATA_FILE = "stubs/server/com/baidu/education/server/data.json";
    static final int PAGE_SIZE = 10;
    static final int NOT_LOGGED_IN = 2;
    static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

    private static HttpServer server;
    private static ExecutorService executor;
    private static Db db;
    private static List<Notice> systemNotices;
    private static int nextId;
    private static long lastTs;

    static final class Db {
        String feedbackGroupId;
        int serverDataTs;
        String agreement;
        String voiceAgreement;
        JsonArray location;
        JsonArray stage;
        JsonArray categories;
        JsonArray promos;
        List<User> users;
        List<Group> groups;
        List<Discussion> discussions;
        List<Reply> replies;
        List<Doc> docs;
        List<Fav> favs;
        List<Notice> notices;
        List<Report> reports = new ArrayList<>();
        List<Token> tokens = new ArrayList<>();
        Map<String, Picture> pictures = new HashMap<>();
    }

    static final class User {
        int id, money, provId, cityId, stageId, gradeId;
        String bduss, nickname, avatar = "";
        boolean isTeacher, isVerified;
        long noticesSeen;
        List<Integer> groups = new ArrayList<>();
        Map<Integer, Long> seen = new HashMap<>();
    }

    static final class Group {
        int id, tab, stageId, gradeId, status;
        String name, avatar, subjectType;
    }

    static final class Discussion {
        int id, groupId, userId;
        String title, content;
        long createTs, lastResponseTs;
        boolean sticky, elite;
        List<String> pics = new ArrayList<>();
        List<String> docs = new ArrayList<>();
    }

    static final class Reply {
        int id, discussionId, userId, parentId;
        String content;
        long createTs;
    }

    static final class Doc {
        String id, title, imageUrl, content;
        int userId, discussionId, stageId, gradeId, courseId;
        long createTs;
        boolean elite;
    }

    static final class Fav {
        int userId, type;
        String id;
        long ts;
    }

    static final class Notice {
        int id, userId, catId, actorId;
        String title, summary, curi;
        long createTs;
        boolean isRead;
    }

    static final class Report {
        int userId, typeId, reason;
        String entityId;
        long ts;
    }

    static final class Token {
        String token, did, bduss, action;
        long ts;
    }

    static final class Picture {
        String type;
        byte[] bytes;
    }

    private ApiServer() {
    }

    /** Loads data.json afresh and listens on 127.0.0.1:80; does nothing if already running. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        load(DATA_FILE);
        VoicePrintServer.reset();
        // Serves plain HTTP on loopback port 80 for every host it answers, wappass.baidu.com
        // included, which on the internet is served by that public service's own servers. A
        // request reaches this code only if its host name resolves to 127.0.0.1.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", ApiServer::handle);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
    }

    /** Stops listening; the state is dropped with it. Not under the lock a running request may wait for. */
    public static void stop() {
        HttpServer running;
        ExecutorService threads;
        synchronized (ApiServer.class) {
            running = server;
            threads = executor;
            server = null;
            executor = null;
        }
        if (running != null) {
            running.stop(0);
            threads.shutdown();
        }
    }

    /** The reports received so far, which no API of the app reads back: [{user_id, type_id, entity_id, reason, ts}]. */
    public static synchronized JsonArray reports() {
        return GSON.toJsonTree(db.reports).getAsJsonArray();
    }

    /** Manual run (see the README): serves until the process is ended. */
    public static void main(String[] args) throws IOException {
        start();
        System.out.println("ApiServer listening on 127.0.0.1:80 (api.example, m.app.example, m.docs.example, m.portal.example,"
                + " portrait.example, wappass.baidu.com, speech.example)");
    }

    private static void load(String dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            db = GSON.fromJson(reader, Db.class);
        }
        nextId = 10000;
        lastTs = 0;
        // notices for user 0 are templates: every user, also one that comes later, gets a copy
        systemNotices = new ArrayList<>();
        for (Notice n : db.notices) {
            if (n.userId == 0) {
                systemNotices.add(n);
            }
        }
        db.notices.removeAll(systemNotices);
        for (User u : db.users) {
            giveSystemNotices(u);
        }
    }

    private static void giveSystemNotices(User u) {
        for (Notice n : systemNotices) {
            Notice copy = GSON.fromJson(GSON.toJson(n), Notice.class);
            copy.id = nextId++;
            copy.userId = u.id;
            db.notices.add(copy);
        }
    }

    // ---------------------------------------------------------------- HTTP

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
            String path = ex.getRequestURI().getPath();
            if (VoicePrintServer.HOST.equals(host)) {
                VoicePrintServer.handle(ex);
                return;
            }
            Map<String, String> p = new LinkedHashMap<>();
            Map<String, Picture> files = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            readBody(ex, p, files);
            synchronized (ApiServer.class) {
                if (path.startsWith("/img/")) {
                    send(ex, 200, "image/png", solidPng(path.substring(5).replace(".png", "")));
                } else if (path.startsWith("/pic/") && db.pictures.containsKey(path.substring(5))) {
                    Picture pic = db.pictures.get(path.substring(5));
                    send(ex, 200, pic.type, pic.bytes);
                } else if ("portrait.example".equals(host) && path.matches("/portrait/\\d+\\.jpg")) {
                    portrait(ex, num(path.replaceAll("\\D", "")), files.get("portrait"));
                } else if ("api.example".equals(host) && path.startsWith("/naapi/")) {
                    JsonObject reply = api(path.substring(7), p, files);
                    send(ex, reply == null ? 404 : 200, "application/json; charset=utf-8",
                            (reply == null ? reply(1, "未知接口", new JsonObject()) : reply).toString());
                } else if ("m.app.example".equals(host) && path.matches("/detail/\\d+/reply")) {
                    send(ex, 200, "application/json; charset=utf-8", addReply(num(path.split("/")[2]), p).toString());
                } else if ("m.app.example".equals(host) && path.matches("/detail/\\d+")) {
                    html(ex, detailPage(num(path.substring(8)), p));
                } else if ("m.docs.example".equals(host) && path.startsWith("/docpreview/view/")) {
                    html(ex, docPage(path.substring(17)));
                } else if ("m.portal.example".equals(host) && path.equals("/topic/page/agreement")) {
                    html(ex, page("用户协议", "<h3>用户协议</h3>" + paragraphs(db.agreement)));
                } else if ("wappass.baidu.com".equals(host) && path.equals("/static/appsapi/html/agreement_voice.html")) {
                    html(ex, page("声纹使用协议", "<h3>声纹使用协议</h3>" + paragraphs(db.voiceAgreement)));
                } else {
                    html(ex, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", reply(1, "服务器错误: " + e, new JsonObject()).toString());
        }
    }

    private static void html(HttpExchange ex, String body) throws IOException {
        send(ex, body == null ? 404 : 200, "text/html; charset=utf-8", body == null ? page("404", "<p>页面不存在</p>") : body);
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseForm(String raw, Map<String, String> p) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            p.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void readBody(HttpExchange ex, Map<String, String> p, Map<String, Picture> files) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        try (InputStream in = ex.getRequestBody()) {
            for (int n; (n = in.read(chunk)) > 0; ) {
                buf.write(chunk, 0, n);
            }
        }
        byte[] body = buf.toByteArray();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), p, files);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), p);
        }
    }

    /** Splits a multipart body at its boundary; parts with a filename are kept as pictures. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> p, Map<String, Picture> files) {
        byte[] sep = ("\r\n" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, boundary.getBytes(StandardCharsets.ISO_8859_1), 0);
        while (start >= 0) {
            int headStart = start + boundary.length() + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int end = indexOf(body, sep, headStart);
            if (headEnd < 0 || end < 0 || headEnd > end) {
                break;
            }
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, end);
            String name = head.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=")) {
                Picture pic = new Picture();
                String fileName = head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1").toLowerCase();
                pic.type = fileName.endsWith(".png") ? "image/png" : fileName.endsWith(".gif") ? "image/gif" : "image/jpeg";
                pic.bytes = data;
                files.put(name, pic);
            } else {
                p.put(name, new String(data, StandardCharsets.UTF_8));
            }
            start = end + 2;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** A plain square in the colour the name gives (rrggbb), for avatars, circles and promos. */
    private static byte[] solidPng(String rgb) throws IOException {
        BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        int colour = rgb.matches("[0-9a-fA-F]{6}") ? Integer.parseInt(rgb, 16) : 0x999999;
        for (int y = 0; y < 120; y++) {
            for (int x = 0; x < 120; x++) {
                img.setRGB(x, y, colour);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /**
     * The portrait host: the account stand-in posts a user's portrait here (part "portrait"), and
     * getmyinfo names this address as the user's avatar; before any upload it sends a fetch on to
     * the avatar the user has.
     */
    private static void portrait(HttpExchange ex, int uid, Picture upload) throws IOException {
        User u = userById(uid);
        if (upload != null) {
            db.pictures.put("portrait/" + uid, upload);
            if (u != null) {
                u.avatar = "http://portrait.example/portrait/" + uid + ".jpg";
            }
            send(ex, 200, "application/json; charset=utf-8", reply(0, "", new JsonObject()).toString());
        } else if (db.pictures.containsKey("portrait/" + uid)) {
            send(ex, 200, db.pictures.get("portrait/" + uid).type, db.pictures.get("portrait/" + uid).bytes);
        } else if (u != null && !u.avatar.isEmpty()) {
            ex.getResponseHeaders().set("Location", u.avatar);
            send(ex, 302, "text/plain", new byte[0]);
        } else {
            html(ex, null);
        }
    }

    // ---------------------------------------------------------------- API

    private static JsonObject api(String name, Map<String, String> p, Map<String, Picture> files) throws IOException {
        User me = user(p.get("bduss"));
        switch (name) {
            case "getallbasedata":
                return ok(o("feedback_group_id", db.feedbackGroupId, "server_data_ts", db.serverDataTs,
                        "location", db.location, "stage", db.stage), me);
            case "regtoken": {
                Token t = new Token();
                t.token = p.get("token");
                t.did = p.get("did");
                t.bduss = p.get("bduss");
                t.action = p.get("action");
                t.ts = now();
                db.tokens.add(t);
                return ok(new JsonObject(), me);
            }
            case "getindexdata":
                return indexData(me, num(p.get("stage_id")));
            case "getdiscussiondata":
                return discussionData(me, num(p.get("discussion_id")));
            case "getdocdata": {
                Doc d = doc(p.get("doc_id"));
                return d == null ? reply(1, "资料不存在", new JsonObject()) : ok(docRow(d, me), me);
            }
            case "getwenkudocdata": {
                Doc d = doc(p.get("wenkudoc_id"));
                return d == null ? reply(1, "资料不存在", new JsonObject()) : ok(o("mapping_id",
                        String.valueOf(100000 + Math.floorMod((d.id + d.title).hashCode(), 900000)),
                        "url", "http://m.docs.example/docpreview/view/" + d.id), me);
            }
            case "getgroupdata":
                return groupData(me, num(p.get("group_id")), "elite".equals(p.get("type")), p.get("ts"));
            case "getallrecgrouplist":
                return recGroupList(me, p.get("tab"), Math.max(1, num(p.get("page"))));
            case "getdoclist":
                return docList(me, num(p.get("stage_id")), num(p.get("grade_id")), num(p.get("course_id")),
                        Math.max(1, num(p.get("page"))));
            case "getmyinfo": {
                String uid = p.get("user_id");
                if (uid != null && !uid.isEmpty() && (me == null || me.id != num(uid))) {
                    User u = userById(num(uid));
                    return u == null ? reply(1, "用户不存在", new JsonObject()) : ok(userInfo(u, me), me);
                }
                return me == null ? needLogin() : ok(userInfo(me, me), me);
            }
            case "getmypostlist": {
                String uid = p.get("user_id");
                User u = uid == null || uid.isEmpty() ? me : userById(num(uid));
                if (u == null) {
                    return me == null ? needLogin() : reply(1, "用户不存在", new JsonObject());
                }
                List<JsonElement> rows = new ArrayList<>();
                for (Discussion d : byNewest(discussionsOf(u.id))) {
                    rows.add(discussionRow(d));
                }
                return ok(paged(rows, Math.max(1, num(p.get("page")))), me);
            }
            case "getmyjoinedgrouplist": {
                String uid = p.get("user_id");
                User u = uid == null || uid.isEmpty() ? me : userById(num(uid));
                if (u == null) {
                    return me == null ? needLogin() : reply(1, "用户不存在", new JsonObject());
                }
                List<JsonElement> rows = new ArrayList<>();
                for (int gid : u.groups) {
                    if (group(gid) != null) {
                        rows.add(groupRow(group(gid), me));
                    }
                }
                return ok(paged(rows, Math.max(1, num(p.get("page")))), me);
            }
            case "post":
                return post(me, p, files);
            default:
                break;
        }
        // every call below needs a user
        if (!isUserCall(name)) {
            return null;
        }
        if (me == null) {
            return needLogin();
        }
        switch (name) {
            case "savemyinfo":
                return saveMyInfo(me, p);
            case "fav":
                return fav(me, num(p.get("type")), p.get("id"));
            case "deletemyfavs": {
                for (Map<String, String> item : indexed(p, "fav_list").values()) {
                    db.favs.removeIf(f -> f.userId == me.id && f.type == num(item.get("type")) && f.id.equals(item.get("id")));
                }
                return ok("已取消收藏", o(), me);
            }
            case "report": {
                if (num(p.get("type_id")) == 1 && discussion(num(p.get("entity_id"))) == null) {
                    return reply(1, "帖子不存在", new JsonObject());
                }
                Report r = new Report();
                r.userId = me.id;
                r.typeId = num(p.get("type_id"));
                r.entityId = p.get("entity_id");
                r.reason = num(p.get("reason"));
                r.ts = now();
                db.reports.add(r);
                return ok("举报成功，我们会尽快处理", o(), me);
            }
            case "joingroup":
            case "quitgroup": {
                boolean any = false;
                for (String id : listParam(p, "group_id_list")) {
                    Group g = group(num(id));
                    if (g != null) {
                        any = true;
                        me.groups.remove(Integer.valueOf(g.id));
                        if (name.equals("joingroup")) {
                            me.groups.add(g.id);
                        }
                    }
                }
                if (!any) {
                    return reply(1, "圈子不存在", new JsonObject());
                }
                return name.equals("joingroup") ? ok("关注成功", o(), me) : ok("已取消关注", o("data", o()), me);
            }
            case "deletemyposts":
            case "deletemyreplies": {
                boolean any = false;
                boolean posts = name.equals("deletemyposts");
                for (String id : listParam(p, posts ? "discussion_id_list" : "response_id_list")) {
                    Discussion d = discussion(num(id));
                    if (posts && d != null && d.userId == me.id) {
                        any = db.discussions.remove(d);
                        db.replies.removeIf(r -> r.discussionId == d.id);
                    } else if (!posts) {
                        any |= db.replies.removeIf(r -> r.id == num(id) && r.userId == me.id);
                    }
                }
                return any ? ok("删除成功", o(), me) : reply(1, "只能删除自己发的内容", new JsonObject());
            }
            case "getmyreplylist": {
                List<Reply> mine = new ArrayList<>();
                for (Reply r : db.replies) {
                    if (r.userId == me.id && discussion(r.discussionId) != null) {
                        mine.add(r);
                    }
                }
                mine.sort(Comparator.comparingLong((Reply r) -> r.createTs).reversed());
                List<JsonElement> rows = new ArrayList<>();
                for (Reply r : mine) {
                    rows.add(replyRow(r));
                }
                return ok(paged(rows, Math.max(1, num(p.get("page")))), me);
            }
            case "getmyfavdiscussionlist":
            case "getmyfavattlist": {
                List<JsonElement> rows = new ArrayList<>();
                for (Fav f : favsOf(me, name.equals("getmyfavattlist") ? 1 : 3)) {
                    if (f.type == 3 && discussion(num(f.id)) != null) {
                        rows.add(discussionRow(discussion(num(f.id))));
                    } else if (f.type == 1 && doc(f.id) != null) {
                        rows.add(docRow(doc(f.id), me));
                    }
                }
                return ok(paged(rows, Math.max(1, num(p.get("page")))), me);
            }
            case "getnoticelist":
                return noticeList(me, num(p.get("cat_id")), num(p.get("id")));
            case "deletenotices":
                for (String id : listParam(p, "notice_list")) {
                    db.notices.removeIf(n -> n.id == num(id) && n.userId == me.id);
                }
                return ok("删除成功", o(), me);
            default:
                return null;
        }
    }

    private static boolean isUserCall(String name) {
        return java.util.Arrays.asList("savemyinfo", "fav", "deletemyfavs", "report", "joingroup", "quitgroup",
                "deletemyposts", "deletemyreplies", "getmyreplylist", "getmyfavdiscussionlist", "getmyfavattlist",
                "getnoticelist", "deletenotices").contains(name);
    }

    private static JsonObject indexData(User me, int stageId) {
        JsonArray myGroups = new JsonArray();
        if (me != null) {
            for (int gid : me.groups) {
                if (group(gid) != null) {
                    myGroups.add(groupRow(group(gid), me));
                }
            }
        } else {
            // a guest sees the circles of the stage it chose
            for (Group g : db.groups) {
                if (stageId == 0 || g.stageId == stageId) {
                    myGroups.add(groupRow(g, null));
                }
            }
        }
        JsonArray rec = new JsonArray();
        for (Discussion d : byLastResponse(db.discussions)) {
            Group g = group(d.groupId);
            if (rec.size() < PAGE_SIZE && (stageId == 0 || g.stageId == 0 || g.stageId == stageId)) {
                rec.add(discussionRow(d));
            }
        }
        return ok(o("promo_list", db.promos, "my_group_list", myGroups, "rec_discussion_list", rec), me);
    }

    private static JsonObject discussionData(User me, int id) {
        Discussion d = discussion(id);
        if (d == null) {
            return reply(1, "帖子不存在", new JsonObject());
        }
        User author = userById(d.userId);
        Group g = group(d.groupId);
        JsonArray attachments = new JsonArray();
        for (String docId : d.docs) {
            if (doc(docId) != null) {
                attachments.add(docRow(doc(docId), me));
            }
        }
        return ok(o("discussion_id", d.id, "title", d.title, "content", d.content, "flag", flags(d),
                "create_ts", d.createTs, "create_ts_show", show(d.createTs), "group_id", d.groupId,
                "group_name", g == null ? "" : g.name, "author_user_id", author.id, "author_nickname", author.nickname,
                "author_avatar_image_url", author.avatar, "author_is_teacher", author.isTeacher,
                "author_is_verified", author.isVerified, "grade_label_desc", gradeLabel(author),
                "response_count", repliesOf(d.id).size(), "fav_count", favCount(3, String.valueOf(d.id)),
                "has_fav", hasFav(me, 3, String.valueOf(d.id)), "attachment_list", attachments), me);
    }

    private static JsonObject groupData(User me, int id, boolean elite, String ts) {
        Group g = group(id);
        if (g == null) {
            return reply(1, "圈子不存在", new JsonObject());
        }
        long before = ts == null || ts.trim().isEmpty() ? Long.MAX_VALUE : (long) decimal(ts);
        List<Discussion> all = new ArrayList<>();
        JsonArray sticky = new JsonArray();
        for (Discussion d : byLastResponse(db.discussions)) {
            if (d.groupId == id && (!elite || d.elite)) {
                all.add(d);
            }
            if (d.groupId == id && d.sticky && !elite) {
                sticky.add(o("discussion_id", d.id, "title", d.title));
            }
        }
        JsonArray list = new JsonArray();
        int after = 0;
        for (Discussion d : all) {
            if (d.lastResponseTs < before) {
                if (list.size() < PAGE_SIZE) {
                    list.add(discussionRow(d));
                } else {
                    after++;
                }
            }
        }
        JsonObject data = groupRow(g, me);
        data.add("stiky_discussion_list", sticky);
        data.add("discussion_list", o("list", list, "has_more", after > 0, "page_size", PAGE_SIZE, "total", all.size()));
        if (me != null) {
            me.seen.put(id, now());
        }
        return ok(data, me);
    }

    private static JsonObject recGroupList(User me, String tab, int page) {
        int tabId = tab == null || tab.isEmpty() ? db.categories.get(0).getAsJsonObject().get("tab").getAsInt() : num(tab);
        List<JsonElement> rows = new ArrayList<>();
        for (Group g : db.groups) {
            if (g.tab == tabId) {
                rows.add(groupRow(g, me));
            }
        }
        JsonObject data = paged(rows, page);
        data.add("tab", db.categories);
        return ok(data, me);
    }

    private static JsonObject docList(User me, int stageId, int gradeId, int courseId, int page) {
        List<Doc> docs = new ArrayList<>(db.docs);
        docs.sort(Comparator.comparingLong((Doc d) -> d.createTs).reversed());
        List<JsonElement> rows = new ArrayList<>();
        for (Doc d : docs) {
            if ((stageId == 0 || d.stageId == stageId) && (gradeId == 0 || d.gradeId == gradeId)
                    && (courseId == 0 || d.courseId == courseId)) {
                rows.add(docRow(d, me));
            }
        }
        JsonObject paging = paged(rows, page);
        JsonElement list = paging.remove("list");
        return ok(o("list", list, "page", paging), me);
    }

    private static JsonObject userInfo(User u, User viewer) {
        JsonArray groups = new JsonArray();
        for (int gid : u.groups) {
            if (group(gid) != null) {
                groups.add(groupRow(group(gid), viewer));
            }
        }
        JsonArray discussions = new JsonArray();
        List<Discussion> mine = byNewest(discussionsOf(u.id));
        for (Discussion d : mine.subList(0, Math.min(PAGE_SIZE, mine.size()))) {
            discussions.add(discussionRow(d));
        }
        int replies = 0;
        for (Reply r : db.replies) {
            replies += r.userId == u.id ? 1 : 0;
        }
        return o("user_id", u.id, "nickname", u.nickname, "avatar_image_url",
                "http://portrait.example/portrait/" + u.id + ".jpg", "is_teacher", u.isTeacher,
                "is_verified", u.isVerified, "location_label", locationLabel(u), "grade_label", gradeLabel(u),
                "money", u.money, "prov_id", u.provId, "city_id", u.cityId, "stage_id", u.stageId, "grade_id", u.gradeId,
                "my_discussion_count", mine.size(), "my_fav_count", favsOf(u, 0).size(), "my_response_count", replies,
                "my_group_count", groups.size(), "joined_groups", groups, "my_discussions", discussions,
                "has_more", mine.size() > PAGE_SIZE, "page", 1);
    }

    private static JsonObject saveMyInfo(User me, Map<String, String> p) throws IOException {
        if (p.containsKey("nickname")) {
            String nick = p.get("nickname").trim();
            // the app encodes the nickname before the request layer encodes it again
            if (nick.contains("%")) {
                try {
                    nick = URLDecoder.decode(nick, "UTF-8").trim();
                } catch (IllegalArgumentException e) {
                    // a plain percent sign: keep it
                }
            }
            if (nick.isEmpty()) {
                return reply(1, "昵称不能为空", new JsonObject());
            }
            me.nickname = nick;
        }
        if (p.containsKey("prov_id") || p.containsKey("city_id")) {
            me.provId = num(p.get("prov_id"));
            me.cityId = num(p.get("city_id"));
        }
        if (p.containsKey("stage_id") || p.containsKey("grade_id")) {
            me.stageId = num(p.get("stage_id"));
            me.gradeId = num(p.get("grade_id"));
        }
        return ok("保存成功", o(), me);
    }

    private static JsonObject fav(User me, int type, String id) {
        Discussion d = type == 3 ? discussion(num(id)) : null;
        if ((type == 3 && d == null) || (type == 1 && doc(id) == null) || (type != 1 && type != 3)) {
            return reply(1, "内容不存在", new JsonObject());
        }
        if (!hasFav(me, type, id)) {
            Fav f = new Fav();
            f.userId = me.id;
            f.type = type;
            f.id = id;
            f.ts = now();
            db.favs.add(f);
            if (d != null) {
                notice(d.userId, me, me.nickname + " 收藏了你的帖子", d.title, uri(2, o("id", d.id)));
            }
        }
        return ok("收藏成功", o(), me);
    }

    private static JsonObject post(User me, Map<String, String> p, Map<String, Picture> files) {
        if (me == null) {
            return needLogin();
        }
        Group g = group(num(p.get("group_id")));
        String title = p.containsKey("title") ? p.get("title").trim() : "";
        String content = p.containsKey("content") ? p.get("content").trim() : "";
        if (g == null) {
            return reply(1, "圈子不存在", new JsonObject());
        }
        if (title.isEmpty() || content.isEmpty()) {
            return reply(1, "标题和内容不能为空", new JsonObject());
        }
        Discussion d = new Discussion();
        d.id = nextId++;
        d.groupId = g.id;
        d.userId = me.id;
        d.title = title;
        d.content = content;
        d.createTs = now();
        d.lastResponseTs = d.createTs;
        for (Map.Entry<String, Picture> e : new TreeMap<>(files).entrySet()) {
            if (e.getKey().startsWith("pic_list") && d.pics.size() < 3) {
                String key = d.id + "_" + d.pics.size() + (e.getValue().type.equals("image/png") ? ".png" : ".jpg");
                db.pictures.put(key, e.getValue());
                d.pics.add("http://api.example/pic/" + key);
            }
        }
        db.discussions.add(d);
        return ok("发帖成功", o("discussion_id", d.id), me);
    }

    private static JsonObject noticeList(User me, int catId, int beforeId) {
        List<Notice> mine = new ArrayList<>();
        for (Notice n : db.notices) {
            if (n.userId == me.id && (catId == 0 || n.catId == catId) && (beforeId == 0 || n.id < beforeId)) {
                mine.add(n);
            }
        }
        mine.sort(Comparator.comparingInt((Notice n) -> n.id).reversed());
        JsonArray list = new JsonArray();
        List<Notice> shown = mine.subList(0, Math.min(PAGE_SIZE, mine.size()));
        for (Notice n : shown) {
            User actor = userById(n.actorId);
            list.add(o("id", n.id, "create_ts", n.createTs, "user_id", n.actorId, "title", n.title, "summary", n.summary,
                    "curi", n.curi, "uuri", actor == null ? "" : uri(5, o("id", actor.id)),
                    "nickname", actor == null ? "系统消息" : actor.nickname, "avatar_url", actor == null ? "" : actor.avatar,
                    "is_verified", actor != null && actor.isVerified, "is_read", n.isRead));
        }
        // what has been listed once counts as read from now on
        for (Notice n : shown) {
            n.isRead = true;
        }
        // the badge counts what came after the last look at either list, so the two lists the
        // message tab loads at once both answer with the same count, whichever is asked first
        me.noticesSeen = now();
        return ok(o("list", list, "count", list.size(), "has_more", mine.size() > shown.size(), "page_size", PAGE_SIZE), me);
    }

    /** A reply sent from the discussion page (deviceBridge.send_comment posts here). */
    private static JsonObject addReply(int discussionId, Map<String, String> p) {
        User me = user(p.get("bduss"));
        Discussion d = discussion(discussionId);
        String text = p.containsKey("text") ? p.get("text").trim() : "";
        if (me == null) {
            return needLogin();
        }
        if (d == null) {
            return reply(1, "帖子不存在", new JsonObject());
        }
        if (text.length() < 2) {
            return reply(1, "您输入的内容也太少了吧", new JsonObject());
        }
        Reply r = new Reply();
        r.id = nextId++;
        r.discussionId = d.id;
        r.userId = me.id;
        r.parentId = num(p.get("parent_id"));
        r.content = text;
        r.createTs = now();
        d.lastResponseTs = r.createTs;
        db.replies.add(r);
        String curi = uri(2, o("id", d.id, "rid", r.id));
        notice(d.userId, me, me.nickname + " 回复了你的帖子", text, curi);
        Reply parent = replyById(r.parentId);
        if (parent != null && parent.userId != d.userId) {
            notice(parent.userId, me, me.nickname + " 回复了你的评论", text, curi);
        }
        return ok("回复成功", o("response_id", r.id), me);
    }

    private static void notice(int userId, User actor, String title, String summary, String curi) {
        if (userId == actor.id || userById(userId) == null) {
            return;
        }
        Notice n = new Notice();
        n.id = nextId++;
        n.userId = userId;
        n.catId = 2;
        n.actorId = actor.id;
        n.title = title;
        n.summary = summary;
        n.curi = curi;
        n.createTs = now();
        db.notices.add(n);
    }

    // ---------------------------------------------------------------- rows

    private static JsonObject discussionRow(Discussion d) {
        User u = userById(d.userId);
        Group g = group(d.groupId);
        return o("discussion_id", d.id, "title", d.title, "summary", summary(d.content), "flag", flags(d),
                "create_ts", d.createTs, "create_ts_show", show(d.createTs), "last_response_ts", d.lastResponseTs,
                "response_count", repliesOf(d.id).size(), "user_id", u.id, "nickname", u.nickname,
                "avatar_image_url", u.avatar, "avartar_image_url", u.avatar, "is_teacher", u.isTeacher,
                "is_verified", u.isVerified, "group_id", d.groupId, "group_name", g == null ? "" : g.name);
    }

    private static JsonObject groupRow(Group g, User viewer) {
        int members = 0;
        for (User u : db.users) {
            members += u.groups.contains(g.id) ? 1 : 0;
        }
        List<Discussion> discussions = new ArrayList<>();
        int fresh = 0;
        for (Discussion d : db.discussions) {
            if (d.groupId == g.id) {
                discussions.add(d);
                Long seen = viewer == null ? null : viewer.seen.get(g.id);
                fresh += viewer != null && d.userId != viewer.id && (seen == null || d.createTs > seen) ? 1 : 0;
            }
        }
        int docs = 0;
        for (Doc d : db.docs) {
            docs += d.stageId == g.stageId && (g.gradeId == 0 || d.gradeId == g.gradeId) ? 1 : 0;
        }
        boolean joined = viewer != null && viewer.groups.contains(g.id);
        JsonObject params = o("stage_id", g.stageId, "grade_id", g.gradeId);
        return o("group_id", g.id, "group_name", g.name, "group_avatar_image_url", g.avatar, "id", g.id, "name", g.name,
                "avatar_image_url", g.avatar, "status", g.status, "subject_type", g.subjectType,
                "member_count", members, "discussion_count", discussions.size(), "new_discussion_count", fresh,
                "join", joined, "has_joined", joined, "doc_list_label", "学习资料(" + docs + ")", "doc_list_params", params,
                "doc_list", o("label", "学习资料(" + docs + ")", "uri", uri(6, o("stage_id", g.stageId, "grade_id", g.gradeId, "course_id", 0))));
    }

    private static JsonObject docRow(Doc d, User viewer) {
        User u = userById(d.userId);
        Discussion from = discussion(d.discussionId);
        return o("wenku_doc_id", d.id, "title", d.title, "image_url", d.imageUrl, "user_id", u.id, "nickname", u.nickname,
                "avatar_image_url", u.avatar, "is_verified", u.isVerified, "create_ts", d.createTs,
                "create_ts_show", show(d.createTs), "fav_count", favCount(1, d.id), "has_fav", hasFav(viewer, 1, d.id),
                "discussion_id", from == null ? 0 : from.id, "discussion_title", from == null ? "" : from.title,
                "is_elite", d.elite);
    }

    private static JsonObject replyRow(Reply r) {
        User u = userById(r.userId);
        Discussion d = discussion(r.discussionId);
        return o("response_id", r.id, "content", r.content, "author_user_id", u.id, "author_nickname", u.nickname,
                "author_avatar_image_url", u.avatar, "author_label", u.isTeacher ? "老师" : gradeLabel(u),
                "author_user_url", uri(5, o("id", u.id)), "create_ts", r.createTs, "create_ts_show", show(r.createTs),
                "floor", repliesOf(d.id).indexOf(r) + 2, "discussion_id", d.id, "discussion_title", d.title);
    }

    private static JsonArray flags(Discussion d) {
        JsonArray flags = new JsonArray();
        if (d.elite) {
            flags.add(1);
        }
        if (!d.pics.isEmpty()) {
            flags.add(2);
        }
        if (!d.docs.isEmpty()) {
            flags.add(3);
        }
        if (d.sticky) {
            flags.add(4);
        }
        return flags;
    }

    // ---------------------------------------------------------------- pages

    private static String detailPage(int id, Map<String, String> p) {
        Discussion d = discussion(id);
        if (d == null) {
            return null;
        }
        User author = userById(d.userId);
        Group g = group(d.groupId);
        boolean hostOnly = "1".equals(p.get("louzhu_only"));
        StringBuilder b = new StringBuilder();
        b.append("<h3>").append(esc(d.title)).append("</h3><p class=meta>")
                .append(link("userInfo", "user_id", author.id, esc(author.nickname))).append(" · ")
                .append(show(d.createTs)).append(" · ").append(link("show_group", "group_id", d.groupId, esc(g.name)))
                .append("</p><div class=content>").append(d.content).append("</div>");
        for (String pic : d.pics) {
            b.append("<p><img src='").append(pic).append("' width=200 onclick=\"bridge('show_image',{image_url:'")
                    .append(pic).append("'})\"></p>");
        }
        for (String docId : d.docs) {
            if (doc(docId) != null) {
                b.append("<p>").append(link("show_material", "attach_id", docId, "附件：" + esc(doc(docId).title))).append("</p>");
            }
        }
        b.append("<p><a href='#' onclick=\"bridge('comment_send',{parent_id:'-1',parent_user:''},")
                .append("'javascript:deviceBridge.send_comment(%s)');return false\">回复楼主</a></p><h4>回复</h4>");
        int floor = 1;
        for (Reply r : repliesOf(d.id)) {
            floor++;
            if (hostOnly && r.userId != d.userId) {
                continue;
            }
            User u = userById(r.userId);
            Reply parent = replyById(r.parentId);
            b.append("<div class='reply").append(String.valueOf(r.id).equals(p.get("response_id")) ? " mark" : "")
                    .append("' id='r").append(r.id).append("'><p class=meta>").append(floor).append("楼 ")
                    .append(link("userInfo", "user_id", u.id, esc(u.nickname))).append(" · ").append(show(r.createTs))
                    .append("</p><p>");
            if (parent != null) {
                b.append("回复 ").append(esc(userById(parent.userId).nickname)).append("：");
            }
            b.append(r.content).append("</p><a href='#' onclick=\"bridge('comment_send',{parent_id:'").append(r.id)
                    .append("',parent_user:'").append(esc(u.nickname).replace("'", "\\'"))
                    .append("'},'javascript:deviceBridge.send_comment(%s)');return false\">回复</a></div>");
        }
        String script = "<script>"
                + "function param(k){var m=new RegExp('(?:^|&)'+k+'=([^&]*)').exec(location.search.substring(1));"
                + "return m?decodeURIComponent(m[1].replace(/\\+/g,' ')):'';}"
                + "function bridge(a,args,cb){prompt(encodeURIComponent(JSON.stringify({action:a,args:args||{}})),cb||'');}"
                + "var deviceBridge={send_comment:function(c){if(typeof c=='string')c=JSON.parse(c);"
                + "var x=new XMLHttpRequest();x.open('POST','/detail/" + d.id + "/reply');"
                + "x.setRequestHeader('Content-Type','application/x-www-form-urlencoded');"
                + "x.onload=function(){var r=JSON.parse(x.responseText);bridge('comment_result',r.status);"
                + "if(r.status.code==0)location.reload();};"
                + "x.send('bduss='+encodeURIComponent(param('bduss'))+'&text='+encodeURIComponent(c.text)"
                + "+'&parent_id='+encodeURIComponent(c.parent_id||''));}};"
                + "window.onload=function(){var e=document.getElementById('r'+param('response_id'));"
                + "if(e)e.scrollIntoView();bridge('action_load_done');};</script>";
        return page(d.title, b.toString() + script);
    }

    private static String docPage(String id) {
        Doc d = doc(id);
        if (d == null) {
            return null;
        }
        User u = userById(d.userId);
        return page(d.title, "<h3>" + esc(d.title) + "</h3><p class=meta>" + esc(u.nickname) + " · " + show(d.createTs)
                + " · 收藏 " + favCount(1, d.id) + "</p>" + (d.imageUrl.isEmpty() ? "" : "<img src='" + d.imageUrl + "' width=80>")
                + "<div class=content>" + paragraphs(d.content) + "</div>");
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset='utf-8'><meta name=viewport content='width=device-width'>"
                + "<title>" + esc(title) + "</title><style>body{font-family:sans-serif;margin:12px;color:#333}"
                + ".meta{color:#999;font-size:13px}.reply{border-top:1px solid #eee;padding:6px 0}.mark{background:#fff6d6}"
                + "a{color:#2a7ae2;text-decoration:none}</style></head><body>" + body + "</body></html>";
    }

    private static String link(String action, String key, Object value, String text) {
        return "<a href='#' onclick=\"bridge('" + action + "',{" + key + ":'" + value + "'});return false\">" + text + "</a>";
    }

    private static String paragraphs(String text) {
        StringBuilder b = new StringBuilder();
        for (String line : text.split("\n")) {
            b.append("<p>").append(esc(line)).append("</p>");
        }
        return b.toString();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---------------------------------------------------------------- state helpers

    /** The user of a bduss; an unknown bduss becomes a new user, an empty one is a guest (null). */
    private static User user(String bduss) {
        if (bduss == null || bduss.trim().isEmpty()) {
            return null;
        }
        for (User u : db.users) {
            if (bduss.equals(u.bduss)) {
                return u;
            }
        }
        User u = new User();
        u.bduss = bduss;
        // the id follows from the bduss, so a restarted server gives the same user the same id
        u.id = (bduss.hashCode() & 0x7fffffff) % 900000000 + 100000000;
        while (userById(u.id) != null) {
            u.id++;
        }
        u.nickname = "用户" + u.id;
        db.users.add(u);
        giveSystemNotices(u);
        return u;
    }

    private static User userById(int id) {
        for (User u : db.users) {
            if (u.id == id) {
                return u;
            }
        }
        return null;
    }

    private static Group group(int id) {
        for (Group g : db.groups) {
            if (g.id == id) {
                return g;
            }
        }
        return null;
    }

    private static Discussion discussion(int id) {
        for (Discussion d : db.discussions) {
            if (d.id == id) {
                return d;
            }
        }
        return null;
    }

    private static Reply replyById(int id) {
        for (Reply r : db.replies) {
            if (r.id == id) {
                return r;
            }
        }
        return null;
    }

    private static Doc doc(String id) {
        for (Doc d : db.docs) {
            if (d.id.equals(id)) {
                return d;
            }
        }
        return null;
    }

    private static List<Reply> repliesOf(int discussionId) {
        List<Reply> list = new ArrayList<>();
        for (Reply r : db.replies) {
            if (r.discussionId == discussionId) {
                list.add(r);
            }
        }
        list.sort(Comparator.comparingInt((Reply r) -> r.id));
        return list;
    }

    private static List<Discussion> discussionsOf(int userId) {
        List<Discussion> list = new ArrayList<>();
        for (Discussion d : db.discussions) {
            if (d.userId == userId) {
                list.add(d);
            }
        }
        return list;
    }

    private static List<Discussion> byNewest(List<Discussion> list) {
        List<Discussion> sorted = new ArrayList<>(list);
        sorted.sort(Comparator.comparingLong((Discussion d) -> d.createTs).reversed());
        return sorted;
    }

    private static List<Discussion> byLastResponse(List<Discussion> list) {
        List<Discussion> sorted = new ArrayList<>(list);
        sorted.sort(Comparator.comparingLong((Discussion d) -> d.lastResponseTs).reversed());
        return sorted;
    }

    /** The user's favourites of one type (0 = all), newest first. */
    private static List<Fav> favsOf(User u, int type) {
        List<Fav> list = new ArrayList<>();
        for (Fav f : db.favs) {
            if (f.userId == u.id && (type == 0 || f.type == type)
                    && (f.type == 1 ? doc(f.id) != null : discussion(num(f.id)) != null)) {
                list.add(f);
            }
        }
        list.sort(Comparator.comparingLong((Fav f) -> f.ts).reversed());
        return list;
    }

    private static int favCount(int type, String id) {
        int n = 0;
        for (Fav f : db.favs) {
            n += f.type == type && f.id.equals(id) ? 1 : 0;
        }
        return n;
    }

    private static boolean hasFav(User u, int type, String id) {
        for (Fav f : db.favs) {
            if (u != null && f.userId == u.id && f.type == type && f.id.equals(id)) {
                return true;
            }
        }
        return false;
    }

    private static int unread(User u) {
        int n = 0;
        for (Notice notice : db.notices) {
            n += notice.userId == u.id && notice.createTs > u.noticesSeen ? 1 : 0;
        }
        return n;
    }

    private static String locationLabel(User u) {
        for (JsonElement prov : db.location) {
            if (prov.getAsJsonObject().get("location_id").getAsInt() == u.provId) {
                for (JsonElement city : prov.getAsJsonObject().getAsJsonArray("city_list")) {
                    if (city.getAsJsonObject().get("location_id").getAsInt() == u.cityId) {
                        return prov.getAsJsonObject().get("prov_name").getAsString() + " "
                                + city.getAsJsonObject().get("city_name").getAsString();
                    }
                }
            }
        }
        return "";
    }

    private static String gradeLabel(User u) {
        for (JsonElement stage : db.stage) {
            if (stage.getAsJsonObject().get("id").getAsInt() == u.stageId) {
                for (JsonElement grade : stage.getAsJsonObject().getAsJsonArray("grade")) {
                    if (grade.getAsJsonObject().get("id").getAsInt() == u.gradeId) {
                        return grade.getAsJsonObject().get("name").getAsString();
                    }
                }
                return stage.getAsJsonObject().get("name").getAsString();
            }
        }
        return "";
    }

    /** Seconds, strictly rising, so that the ts paging of a circle never sees two equal stamps. */
    private static long now() {
        lastTs = Math.max(System.currentTimeMillis() / 1000, lastTs + 1);
        return lastTs;
    }

    // ---------------------------------------------------------------- JSON helpers

    private static JsonObject ok(JsonObject data, User me) {
        return ok("", data, me);
    }

    private static JsonObject ok(String msg, JsonObject data, User me) {
        data.addProperty("result_sign", Integer.toHexString(data.toString().hashCode()));
        if (me != null) {
            data.addProperty("unread_notice_count", unread(me));
        } else {
            data.addProperty("unread_notice_count", 0);
        }
        return reply(0, msg, data);
    }

    private static JsonObject needLogin() {
        return reply(NOT_LOGGED_IN, "您尚未登录或者登录状态已经失效", new JsonObject());
    }

    private static JsonObject reply(int code, String msg, JsonObject data) {
        return o("status", o("code", code, "msg", msg), "data", data);
    }

    private static JsonObject o(Object... keyValues) {
        JsonObject json = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object value = keyValues[i + 1];
            json.add((String) keyValues[i], value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
        }
        return json;
    }

    /** One page of rows with the paging keys the list entities read. */
    private static JsonObject paged(List<JsonElement> rows, int page) {
        JsonArray list = new JsonArray();
        int from = (page - 1) * PAGE_SIZE;
        for (int i = from; i < Math.min(rows.size(), from + PAGE_SIZE); i++) {
            list.add(rows.get(i));
        }
        return o("list", list, "page", page, "page_size", PAGE_SIZE, "total", rows.size(), "count", list.size(),
                "has_more", rows.size() > from + PAGE_SIZE);
    }

    /** An app uri: {"t":type,"d":"<json>"}. */
    private static String uri(int type, JsonObject destination) {
        return o("t", type, "d", destination.toString()).toString();
    }

    private static String summary(String html) {
        String text = html.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim();
        return text.length() > 80 ? text.substring(0, 80) + "…" : text;
    }

    private static String show(long ts) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ts * 1000));
    }

    private static int num(String s) {
        return (int) decimal(s);
    }

    private static double decimal(String s) {
        try {
            return s == null ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Values of name[] or name[i] parameters. */
    private static List<String> listParam(Map<String, String> p, String name) {
        List<String> values = new ArrayList<>();
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (e.getKey().matches(java.util.regex.Pattern.quote(name) + "\\[\\d*\\]")) {
                values.add(e.getValue());
            }
        }
        return values;
    }

    /** name[i][field] parameters grouped by i. */
    private static Map<String, Map<String, String>> indexed(Map<String, String> p, String name) {
        Map<String, Map<String, String>> items = new TreeMap<>();
        for (Map.Entry<String, String> e : p.entrySet()) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile(java.util.regex.Pattern.quote(name)
                    + "\\[(\\d+)\\]\\[(\\w+)\\]").matcher(e.getKey());
            if (m.matches()) {
                items.computeIfAbsent(m.group(1), k -> new HashMap<>()).put(m.group(2), e.getValue());
            }
        }
        return items;
    }
}
