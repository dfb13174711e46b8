/*
 * GameServer: a STAND-IN for the game server, for local runs and tests. It is not the real server.
 *
 * It answers the form-POST API that the app's clients (app.network.QuizApi, the old Volley
 * MainNetwork, the multipart upload of WebService_Manager) send to one script URL: every request is
 * a POST of form fields (or multipart/form-data for uploads) whose field `fnname` names the call.
 * The answers take the shapes of ../shared/gaps/b-protocol.md and follow from a small in-memory
 * state (players, sessions, games with their steps, leagues, notifications, coins, questions ...).
 * No rule of the real game is built beyond what the app's code needs to run.
 *
 * - Transport: JDK com.sun.net.httpserver on 127.0.0.1. start(0) picks a free port. Every path
 *   answers; url() is "http://127.0.0.1:PORT/index.php" (the app's download/QBase URL) and
 *   baseUrl() "http://127.0.0.1:PORT/" (the upload base; the upload script path does not matter).
 *   Uploaded files are served back by GET at the URL the upload answered.
 * - Data: categories with their questions, coin packs, the shop's payment link (empty: in-app
 *   purchase), discount codes, accelerators, leagues, the special event and the rules texts come
 *   from the JSON file stubs/data/questions.json, looked up relative to the working directory (the
 *   project directory under Maven) and else under the directory named by the system property
 *   `stubs.dir` (its data/questions.json). A constructor takes another file.
 * - The caller is the player of the session token (field QToken), else of the field Userid, else
 *   the one whose username and password were sent.
 * - Never puts the app's name into `str` (that text makes the app drop its session), except through
 *   the test hook setInvalidAuth.
 * - Unknown fnname: {"error":-1,"str":"unknown",...}.
 * - Start from a shell: java -cp <gson.jar>:<classes> stubs.GameServer PORT [data file]
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class GameServer {

    // ------------------------------------------------------------------------------------ state

    /** A player account. Fields are public so tests can read and seed them. */
    public static class Player {
        public final String id;
        public String username, password, gender = "M", phone = "", picture = "";
        public int coins, score;
        public boolean guest, confirmed, eventJoined, oldPhoneVerified;
        public long acceleratorUntil, unlimitedUntil;
        public String acceleratorRatio = "1", gcmCode = "", opinion = "";
        public final Set<String> following = new LinkedHashSet<>();
        public final Set<String> usedDiscountCodes = new HashSet<>();

        Player(String id, String username, String password) {
            this.id = id;
            this.username = username;
            this.password = password;
        }
    }

    /** One round: the creator picked the category and answered first, the responder answers after. */
    public static class Step {
        public final String id, creator;
        public String responder = "";
        public JsonObject category;
        public JsonArray questions, answers1, answers2 = new JsonArray();
        public int score1, score2;
        public long time;

        Step(String id, String creator) {
            this.id = id;
            this.creator = creator;
        }

        boolean complete() {
            return !responder.isEmpty();
        }
    }

    /** A two-player game (user2 "0": no opponent yet, "-1": shared by link), or a solo league game. */
    public static class Game {
        public final int id;
        public String user1, user2, token = "", surrenderedBy = "";
        public boolean random, request, finished;
        public long leagueId, mtime;
        public final List<Step> steps = new ArrayList<>();
        JsonArray pendingQuestions;
        JsonObject pendingCategory;

        Game(int id, String user1, String user2) {
            this.id = id;
            this.user1 = user1;
            this.user2 = user2;
        }

        boolean has(String userId) {
            return user1.equals(userId) || user2.equals(userId);
        }

        public int scoreOf(String userId) {
            int s = 0;
            for (Step st : steps) {
                if (st.creator.equals(userId)) s += st.score1;
                if (st.responder.equals(userId)) s += st.score2;
            }
            return s;
        }
    }

    /** A running league (type 1: a list of questions, type 2: rounds in a solo game per member). */
    public static class League {
        public final long lid;
        public final int type;
        public final JsonObject def;
        public final long start, end;
        public final int day;
        public final Map<String, Member> members = new LinkedHashMap<>();
        final List<Q> questions = new ArrayList<>();

        League(long lid, int type, JsonObject def, long start, long end, int day) {
            this.lid = lid;
            this.type = type;
            this.def = def;
            this.start = start;
            this.end = end;
            this.day = day;
        }
    }

    public static class Member {
        public final String userId;
        public int score, time, gameId;
        public final List<JsonElement> answers = new ArrayList<>();

        Member(String userId) {
            this.userId = userId;
        }
    }

    public static class Notice {
        public long nid, leagueId, sender;
        public String userId, fn, message, gid = "0";
        public int leagueType;
        public long time;
    }

    public static class Txn {
        public String userId, actionId, type;
        public int coin, remaining;
        public long time;
    }

    /** A question sent by a player: status 0 under review, 1 approved, 2 rejected. */
    public static class SentQuestion {
        public int id, catId, status;
        public String authorId, reason = "";
        public JsonObject question;
        public final Set<String> reviewers = new HashSet<>();
    }

    public static class Report {
        public int id, qid;
        public String reason, reporterId;
        public boolean open = true;
    }

    /** A playable question of the bank: question JSON in the app's Question shape. */
    static class Q {
        final int id;
        int catId;
        JsonObject question;

        Q(int id, int catId, JsonObject question) {
            this.id = id;
            this.catId = catId;
            this.question = question;
        }
    }

    static class Cat {
        final int id;
        final String title;

        Cat(int id, String title) {
            this.id = id;
            this.title = title;
        }
    }

    /** A request as the handlers see it. */
    static class Req {
        final Map<String, String> form;
        final Map<String, byte[]> files;
        final Player me;

        Req(Map<String, String> form, Map<String, byte[]> files, Player me) {
            this.form = form;
            this.files = files;
            this.me = me;
        }

        String get(String key) {
            String v = form.get(key);
            return v == null ? "" : v;
        }
    }

    /** Thrown by a handler to answer with an error envelope. */
    static class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Refusal(String message) {
            super(message);
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final JsonObject data;
    private final List<Cat> categories = new ArrayList<>();
    private final List<Q> bank = new ArrayList<>();

    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<Integer, Game> games = new LinkedHashMap<>();
    private final Map<Long, League> leagues = new LinkedHashMap<>();
    private final List<League> eventDays = new ArrayList<>();
    private final List<Notice> notices = new ArrayList<>();
    private final List<Txn> txns = new ArrayList<>();
    private final List<SentQuestion> sent = new ArrayList<>();
    private final List<Report> reports = new ArrayList<>();
    private final List<String[]> profileReports = new ArrayList<>();
    private final List<Map<String, String>> prePayments = new ArrayList<>();
    private final Set<String> creditedPurchaseTokens = new HashSet<>();
    private final Map<String, String> devices = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();        // phone key -> code sent
    private final Map<String, String> codePhone = new HashMap<>();    // phone key -> phone as sent
    private final Map<String, String> codeOwner = new HashMap<>();    // phone key -> user id asking
    private final Map<String, byte[]> uploads = new LinkedHashMap<>();
    private final List<long[]> scoreLog = new ArrayList<>();          // {player id, points, time}
    private final List<Map<String, String>> log = new ArrayList<>();

    private int nextPlayer = 1, nextGame = 1, nextStep = 1, nextSent = 1001, nextReport = 1, nextTxn = 1;
    private int nextDevice = 1000, nextUpload = 1;
    private long nextLid = 100, nextNid;
    private boolean forceUpdate;
    private String maintenance = "", topMessage = "", topLink = "", invalidAuthText;
    private int topMessageId;
    private long eventStart, eventEnd;

    private HttpServer http;
    private ExecutorService executor;
    private int port;

    // ------------------------------------------------------------------------ setup and transport

    /** Loads the data file found as described at the top of this file. */
    public GameServer() {
        this(findDataFile());
    }

    public GameServer(Path dataFile) {
        try {
            data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("game-server stand-in: cannot read " + dataFile, e);
        }
        for (JsonElement c : data.getAsJsonArray("categories")) {
            JsonObject co = c.getAsJsonObject();
            Cat cat = new Cat(co.get("id").getAsInt(), co.get("title").getAsString());
            categories.add(cat);
            for (JsonElement q : co.getAsJsonArray("questions")) {
                JsonObject qo = q.getAsJsonObject();
                JsonArray options = new JsonArray();
                int n = 1;
                for (JsonElement o : qo.getAsJsonArray("options")) {
                    JsonObject opt = new JsonObject();
                    opt.addProperty("id", n++);
                    opt.addProperty("title", o.getAsString());
                    options.add(opt);
                }
                JsonObject question = new JsonObject();
                question.add("options", options);
                question.addProperty("answer", qo.get("answer").getAsInt() + 1);
                question.addProperty("question", qo.get("question").getAsString());
                question.addProperty("designer", qo.has("designer") ? qo.get("designer").getAsString() : "");
                bank.add(new Q(bank.size() + 1, cat.id, question));
            }
        }
        JsonObject ev = data.getAsJsonObject("event");
        if (ev != null) {
            int days = ev.get("days").getAsInt();
            eventStart = now() - ev.get("startDaysAgo").getAsLong() * 86400;
            eventEnd = eventStart + days * 86400L;
            for (int d = 1; d <= days; d++) {
                JsonObject def = new JsonObject();
                def.addProperty("id", 2);
                def.addProperty("Title", ev.get("title").getAsString() + " - day " + d);
                def.addProperty("stepCount", ev.get("stepCount").getAsInt());
                def.add("reward", ev.get("reward"));
                League l = new League(nextLid++, 2, def, eventStart + (d - 1) * 86400L, eventStart + d * 86400L, d);
                leagues.put(l.lid, l);
                eventDays.add(l);
            }
        }
    }

    static Path findDataFile() {
        File local = new File("stubs/data/questions.json");
        if (local.isFile()) return local.toPath();
        String dir = System.getProperty("stubs.dir");
        if (dir != null) {
            File f = new File(dir, "data/questions.json");
            if (f.isFile()) return f.toPath();
        }
        throw new IllegalStateException("game-server stand-in: no stubs/data/questions.json in "
                + new File("").getAbsolutePath() + " and no -Dstubs.dir pointing at the stubs folder");
    }

    /** Starts listening on 127.0.0.1; port 0 takes any free port. Returns the port. */
    public synchronized int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "game-server-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.start();
        this.port = http.getAddress().getPort();
        return this.port;
    }

    public int getPort() {
        return port;
    }

    public String url() {
        return baseUrl() + "index.php";
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        if (executor != null) executor.shutdownNow();
        http = null;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        GameServer server = args.length > 1 ? new GameServer(Path.of(args[1])) : new GameServer();
        server.start(port);
        System.out.println("game-server stand-in listening on " + server.url());
        Thread.currentThread().join();
    }

    private void exchange(HttpExchange ex) throws IOException {
        String body;
        String type = "application/json; charset=utf-8";
        try {
            String path = ex.getRequestURI().getPath();
            byte[] raw = ex.getRequestBody().readAllBytes();
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/uploads/")) {
                byte[] file;
                synchronized (this) {
                    file = uploads.get(baseUrl() + path.substring(1));
                }
                send(ex, file == null ? 404 : 200, "application/octet-stream", file == null ? new byte[0] : file);
                return;
            }
            Map<String, String> form = new LinkedHashMap<>();
            Map<String, byte[]> files = new LinkedHashMap<>();
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) parseForm(query, form);
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.toLowerCase().startsWith("multipart/")) {
                parseMultipart(raw, boundary(contentType), form, files);
            } else {
                parseForm(new String(raw, StandardCharsets.UTF_8), form);
            }
            synchronized (this) {
                Map<String, String> logged = new LinkedHashMap<>(form);
                files.forEach((k, v) -> logged.put(k, "<file of " + v.length + " bytes>"));
                log.add(logged);
                body = answer(form, files);
            }
        } catch (Exception e) {
            body = env(-1, "stand-in failure: " + e, "0", List.of());
        }
        if (!body.startsWith("{") && !body.startsWith("[")) type = "text/plain; charset=utf-8";
        send(ex, 200, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static void parseForm(String text, Map<String, String> form) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    static String boundary(String contentType) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        return m.find() ? m.group(1).trim() : "";
    }

    /**
     * Tolerant multipart reader: the app's uploader writes the delimiter twice between parts and
     * none before the file part, so empty segments are skipped and each segment is read on its own.
     */
    static void parseMultipart(byte[] body, String boundary, Map<String, String> form, Map<String, byte[]> files) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Integer> cuts = new ArrayList<>();
        for (int i = 0; i + delim.length <= body.length; i++) {
            boolean match = true;
            for (int j = 0; j < delim.length && match; j++) match = body[i + j] == delim[j];
            if (match) {
                cuts.add(i);
                i += delim.length - 1;
            }
        }
        Pattern name = Pattern.compile("(?i)(?:^|[;\\s])name=\"([^\"]*)\"");
        Pattern fileName = Pattern.compile("(?i)filename=\"([^\"]*)\"");
        for (int c = 0; c < cuts.size(); c++) {
            int from = cuts.get(c) + delim.length;
            int to = c + 1 < cuts.size() ? cuts.get(c + 1) : body.length;
            if (from + 1 < to && body[from] == '-' && body[from + 1] == '-') break;
            while (from < to && (body[from] == '\r' || body[from] == '\n')) from++;
            if (to - from >= 2 && body[to - 2] == '\r' && body[to - 1] == '\n') to -= 2;
            int split = -1;
            for (int i = from; i + 3 < to; i++) {
                if (body[i] == '\r' && body[i + 1] == '\n' && body[i + 2] == '\r' && body[i + 3] == '\n') {
                    split = i;
                    break;
                }
            }
            if (split < 0) continue;
            String headers = new String(body, from, split - from, StandardCharsets.ISO_8859_1);
            byte[] content = Arrays.copyOfRange(body, split + 4, to);
            Matcher n = name.matcher(headers);
            if (!n.find()) continue;
            Matcher f = fileName.matcher(headers);
            if (f.find()) {
                files.put(n.group(1), content);
                form.put(n.group(1) + "#filename", f.group(1));
            } else {
                form.put(n.group(1), new String(content, StandardCharsets.UTF_8));
            }
        }
    }

    // --------------------------------------------------------------------------------- dispatch

    private String answer(Map<String, String> form, Map<String, byte[]> files) {
        if (invalidAuthText != null) {
            String text = invalidAuthText;
            invalidAuthText = null;
            return env(-1, text, "0", List.of());
        }
        Req r = new Req(form, files, identify(form));
        String fn = r.get("fnname");
        try {
            return switch (fn) {
                // device, config, push
                case "check" -> check(r);
                case "setGCM" -> setGcm(r);
                case "checkversionv2" -> checkVersion(r);
                case "Who_Are_You_v2", "Who_Are_You" -> json(obj("dlServer", url(), "upServer", baseUrl()));
                case "Get_Quiz_Message" -> json(obj("id", String.valueOf(topMessageId), "message", topMessage, "link", topLink));
                case "quiz_get_notifications" -> notifications(r);
                // account
                case "Quiz_Login_Me" -> login(r);
                case "Quiz_Signup_Me" -> signup(r);
                case "signup_check_username" -> checkUsername(r);
                case "check_mobile" -> checkMobile(r);
                case "get_confirmation_with_number" -> codeToNumber(r);
                case "response_confirmation" -> checkOldNumberCode(r);
                case "get_confirmation" -> codeToOwnNumber(r);
                case "change_phone_number" -> changePhone(r);
                case "Get_Phone_Number" -> phoneNumber(r);
                case "check_account_mobile" -> checkAccountMobile(r);
                case "confirm_account" -> confirmAccount(r);
                case "recover_account" -> recoverAccount(r);
                case "changepw" -> changePassword(r);
                // two-player games
                case "Quiz_Status" -> quizStatus(r);
                case "Quiz_Create_Game" -> createGame(r);
                case "Quiz_Get_Random_Category" -> randomCategories(r);
                case "Quiz_Get_Questions" -> questions(r);
                case "Quiz_Set_Step" -> setStep(r);
                case "Quiz_Get_Steps" -> steps(r);
                case "Quiz_White_Flag" -> whiteFlag(r);
                case "quiz_delete_game" -> deleteGame(r);
                case "quiz_game_request_result" -> requestResult(r);
                case "Quiz_Unlimited_Games" -> unlimitedGames(r);
                // leagues and the special event
                case "Quiz_Get_Leagues" -> leagueList();
                case "Quiz_Create_League" -> joinLeague(r);
                case "Quiz_Get_League_status" -> leagueStatus(r);
                case "Quiz_League_GetAnswers" -> leagueAnswers(r);
                case "Quiz_Get_League_Questions" -> leagueQuestions(r);
                case "Quiz_Set_League_Questions" -> setLeagueAnswer(r);
                case "Quiz_Get_Demo_Questions" -> demoQuestions(r);
                case "Quiz_Set_Demo_Questions" -> setDemoAnswer(r);
                case "Quiz_Get_Rules" -> rules(r);
                case "get_event_data" -> eventData(r);
                case "get_event_league_id" -> eventLeagueId(r);
                case "join_to_event" -> joinEvent(r);
                // question authoring and moderation
                case "Quiz_Get_Categories" -> json(categories.stream().map(c -> quizCat(c, questionsOf(c.id).size())).toList());
                case "Quiz_Get_NewQuestion" -> newQuestions(r);
                case "Quiz_Question_Confirmation" -> reviewQuestion(r);
                case "Quiz_Confirm_NewQuestion" -> moderateQuestion(r);
                case "Quiz_Send_Question" -> sendQuestion(r);
                case "Quiz_Get_MyQuestions" -> myQuestions(r);
                case "Quiz_Questions_Report" -> reportQuestion(r);
                case "Quiz_Get_ReportedQuestions" -> reportedQuestions();
                case "Quiz_Confirm_ReportedQuestion" -> closeReport(r);
                // social and profile
                case "Quiz_Get_Profile" -> profile(r);
                case "SendMedia" -> storeUpload(r.files, r.get("uploadedfile#filename"));
                case "uploadfile_v2" -> setPicture(r);
                case "reportbadprofile" -> reportProfile(r);
                case "addrequest", "removerequest" -> follow(r, fn.equals("addrequest"));
                case "getmyrealfriends" -> friends(r, r.get("search"), r.get("limit"));
                case "Quiz_getmyrealfriends" -> friends(r, "", r.get("limit"));
                case "searchuser" -> searchUser(r);
                case "Quiz_Get_Ranking" -> ranking(r);
                // shop and coins
                case "get_coins_v2" -> coinPacks(r);
                case "getmycoins" -> String.valueOf(need(r).coins);
                case "addcoinsv3" -> addCoins(r);
                case "use_discount_code" -> discountCode(r);
                case "get_transactions" -> transactionsOf(need(r));
                case "Get_Accelerators" -> json(obj("accelerators", data.getAsJsonArray("accelerators"), "mcoin", String.valueOf(need(r).coins)));
                case "Set_Accelerator" -> buyAccelerator(r);
                case "Set_User_Opinion" -> opinion(r);
                case "Fix_Payment_Problems" -> openPayments(r);
                case "Set_Zarin_Pre_Payment_Info" -> prePayment(r);
                default -> env(-1, "unknown", "0", List.of());
            };
        } catch (Refusal refusal) {
            return env(-1, refusal.getMessage(), "0", List.of());
        }
    }

    private Player identify(Map<String, String> form) {
        String token = form.getOrDefault("QToken", "");
        if (!token.isEmpty() && sessions.containsKey(token)) return players.get(sessions.get(token));
        Player byId = players.get(form.getOrDefault("Userid", ""));
        if (byId != null) return byId;
        Player byName = byName(form.getOrDefault("username", ""));
        if (byName != null && byName.password.equals(form.getOrDefault("password", ""))) return byName;
        return null;
    }

    private Player need(Req r) {
        if (r.me == null) throw new Refusal("Please sign in first");
        return r.me;
    }

    // ---------------------------------------------------------------------------------- helpers

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private String json(Object o) {
        return gson.toJson(o);
    }

    /** The envelope of b-protocol.md §2. */
    private String env(int error, String str, Object mid, Object dataArray) {
        return json(obj("error", error, "str", str, "link", "", "return", obj("MID", mid, "Data", dataArray)));
    }

    private String ok(String str, Object mid) {
        return env(0, str, mid, List.of());
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static int toInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return fallback;
        }
    }

    static JsonElement parse(String s) {
        try {
            return s == null || s.isBlank() ? JsonNull.INSTANCE : JsonParser.parseString(s);
        } catch (Exception e) {
            return JsonNull.INSTANCE;
        }
    }

    private Player byName(String name) {
        for (Player p : players.values()) if (p.username.equalsIgnoreCase(name.trim())) return p;
        return null;
    }

    private String newToken(Player p) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(token, p.id);
        return token;
    }

    /** A phone number reduced to its national digits: "09121234567", "+98-9121234567" -> "9121234567". */
    static String phoneKey(String phone) {
        String d = phone.replaceAll("[^0-9]", "");
        if (d.startsWith("0098")) d = d.substring(4);
        else if (d.startsWith("98") && d.length() > 10) d = d.substring(2);
        while (d.startsWith("0")) d = d.substring(1);
        return d;
    }

    private String sendCode(String phone, String ownerId) {
        String key = phoneKey(phone);
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(key, code);
        codePhone.put(key, phone);
        codeOwner.put(key, ownerId == null ? "" : ownerId);
        return code;
    }

    private int level(Player p) {
        return 1 + p.score / data.get("pointsPerLevel").getAsInt();
    }

    private List<Player> byScore() {
        return players.values().stream()
                .sorted(Comparator.comparingInt((Player p) -> -p.score).thenComparingInt(p -> Integer.parseInt(p.id)))
                .toList();
    }

    private int rank(Player p) {
        return byScore().indexOf(p) + 1;
    }

    private void addScore(Player p, int points) {
        if (points == 0) return;
        p.score += points;
        scoreLog.add(new long[]{Long.parseLong(p.id), points, now()});
    }

    private void charge(Player p, int coins, String type) {
        if (coins <= 0) return;
        if (p.coins < coins) throw new Refusal("You need " + coins + " coins for this; you have " + p.coins);
        p.coins -= coins;
        txn(p, -coins, type);
    }

    private void txn(Player p, int delta, String type) {
        Txn t = new Txn();
        t.userId = p.id;
        t.actionId = String.valueOf(nextTxn++);
        t.coin = Math.abs(delta);
        t.remaining = p.coins;
        t.time = now();
        t.type = type;
        txns.add(t);
    }

    private Notice notify(String userId, String fn, String message, String gid, long leagueId, int leagueType, Player sender) {
        Notice n = new Notice();
        n.time = now();
        // NID is the notice's time in seconds (the app shows it as the date), strictly increasing
        n.nid = nextNid = Math.max(nextNid + 1, n.time);
        n.userId = userId;
        n.fn = fn;
        n.message = message;
        n.gid = gid;
        n.leagueId = leagueId;
        n.leagueType = leagueType;
        n.sender = sender == null ? 0 : Long.parseLong(sender.id);
        notices.add(n);
        return n;
    }

    private Map<String, Object> userObject(Player p, boolean withPassword, String token) {
        return obj("user_id", p.id, "Username", p.username, "user_name", p.username,
                "password", withPassword ? p.password : null, "token", token,
                "Profile_Picture", p.picture, "StatusText", "");
    }

    private Map<String, Object> quizUser(Player p, int score) {
        return obj("user_id", Long.parseLong(p.id), "user_username", p.username, "Profile_Picture", p.picture,
                "Level", level(p), "Score", score, "Time", 0, "user_type", 0, "Manager", false,
                "StatusM", "", "UColor", "", "Selected", false);
    }

    private Map<String, Object> quizCat(Cat c, int count) {
        return obj("id", c.id, "title", c.title, "ct", String.valueOf(count));
    }

    private Cat cat(int id) {
        for (Cat c : categories) if (c.id == id) return c;
        return null;
    }

    private List<Q> questionsOf(int catId) {
        return bank.stream().filter(q -> q.catId == catId).toList();
    }

    private Q bankQuestion(int id) {
        for (Q q : bank) if (q.id == id) return q;
        return null;
    }

    private Map<String, Object> quizObject(Q q) {
        return obj("Qid", q.id, "id", q.id, "jsonquiz", q.question);
    }

    private static <T> List<T> page(List<T> list, String offset, int size) {
        int from = Math.max(0, Math.min(list.size(), toInt(offset, 0)));
        return list.subList(from, Math.min(list.size(), from + size));
    }

    // ------------------------------------------------------------------ device, config and push

    private String check(Req r) {
        String id = String.valueOf(nextDevice++);
        devices.put(id, "");
        return id;
    }

    private String setGcm(Req r) {
        String device = devices.containsKey(r.get("DeviceID")) ? r.get("DeviceID") : String.valueOf(nextDevice++);
        devices.put(device, r.get("GcmCode"));
        if (r.me != null) r.me.gcmCode = r.get("GcmCode");
        return json(obj("DeviceID", device));
    }

    private String checkVersion(Req r) {
        return json(obj("maintenance", maintenance,
                "changelog", forceUpdate ? "A new version of the game is out. Please update to keep playing." : "",
                "force", forceUpdate ? "1" : "0",
                "changePassInQuizWithBahamVer", "1"));
    }

    private String notifications(Req r) {
        String userId = r.get("user_id").isEmpty() && r.me != null ? r.me.id : r.get("user_id");
        long last = toInt(r.get("lastNID"), 0);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Notice n : notices) {
            if (n.nid <= last || !(n.userId.equals(userId) || n.userId.equals("0"))) continue;
            out.add(obj("ID", n.nid, "NID", n.nid, "MID", n.nid, "FN", n.fn, "user_id", Long.parseLong(n.userId),
                    "LeagueID", n.leagueId, "Type", n.fn, "Message", n.message, "Content", n.message, "GID", n.gid,
                    "Time", (int) n.time, "Score", 0, "league_type", n.leagueType, "myid", n.sender,
                    "isShow", false, "package_id", "", "package_type", ""));
        }
        return json(out);
    }

    // ---------------------------------------------------------------------------------- account

    private String loginJson(Player p, String str) {
        return json(obj("error", 0, "str", str, "link", "", "return", obj(
                "MID", p.id, "MName", p.username, "MPic", p.picture, "token", newToken(p), "PWD", p.password,
                "MConfirm", p.confirmed ? 1 : 0, "MConis", p.coins, "MS_PicLock", 0, "MS_PrivateLock", 0,
                "MS_Status", 0, "mvisible", 1, "Data", List.of())));
    }

    private String login(Req r) {
        Player p = byName(r.get("username"));
        if (p == null || !p.password.equals(r.get("password"))) throw new Refusal("Wrong username or password");
        return loginJson(p, "Welcome back, " + p.username);
    }

    private String signup(Req r) {
        String name = r.get("username").trim(), pass = r.get("password");
        Player p;
        if (name.equals("-1") && pass.equals("-1")) {
            String id = String.valueOf(nextPlayer);
            p = addPlayer("guest" + id, Long.toHexString(random.nextLong()).substring(0, 8));
            p.guest = true;
            p.gender = r.get("gender");
            return env(0, "Welcome to the game!", userObject(p, true, newToken(p)), List.of());
        }
        if (name.length() < 3) throw new Refusal("The name must have at least 3 letters");
        if (pass.isEmpty()) throw new Refusal("Please choose a password");
        if (byName(name) != null) throw new Refusal("The name " + name + " is taken");
        Player guest = byName(r.get("tmp_username"));
        if (guest != null && guest.guest && guest.password.equals(r.get("tmp_password"))) {
            p = guest;
            p.username = name;
            p.password = pass;
            p.guest = false;
        } else {
            p = addPlayer(name, pass);
        }
        if (!r.get("gender").isEmpty()) p.gender = r.get("gender");
        return env(0, "Welcome, " + p.username + "!", userObject(p, false, newToken(p)), List.of());
    }

    private String checkUsername(Req r) {
        String name = r.get("username").trim();
        if (byName(name) == null) return ok("The name " + name + " is free", "1");
        List<String> suggestions = new ArrayList<>();
        for (int i = 1; suggestions.size() < 3; i++) {
            String candidate = i <= 3 ? name + i : name + "_" + (10 + random.nextInt(990));
            if (byName(candidate) == null && !suggestions.contains(candidate)) suggestions.add(candidate);
        }
        return env(-1, "The name " + name + " is taken", "0", suggestions);
    }

    private String checkMobile(Req r) {
        String key = phoneKey(r.get("mobile"));
        if (key.length() < 7) throw new Refusal("Please enter a valid phone number");
        List<Map<String, Object>> users = players.values().stream()
                .filter(p -> !p.phone.isEmpty() && phoneKey(p.phone).equals(key))
                .map(p -> userObject(p, false, null)).toList();
        return users.isEmpty() ? ok("No account has this number yet", 0) : env(0, "", 1, users);
    }

    private String codeToNumber(Req r) {
        String number = r.get("number");
        if (phoneKey(number).length() < 7) throw new Refusal("Please enter a valid phone number");
        sendCode(number, r.me == null ? "" : r.me.id);
        return ok("A code was sent to " + number, 0);
    }

    private String codeToOwnNumber(Req r) {
        Player me = need(r);
        if (me.phone.isEmpty()) return ok("You have no number yet", -10);
        sendCode(me.phone, me.id);
        return ok("A code was sent to your number", 0);
    }

    private String checkOldNumberCode(Req r) {
        Player me = need(r);
        if (me.phone.isEmpty() || !r.get("code").equals(codes.get(phoneKey(me.phone))))
            throw new Refusal("The code is not right");
        me.oldPhoneVerified = true;
        return ok("The code is right", 1);
    }

    private String changePhone(Req r) {
        Player me = need(r);
        String key = phoneKey(r.get("newnumber"));
        if (!r.get("newcode").equals(codes.get(key))) throw new Refusal("The code for the new number is not right");
        boolean oldOk = me.phone.isEmpty() || me.oldPhoneVerified || r.get("oldcode").equals(codes.get(phoneKey(me.phone)));
        if (!oldOk) throw new Refusal("Your old number is not confirmed");
        me.phone = r.get("newnumber");
        me.confirmed = true;
        me.oldPhoneVerified = false;
        codes.remove(key);
        return ok("Your number was changed", 1);
    }

    private String phoneNumber(Req r) {
        Player me = need(r);
        return ok("", me.phone.isEmpty() ? "" : "+98-" + phoneKey(me.phone));
    }

    private String checkAccountMobile(Req r) {
        String mobile = r.get("mobile");
        if (phoneKey(mobile).length() < 10) throw new Refusal("Please enter a valid phone number");
        String owner = r.me != null ? r.me.id : r.get("user_id");
        sendCode(mobile, owner);
        return env(0, "A code was sent to " + mobile, "", List.of());
    }

    private String confirmAccount(Req r) {
        Player me = need(r);
        for (Map.Entry<String, String> e : codes.entrySet()) {
            if (e.getValue().equals(r.get("number").trim()) && me.id.equals(codeOwner.get(e.getKey()))) {
                me.phone = codePhone.get(e.getKey());
                me.confirmed = true;
                codes.remove(e.getKey());
                return ok("Your number is confirmed", 1);
            }
        }
        throw new Refusal("The code is not right");
    }

    private String recoverAccount(Req r) {
        String key = phoneKey(r.get("mobile"));
        if (!r.get("number").trim().equals(codes.get(key))) throw new Refusal("The code is not right");
        Player p = players.values().stream().filter(x -> !x.phone.isEmpty() && phoneKey(x.phone).equals(key))
                .findFirst().orElse(players.get(codeOwner.getOrDefault(key, "")));
        if (p == null) throw new Refusal("No account has this number");
        p.phone = r.get("mobile");
        p.confirmed = true;
        codes.remove(key);
        return loginJson(p, "Your account is back, " + p.username);
    }

    private String changePassword(Req r) {
        Player p = byName(r.get("uname"));
        if (p == null) p = r.me;
        if (p == null || !p.password.equals(r.get("pwd")) || r.get("newpwd").isEmpty()) return "0";
        p.password = r.get("newpwd");
        return "2";
    }

    // ------------------------------------------------------------------------- two-player games

    private int rounds(Game g) {
        if (g.leagueId != 0) return leagues.get(g.leagueId).def.get("stepCount").getAsInt();
        return data.get("roundsPerGame").getAsInt();
    }

    /** The id of the player who plays next: who answers the open round, or who opens the next one. */
    private String turn(Game g) {
        if (g.leagueId != 0 || g.steps.isEmpty()) return g.user1;
        Step last = g.steps.get(g.steps.size() - 1);
        if (last.complete()) return last.responder;
        return last.creator.equals(g.user1) ? g.user2 : g.user1;
    }

    /** The game's status on the wire (enums.GameStatus), as the viewer sees it. */
    private String status(Game g, String viewer) {
        if (g.finished) return "finished";
        if (g.request) return "request";
        if (g.leagueId != 0) return "creating";
        if (g.steps.isEmpty()) return viewer.equals(g.user1) ? "creating" : "waiting2";
        return turn(g).equals(g.user1) ? "waiting2" : "waiting1";
    }

    private void checkFinished(Game g) {
        if (g.finished || g.steps.size() < rounds(g)) return;
        if (g.leagueId != 0 || g.steps.get(g.steps.size() - 1).complete()) g.finished = true;
    }

    private Player opponent(Game g, Player me) {
        return players.get(g.user1.equals(me.id) ? g.user2 : g.user1);
    }

    private Map<String, Object> zoneInfo(Game g, Player viewer) {
        Player p1 = players.get(g.user1), p2 = players.get(g.user2);
        List<Map<String, Object>> steps = new ArrayList<>();
        for (Step s : g.steps) {
            steps.add(obj("step_id", s.id, "category", s.category, "question", s.questions,
                    "answer1", obj("Answers", s.answers1, "UserID", s.creator),
                    "answer2", obj("Answers", s.answers2, "UserID", s.responder)));
        }
        boolean sharePending = g.user2.equals("-1");
        return obj("status", status(g, viewer.id), "Qid", g.id, "user1", g.user1, "user2", g.user2,
                "user1_username", p1 == null ? null : p1.username, "user2_username", p2 == null ? null : p2.username,
                "user1_picture", p1 == null ? "" : p1.picture, "user2_picture", p2 == null ? "" : p2.picture,
                "user1_level", p1 == null ? "0" : String.valueOf(level(p1)), "user2_level", p2 == null ? "0" : String.valueOf(level(p2)),
                "score1", String.valueOf(g.scoreOf(g.user1)), "score2", String.valueOf(g.scoreOf(g.user2)),
                "username", viewer.username, "Profile_Picture", viewer.picture, "token", g.token,
                "shareMessage", sharePending ? shareMessage(g, p1) : null, "link", sharePending ? shareLink(g) : "",
                "steps", steps, "mtime", g.mtime);
    }

    private String shareLink(Game g) {
        return baseUrl() + "game?token=" + g.token;
    }

    private String shareMessage(Game g, Player owner) {
        return (owner == null ? "A friend" : owner.username) + " invites you to a quiz game: " + shareLink(g);
    }

    private Game newGame(Player me, String user2) {
        Game g = new Game(nextGame++, me.id, user2);
        g.mtime = now();
        games.put(g.id, g);
        return g;
    }

    private String gameStatus(String status, Object gameId, String message) {
        return json(obj("status", status, "gameid", String.valueOf(gameId), "message", message));
    }

    private String createGame(Req r) {
        Player me = need(r);
        String token = r.get("gameToken"), competitor = r.get("competitor").trim();
        if (!token.isEmpty()) {
            Game g = games.values().stream().filter(x -> x.token.equals(token)).findFirst().orElse(null);
            if (g == null) return gameStatus("Error", "0", "No game belongs to this link");
            if (g.has(me.id)) return gameStatus(g.user2.equals("-1") ? "Waiting" : "Joined", g.id,
                    "Send the link to a friend; the game goes on when they open it");
            if (!g.user2.equals("-1")) return gameStatus("Error", g.id, "This game already has two players");
            g.user2 = me.id;
            g.mtime = now();
            notify(g.user1, "Quiz", me.username + " joined your game", String.valueOf(g.id), 0, 0, me);
            return gameStatus("Joined", g.id, "You joined the game");
        }
        if (competitor.equals("-1")) {
            Game g = newGame(me, "-1");
            g.token = Long.toHexString(random.nextLong());
            return gameStatus("Created", g.id, "Pick a category; then send the link to a friend");
        }
        if (!competitor.isEmpty() && !competitor.equals("0")) {
            Player other = players.get(competitor);
            if (other == null || other == me) return gameStatus("Error", "0", "This player cannot be invited");
            Game g = newGame(me, other.id);
            g.request = true;
            notify(other.id, "Quiz", me.username + " invites you to a game", String.valueOf(g.id), 0, 0, me);
            return gameStatus("Created", g.id, "Your invitation was sent to " + other.username);
        }
        for (Game g : games.values()) {
            if (g.random && g.user2.equals("0") && !g.user1.equals(me.id) && !g.finished && g.leagueId == 0) {
                g.user2 = me.id;
                g.mtime = now();
                notify(g.user1, "Quiz", me.username + " joined your game", String.valueOf(g.id), 0, 0, me);
                return gameStatus("Joined", g.id, "You play against " + players.get(g.user1).username);
            }
        }
        Game g = newGame(me, "0");
        g.random = true;
        return gameStatus("Created", g.id, "A new game was made; an opponent will join");
    }

    private Game gameOf(Req r, String field) {
        Game g = games.get(toInt(r.get(field), -1));
        if (g == null) throw new Refusal("This game does not exist");
        return g;
    }

    private String requestResult(Req r) {
        Player me = need(r);
        Game g = games.get(toInt(r.get("GameId"), -1));
        if (g == null || !g.request || !g.user2.equals(me.id)) return env(-1, "This invitation is no longer open", -1, List.of());
        if (r.get("status").trim().equals("1")) {
            g.request = false;
            g.mtime = now();
            notify(g.user1, "Quiz", me.username + " accepted your game", String.valueOf(g.id), 0, 0, me);
            return ok("You accepted the game", g.id);
        }
        games.remove(g.id);
        notify(g.user1, "Quiz", me.username + " declined your game", "0", 0, 0, me);
        return ok("You declined the game", g.id);
    }

    private String steps(Req r) {
        Player me = need(r);
        Game g = games.get(toInt(r.get("gameid"), -1));
        if (g == null || (!g.has(me.id) && g.leagueId == 0)) {
            return json(obj("error", -1, "str", "This game does not exist", "user1", "0",
                    "return", obj("MID", "0", "Data", List.of())));
        }
        return json(zoneInfo(g, me));
    }

    private String whiteFlag(Req r) {
        Player me = need(r);
        Game g = gameOf(r, "gameid");
        if (!g.has(me.id) || g.finished) throw new Refusal("This game is not running");
        g.finished = true;
        g.surrenderedBy = me.id;
        g.mtime = now();
        Player other = opponent(g, me);
        if (other != null) notify(other.id, "Quiz", me.username + " gave up the game", String.valueOf(g.id), 0, 0, me);
        return ok("You gave up the game", g.id);
    }

    private String deleteGame(Req r) {
        Player me = need(r);
        Game g = gameOf(r, "game_id");
        if (!g.has(me.id)) throw new Refusal("This is not your game");
        games.remove(g.id);
        return ok("The game was deleted", g.id);
    }

    private String unlimitedGames(Req r) {
        Player me = need(r);
        JsonObject u = data.getAsJsonObject("unlimitedGames");
        charge(me, toInt(u.get("price").getAsString(), 0), "quiz_buy_more_games");
        me.unlimitedUntil = now() + u.get("hours").getAsLong() * 3600;
        return ok("You can play without limit for " + u.get("hours").getAsInt() + " hours", me.unlimitedUntil);
    }

    private String randomCategories(Req r) {
        Player me = need(r);
        Game g = games.get(toInt(r.get("gameid"), -1));
        int changes = toInt(r.get("ChangeCategories"), 0);
        int price = data.get("categoryChangePrice").getAsInt();
        if (changes > 0) charge(me, price, "quiz_change_categories");
        Set<Integer> shown = new HashSet<>();
        for (String s : r.get("categories").split(",")) if (toInt(s, 0) > 0) shown.add(toInt(s, 0));
        List<Cat> pool = categories.stream().filter(c -> !shown.contains(c.id)).collect(Collectors.toList());
        if (pool.size() < 3) pool = new ArrayList<>(categories);
        int offset = (g == null ? 0 : g.steps.size()) + changes;
        List<Map<String, Object>> picked = new ArrayList<>();
        for (int i = 0; i < Math.min(3, pool.size()); i++) {
            Cat c = pool.get((offset + i) % pool.size());
            picked.add(quizCat(c, questionsOf(c.id).size()));
        }
        return json(obj("categories", picked, "price", changes > 0 ? "0" : String.valueOf(price)));
    }

    /** The questions of one round: those of the category the game has not used yet, first. */
    private JsonArray roundQuestions(Game g, int catId) {
        Set<Integer> used = new HashSet<>();
        if (g != null) for (Step s : g.steps) for (JsonElement q : s.questions) used.add(q.getAsJsonObject().get("Qid").getAsInt());
        List<Q> all = new ArrayList<>(questionsOf(catId));
        all.sort(Comparator.comparing((Q q) -> used.contains(q.id)));
        JsonArray out = new JsonArray();
        for (Q q : all.subList(0, Math.min(all.size(), data.get("questionsPerRound").getAsInt())))
            out.add(gson.toJsonTree(quizObject(q)));
        return out;
    }

    private String questions(Req r) {
        need(r);
        Game g = gameOf(r, "gameid");
        Cat c = cat(toInt(r.get("catid"), -1));
        if (c == null) throw new Refusal("This category does not exist");
        g.pendingQuestions = roundQuestions(g, c.id);
        g.pendingCategory = gson.toJsonTree(quizCat(c, questionsOf(c.id).size())).getAsJsonObject();
        return json(g.pendingQuestions);
    }

    static int countCorrect(JsonArray questions, JsonArray answers) {
        Map<Integer, Integer> right = new HashMap<>();
        for (JsonElement q : questions) {
            JsonObject o = q.getAsJsonObject();
            right.put(o.get("Qid").getAsInt(), o.getAsJsonObject("jsonquiz").get("answer").getAsInt());
        }
        int n = 0;
        for (JsonElement a : answers) {
            JsonObject o = a.getAsJsonObject();
            if (o.get("SelectedOption").getAsInt() == right.getOrDefault(o.get("Qid").getAsInt(), -1)) n++;
        }
        return n;
    }

    /** Saves one player's answers: into the open round (stepId given) or as a new round. */
    private Step playRound(Game g, Player me, String stepId, JsonArray questions, JsonObject category,
                           JsonArray answers, int correct, long time) {
        if (!g.has(me.id)) throw new Refusal("This is not your game");
        if (g.finished) throw new Refusal("This game is over");
        Step s;
        if (stepId.isEmpty()) {
            if (!turn(g).equals(me.id)) throw new Refusal("It is not your turn");
            if (questions == null || questions.isEmpty()) throw new Refusal("No questions were sent");
            s = new Step(String.valueOf(nextStep++), me.id);
            s.questions = questions;
            s.category = category;
            s.answers1 = answers;
            s.score1 = correct;
            g.steps.add(s);
        } else {
            s = g.steps.stream().filter(x -> x.id.equals(stepId)).findFirst().orElseThrow(() -> new Refusal("This round does not exist"));
            if (s.creator.equals(me.id) || s.complete()) return s; // sent again, e.g. by the offline replay
            s.responder = me.id;
            s.answers2 = answers;
            s.score2 = correct;
        }
        s.time += time;
        addScore(me, correct);
        g.mtime = now();
        g.pendingQuestions = null;
        checkFinished(g);
        Player other = opponent(g, me);
        if (other != null)
            notify(other.id, "Quiz", me.username + " played a round", String.valueOf(g.id), 0, 0, me);
        return s;
    }

    private String setStep(Req r) {
        Player me = need(r);
        Game g = gameOf(r, "gameid");
        JsonElement sentQuestions = parse(r.get("questions"));
        JsonArray questions = sentQuestions.isJsonArray() ? sentQuestions.getAsJsonArray() : g.pendingQuestions;
        JsonElement sentCategory = parse(r.get("category"));
        JsonObject category = sentCategory.isJsonObject() ? sentCategory.getAsJsonObject() : g.pendingCategory;
        JsonElement sentAnswers = parse(r.get("answers"));
        JsonArray answers = sentAnswers.isJsonObject() && sentAnswers.getAsJsonObject().has("Answers")
                ? sentAnswers.getAsJsonObject().getAsJsonArray("Answers") : new JsonArray();
        String stepId = r.get("step_id");
        JsonArray asked = stepId.isEmpty() ? questions : g.steps.stream().filter(x -> x.id.equals(stepId))
                .map(x -> x.questions).findFirst().orElse(new JsonArray());
        int correct = toInt(r.get("correct_answers"), asked == null ? 0 : countCorrect(asked, answers));
        playRound(g, me, stepId, questions, category, answers, correct, toInt(r.get("timeSpend"), 0));
        int coins = toInt(r.get("coins"), 0); // what the helps of this round cost
        if (coins > 0) charge(me, Math.min(coins, me.coins), "quiz_use_guide");
        return ok("Your answers were saved", g.id);
    }

    private String quizStatus(Req r) {
        Player me = need(r);
        List<Map<String, Object>> open = new ArrayList<>();
        for (Game g : games.values()) if (g.leagueId == 0 && g.has(me.id)) open.add(zoneInfo(g, me));
        for (League l : leagues.values()) {
            Member m = l.members.get(me.id);
            if (m == null) continue;
            refreshMember(l, m);
            boolean done = l.type == 1 ? m.answers.size() >= questionCount(l) : games.get(m.gameId).finished;
            String status = now() >= l.end ? "finished" : done ? "waiting" : "waiting1";
            open.add(obj("Qid", l.lid, "Title", l.def.get("Title").getAsString(), "PicLocation", "",
                    "league_type", l.type, "status", status, "score", String.valueOf(m.score),
                    "end_time", l.end, "mtime", now()));
        }
        int per = data.get("pointsPerLevel").getAsInt();
        boolean accelerated = me.acceleratorUntil > now();
        JsonObject u = data.getAsJsonObject("unlimitedGames");
        return json(obj("Score", me.score, "HavedScore", me.score % per, "NeededScore", per, "Level", level(me),
                "Rank", rank(me), "AcceleratorPlayTime", accelerated ? me.acceleratorUntil : 0, "CanAddCoin", 1,
                "UnlimitedPlayTime", String.valueOf(me.unlimitedUntil), "Coins", String.valueOf(me.coins),
                "AcceleratorRatio", accelerated ? me.acceleratorRatio : "1",
                "UnlimitedPrice", u.get("price").getAsString(), "UnlimitedPriceDiscount", u.get("discount").getAsString(),
                "unlimitedGameTitle", u.get("title").getAsString(), "unlimitedGameDesc", u.get("desc").getAsString(),
                "eventData", eventDetail(me), "OpenGames", open));
    }

    // ---------------------------------------------------------------- leagues and special event

    private JsonObject leagueDef(int id) {
        for (JsonElement e : data.getAsJsonArray("leagues"))
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    private int questionCount(League l) {
        return l.def.has("questionCount") ? l.def.get("questionCount").getAsInt() : 0;
    }

    private String leagueList() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("leagues")) {
            JsonObject d = e.getAsJsonObject();
            out.add(obj("id", d.get("id").getAsInt(), "Title", d.get("Title").getAsString(),
                    "ShortDescription", d.get("ShortDescription").getAsString(), "Description", d.get("Description").getAsString(),
                    "Fee", d.get("Fee").getAsInt(), "MinLevel", d.get("MinLevel").getAsInt(), "PicLocation", "",
                    "show_answers", d.get("show_answers").getAsInt(), "time", d.get("time").getAsInt(),
                    "reward", d.get("reward").toString()));
        }
        return json(out);
    }

    private League runningLeague(JsonObject def) {
        int type = def.get("id").getAsInt();
        for (League l : leagues.values()) if (l.day == 0 && l.type == type && now() < l.end) return l;
        League l = new League(nextLid++, type, def, now(), now() + def.get("time").getAsLong(), 0);
        for (int i = 0; i < questionCount(l); i++) {
            List<Q> qs = questionsOf(categories.get(i % categories.size()).id);
            l.questions.add(qs.get((int) ((i / categories.size() + l.lid) % qs.size())));
        }
        leagues.put(l.lid, l);
        return l;
    }

    private Member join(League l, Player p) {
        Member m = l.members.get(p.id);
        if (m != null) return m;
        m = new Member(p.id);
        if (l.type == 2) {
            Game g = newGame(p, "0");
            g.leagueId = l.lid;
            m.gameId = g.id;
        }
        l.members.put(p.id, m);
        return m;
    }

    /** For rounds leagues the score and time come from the member's game. */
    private void refreshMember(League l, Member m) {
        if (l.type != 2) return;
        Game g = games.get(m.gameId);
        m.score = g.scoreOf(m.userId);
        m.time = (int) g.steps.stream().mapToLong(s -> s.time).sum();
    }

    private String leagueStatusName(League l) {
        return now() < l.start ? "waiting" : now() < l.end ? "playing" : "finished";
    }

    private List<Map<String, Object>> rankedUsers(List<Member> members, JsonObject reward, Long leagueId) {
        List<Member> sorted = new ArrayList<>(members);
        sorted.sort(Comparator.comparingInt((Member m) -> -m.score).thenComparingInt(m -> m.time));
        String[] keys = {"first", "second", "Third", "Fourth", "Fifth"};
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = 0; i < sorted.size(); i++) {
            Member m = sorted.get(i);
            Player p = players.get(m.userId);
            Game g = leagueId == null ? null : games.get(m.gameId);
            out.add(obj("user_id", Long.parseLong(m.userId), "user_username", p.username, "PicLocation", p.picture,
                    "game_id", g == null ? null : (long) g.id, "GameStatus", g == null ? "" : status(g, m.userId),
                    "rank", i + 1, "reward", i < keys.length && reward.has(keys[i]) ? reward.get(keys[i]).getAsInt() : 0,
                    "score", m.score, "time", m.time));
        }
        return out;
    }

    private League leagueOf(Req r) {
        League l = leagues.get((long) toInt(r.get("LeagueID"), -1));
        if (l == null) throw new Refusal("This league does not exist");
        return l;
    }

    private Member memberOf(League l, Player p) {
        Member m = l.members.get(p.id);
        if (m == null) throw new Refusal("Join the league first");
        return m;
    }

    private String joinLeague(Req r) {
        Player me = need(r);
        JsonObject def = leagueDef(toInt(r.get("LeagueType"), -1));
        if (def == null) throw new Refusal("This league does not exist");
        League l = runningLeague(def);
        String str = "You are in the " + def.get("Title").getAsString();
        if (!l.members.containsKey(me.id)) {
            if (level(me) < def.get("MinLevel").getAsInt()) throw new Refusal("Your level is too low for this league");
            charge(me, def.get("Fee").getAsInt(), "quiz_league_entrance");
            join(l, me);
            str = "You joined the " + def.get("Title").getAsString();
        }
        return json(obj("error", 0, "str", str, "link", "", "return", obj("MID", "0", "LID", l.lid, "Data", List.of())));
    }

    private String leagueStatus(Req r) {
        need(r);
        League l = leagueOf(r);
        l.members.values().forEach(m -> refreshMember(l, m));
        return json(obj("users", rankedUsers(new ArrayList<>(l.members.values()), l.def.getAsJsonObject("reward"), l.type == 2 ? l.lid : null),
                "question_count", l.type == 1 ? questionCount(l) : data.get("questionsPerRound").getAsInt(),
                "status", leagueStatusName(l), "end_time", l.end,
                "step_count", l.def.has("stepCount") ? l.def.get("stepCount").getAsInt() : 0));
    }

    private String leagueAnswers(Req r) {
        Player me = need(r);
        League l = leagueOf(r);
        Member m = memberOf(l, me);
        JsonArray answers = new JsonArray();
        m.answers.stream().filter(a -> a != null && a.isJsonObject()).forEach(answers::add);
        return json(obj("Answers", answers, "Questions", l.questions.stream().map(this::quizObject).toList()));
    }

    private Map<String, Object> leagueQuiz(Player me, List<Q> questions, int quizTime) {
        return obj("Helps", data.getAsJsonArray("helps"), "MyCoins", me.coins, "QuizTime", quizTime,
                "Helpsfactor", 1.0, "ShowHelps", true, "Questions", questions.stream().map(this::quizObject).toList());
    }

    private String leagueQuestions(Req r) {
        Player me = need(r);
        League l = leagueOf(r);
        memberOf(l, me);
        if (l.type != 1) throw new Refusal("This league is played in rounds");
        if (!leagueStatusName(l).equals("playing")) throw new Refusal("This league is not running");
        return json(leagueQuiz(me, l.questions, l.def.get("quizTime").getAsInt()));
    }

    /** HelpUsed is {"Coin":n,"HelpInfo":[...]}: the coins the helps cost. */
    private void chargeHelps(Player me, String helpUsed) {
        JsonElement h = parse(helpUsed);
        if (h.isJsonObject() && h.getAsJsonObject().has("Coin"))
            charge(me, Math.min(me.coins, h.getAsJsonObject().get("Coin").getAsInt()), "quiz_use_guide");
    }

    private String setLeagueAnswer(Req r) {
        Player me = need(r);
        League l = leagueOf(r);
        Member m = memberOf(l, me);
        int qid = toInt(r.get("QID"), 0);
        JsonElement answer = parse(r.get("answers"));
        if (answer.isJsonObject()) {
            while (m.answers.size() <= qid) m.answers.add(null);
            m.answers.set(qid, answer);
        }
        m.score = toInt(r.get("Score"), m.score);
        m.time = toInt(r.get("Time"), m.time);
        chargeHelps(me, r.get("HelpUsed"));
        return String.valueOf(qid);
    }

    private List<Q> demoQuestionList() {
        List<Q> out = new ArrayList<>();
        for (int i = 0; i < data.get("demoQuestionCount").getAsInt(); i++)
            out.add(questionsOf(categories.get(i % categories.size()).id).get(i / categories.size()));
        return out;
    }

    private String demoQuestions(Req r) {
        return json(leagueQuiz(need(r), demoQuestionList(), 60));
    }

    private String setDemoAnswer(Req r) {
        chargeHelps(need(r), r.get("HelpUsed"));
        return String.valueOf(toInt(r.get("QID"), 0));
    }

    private String rules(Req r) {
        JsonObject rules = data.getAsJsonObject("rules");
        String type = r.get("type");
        return json(obj("description", rules.has(type) ? rules.get(type).getAsString() : rules.get("default").getAsString()));
    }

    private Map<String, Object> eventDetail(Player me) {
        JsonObject ev = data.getAsJsonObject("event");
        if (ev == null) return null;
        return obj("is_joined", me.eventJoined, "title", ev.get("title").getAsString(),
                "description", ev.get("description").getAsString(), "full_description", ev.get("full_description").getAsString(),
                "logo_left", "", "logo_right", "", "ratio", ev.get("ratio").getAsFloat(), "cover", List.of(),
                "status", now() < eventStart ? "waiting" : now() < eventEnd ? "playing" : "finished",
                "type", ev.get("type").getAsString(), "startTime", eventStart, "time_from", eventStart,
                "end_game_message", ev.get("end_game_message").getAsString());
    }

    private String eventData(Req r) {
        Player me = need(r);
        JsonObject ev = data.getAsJsonObject("event");
        if (ev == null) throw new Refusal("There is no event now");
        long nowMs = System.currentTimeMillis();
        Map<String, Member> total = new LinkedHashMap<>();
        for (League l : eventDays) {
            for (Member m : l.members.values()) {
                refreshMember(l, m);
                Member sum = total.computeIfAbsent(m.userId, Member::new);
                sum.score += m.score;
                sum.time += m.time;
            }
        }
        Map<String, Object> info = obj("timeLeft", Math.max(0, eventEnd * 1000 - nowMs), "days", ev.get("days").getAsLong(),
                "timeStart", Math.max(0, eventStart * 1000 - nowMs), "reward", ev.get("reward"),
                "ShowHelps", ev.get("showHelps").getAsBoolean(), "title", ev.get("title").getAsString(),
                "myGames", List.of(), "gameStepCount", ev.get("stepCount").getAsInt(),
                "gameQuestionCount", ev.get("questionCount").getAsInt());
        return json(obj("data", info, "ranking", rankedUsers(new ArrayList<>(total.values()), ev.getAsJsonObject("reward"), null)));
    }

    private String eventLeagueId(Req r) {
        Player me = need(r);
        int day = toInt(r.get("day"), 0);
        if (day < 1 || day > eventDays.size()) throw new Refusal("The event has no day " + day);
        League l = eventDays.get(day - 1);
        join(l, me);
        me.eventJoined = true;
        return json(obj("error", 0, "str", "", "link", "", "return", obj("MID", "0", "LID", l.lid, "Data", List.of())));
    }

    private String joinEvent(Req r) {
        Player me = need(r);
        if (data.getAsJsonObject("event") == null) throw new Refusal("There is no event now");
        me.eventJoined = true;
        return ok("You joined the event", 1);
    }

    // ---------------------------------------------------------- question authoring, moderation

    private Map<String, Object> forConfirm(String reportId, int qid, int status, String reason, int catId, JsonObject question) {
        Cat c = cat(catId);
        return obj("ReportID", reportId, "Qid", String.valueOf(qid), "QStatus", status, "Reason", reason,
                "CatTitle", c == null ? "" : c.title, "CategoryID", String.valueOf(catId), "JsonQuiz", question);
    }

    private SentQuestion sentQuestion(String id) {
        for (SentQuestion s : sent) if (String.valueOf(s.id).equals(id.trim())) return s;
        throw new Refusal("This question does not exist");
    }

    /** A Question JSON with a text and four filled options, else null. */
    static JsonObject validQuestion(String text) {
        JsonElement e = parse(text);
        if (!e.isJsonObject()) return null;
        JsonObject q = e.getAsJsonObject();
        if (!q.has("question") || q.get("question").getAsString().isBlank() || !q.has("options")) return null;
        JsonArray options = q.getAsJsonArray("options");
        if (options.size() != 4) return null;
        for (JsonElement o : options)
            if (!o.getAsJsonObject().has("title") || o.getAsJsonObject().get("title").getAsString().isBlank()) return null;
        return q;
    }

    private String newQuestions(Req r) {
        Player me = need(r);
        List<SentQuestion> pending = sent.stream().filter(s -> s.status == 0 && !s.reviewers.contains(me.id)).toList();
        int catId = toInt(r.get("CatID"), 0);
        if (catId == 0) {
            return json(categories.stream()
                    .filter(c -> pending.stream().anyMatch(s -> s.catId == c.id))
                    .map(c -> quizCat(c, (int) pending.stream().filter(s -> s.catId == c.id).count())).toList());
        }
        return json(pending.stream().filter(s -> s.catId == catId)
                .map(s -> forConfirm("", s.id, s.status, s.reason, s.catId, s.question)).toList());
    }

    private String reviewQuestion(Req r) {
        Player me = need(r);
        SentQuestion s = sentQuestion(r.get("qid"));
        s.reviewers.add(me.id);
        if (r.get("status").equals("confirmation")) {
            s.status = 1;
            s.reason = "";
        } else if (r.get("status").equals("rejection")) {
            s.status = 2;
            s.reason = r.get("rejection_reason");
        }
        return ok("Thank you for your review", s.id);
    }

    /** Moderator's decision: status 1 approves (the question joins the game), any other rejects. */
    private String moderateQuestion(Req r) {
        need(r);
        SentQuestion s = sentQuestion(r.get("qid"));
        JsonObject edited = validQuestion(r.get("qdata"));
        if (edited != null) s.question = edited;
        if (cat(toInt(r.get("qcat"), -1)) != null) s.catId = toInt(r.get("qcat"), -1);
        if (r.get("status").trim().equals("1")) {
            s.status = 1;
            if (bankQuestion(s.id) == null) bank.add(new Q(s.id, s.catId, s.question));
            return ok("The question was approved", s.id);
        }
        s.status = 2;
        return ok("The question was rejected", s.id);
    }

    private String sendQuestion(Req r) {
        Player me = need(r);
        JsonObject q = validQuestion(r.get("jsonquiz"));
        if (q == null) throw new Refusal("The question needs a text and four options");
        if (cat(toInt(r.get("catid"), -1)) == null) throw new Refusal("Please choose a category");
        if (!q.has("designer") || q.get("designer").getAsString().isBlank()) q.addProperty("designer", me.username);
        SentQuestion s = new SentQuestion();
        s.id = nextSent++;
        s.catId = toInt(r.get("catid"), -1);
        s.authorId = me.id;
        s.question = q;
        sent.add(s);
        return ok("Your question was sent for review", s.id);
    }

    private String myQuestions(Req r) {
        Player me = need(r);
        List<SentQuestion> mine = new ArrayList<>(sent.stream().filter(s -> s.authorId.equals(me.id)).toList());
        Collections.reverse(mine);
        return json(page(mine, r.get("limit"), 25).stream()
                .map(s -> forConfirm("", s.id, s.status, s.reason, s.catId, s.question)).toList());
    }

    private String reportQuestion(Req r) {
        Player me = need(r);
        Q q = bankQuestion(toInt(r.get("qid"), -1));
        if (q == null) throw new Refusal("This question does not exist");
        Report rep = new Report();
        rep.id = nextReport++;
        rep.qid = q.id;
        rep.reason = r.get("reason");
        rep.reporterId = me.id;
        reports.add(rep);
        return ok("Thank you, the question will be checked", rep.id);
    }

    private String reportedQuestions() {
        List<Map<String, Object>> open = new ArrayList<>();
        for (Report rep : reports) {
            Q q = bankQuestion(rep.qid);
            if (rep.open && q != null) open.add(forConfirm(String.valueOf(rep.id), q.id, 1, rep.reason, q.catId, q.question));
        }
        return json(obj("Cats", categories.stream().map(c -> quizCat(c, questionsOf(c.id).size())).toList(), "Questions", open));
    }

    /** Status 2 saves the moderator's edit of the question; any other status only closes the report. */
    private String closeReport(Req r) {
        need(r);
        Report rep = reports.stream().filter(x -> String.valueOf(x.id).equals(r.get("id").trim())).findFirst()
                .orElseThrow(() -> new Refusal("This report does not exist"));
        Q q = bankQuestion(rep.qid);
        boolean edit = r.get("status").trim().equals("2") && q != null;
        if (edit) {
            JsonObject edited = validQuestion(r.get("qdata"));
            if (edited != null) q.question = edited;
            if (cat(toInt(r.get("qcat"), -1)) != null) q.catId = toInt(r.get("qcat"), -1);
        }
        rep.open = false;
        return ok(edit ? "The question was corrected" : "The report was closed", rep.id);
    }

    // ------------------------------------------------------------------------ social and profile

    private String profile(Req r) {
        Player p = players.get(r.get("UserID"));
        if (p == null) throw new Refusal("This player does not exist");
        Player viewer = players.containsKey(r.get("MyID")) ? players.get(r.get("MyID")) : r.me;
        int wins = 0, losses = 0, equals = 0, surrender = 0, perfect = 0;
        int full = data.get("questionsPerRound").getAsInt();
        for (Game g : games.values()) {
            if (!g.has(p.id) || g.leagueId != 0) continue;
            for (Step s : g.steps) {
                if (s.creator.equals(p.id) && s.score1 >= full) perfect++;
                if (s.responder.equals(p.id) && s.score2 >= full) perfect++;
            }
            Player other = opponent(g, p);
            if (!g.finished || other == null) continue;
            if (g.surrenderedBy.equals(p.id)) {
                surrender++;
                losses++;
            } else if (!g.surrenderedBy.isEmpty()) wins++;
            else if (g.scoreOf(p.id) > g.scoreOf(other.id)) wins++;
            else if (g.scoreOf(p.id) < g.scoreOf(other.id)) losses++;
            else equals++;
        }
        int per = data.get("pointsPerLevel").getAsInt();
        return json(obj("BahamProfileLink", "", "equals", equals, "FollowStatus", viewer != null && viewer.following.contains(p.id) ? 1 : 0,
                "HavedScore", p.score % per, "Level", level(p), "losses", losses, "NeededScore", per, "PicLocation", p.picture,
                "Rank", rank(p), "Score", p.score, "surrender", surrender, "without_mistakes", perfect, "wins", wins));
    }

    /** Stores an uploaded file and answers the URL it is served at ("" when no file came). */
    private String storeUpload(Map<String, byte[]> files, String fileName) {
        if (files.isEmpty()) return "";
        String ext = fileName != null && fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : ".bin";
        String url = baseUrl() + "uploads/" + (nextUpload++) + ext;
        uploads.put(url, files.values().iterator().next());
        return url;
    }

    private String setPicture(Req r) {
        Player me = need(r);
        String url = r.files.isEmpty() ? r.get("MediaUrl") : storeUpload(r.files, r.form.entrySet().stream()
                .filter(e -> e.getKey().endsWith("#filename")).map(Map.Entry::getValue).findFirst().orElse(""));
        if (url.isBlank()) return "0";
        me.picture = url;
        return "1";
    }

    private String reportProfile(Req r) {
        Player me = need(r);
        if (!players.containsKey(r.get("PID"))) throw new Refusal("This player does not exist");
        profileReports.add(new String[]{me.id, r.get("PID")});
        return ok("Thank you, the picture will be checked", 1);
    }

    private String follow(Req r, boolean add) {
        Player me = need(r);
        Player other = players.get(r.get("accepterid"));
        if (other == null || other == me) return "0";
        if (add && me.following.add(other.id))
            notify(other.id, "Quiz_Notification", me.username + " follows you", "0", 0, 0, me);
        if (!add) me.following.remove(other.id);
        return "1";
    }

    private String friends(Req r, String search, String offset) {
        Player p = players.containsKey(r.get("userid")) ? players.get(r.get("userid")) : need(r);
        List<Player> list = p.following.stream().map(players::get)
                .filter(f -> f != null && f.username.toLowerCase().contains(search.toLowerCase())).toList();
        return json(page(list, offset, 25).stream().map(f -> quizUser(f, f.score)).toList());
    }

    private String searchUser(Req r) {
        Player me = players.containsKey(r.get("userid")) ? players.get(r.get("userid")) : need(r);
        String text = r.get("text").trim().toLowerCase();
        List<Player> list = players.values().stream()
                .filter(p -> p != me && !p.guest && p.username.toLowerCase().contains(text)).toList();
        return json(page(list, r.get("start"), 25).stream().map(p -> quizUser(p, p.score)).toList());
    }

    private String ranking(Req r) {
        String type = r.get("type");
        long since = type.equals("Weekly") ? now() - 7 * 86400L : type.equals("Monthly") ? now() - 30 * 86400L : -1;
        Map<String, Integer> points = new HashMap<>();
        for (Player p : players.values()) points.put(p.id, since < 0 ? p.score : 0);
        if (since >= 0)
            for (long[] e : scoreLog) if (e[2] >= since) points.merge(String.valueOf(e[0]), (int) e[1], Integer::sum);
        List<Player> sorted = players.values().stream()
                .sorted(Comparator.comparingInt((Player p) -> -points.get(p.id)).thenComparingInt(p -> Integer.parseInt(p.id)))
                .toList();
        Player me = players.containsKey(r.get("UserID")) ? players.get(r.get("UserID")) : r.me;
        return json(obj("MyRank", String.valueOf(me == null ? 0 : sorted.indexOf(me) + 1),
                "RankList", sorted.stream().limit(100).map(p -> quizUser(p, points.get(p.id))).toList()));
    }

    // ----------------------------------------------------------------------------- shop, coins

    private JsonObject pack(String sku) {
        for (JsonElement e : data.getAsJsonArray("coinPacks"))
            if (e.getAsJsonObject().get("SKU").getAsString().equals(sku)) return e.getAsJsonObject();
        return null;
    }

    private String coinPacks(Req r) {
        Player me = need(r);
        return json(obj("mcoin", String.valueOf(me.coins), "coins", data.getAsJsonArray("coinPacks"),
                "Payment_Link", data.get("paymentLink").getAsString(), "Payment_Link_2", baseUrl() + "pay/{userid}/{SKU}"));
    }

    /** Verifies a market purchase token: each token adds the pack's coins (and gift) once. */
    private String addCoins(Req r) {
        Player me = need(r);
        JsonObject pack = pack(r.get("sku"));
        if (pack == null || r.get("token").isBlank()) return env(-1, "This purchase could not be verified", "-1", List.of());
        if (!creditedPurchaseTokens.add(r.get("token"))) return ok("This purchase was already added", String.valueOf(me.coins));
        int coins = pack.get("Coin").getAsInt() + toInt(pack.get("Gift").getAsString(), 0);
        me.coins += coins;
        txn(me, coins, "add_coins");
        return ok(coins + " coins were added to your account", String.valueOf(me.coins));
    }

    /** A known code (any letter case) gives its percent off a pack's price, once per player. */
    private String discountCode(Req r) {
        Player me = need(r);
        String code = r.get("discount_code").trim().toUpperCase();
        JsonObject known = null;
        for (JsonElement e : data.getAsJsonArray("discountCodes"))
            if (e.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code)) known = e.getAsJsonObject();
        if (known == null) return env(-1, "This discount code is not valid", "-1", List.of());
        if (me.usedDiscountCodes.contains(code)) return env(-1, "You have already used this discount code", "-1", List.of());
        JsonObject pack = pack(r.get("sku"));
        if (pack == null) return env(-1, "This coin pack does not exist", "-1", List.of());
        int price = toInt(r.get("price"), toInt(pack.get("Price").getAsString(), 0));
        me.usedDiscountCodes.add(code);
        JsonObject coin = pack.deepCopy();
        coin.addProperty("Price", String.valueOf(price * (100 - known.get("percent").getAsInt()) / 100));
        coin.addProperty("Discount", String.valueOf(price));
        return json(coin);
    }

    private String transactionsOf(Player me) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = txns.size() - 1; i >= 0; i--) {
            Txn t = txns.get(i);
            if (t.userId.equals(me.id))
                out.add(obj("ActionID", t.actionId, "Coin", t.coin, "Remaining", t.remaining, "mTime", t.time, "Type", t.type));
        }
        return json(out);
    }

    private String buyAccelerator(Req r) {
        Player me = need(r);
        JsonObject acc = null;
        for (JsonElement e : data.getAsJsonArray("accelerators"))
            if (String.valueOf(e.getAsJsonObject().get("id").getAsInt()).equals(r.get("Accelerator_ID"))) acc = e.getAsJsonObject();
        if (acc == null) throw new Refusal("This accelerator does not exist");
        charge(me, toInt(acc.get("Price").getAsString(), 0), "quiz_accelerator");
        String ratio = acc.get("Ratio").getAsString();
        long from = me.acceleratorUntil > now() && me.acceleratorRatio.equals(ratio) ? me.acceleratorUntil : now();
        me.acceleratorUntil = from + acc.get("hours").getAsLong() * 3600;
        me.acceleratorRatio = ratio;
        return ok("The accelerator x" + ratio + " is on", String.valueOf(me.acceleratorUntil));
    }

    private String opinion(Req r) {
        need(r).opinion = r.get("opinion");
        return ok("Thank you for your opinion", 1);
    }

    /** Paid gateway payments not yet credited; nothing here marks a gateway payment paid. */
    private String openPayments(Req r) {
        Player me = need(r);
        return json(prePayments.stream().filter(p -> p.get("userId").equals(me.id) && "1".equals(p.get("paid")))
                .map(p -> obj("SKU", p.get("SKU"), "Authority", p.get("Authority"), "FriendID", p.get("FriendID"))).toList());
    }

    private String prePayment(Req r) {
        Player me = need(r);
        prePayments.add(new LinkedHashMap<>(Map.of("userId", me.id, "SKU", r.get("SKU"),
                "Authority", r.get("Authority"), "FriendID", r.get("FriendID"), "paid", "0")));
        return ok("The payment was registered", 1);
    }

    // ------------------------------------------------------------------ for tests: look and seed

    /** The form fields of the last request with this fnname, or null. */
    public synchronized Map<String, String> lastRequest(String fnname) {
        for (int i = log.size() - 1; i >= 0; i--) if (fnname.equals(log.get(i).get("fnname"))) return log.get(i);
        return null;
    }

    /** Every request received over HTTP, oldest first (form fields; files as a size note). */
    public synchronized List<Map<String, String>> requests() {
        return new ArrayList<>(log);
    }

    public synchronized List<Map<String, String>> requests(String fnname) {
        return log.stream().filter(m -> fnname.equals(m.get("fnname"))).toList();
    }

    /** A player by id or by username, or null. */
    public synchronized Player player(String idOrName) {
        Player p = players.get(idOrName);
        return p != null ? p : byName(idOrName);
    }

    public synchronized Player addPlayer(String username, String password) {
        Player p = new Player(String.valueOf(nextPlayer++), username, password);
        p.coins = data.get("startCoins").getAsInt();
        players.put(p.id, p);
        return p;
    }

    /** A player with a score earned now (counts in every ranking) and a coin balance. */
    public synchronized Player addPlayer(String username, String password, int score, int coins) {
        Player p = addPlayer(username, password);
        addScore(p, score);
        p.coins = coins;
        return p;
    }

    public synchronized Game game(String id) {
        return games.get(toInt(id, -1));
    }

    public synchronized List<Game> games() {
        return new ArrayList<>(games.values());
    }

    public synchronized League league(long lid) {
        return leagues.get(lid);
    }

    /** A notification for a user ("0": everyone); fn is Quiz_Notification, Quiz or Quiz_Event. Returns its NID. */
    public synchronized long addNotification(String userId, String fn, String message) {
        return notify(userId, fn, message, "0", 0, 0, null).nid;
    }

    /** The last code the server "sent by SMS" to this number, or null. */
    public synchronized String codeSentTo(String phone) {
        return codes.get(phoneKey(phone));
    }

    /**
     * The opponent's move: the player answers the round waiting for them, or opens a new round with
     * the first category the game has not used; the first `correct` answers are right.
     */
    public synchronized void playStep(String gameId, String userId, int correct) {
        Game g = game(gameId);
        Player p = players.get(userId);
        Step open = g.steps.isEmpty() ? null : g.steps.get(g.steps.size() - 1);
        boolean answerOpen = open != null && !open.complete() && !open.creator.equals(userId);
        JsonArray questions;
        JsonObject category = null;
        if (answerOpen) {
            questions = open.questions;
        } else {
            Set<Integer> used = new HashSet<>();
            for (Step s : g.steps) used.add(s.category == null ? -1 : s.category.get("id").getAsInt());
            Cat c = categories.stream().filter(x -> !used.contains(x.id)).findFirst().orElse(categories.get(0));
            questions = roundQuestions(g, c.id);
            category = gson.toJsonTree(quizCat(c, questionsOf(c.id).size())).getAsJsonObject();
        }
        JsonArray answers = new JsonArray();
        for (int i = 0; i < questions.size(); i++) {
            JsonObject q = questions.get(i).getAsJsonObject();
            int right = q.getAsJsonObject("jsonquiz").get("answer").getAsInt();
            JsonObject a = new JsonObject();
            a.addProperty("SelectedOption", i < correct ? right : right % 4 + 1);
            a.addProperty("Qid", q.get("Qid").getAsInt());
            answers.add(a);
        }
        playRound(g, p, answerOpen ? open.id : "", questions, category, answers, Math.min(correct, questions.size()), 10);
    }

    public synchronized void setForceUpdate(boolean force) {
        forceUpdate = force;
    }

    /** A text longer than 2 characters makes checkversionv2 announce maintenance; "" ends it. */
    public synchronized void setMaintenance(String text) {
        maintenance = text == null ? "" : text;
    }

    /** A new top message (Get_Quiz_Message), with a higher id than the one before. */
    public synchronized void setTopMessage(String message, String link) {
        topMessageId++;
        topMessage = message;
        topLink = link == null ? "" : link;
    }

    /** The next answer, whatever is asked, is {"error":-1,"str":text}: e.g. the app's name, which logs the user out. */
    public synchronized void setInvalidAuth(String text) {
        invalidAuthText = text;
    }

    /** Answers a request as if it came over HTTP (not logged): e.g. a second player acting. */
    public synchronized String handle(Map<String, String> form) {
        return answer(new LinkedHashMap<>(form), Map.of());
    }

    public synchronized Map<String, byte[]> uploads() {
        return new LinkedHashMap<>(uploads);
    }

    public synchronized List<SentQuestion> sentQuestions() {
        return new ArrayList<>(sent);
    }

    public synchronized List<Report> reports() {
        return new ArrayList<>(reports);
    }

    public synchronized List<Txn> transactions(String userId) {
        return txns.stream().filter(t -> t.userId.equals(userId)).toList();
    }

    public synchronized List<Notice> notifications() {
        return new ArrayList<>(notices);
    }
}
