/*
 * SupportServer: a stand-in for the support server (the REST API of ../shared/gaps/e-support-api.md),
 * for local runs and tests. It is not the real server. It answers every call from a small in-memory
 * state, so answers follow from earlier requests: FAQ categories and FAQs come from a data file,
 * a login issues a token that every later call must carry, tickets are created (by tickets/create or
 * by a first message without a ticket), messages are stored and listed newest first, uploaded files
 * are stored and served back, ready answers are added and deleted, tickets are closed, push tokens
 * are stored.
 *
 * Data file: <stubs.dir>/data/support.json, where stubs.dir is the system property "stubs.dir" if
 * set, else the folder "stubs" under the working directory (the project dir, where the build runs).
 * Its shape: {"categories":[{"id":1,"title":"..","image":"..?","faqs":[{"id":1,"title":"..",
 * "description":".."}]}], "quick_answers":[{"id":1,"title":"..","description":".."}]}.
 *
 * URL convention: baseUrl() = "http://127.0.0.1:PORT/api/" (ends in '/', because the client joins
 * base + path with no separator); set Public_Data.supportApiUrl (or Support.baseUrl) to it.
 * Paths are accepted with or without a trailing slash ("faqs/" = "faqs", "tickets/?page=2").
 *
 * Token: POST login answers data.token; every other call (media included) must send
 * "Authorization: Bearer <token>" (a bare token is accepted too). Without a known token the answer is
 * HTTP 401 with {"status":"error","message":"unauthorized",...}. Other failures are HTTP 200 with
 * status "error" and a message, as the API doc advises; unknown paths are 404, wrong methods 405.
 *
 * Users are keyed by the login's username (or by user_id when the username is empty) and created on
 * their first login; the password is stored but not checked. User OPERATOR_ID ("support") exists
 * from the start: addOperatorReply() writes as it, and logging in as "support" is the operator.
 *
 * Run: java -cp <classes>:<gson.jar> stubs.SupportServer [port]   (0 or none = any free port)
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SupportServer {

    /** Support-side id of the operator; messages from any id other than the ticket owner's are replies. */
    public static final int OPERATOR_ID = 1;

    // ---- state records (public fields, for tests to read) ----

    public static final class User {
        public final int id;
        public final String username;
        public String password, quizUserId, quizToken, packageName;
        public String versionName, versionCode, deviceBrand, deviceModel, androidVersionCode;
        public String fcmToken;
        User(int id, String username) { this.id = id; this.username = username; }
    }

    public static final class Ticket {
        public final int id, userId, categoryId;
        public final long createdAt;
        public String title;
        public String status = "open";
        Ticket(int id, int userId, int categoryId, String title, long createdAt) {
            this.id = id; this.userId = userId; this.categoryId = categoryId; this.title = title; this.createdAt = createdAt;
        }
        public boolean isOpen() { return "open".equals(status); }
    }

    public static final class Message {
        public final int id, ticketId, userId;
        public final String text, mediaUrl;
        public final long createdAt;
        Message(int id, int ticketId, int userId, String text, String mediaUrl, long createdAt) {
            this.id = id; this.ticketId = ticketId; this.userId = userId; this.text = text; this.mediaUrl = mediaUrl; this.createdAt = createdAt;
        }
    }

    public static final class Upload {
        public final String mediaUrl, fileName, contentType;
        public final byte[] bytes;
        /** The text fields sent with the file (text, ticket_id, ...). */
        public final Map<String, String> fields;
        Upload(String mediaUrl, String fileName, String contentType, byte[] bytes, Map<String, String> fields) {
            this.mediaUrl = mediaUrl; this.fileName = fileName; this.contentType = contentType; this.bytes = bytes; this.fields = fields;
        }
    }

    public static final class ReadyAnswer {
        public final int id;
        public final String title, description;
        ReadyAnswer(int id, String title, String description) { this.id = id; this.title = title; this.description = description; }
    }

    private static final class Category {
        final int id; final String title, image;
        final List<Map<String, Object>> faqs = new ArrayList<>();
        Category(int id, String title, String image) { this.id = id; this.title = title; this.image = image; }
    }

    /** One multipart part or form field. */
    private static final class Part {
        String name, fileName, contentType; byte[] bytes;
    }

    private static final class Answer {
        final int code; final String contentType; final byte[] body;
        Answer(int code, String contentType, byte[] body) { this.code = code; this.contentType = contentType; this.body = body; }
    }

    // ---- state ----

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final List<Category> categories = new ArrayList<>();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, User> usersByKey = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<Integer, Ticket> tickets = new LinkedHashMap<>();
    private final List<Message> messages = new ArrayList<>();
    private final Map<String, Upload> uploads = new LinkedHashMap<>();
    private final Map<Integer, ReadyAnswer> readyAnswers = new LinkedHashMap<>();
    private int nextUserId = OPERATOR_ID + 1, nextTicketId = 1, nextMessageId = 1, nextAnswerId = 1;
    private int pageSize = 10;
    private String lastToken;
    private Upload lastUpload;

    private HttpServer server;
    private ExecutorService pool;

    /** Reads the data file from the default place (see the top of this file). */
    public SupportServer() { this(defaultDataFile()); }

    public SupportServer(Path dataFile) {
        User operator = new User(OPERATOR_ID, "support");
        users.put(operator.id, operator);
        usersByKey.put("u:support", operator);
        load(dataFile);
    }

    public static Path defaultDataFile() {
        String dir = System.getProperty("stubs.dir");
        return Paths.get(dir == null || dir.isEmpty() ? "stubs" : dir, "data", "support.json");
    }

    private void load(Path file) {
        JsonObject root;
        try {
            root = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("SupportServer: cannot read data file " + file.toAbsolutePath()
                    + " (set -Dstubs.dir=<path to stubs folder>)", e);
        }
        int faqId = 1;
        for (JsonElement c : arrayOf(root, "categories")) {
            JsonObject co = c.getAsJsonObject();
            Category cat = new Category(co.get("id").getAsInt(), co.get("title").getAsString(), str(co, "image"));
            for (JsonElement f : arrayOf(co, "faqs")) {
                JsonObject fo = f.getAsJsonObject();
                int id = fo.has("id") ? fo.get("id").getAsInt() : faqId;
                faqId = Math.max(faqId, id + 1);
                cat.faqs.add(map("id", id, "category_id", cat.id, "title", str(fo, "title"), "description", str(fo, "description")));
            }
            categories.add(cat);
        }
        for (JsonElement a : arrayOf(root, "quick_answers")) {
            JsonObject ao = a.getAsJsonObject();
            int id = ao.has("id") ? ao.get("id").getAsInt() : nextAnswerId;
            readyAnswers.put(id, new ReadyAnswer(id, str(ao, "title"), str(ao, "description")));
            nextAnswerId = Math.max(nextAnswerId, id + 1);
        }
    }

    private static JsonArray arrayOf(JsonObject o, String name) {
        return o.has(name) && o.get(name).isJsonArray() ? o.getAsJsonArray(name) : new JsonArray();
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    // ---- lifecycle ----

    /** Starts on 127.0.0.1:port (0 = any free port). Returns this. */
    public synchronized SupportServer start(int port) throws IOException {
        if (server != null) throw new IllegalStateException("already started");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newFixedThreadPool(4);
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public synchronized int getPort() {
        if (server == null) throw new IllegalStateException("not started");
        return server.getAddress().getPort();
    }

    /** The value for Public_Data.supportApiUrl: "http://127.0.0.1:PORT/api/". */
    public String baseUrl() { return "http://127.0.0.1:" + getPort() + "/api/"; }

    public synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        pool.shutdownNow();
        server = null;
        pool = null;
    }

    public static void main(String[] args) throws Exception {
        SupportServer s = new SupportServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("SupportServer (stand-in) listening at " + s.baseUrl());
        new CountDownLatch(1).await();
    }

    // ---- test accessors ----

    /** All tickets, oldest first. */
    public synchronized List<Ticket> tickets() { return new ArrayList<>(tickets.values()); }

    /** A ticket's messages, newest first (as messages/{id} lists them). */
    public synchronized List<Message> messages(int ticketId) { return messagesOf(ticketId); }

    /** The last file received by messages/create, or null. */
    public synchronized Upload lastUpload() { return lastUpload; }

    /** The token issued by the last login, or null. */
    public synchronized String lastToken() { return lastToken; }

    public synchronized List<ReadyAnswer> readyAnswers() { return new ArrayList<>(readyAnswers.values()); }

    /** The user with this support-side id, or null (its fcmToken is what POST fcm stored). */
    public synchronized User user(int userId) { return users.get(userId); }

    /** Seeds a reply from the operator, as the support staff would write it. */
    public synchronized Message addOperatorReply(int ticketId, String text) {
        if (!tickets.containsKey(ticketId)) throw new IllegalArgumentException("no ticket " + ticketId);
        return addMessage(ticketId, OPERATOR_ID, text, null);
    }

    /** Seeds an open ticket of the given support-side user (created if unknown, named "user<id>"). */
    public synchronized Ticket addTicket(int userId, int categoryId, String title) {
        if (!users.containsKey(userId)) {
            User u = new User(userId, "user" + userId);
            users.put(userId, u);
            usersByKey.put("u:" + u.username, u);
            nextUserId = Math.max(nextUserId, userId + 1);
        }
        return newTicket(userId, categoryId, title);
    }

    /** Tickets per page of GET tickets/ (10 at the start). */
    public synchronized void setPageSize(int size) {
        if (size < 1) throw new IllegalArgumentException("page size must be >= 1");
        pageSize = size;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        Answer a;
        try {
            byte[] body;
            try (InputStream in = ex.getRequestBody()) { body = in.readAllBytes(); }
            String raw = ex.getRequestURI().getRawPath();
            if (!raw.startsWith("/api/")) {
                a = error(404, "not found: " + raw);
            } else {
                String path = URLDecoder.decode(raw.substring(5), StandardCharsets.UTF_8);
                while (path.endsWith("/")) path = path.substring(0, path.length() - 1);
                synchronized (this) {
                    a = route(ex.getRequestMethod().toUpperCase(Locale.ROOT), path, ex.getRequestHeaders(),
                            ex.getRequestURI().getRawQuery(), body);
                }
            }
        } catch (Exception e) {
            a = error(500, "server error: " + e);
        }
        ex.getResponseHeaders().set("Content-Type", a.contentType);
        ex.sendResponseHeaders(a.code, a.body.length == 0 ? -1 : a.body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(a.body); }
    }

    private Answer route(String method, String path, Headers headers, String rawQuery, byte[] body) {
        String contentType = headers.getFirst("Content-Type");
        Map<String, Part> form = new LinkedHashMap<>();
        parseUrlEncoded(rawQuery, form);
        if (contentType != null && contentType.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
            parseMultipart(contentType, body, form);
        } else {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), form);
        }
        String[] seg = path.split("/");

        if (path.equals("login")) return method.equals("POST") ? login(form, headers) : notAllowed(method, path);

        User user = authenticate(headers.getFirst("Authorization"));
        if (user == null) return error(401, "unauthorized");

        switch (seg[0]) {
            case "categories":
                if (seg.length != 1) break;
                return method.equals("GET") ? categories() : notAllowed(method, path);
            case "faqs":
                if (seg.length != 1) break;
                return method.equals("POST") || method.equals("GET") ? faqs(field(form, "category_id")) : notAllowed(method, path);
            case "messages":
                if (seg.length != 2) break;
                if (seg[1].equals("create")) return method.equals("POST") ? createMessage(user, form) : notAllowed(method, path);
                return method.equals("GET") ? listMessages(seg[1]) : notAllowed(method, path);
            case "quick-answers":
                if (seg.length == 1) return method.equals("GET") ? listReadyAnswers() : notAllowed(method, path);
                if (seg.length != 2) break;
                if (seg[1].equals("create")) return method.equals("POST") ? createReadyAnswer(form) : notAllowed(method, path);
                return method.equals("DELETE") ? deleteReadyAnswer(seg[1]) : notAllowed(method, path);
            case "tickets":
                if (seg.length == 1) return method.equals("GET") ? listTickets(field(form, "page")) : notAllowed(method, path);
                if (seg.length == 2 && seg[1].equals("create")) return method.equals("POST") ? createTicket(user, form) : notAllowed(method, path);
                if (seg.length == 3 && seg[2].equals("close")) return method.equals("PUT") ? closeTicket(seg[1]) : notAllowed(method, path);
                break;
            case "fcm":
                if (seg.length != 1) break;
                return method.equals("POST") ? fcm(user, field(form, "fcm")) : notAllowed(method, path);
            case "uploads":
                return method.equals("GET") ? media(path) : notAllowed(method, path);
            default:
                break;
        }
        return error(404, "not found: " + path);
    }

    private User authenticate(String header) {
        if (header == null) return null;
        String t = header.trim();
        if (t.regionMatches(true, 0, "Bearer ", 0, 7)) t = t.substring(7).trim();
        Integer id = t.isEmpty() ? null : tokens.get(t);
        return id == null ? null : users.get(id);
    }

    // ---- calls ----

    private Answer login(Map<String, Part> form, Headers headers) {
        String username = field(form, "username"), quizUserId = field(form, "user_id");
        String key = !blank(username) ? "u:" + username : !blank(quizUserId) ? "id:" + quizUserId : null;
        if (key == null) return fail("username is required");
        User u = usersByKey.get(key);
        if (u == null) {
            u = new User(nextUserId++, blank(username) ? "user" + quizUserId : username);
            users.put(u.id, u);
            usersByKey.put(key, u);
        }
        u.password = field(form, "password");
        u.quizUserId = quizUserId;
        u.quizToken = field(form, "token");
        u.packageName = headers.getFirst("package");
        u.versionName = field(form, "version_name");
        u.versionCode = field(form, "version_code");
        u.deviceBrand = field(form, "device_brand");
        u.deviceModel = field(form, "device_model");
        u.androidVersionCode = field(form, "android_version_code");
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder token = new StringBuilder();
        for (byte x : b) token.append(String.format("%02x", x));
        tokens.put(token.toString(), u.id);
        lastToken = token.toString();
        Ticket open = null;
        for (Ticket t : tickets.values()) if (t.userId == u.id && t.isOpen()) open = t;
        return ok(null, map("token", lastToken, "user", map("id", u.id, "username", u.username),
                "ticket_id", open == null ? null : open.id));
    }

    private Answer categories() {
        List<Object> list = new ArrayList<>();
        for (Category c : categories) list.add(map("id", c.id, "title", c.title, "image", c.image));
        return ok(null, list);
    }

    private Answer faqs(String categoryId) {
        Integer id = parseInt(categoryId);
        if (id == null) return fail("category_id is required");
        for (Category c : categories) if (c.id == id) return ok(null, c.faqs);
        return fail("category " + categoryId + " not found");
    }

    private Answer listMessages(String ticketId) {
        Integer id = parseInt(ticketId);
        Ticket t = id == null ? null : tickets.get(id);
        if (t == null) return fail("ticket " + ticketId + " not found");
        List<Object> list = new ArrayList<>();
        for (Message m : messagesOf(t.id)) list.add(messageJson(m));
        return ok(null, map("current_page", 1, "last_page", 1, "total", list.size(), "data", list,
                "user_info", userInfo(users.get(t.userId))));
    }

    private Answer createMessage(User user, Map<String, Part> form) {
        String text = field(form, "text"), ticketField = field(form, "ticket_id");
        Part file = form.get("file");
        if (file != null && file.fileName == null && file.bytes.length == 0) file = null;
        if (blank(text) && file == null) return fail("text is required");
        Ticket t;
        if (blank(ticketField)) {
            // A first message without a ticket opens one.
            Integer cat = parseInt(field(form, "category_id"));
            t = newTicket(user.id, cat == null ? 0 : cat, null);
        } else {
            Integer id = parseInt(ticketField);
            t = id == null ? null : tickets.get(id);
            if (t == null) return fail("ticket " + ticketField + " not found");
            if (!t.isOpen()) return fail("ticket " + t.id + " is closed");
        }
        String mediaUrl = null;
        int id = nextMessageId;
        if (file != null) {
            mediaUrl = "uploads/msg/" + id + "." + extension(file.fileName, text);
            Map<String, String> fields = new LinkedHashMap<>();
            for (Part p : form.values()) if (p.fileName == null) fields.put(p.name, new String(p.bytes, StandardCharsets.UTF_8));
            lastUpload = new Upload(mediaUrl, file.fileName, file.contentType, file.bytes, Collections.unmodifiableMap(fields));
            uploads.put(mediaUrl, lastUpload);
        }
        if (t.title == null && file == null) t.title = text.length() > 40 ? text.substring(0, 40) : text;
        Message m = addMessage(t.id, user.id, blank(text) ? "media" : text, mediaUrl);
        return ok(null, map("message", messageJson(m), "ticket", ticketJson(t)));
    }

    private Answer listReadyAnswers() {
        List<Object> list = new ArrayList<>();
        for (ReadyAnswer r : readyAnswers.values()) list.add(readyAnswerJson(r));
        return ok(null, list);
    }

    private Answer createReadyAnswer(Map<String, Part> form) {
        String title = field(form, "title"), description = field(form, "description");
        if (blank(title) || blank(description)) return fail("title and description are required");
        ReadyAnswer r = new ReadyAnswer(nextAnswerId++, title, description);
        readyAnswers.put(r.id, r);
        return ok("created", readyAnswerJson(r));
    }

    private Answer deleteReadyAnswer(String idText) {
        Integer id = parseInt(idText);
        if (id == null || readyAnswers.remove(id) == null) return fail("ready answer " + idText + " not found");
        return ok("deleted", null);
    }

    private Answer listTickets(String pageText) {
        Integer page = pageText == null ? Integer.valueOf(1) : parseInt(pageText);
        if (page == null || page < 1) return fail("invalid page " + pageText);
        List<Ticket> all = new ArrayList<>(tickets.values());
        all.sort(Comparator.comparingInt((Ticket t) -> t.id).reversed());
        int lastPage = Math.max(1, (all.size() + pageSize - 1) / pageSize);
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * pageSize; i < Math.min(all.size(), page * pageSize); i++) list.add(ticketJson(all.get(i)));
        return ok(null, map("current_page", page, "last_page", lastPage, "per_page", pageSize, "total", all.size(), "data", list));
    }

    private Answer createTicket(User user, Map<String, Part> form) {
        Integer cat = parseInt(field(form, "category_id"));
        if (cat == null) return fail("category_id is required");
        Ticket t = newTicket(user.id, cat, null);
        return ok(null, map("ticket", ticketJson(t)));
    }

    private Answer closeTicket(String idText) {
        Integer id = parseInt(idText);
        Ticket t = id == null ? null : tickets.get(id);
        if (t == null) return fail("ticket " + idText + " not found");
        boolean was = t.isOpen();
        t.status = "closed";
        return ok(was ? "ticket closed" : "ticket already closed", null);
    }

    private Answer fcm(User user, String token) {
        if (blank(token)) return fail("fcm is required");
        user.fcmToken = token;
        return ok("saved", new ArrayList<>());
    }

    private Answer media(String path) {
        Upload u = uploads.get(path);
        if (u == null) return error(404, "no media " + path);
        return new Answer(200, mediaType(path), u.bytes);
    }

    // ---- state helpers ----

    private Ticket newTicket(int userId, int categoryId, String title) {
        if (title == null) for (Category c : categories) if (c.id == categoryId) title = c.title;
        Ticket t = new Ticket(nextTicketId++, userId, categoryId, title, now());
        tickets.put(t.id, t);
        return t;
    }

    private Message addMessage(int ticketId, int userId, String text, String mediaUrl) {
        Message m = new Message(nextMessageId++, ticketId, userId, text, mediaUrl, now());
        messages.add(m);
        return m;
    }

    private List<Message> messagesOf(int ticketId) {
        List<Message> list = new ArrayList<>();
        for (Message m : messages) if (m.ticketId == ticketId) list.add(m);
        list.sort(Comparator.comparingInt((Message m) -> m.id).reversed());
        return list;
    }

    private static long now() { return System.currentTimeMillis() / 1000; }

    // ---- JSON ----

    private Map<String, Object> messageJson(Message m) {
        return map("id", m.id, "ticket_id", m.ticketId, "text", m.text, "media_url", m.mediaUrl, "user_id", m.userId, "created_at", m.createdAt);
    }

    private Map<String, Object> ticketJson(Ticket t) {
        return map("id", t.id, "title", t.title, "category_id", t.categoryId, "user_id", t.userId, "status", t.status, "created_at", t.createdAt);
    }

    private Map<String, Object> readyAnswerJson(ReadyAnswer r) {
        return map("id", r.id, "title", r.title, "description", r.description);
    }

    private Map<String, Object> userInfo(User u) {
        if (u == null) return null;
        return map("id", u.id, "package_name", u.packageName, "user_id", u.quizUserId, "username", u.username,
                "instance_information", map("version_name", u.versionName, "version_code", u.versionCode,
                        "device_brand", u.deviceBrand, "device_model", u.deviceModel, "android_version_code", u.androidVersionCode));
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private Answer ok(String message, Object data) { return envelope(200, "ok", message, data); }

    private Answer fail(String message) { return envelope(200, "error", message, null); }

    private Answer error(int code, String message) { return envelope(code, "error", message, null); }

    private Answer notAllowed(String method, String path) { return error(405, method + " not allowed on " + path); }

    private Answer envelope(int code, String status, String message, Object data) {
        String json = gson.toJson(map("status", status, "message", message, "data", data));
        return new Answer(code, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    // ---- request parsing ----

    private static String field(Map<String, Part> form, String name) {
        Part p = form.get(name);
        return p == null || p.fileName != null ? null : new String(p.bytes, StandardCharsets.UTF_8);
    }

    private static void parseUrlEncoded(String s, Map<String, Part> out) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            Part p = new Part();
            p.name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            p.bytes = (eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            out.put(p.name, p);
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("(?i)boundary=(?:\"([^\"]+)\"|([^;\\s]+))");
    private static final Pattern NAME = Pattern.compile("(?i)(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i)(?:^|;)\\s*filename=\"([^\"]*)\"");

    /** Splits a multipart/form-data body into its parts (name, filename, part Content-Type, bytes). */
    private static void parseMultipart(String contentType, byte[] body, Map<String, Part> out) {
        Matcher bm = BOUNDARY.matcher(contentType);
        if (!bm.find()) return;
        byte[] delim = ("--" + (bm.group(1) != null ? bm.group(1) : bm.group(2))).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlfDelim = new byte[delim.length + 2];
        crlfDelim[0] = '\r';
        crlfDelim[1] = '\n';
        System.arraycopy(delim, 0, crlfDelim, 2, delim.length);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            pos += delim.length;
            if (pos + 1 < body.length && body[pos] == '-' && body[pos + 1] == '-') return; // closing delimiter
            if (pos + 1 < body.length && body[pos] == '\r' && body[pos + 1] == '\n') pos += 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), pos);
            if (headEnd < 0) return;
            int next = indexOf(body, crlfDelim, headEnd + 4);
            if (next < 0) return;
            Part p = new Part();
            for (String line : new String(body, pos, headEnd - pos, StandardCharsets.UTF_8).split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon < 0) continue;
                String h = line.substring(0, colon).trim().toLowerCase(Locale.ROOT), v = line.substring(colon + 1).trim();
                if (h.equals("content-disposition")) {
                    Matcher n = NAME.matcher(v), f = FILENAME.matcher(v);
                    if (n.find()) p.name = n.group(1);
                    if (f.find()) p.fileName = f.group(1);
                } else if (h.equals("content-type")) {
                    p.contentType = v;
                }
            }
            p.bytes = java.util.Arrays.copyOfRange(body, headEnd + 4, next);
            if (p.name != null) out.put(p.name, p);
            pos = next + 2;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- small helpers ----

    private static boolean blank(String s) { return s == null || s.trim().isEmpty(); }

    private static Integer parseInt(String s) {
        try { return s == null ? null : Integer.valueOf(s.trim()); } catch (NumberFormatException e) { return null; }
    }

    /** The stored file's extension: the upload's own, else from the message type ("image", "video"). */
    private static String extension(String fileName, String text) {
        if (fileName != null) {
            int dot = fileName.lastIndexOf('.');
            if (dot > 0 && dot < fileName.length() - 1) {
                String ext = fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
                if (ext.matches("[a-z0-9]{1,5}")) return ext;
            }
        }
        if ("video".equals(text)) return "mp4";
        if ("image".equals(text)) return "jpg";
        return "bin";
    }

    private static String mediaType(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".gif")) return "image/gif";
        if (p.endsWith(".webp")) return "image/webp";
        if (p.endsWith(".mp4")) return "video/mp4";
        if (p.endsWith(".3gp")) return "video/3gpp";
        return "application/octet-stream";
    }
}
