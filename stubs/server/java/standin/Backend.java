package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;
import standin.BackendServer.Call;

/**
 * Part of the stand-in for the app's backend: the state (users, sessions, collections, chapters,
 * comments, coins, tasks, messages) kept in memory and seeded from seed.json, and every endpoint
 * the app's repositories call, each computed from the request and that state. Callers hold the
 * lock of this object (BackendServer does).
 */
final class Backend {
    /** Business refusals, sent with HTTP 200 and this code; the app shows the message. */
    static final int NOT_ENOUGH_COINS = 1001, BAD_INVITE_CODE = 1002, NOT_READY = 1003, NOT_ALLOWED = 1004;
    private static final int PAGE = 10;

    static final class Answer {
        final int status;
        final JsonObject body;

        Answer(int status, JsonObject body) {
            this.status = status;
            this.body = body;
        }
    }

    static final class Refusal extends RuntimeException {
        final int status, code;

        Refusal(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    static final class User {
        final long id;
        String name, intro, gender, birthday, password, inviteCode, pushToken;
        boolean anonymous, bookCircle;
        long gold, silver;
        Long authorId, invitedBy;
        JsonObject vInfo;
        byte[] portrait;
        int portraitVersion, lastReadMessage;
        long magicBoxAt;
        final Map<String, String> ids = new HashMap<>();
        final Map<Long, Long> library = new LinkedHashMap<>(), likes = new LinkedHashMap<>();
        final Map<Long, Long> positions = new HashMap<>(), chapterPlayed = new HashMap<>(), playingSince = new HashMap<>();
        final Map<Long, long[]> history = new HashMap<>();
        final Map<Long, double[]> read = new HashMap<>();
        final Set<Long> unlocked = new HashSet<>(), following = new LinkedHashSet<>(), followers = new LinkedHashSet<>();
        final Map<String, Integer> tasks = new HashMap<>();
        final TreeSet<LocalDate> signDays = new TreeSet<>();
        final Map<LocalDate, Long> listened = new HashMap<>();
        final Set<String> listenClaimed = new HashSet<>();
        final List<JsonObject> records = new ArrayList<>(), inbox = new ArrayList<>();
        final Set<Integer> preferences = new HashSet<>(), popupsShown = new HashSet<>();

        User(long id) {
            this.id = id;
        }
    }

    static final class Coll {
        long id, author, basePlays;
        String title, intro;
        JsonObject dubber, announcement;
        List<Long> tags = new ArrayList<>();
        int copyright;
        final List<Chap> chapters = new ArrayList<>();
        final Map<Long, Long> votes = new LinkedHashMap<>();
    }

    static final class Chap {
        long id, plays;
        Coll coll;
        String title, intro, text;
        double seconds;
        int price;
        int[] key;
        byte[] file;
    }

    static final class Comment {
        String id, text;
        long collectionId, userId, time;
        Long replyUserId;
        boolean sticky;
        final Set<Long> likedBy = new HashSet<>();
    }

    private interface Handler {
        JsonElement handle(Call c);
    }

    private static final class Route {
        final boolean needsUser;
        final Handler handler;

        Route(boolean needsUser, Handler handler) {
            this.needsUser = needsUser;
            this.handler = handler;
        }
    }

    private final String base;
    private final JsonObject seed;
    private final long startedAt = System.currentTimeMillis();
    private final SecureRandom random = new SecureRandom();
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<Long, Coll> collections = new LinkedHashMap<>();
    final Map<Long, Chap> chapters = new HashMap<>();
    final Map<String, Comment> comments = new LinkedHashMap<>();
    final List<JsonObject> reports = new ArrayList<>();
    /** Log records the app uploaded (POST /log/upload), each with the uid of its batch. */
    final List<JsonObject> logs = new ArrayList<>();
    private final Map<Long, JsonObject> tags = new LinkedHashMap<>();
    private final Map<String, long[]> sessions = new HashMap<>();
    private final Map<String, String> secrets = new HashMap<>();
    private final List<long[]> plays = new ArrayList<>();
    private final Map<String, Route> routes = new HashMap<>();
    private long nextUserId = 20001, nextComment = 1, nextRecord = 1, nextMessage = 1000;

    Backend(Path seedFile, String base) throws IOException {
        this.base = base;
        this.seed = JsonParser.parseString(Files.readString(seedFile)).getAsJsonObject();
        load();
        routes();
    }

    // ---- seed ----

    private void load() {
        for (JsonElement e : seed.getAsJsonArray("tags")) tags.put(e.getAsJsonObject().get("tag_id").getAsLong(), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject s = e.getAsJsonObject();
            User u = new User(s.get("id").getAsLong());
            u.name = text(s, "stage_name");
            u.intro = text(s, "introduction");
            u.gender = text(s, "gender");
            u.birthday = text(s, "birthday");
            u.gold = s.get("gold").getAsLong();
            u.silver = s.get("silver").getAsLong();
            u.password = text(s, "password");
            u.inviteCode = text(s, "invite_code");
            u.authorId = s.has("author_id") ? s.get("author_id").getAsLong() : null;
            u.vInfo = s.has("v_info") ? absolute(s.getAsJsonObject("v_info").deepCopy(), "icon") : null;
            for (String kind : List.of("google", "facebook", "phone", "email")) {
                if (s.has(kind)) u.ids.put(kind, s.get(kind).getAsString());
            }
            users.put(u.id, u);
        }
        for (JsonElement e : seed.getAsJsonArray("follows")) {
            follow(users.get(e.getAsJsonArray().get(0).getAsLong()), users.get(e.getAsJsonArray().get(1).getAsLong()));
        }
        for (JsonElement e : seed.getAsJsonArray("collections")) {
            JsonObject s = e.getAsJsonObject();
            Coll c = new Coll();
            c.id = s.get("collection_id").getAsLong();
            c.title = text(s, "title");
            c.intro = text(s, "introduction");
            c.author = s.get("author").getAsLong();
            c.basePlays = s.get("play_num").getAsLong();
            c.copyright = s.get("copyright").getAsInt();
            c.dubber = s.has("dubber") ? s.getAsJsonObject("dubber") : null;
            c.announcement = s.has("announcement") ? s.getAsJsonObject("announcement") : null;
            s.getAsJsonArray("tags").forEach(t -> c.tags.add(t.getAsLong()));
            for (JsonElement ce : s.getAsJsonArray("chapters")) {
                JsonObject cs = ce.getAsJsonObject();
                Chap ch = new Chap();
                ch.id = cs.get("chapter_id").getAsLong();
                ch.coll = c;
                ch.title = text(cs, "title");
                ch.intro = text(cs, "introduction");
                ch.text = text(cs, "text");
                ch.seconds = cs.has("seconds") ? cs.get("seconds").getAsDouble() : 0;
                ch.price = cs.get("price").getAsInt();
                c.chapters.add(ch);
                chapters.put(ch.id, ch);
            }
            collections.put(c.id, c);
        }
        for (JsonElement e : seed.getAsJsonArray("rewards")) {
            JsonArray r = e.getAsJsonArray();
            collections.get(r.get(1).getAsLong()).votes.put(r.get(0).getAsLong(), r.get(2).getAsLong());
        }
        JsonArray seeded = seed.getAsJsonArray("comments");
        for (int i = 0; i < seeded.size(); i++) {
            JsonObject s = seeded.get(i).getAsJsonObject();
            Comment cm = newComment(s.get("collection_id").getAsLong(), s.get("user_id").getAsLong(), text(s, "comment"));
            cm.time = startedAt - (seeded.size() - i) * 3_600_000L;
            cm.sticky = s.has("sticky") && s.get("sticky").getAsBoolean();
        }
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    private String abs(String url) {
        return url != null && url.startsWith("/") ? base + url : url;
    }

    private JsonObject absolute(JsonObject o, String field) {
        if (o.has(field)) o.addProperty(field, abs(o.get(field).getAsString()));
        return o;
    }

    // ---- sessions ----

    String secretOf(String token) {
        return secrets.get(token);
    }

    User userOf(String token) {
        long[] s = sessions.get(token);
        return s == null ? null : users.get(s[0]);
    }

    User userForCookies(String token, String secret) {
        return token != null && secret != null && secret.equals(secrets.get(token)) ? userOf(token) : null;
    }

    private JsonObject loginData(User u) {
        String token = hex(16), secret = hex(20);
        sessions.put(token, new long[]{u.id});
        secrets.put(token, secret);
        return o("credentials", o("user_id", String.valueOf(u.id), "oauth_token", token, "oauth_token_secret", secret),
                "user", userJson(u, u));
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private User newUser(boolean anonymous) {
        User u = new User(nextUserId++);
        u.anonymous = anonymous;
        u.name = (anonymous ? "Guest " : "Listener ") + u.id;
        u.inviteCode = "K" + u.id;
        JsonObject coins = seed.getAsJsonObject("new_user_coins");
        u.gold = coins.get("gold").getAsLong();
        u.silver = coins.get("silver").getAsLong();
        users.put(u.id, u);
        return u;
    }

    // ---- JSON ----

    static JsonElement j(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        JsonArray a = new JsonArray();
        if (v instanceof int[]) {
            for (int x : (int[]) v) a.add(x);
        } else {
            for (Object x : (Collection<?>) v) a.add(j(x));
        }
        return a;
    }

    static JsonObject o(Object... kv) {
        JsonObject obj = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) obj.add((String) kv[i], j(kv[i + 1]));
        return obj;
    }

    static JsonObject envelope(int code, String message, JsonElement data) {
        return o("code", code, "message", message, "data", data);
    }

    private String avatar(User u) {
        return base + "/images/avatar/" + u.id + ".png" + (u.portraitVersion > 0 ? "?v=" + u.portraitVersion : "");
    }

    JsonObject userJson(User u, User viewer) {
        return o("id", String.valueOf(u.id), "birthday", u.birthday, "gender", u.gender, "introduction", u.intro,
                "stage_name", u.name, "profile_image", avatar(u), "anonymous", u.anonymous, "v_info", u.vInfo,
                "is_follow", viewer != null && viewer.following.contains(u.id));
    }

    private JsonObject tagJson(long id) {
        JsonObject t = tags.get(id);
        return o("tag_id", id, "tag_name", text(t, "tag_name"), "cover", base + "/images/tag/" + id + ".png");
    }

    JsonObject collJson(Coll c, User v) {
        User a = users.get(c.author);
        double[] read = v == null ? null : v.read.get(c.id);
        long[] hist = v == null ? null : v.history.get(c.id);
        return o("collection_id", c.id, "title", c.title, "cover", base + "/images/cover/" + c.id + ".png",
                "introduction", c.intro, "play_num", c.basePlays + c.chapters.stream().mapToLong(ch -> ch.plays).sum(),
                "sub_num", users.values().stream().filter(u -> u.library.containsKey(c.id)).count(),
                "chapter_num", c.chapters.size(),
                "tags", c.tags.stream().map(this::tagJson).collect(Collectors.toList()),
                "author", a == null ? null : o("author_id", String.valueOf(a.authorId), "name", a.name,
                        "profile_image", avatar(a), "user_id", String.valueOf(a.id)),
                "dubber", c.dubber, "share_content", c.title + " " + base + "/web/share?collection_id=" + c.id,
                "subscribed", v != null && v.library.containsKey(c.id),
                "read_progress", read == null ? null : (int) read[1], "read_index", read == null ? 0 : (int) read[2],
                "update_num", c.chapters.size(),
                "comment_num", comments.values().stream().filter(x -> x.collectionId == c.id).count(),
                "last_play_time", hist == null ? 0 : hist[1] / 1000, "download_chapter_num", 0, "download_chapter_file_size", 0,
                "vote", c.votes.values().stream().mapToLong(Long::longValue).sum(), "copyright", c.copyright,
                "infra_feedback", null);
    }

    private boolean locked(Chap ch, User v) {
        return ch.price > 0 && (v == null || !v.unlocked.contains(ch.id));
    }

    private byte[] fileOf(Chap ch) {
        if (ch.file == null) {
            if (ch.text != null) {
                ch.file = ch.text.getBytes(StandardCharsets.UTF_8);
            } else {
                ch.key = Media.keyFor(ch.id);
                ch.file = Media.scramble(Media.wav(ch.seconds, 220 + (ch.id % 12) * 40), ch.key);
            }
        }
        return ch.file;
    }

    JsonObject chapJson(Chap ch, User v) {
        boolean audio = ch.text == null;
        byte[] file = fileOf(ch);
        return o("chapter_id", ch.id, "collection", collJson(ch.coll, v), "title", ch.title, "introduction", ch.intro,
                "d_key", audio ? ch.key : new int[0], "crc32", Media.crc32(file),
                "audio_url", audio ? base + "/files/audio/" + ch.id + ".wav" : "",
                "txt_url", audio ? "" : base + "/files/text/" + ch.id + ".txt",
                "duration", audio ? Math.round(ch.seconds * 1000) : 0, "file_size", file.length, "play_num", ch.plays,
                "liked", v != null && v.likes.containsKey(ch.id),
                "last_play_time", v == null ? 0 : v.chapterPlayed.getOrDefault(ch.id, 0L) / 1000,
                "position", v == null ? 0 : v.positions.getOrDefault(ch.id, 0L), "is_locked", locked(ch, v));
    }

    private JsonObject commentJson(Comment cm, User v) {
        User replied = cm.replyUserId == null ? null : users.get(cm.replyUserId);
        return o("comment_id", cm.id, "collection_id", cm.collectionId, "user_id", String.valueOf(cm.userId),
                "comment_user", userJson(users.get(cm.userId), v),
                "reply_user_id", replied == null ? null : String.valueOf(replied.id),
                "reply_user", replied == null ? null : userJson(replied, v), "comment", cm.text,
                "comment_time", cm.time / 1000, "like_num", cm.likedBy.size(), "is_liked", v != null && cm.likedBy.contains(v.id),
                "sticky", cm.sticky);
    }

    /** Puts one page of items under key, with the callback URL of the next page ("" after the last). */
    private JsonObject page(Call c, List<?> all, String key, JsonObject into, Object... overrides) {
        int offset = (int) num(c, "offset", 0), limit = (int) num(c, "limit", PAGE);
        into.add(key, j(all.subList(Math.min(offset, all.size()), Math.min(offset + limit, all.size()))));
        String callback = "";
        if (offset + limit < all.size()) {
            Map<String, List<String>> params = c.params();
            params.keySet().removeIf(k -> k.startsWith("oauth_") || k.equals("offset") || k.equals("limit"));
            for (int i = 0; i < overrides.length; i += 2) params.put((String) overrides[i], List.of((String) overrides[i + 1]));
            StringBuilder sb = new StringBuilder(c.path).append('?');
            params.forEach((k, vs) -> vs.forEach(v -> sb.append(Signature.enc(k)).append('=').append(Signature.enc(v)).append('&')));
            callback = sb.append("offset=").append(offset + limit).append("&limit=").append(limit).toString();
        }
        into.addProperty("callback", callback);
        return into;
    }

    // ---- parameters ----

    private static long num(Call c, String name, long fallback) {
        String v = c.p(name);
        if (v == null || v.isBlank() || v.equals("null")) return fallback;
        try {
            return (long) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw new Refusal(400, 400, name + " is not a number");
        }
    }

    private static long need(Call c, String name) {
        long v = num(c, name, Long.MIN_VALUE);
        if (v == Long.MIN_VALUE) throw new Refusal(400, 400, name + " is required");
        return v;
    }

    private static String needText(Call c, String name) {
        String v = c.p(name);
        if (v == null || v.isBlank()) throw new Refusal(400, 400, name + " is required");
        return v.trim();
    }

    private Coll coll(long id) {
        Coll c = collections.get(id);
        if (c == null) throw new Refusal(404, 404, "no such collection");
        return c;
    }

    private Chap chap(long id) {
        Chap ch = chapters.get(id);
        if (ch == null) throw new Refusal(404, 404, "no such chapter");
        return ch;
    }

    private User user(long id) {
        User u = users.get(id);
        if (u == null) throw new Refusal(404, 404, "no such user");
        return u;
    }

    private Comment comment(String id) {
        Comment cm = comments.get(id);
        if (cm == null) throw new Refusal(404, 404, "no such comment");
        return cm;
    }

    // ---- coins and records ----

    private void pay(User u, String type, long amount, String subject) {
        long have = "GOLD".equals(type) ? u.gold : u.silver;
        if (have < amount) throw new Refusal(200, NOT_ENOUGH_COINS, "Not enough " + type.toLowerCase(Locale.ROOT) + " coins");
        credit(u, type, -amount, subject);
    }

    private JsonObject credit(User u, String type, long amount, String subject) {
        if ("GOLD".equals(type)) u.gold += amount;
        else u.silver += amount;
        JsonObject r = o("id", nextRecord++, "user_id", u.id, "subject", subject, "coins_type", type, "coins", amount,
                "create_time", System.currentTimeMillis());
        u.records.add(0, r);
        return r;
    }

    private JsonObject balance(User u) {
        return o("gold", u.gold, "silver", u.silver);
    }

    private static LocalDate today() {
        return LocalDate.now(ZoneOffset.UTC);
    }

    private static long todaySeconds(User u) {
        return u.listened.getOrDefault(today(), 0L);
    }

    private static long weekSeconds(User u) {
        LocalDate monday = today().with(DayOfWeek.MONDAY);
        return u.listened.entrySet().stream().filter(e -> !e.getKey().isBefore(monday)).mapToLong(Map.Entry::getValue).sum();
    }

    private void message(User to, String content, String button, String actionUrl) {
        to.inbox.add(o("message_id", nextMessage++, "icon", base + "/images/icon/message.png", "content", content,
                "button_text", button, "action_url", actionUrl, "created_on", System.currentTimeMillis()));
    }

    private static void ready(User u, String task) {
        if (u.tasks.getOrDefault(task, 0) == 0) u.tasks.put(task, 1);
    }

    private void follow(User from, User to) {
        from.following.add(to.id);
        to.followers.add(from.id);
    }

    private Comment newComment(long collectionId, long userId, String text) {
        Comment cm = new Comment();
        cm.id = String.valueOf(nextComment++);
        cm.collectionId = collectionId;
        cm.userId = userId;
        cm.text = text;
        cm.time = System.currentTimeMillis();
        comments.put(cm.id, cm);
        return cm;
    }

    // ---- dispatch ----

    Answer api(Call c) {
        Route r = routes.get(c.method + " " + c.path);
        if (r == null) {
            boolean known = routes.keySet().stream().anyMatch(k -> k.endsWith(" " + c.path));
            int status = known ? 405 : 404;
            return new Answer(status, envelope(status, known ? "method not allowed" : "no such endpoint", null));
        }
        if (r.needsUser && c.user == null) return new Answer(401, envelope(401, "login required", null));
        try {
            JsonElement data = r.handler.handle(c);
            return new Answer(200, envelope(0, c.message, data));
        } catch (Refusal f) {
            return new Answer(f.status, envelope(f.code, f.getMessage(), null));
        }
    }

    private void route(String method, String path, boolean needsUser, Handler h) {
        routes.put(method + " " + path, new Route(needsUser, h));
    }

    private void routes() {
        // passport
        route("POST", "/passport/anonymous", false, this::anonymous);
        route("POST", "/passport/login/google", false, c -> thirdParty(c, "google",
                identity(blankToNull(c.p("code")) != null ? c.p("code") : c.p("token"), "email", "sub")));
        route("POST", "/passport/login/facebook", false, c -> thirdParty(c, "facebook", identity(c.p("token"), "user_id", "sub")));
        route("POST", "/passport/login/firebase", false, c -> thirdParty(c, "phone",
                identity(c.p("token"), "phone_number", "user_id", "sub")));
        route("POST", "/login", false, this::passwordLogin);
        route("POST", "/register", false, this::register);
        // user
        route("GET", "/user/info", false, c -> o("user", userJson(user(need(c, "user_id")), c.user)));
        route("POST", "/user/info", true, this::editProfile);
        route("PUT", "/user/portrait", true, this::uploadPortrait);
        route("POST", "/user/follow", true, c -> followOrNot(c, true));
        route("DELETE", "/user/follow", true, c -> followOrNot(c, false));
        route("GET", "/user/profile", false, c -> profile(user(need(c, "user_id")), c.user));
        route("GET", "/user/author/profile", false, c -> profile(author(need(c, "author_id")), c.user));
        route("POST", "/user/report", true, c -> report(c, "user", String.valueOf(user(need(c, "user_id")).id)));
        route("GET", "/user/profile/followees", false, c -> people(c, user(need(c, "user_id")).following));
        route("GET", "/user/profile/followers", false, c -> people(c, user(need(c, "user_id")).followers));
        route("GET", "/user/preferences", true, this::preferences);
        route("POST", "/user/preferences", true, this::setPreferences);
        route("GET", "/user/profile/history/collections", false, c -> page(c, historyOf(user(need(c, "user_id"))).stream()
                .map(h -> { JsonObject j = collJson(coll(h[0]), c.user); j.addProperty("last_play_time", h[2] / 1000); return j; })
                .collect(Collectors.toList()), "chapters", new JsonObject()));
        route("POST", "/user/push/token", true, c -> {
            c.user.pushToken = needText(c, "push_token");
            return null;
        });
        route("POST", "/user/book-circle/join", true, c -> joinBookCircle(c.user));
        route("POST", "/push/notice/open", true, c -> {
            ready(c.user, "FirstOpenPushNotice");
            return null;
        });
        // home and browsing
        route("GET", "/home/items", false, this::homeItems);
        route("GET", "/home/popups", false, this::popups);
        route("GET", "/collection/books", false, this::books);
        route("GET", "/assemble/collections", false, this::assemble);
        route("GET", "/collection/detail", false, this::detail);
        route("GET", "/rank/collections", false, this::ranking);
        route("GET", "/search", false, this::search);
        route("GET", "/config/center/sidebar", false, c -> o("book_circle_link",
                abs(text(seed.getAsJsonObject("sidebar"), "book_circle_link"))));
        // library, playing, reading
        route("POST", "/collection/subscribe", true, c -> subscribe(c, true));
        route("DELETE", "/collection/subscribe", true, c -> subscribe(c, false));
        route("POST", "/play/position/report", true, this::playReport);
        route("POST", "/play/position/report/del", true, this::deleteHistory);
        route("POST", "/read/position/report", true, this::readReport);
        route("POST", "/chapter/like", true, c -> likeChapter(c, true));
        route("DELETE", "/chapter/like", true, c -> likeChapter(c, false));
        route("GET", "/chapter/pre-unlock", true, this::preUnlock);
        route("POST", "/chapter/unlock", true, this::unlock);
        route("GET", "/mine/library/collections", true, c -> page(c, c.user.library.entrySet().stream()
                .sorted(Map.Entry.<Long, Long>comparingByValue().reversed())
                .map(e -> collJson(coll(e.getKey()), c.user)).collect(Collectors.toList()), "collections", new JsonObject()));
        route("GET", "/mine/history/collections", true, c -> page(c, historyOf(c.user).stream()
                .map(h -> chapJson(chap(h[1]), c.user)).collect(Collectors.toList()), "chapters", new JsonObject()));
        route("GET", "/mine/like/chapters", true, c -> page(c, c.user.likes.entrySet().stream()
                .sorted(Map.Entry.<Long, Long>comparingByValue().reversed())
                .map(e -> chapJson(chap(e.getKey()), c.user)).collect(Collectors.toList()), "chapters", new JsonObject()));
        route("GET", "/mine/listen/week/duration", true, c -> o("duration", weekSeconds(c.user)));
        // comments
        route("GET", "/comment/list", false, this::comments);
        route("POST", "/comment/add", true, this::addComment);
        route("POST", "/comment/like", true, c -> likeComment(c, true));
        route("DELETE", "/comment/like", true, c -> likeComment(c, false));
        route("DELETE", "/comment/del", true, this::deleteComment);
        route("POST", "/comment/report", true, c -> report(c, "comment", comment(needText(c, "comment_id")).id));
        // gifts
        route("GET", "/collection/pre-reward", true, this::preReward);
        route("POST", "/collection/reward", true, this::reward);
        route("GET", "/collection/detail/rank/reward", false, this::rewardRank);
        // tasks and invitations
        route("GET", "/assignments", true, this::assignments);
        route("POST", "/assignment/sign", true, c -> sign(c.user));
        route("POST", "/assignment/claim", true, this::claim);
        route("GET", "/assignment/listen/items", true, c -> o("items", listenItems(c.user), "duration", todaySeconds(c.user)));
        route("GET", "/assignment/stamp", true, this::stamp);
        route("GET", "/invite/introduction", true, this::inviteIntro);
        route("POST", "/invite/bind", true, this::bindInvite);
        // wallet and messages
        route("GET", "/wallet/balance", true, c -> {
            JsonObject intro = seed.getAsJsonObject("coins_intro");
            return o("gold", c.user.gold, "glod", c.user.gold, "silver", c.user.silver,
                    "gold_intro", text(intro, "gold"), "silver_intro", text(intro, "silver"));
        });
        route("GET", "/wallet/records", true, c -> {
            String type = blankToNull(c.p("coins_type"));
            return page(c, c.user.records.stream().filter(r -> type == null || type.equals(r.get("coins_type").getAsString()))
                    .collect(Collectors.toList()), "records", new JsonObject());
        });
        route("GET", "/wallet/exchange/items", false, c -> o("items", seed.getAsJsonArray("exchange_items"), "callback", ""));
        route("POST", "/wallet/exchange/silver", true, this::exchange);
        route("GET", "/msg/system", true, this::messages);
        route("GET", "/msg/new", true, c -> o("unread", allMessages(c.user).stream()
                .filter(m -> m.get("message_id").getAsInt() > c.user.lastReadMessage).count()));

        route("POST", "/log/upload", false, this::logUpload);
    }

    private JsonElement logUpload(Call c) {
        JsonArray batch = c.json != null && c.json.has("logs") && c.json.get("logs").isJsonArray() ? c.json.getAsJsonArray("logs") : null;
        if (batch == null) throw new Refusal(400, 400, "logs is required");
        for (JsonElement e : batch) {
            JsonObject log = e.getAsJsonObject().deepCopy();
            log.add("uid", c.json.get("uid"));
            logs.add(log);
        }
        return o("success", true, "count", batch.size());
    }

    private static String blankToNull(String s) {
        return s == null || s.isBlank() ? null : s;
    }

    // ---- logins ----

    /** The account a sign-in token names: a claim of a JWT (Google/Firebase ID tokens), else the token itself. */
    private static String identity(String token, String... claims) {
        if (token == null || token.isBlank()) return null;
        String[] parts = token.split("\\.");
        if (parts.length == 3) {
            try {
                JsonObject payload = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]),
                        StandardCharsets.UTF_8)).getAsJsonObject();
                for (String claim : claims) if (payload.has(claim)) return payload.get(claim).getAsString();
            } catch (RuntimeException notJwt) {
                // an opaque token names itself
            }
        }
        return token;
    }

    private JsonElement anonymous(Call c) {
        String device = c.deviceId();
        User u = c.user != null && c.user.anonymous ? c.user : null;
        if (u == null && device != null) {
            u = users.values().stream().filter(x -> x.anonymous && device.equals(x.ids.get("device"))).findFirst().orElse(null);
        }
        if (u == null) {
            u = newUser(true);
            if (device != null) u.ids.put("device", device);
        }
        return loginData(u);
    }

    /** The guest account a sign-in carries on: the anon_device_id's, else the signed-in guest. */
    private User guestOf(Call c) {
        String device = blankToNull(c.p("anon_device_id"));
        if (device != null) {
            for (User u : users.values()) if (u.anonymous && device.equals(u.ids.get("device"))) return u;
        }
        return c.user != null && c.user.anonymous ? c.user : null;
    }

    private User byIdentity(String kind, String identity) {
        return users.values().stream().filter(u -> identity.equalsIgnoreCase(u.ids.get(kind))).findFirst().orElse(null);
    }

    private JsonElement thirdParty(Call c, String kind, String identity) {
        if (identity == null) throw new Refusal(400, 400, "token is required");
        User u = byIdentity(kind, identity);
        if (u == null) {
            User guest = guestOf(c);
            u = guest != null ? guest : newUser(false);
            u.anonymous = false;
            u.ids.put(kind, identity);
        }
        return loginData(u);
    }

    private JsonElement passwordLogin(Call c) {
        String mode = c.p("mode") == null ? "email" : c.p("mode");
        switch (mode) {
            case "google":
            case "facebook":
                return thirdParty(c, mode, identity(blankToNull(c.p("code")) != null ? c.p("code") : c.p("token"),
                        "email", "user_id", "sub"));
            case "phone":
            case "firebase":
                return thirdParty(c, "phone", identity(c.p("token"), "phone_number", "user_id", "sub"));
            default:
                User u = byIdentity("email", needText(c, "email"));
                if (u == null || u.password == null || !u.password.equals(c.p("password"))) {
                    throw new Refusal(200, NOT_ALLOWED, "Wrong email or password");
                }
                return loginData(u);
        }
    }

    private JsonElement register(Call c) {
        String mode = c.p("mode");
        if (mode != null && !mode.equals("email")) {
            return passwordLogin(c);
        }
        String email = needText(c, "email"), password = needText(c, "password");
        if (byIdentity("email", email) != null) throw new Refusal(200, NOT_ALLOWED, "This email is already registered");
        User guest = guestOf(c);
        User u = guest != null ? guest : newUser(false);
        u.anonymous = false;
        u.ids.put("email", email);
        u.password = password;
        return loginData(u);
    }

    // ---- users ----

    private JsonElement editProfile(Call c) {
        String name = c.p("stage_name"), intro = c.p("introduction");
        if (name != null) {
            if (name.isBlank()) throw new Refusal(400, 400, "stage_name is empty");
            c.user.name = name.trim();
        }
        if (intro != null) c.user.intro = intro;
        return o("user", userJson(c.user, c.user));
    }

    private JsonElement uploadPortrait(Call c) {
        if (c.upload == null || c.upload.length == 0) throw new Refusal(400, 400, "portrait file is required");
        c.user.portrait = c.upload;
        c.user.portraitVersion++;
        return o("portrait", avatar(c.user));
    }

    private JsonElement followOrNot(Call c, boolean follow) {
        User target = user(need(c, "user_id"));
        if (target.id == c.user.id) throw new Refusal(200, NOT_ALLOWED, "You cannot follow yourself");
        if (follow) {
            if (!c.user.following.contains(target.id)) {
                follow(c.user, target);
                message(target, c.user.name + " followed you", "View", "kakafm://openmain?tabid=mine");
            }
        } else {
            c.user.following.remove(target.id);
            target.followers.remove(c.user.id);
        }
        return null;
    }

    private User author(long authorId) {
        return users.values().stream().filter(u -> u.authorId != null && u.authorId == authorId).findFirst()
                .orElseThrow(() -> new Refusal(404, 404, "no such author"));
    }

    private JsonElement profile(User u, User viewer) {
        return o("user", userJson(u, viewer), "entry_list", List.of(
                        o("key", "followees", "name", "Following", "count", u.following.size()),
                        o("key", "followers", "name", "Followers", "count", u.followers.size()),
                        o("key", "library", "name", "Library", "count", u.library.size())),
                "week_listen_duration", weekSeconds(u));
    }

    private JsonElement people(Call c, Set<Long> ids) {
        List<JsonObject> list = new ArrayList<>();
        for (Long id : ids) list.add(userJson(users.get(id), c.user));
        return page(c, list, "users", new JsonObject());
    }

    private JsonElement report(Call c, String kind, String id) {
        reports.add(o("kind", kind, "id", id, "reporter", c.user.id, "report_type", num(c, "report_type", 0),
                "time", System.currentTimeMillis()));
        return null;
    }

    private JsonElement preferences(Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("preferences")) {
            int id = e.getAsJsonObject().get("preference_id").getAsInt();
            list.add(o("preference_id", id, "name", text(e.getAsJsonObject(), "name"),
                    "cover", base + "/images/preference/" + id + ".png", "checked", c.user.preferences.contains(id)));
        }
        return j(list);
    }

    private JsonElement setPreferences(Call c) {
        Set<Integer> known = new HashSet<>();
        seed.getAsJsonArray("preferences").forEach(e -> known.add(e.getAsJsonObject().get("preference_id").getAsInt()));
        Set<Integer> chosen = new HashSet<>();
        for (Long id : c.longs("preference_ids")) {
            if (!known.contains(id.intValue())) throw new Refusal(400, 400, "no such preference " + id);
            chosen.add(id.intValue());
        }
        c.user.preferences.clear();
        c.user.preferences.addAll(chosen);
        return null;
    }

    private JsonElement joinBookCircle(User u) {
        u.bookCircle = true;
        ready(u, "JoinBookCircle");
        return null;
    }

    /** {collectionId, chapterId, time} of each collection the user played or read, newest first. */
    private List<long[]> historyOf(User u) {
        return u.history.entrySet().stream().map(e -> new long[]{e.getKey(), e.getValue()[0], e.getValue()[1]})
                .sorted(Comparator.comparingLong((long[] h) -> h[2]).reversed()).collect(Collectors.toList());
    }

    // ---- home and browsing ----

    private long plays(Coll c, long sinceMillis) {
        return plays.stream().filter(p -> p[0] == c.id && p[1] >= sinceMillis).count();
    }

    private List<Coll> rank(String type) {
        long window = switch (type) {
            case "daily" -> 1L;
            case "weekly" -> 7L;
            case "monthly" -> 30L;
            default -> throw new Refusal(400, 400, "type must be daily, weekly or monthly");
        };
        long since = System.currentTimeMillis() - window * 86_400_000L;
        Comparator<Coll> byRecent = Comparator.comparingLong(c -> plays(c, since));
        Comparator<Coll> byTotal = Comparator.comparingLong(c -> c.basePlays + c.chapters.stream().mapToLong(ch -> ch.plays).sum());
        return collections.values().stream().sorted(byRecent.thenComparing(byTotal).reversed()).collect(Collectors.toList());
    }

    private List<JsonObject> collList(Collection<Coll> list, User v) {
        return list.stream().map(c -> collJson(c, v)).collect(Collectors.toList());
    }

    private JsonElement homeItems(Call c) {
        String channel = c.p("channel");
        List<Coll> pool = new ArrayList<>(rank("monthly"));
        if (channel != null && channel.matches("\\d+")) pool.removeIf(x -> !x.tags.contains(Long.parseLong(channel)));
        String referred = c.p("collection_id");
        if (referred != null) {
            String digits = referred.contains("bookid=") ? referred.replaceAll(".*bookid=(\\d+).*", "$1") : referred;
            if (digits.matches("\\d+")) {
                Coll first = collections.get(Long.parseLong(digits));
                if (first != null) {
                    pool.remove(first);
                    pool.add(0, first);
                }
            }
        }
        Set<String> liked = new HashSet<>();
        if (c.user != null) {
            for (JsonElement e : seed.getAsJsonArray("preferences")) {
                if (c.user.preferences.contains(e.getAsJsonObject().get("preference_id").getAsInt())) {
                    liked.add(text(e.getAsJsonObject(), "name").toLowerCase(Locale.ROOT));
                }
            }
        }
        List<Coll> recommended = new ArrayList<>(pool);
        recommended.sort(Comparator.comparing((Coll x) -> x.tags.stream()
                .noneMatch(t -> liked.contains(text(tags.get(t), "tag_name").toLowerCase(Locale.ROOT)))));
        JsonArray feed = new JsonArray();
        List<JsonObject> banners = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject();
            banners.add(o("banner_id", b.get("banner_id").getAsInt(), "title", text(b, "title"),
                    "image", base + "/images/banner/" + b.get("banner_id").getAsInt() + ".png", "action_url", abs(text(b, "action_url"))));
        }
        feed.add(o("item_type", 21, "banners", banners));
        feed.add(o("item_type", 11, "modules", o("module_id", 1, "title", "Picked for you", "subtitle", "Start here",
                "collections", collList(pool.subList(0, Math.min(1, pool.size())), c.user))));
        feed.add(o("item_type", 12, "modules", o("module_id", 2, "title", "Recommended", "subtitle", "From what you like",
                "collections", collList(recommended, c.user))));
        for (JsonElement e : seed.getAsJsonArray("assembles")) {
            JsonObject a = e.getAsJsonObject();
            List<JsonObject> members = new ArrayList<>();
            a.getAsJsonArray("collections").forEach(id -> members.add(collJson(coll(id.getAsLong()), c.user)));
            int id = a.get("assemble_id").getAsInt();
            feed.add(o("item_type", 13, "modules", o("module_id", 100 + id, "title", text(a, "title"),
                    "subtitle", text(a, "subtitle"), "collections", members,
                    "assemble", o("assemble_id", id, "title", text(a, "title"), "subtitle", text(a, "subtitle"), "collections", members),
                    "redirect", "kakafm://openbooklist?listid=" + id)));
        }
        List<JsonObject> ranks = new ArrayList<>();
        for (String[] r : new String[][]{{"daily", "Daily", "Most played today"}, {"weekly", "Weekly", "Most played this week"},
                {"monthly", "Monthly", "Most played this month"}}) {
            ranks.add(o("title", r[1], "sub_title", r[2], "type", r[0] + "_ranking", "collections", collList(rank(r[0]), c.user)));
        }
        feed.add(o("item_type", 31, "ranks", ranks));
        return feed;
    }

    private JsonElement popups(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("popups")) {
            int id = e.getAsJsonObject().get("popup_id").getAsInt();
            if (c.user != null && !c.user.popupsShown.add(id)) continue;
            out.add(o("popup_id", id, "image", base + "/images/popup/" + id + ".png",
                    "action_url", abs(text(e.getAsJsonObject(), "action_url"))));
        }
        return j(out);
    }

    private JsonElement books(Call c) {
        long tag = num(c, "tag_id", 0);
        List<Coll> list = collections.values().stream().filter(x -> tag == 0 || x.tags.contains(tag)).collect(Collectors.toList());
        JsonObject data = page(c, collList(list, c.user), "collections", new JsonObject());
        data.add("tags", j(tags.keySet().stream().map(this::tagJson).collect(Collectors.toList())));
        return data;
    }

    private JsonElement assemble(Call c) {
        long id = need(c, "assemble_id");
        for (JsonElement e : seed.getAsJsonArray("assembles")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("assemble_id").getAsLong() != id) continue;
            List<JsonObject> members = new ArrayList<>();
            a.getAsJsonArray("collections").forEach(m -> members.add(collJson(coll(m.getAsLong()), c.user)));
            return page(c, members, "collections", o("assemble_id", id, "title", text(a, "title")));
        }
        throw new Refusal(404, 404, "no such book list");
    }

    private JsonElement detail(Call c) {
        Coll coll = coll(need(c, "collection_id"));
        return o("collection", collJson(coll, c.user),
                "chapters", coll.chapters.stream().map(ch -> chapJson(ch, c.user)).collect(Collectors.toList()));
    }

    private JsonElement ranking(Call c) {
        String type = needText(c, "type");
        List<Coll> list = rank(type);
        int limit = (int) num(c, "limit", 100);
        return o("type", type, "title", type.substring(0, 1).toUpperCase(Locale.ROOT) + type.substring(1) + " ranking",
                "collections", collList(list.subList(0, Math.min(limit, list.size())), c.user));
    }

    /** Collections and users whose texts hold every typed word. Page "0": up to 5 users, then collections. */
    private JsonElement search(Call c) {
        String[] words = needText(c, "keyword").toLowerCase(Locale.ROOT).split("\\s+");
        String page = c.p("page") == null ? "0" : c.p("page");
        List<JsonObject> foundUsers = users.values().stream().filter(u -> !u.anonymous)
                .filter(u -> matches(words, u.name, u.intro)).map(u -> userJson(u, c.user)).collect(Collectors.toList());
        List<JsonObject> foundColls = collections.values().stream().filter(x -> matches(words, x.title, x.intro,
                users.containsKey(x.author) ? users.get(x.author).name : "",
                x.tags.stream().map(t -> text(tags.get(t), "tag_name")).collect(Collectors.joining(" "))))
                .map(x -> collJson(x, c.user)).collect(Collectors.toList());
        switch (page) {
            case "user":
                return page(c, foundUsers, "users", o("collections", List.of()));
            case "collection":
                return page(c, foundColls, "collections", o("users", List.of()));
            default:
                return page(c, foundColls, "collections",
                        o("users", foundUsers.subList(0, Math.min(5, foundUsers.size()))), "page", "collection");
        }
    }

    private static boolean matches(String[] words, String... texts) {
        String all = String.join(" ", java.util.Arrays.stream(texts).map(t -> t == null ? "" : t).toArray(String[]::new))
                .toLowerCase(Locale.ROOT);
        for (String w : words) if (!all.contains(w)) return false;
        return true;
    }

    // ---- library, playing, reading ----

    private JsonElement subscribe(Call c, boolean on) {
        Coll coll = coll(need(c, "collection_id"));
        if (on) {
            c.user.library.putIfAbsent(coll.id, System.currentTimeMillis());
            ready(c.user, "FirstAddLibrary");
        } else {
            c.user.library.remove(coll.id);
        }
        return null;
    }

    private Chap chapterIn(Call c) {
        Chap ch = chap(need(c, "chapter_id"));
        long collectionId = num(c, "collection_id", ch.coll.id);
        if (collectionId != ch.coll.id) throw new Refusal(400, 400, "chapter is not in that collection");
        return ch;
    }

    private JsonElement playReport(Call c) {
        Chap ch = chapterIn(c);
        User u = c.user;
        long now = System.currentTimeMillis();
        u.positions.put(ch.id, Math.max(0, num(c, "position", 0)));
        u.chapterPlayed.put(ch.id, now);
        u.history.put(ch.coll.id, new long[]{ch.id, now});
        int status = (int) num(c, "status", 0);
        if (status == 3) {
            if (u.playingSince.putIfAbsent(ch.id, now) == null) {
                ch.plays++;
                plays.add(new long[]{ch.coll.id, now});
            }
        } else if (status == 1 || status == 2 || status == 4 || status == 5) {
            Long since = u.playingSince.remove(ch.id);
            if (since != null) {
                long seconds = Math.min((now - since) / 1000, (long) Math.ceil(ch.seconds));
                u.listened.merge(today(), seconds, Long::sum);
            }
        }
        return null;
    }

    /** Chapter id 0 with a collection id deletes that collection's history (the profile history's delete). */
    private JsonElement deleteHistory(Call c) {
        Coll coll = num(c, "chapter_id", 0) == 0 ? coll(need(c, "collection_id")) : chapterIn(c).coll;
        c.user.history.remove(coll.id);
        for (Chap other : coll.chapters) c.user.chapterPlayed.remove(other.id);
        return null;
    }

    private JsonElement readReport(Call c) {
        Chap ch = chapterIn(c);
        double percent = Double.parseDouble(c.p("percent") == null ? "0" : c.p("percent"));
        if (percent <= 1) percent *= 100;
        c.user.read.put(ch.coll.id, new double[]{ch.id, Math.max(0, Math.min(100, percent)), ch.coll.chapters.indexOf(ch)});
        c.user.history.put(ch.coll.id, new long[]{ch.id, System.currentTimeMillis()});
        c.user.chapterPlayed.put(ch.id, System.currentTimeMillis());
        return null;
    }

    private JsonElement likeChapter(Call c, boolean on) {
        Chap ch = chap(need(c, "chapter_id"));
        if (on) c.user.likes.putIfAbsent(ch.id, System.currentTimeMillis());
        else c.user.likes.remove(ch.id);
        // The app counts a like or its withdrawal as done only on these messages.
        c.message = on ? "送出水吧" : "刪除水吧";
        return null;
    }

    private JsonElement preUnlock(Call c) {
        Chap ch = chap(need(c, "chapter_id"));
        List<Chap> all = ch.coll.chapters;
        List<Chap> lockedAfter = all.subList(all.indexOf(ch), all.size()).stream().filter(x -> locked(x, c.user))
                .collect(Collectors.toList());
        // One option for each of the unlock page's four buttons: 1, 10, 100 and all locked chapters.
        List<JsonObject> skus = new ArrayList<>();
        for (int size : new int[]{1, 10, 100, lockedAfter.size()}) {
            int n = Math.min(size, lockedAfter.size());
            List<Chap> part = lockedAfter.subList(0, n);
            skus.add(o("name", n == lockedAfter.size() && n > 1 ? "All " + n + " episodes" : n + (n == 1 ? " episode" : " episodes"),
                    "price", part.stream().mapToInt(x -> x.price).sum(),
                    "chapter_ids", part.stream().map(x -> x.id).collect(Collectors.toList())));
        }
        return o("silver", c.user.silver, "sku_list", skus);
    }

    private JsonElement unlock(Call c) {
        List<Long> ids = c.longs("chapter_ids");
        if (ids.isEmpty()) throw new Refusal(400, 400, "chapter_ids is required");
        List<Chap> toUnlock = new ArrayList<>();
        for (Long id : ids) {
            Chap ch = chap(id);
            if (locked(ch, c.user) && !toUnlock.contains(ch)) toUnlock.add(ch);
        }
        int price = toUnlock.stream().mapToInt(x -> x.price).sum();
        if (!toUnlock.isEmpty()) {
            pay(c.user, "SILVER", price, "Unlocked " + toUnlock.size() + " chapter(s) of " + toUnlock.get(0).coll.title);
            toUnlock.forEach(x -> c.user.unlocked.add(x.id));
            ready(c.user, "FirstUnlockCollection");
        }
        return o("chapter_ids", toUnlock.stream().map(x -> x.id).collect(Collectors.toList()), "silver", c.user.silver);
    }

    // ---- comments ----

    private JsonElement comments(Call c) {
        Coll coll = coll(need(c, "collection_id"));
        List<JsonObject> list = comments.values().stream().filter(x -> x.collectionId == coll.id)
                .sorted(Comparator.comparing((Comment x) -> !x.sticky).thenComparing(x -> -x.time))
                .map(x -> commentJson(x, c.user)).collect(Collectors.toList());
        JsonObject announcement = null;
        if (coll.announcement != null) {
            JsonObject a = coll.announcement;
            announcement = o("user", userJson(user(a.get("user").getAsLong()), c.user), "origin", text(a, "origin"),
                    "mask", text(a, "mask"), "truth", text(a, "truth"), "action_url", abs(text(a, "action_url")),
                    "created_on", startedAt / 1000, "sticky", a.has("sticky") && a.get("sticky").getAsBoolean());
        }
        return page(c, list, "comment_list", o("announcement", announcement));
    }

    private JsonElement addComment(Call c) {
        Coll coll = coll(need(c, "collection_id"));
        String text = needText(c, "comment");
        String replyTo = blankToNull(c.p("replay_comment_id"));
        Long replyUser = null;
        if (replyTo != null) {
            replyUser = comment(replyTo).userId;
        } else if (num(c, "replay_user_id", 0) > 0) {
            replyUser = user(num(c, "replay_user_id", 0)).id;
        }
        Comment cm = newComment(coll.id, c.user.id, text);
        cm.replyUserId = replyUser;
        if (replyUser != null && replyUser != c.user.id) {
            message(users.get(replyUser), c.user.name + " replied: " + text, "Open", "kakafm://openbook?bookid=" + coll.id);
        }
        return o("comment", commentJson(cm, c.user));
    }

    private JsonElement likeComment(Call c, boolean on) {
        Comment cm = comment(needText(c, "comment_id"));
        if (on) cm.likedBy.add(c.user.id);
        else cm.likedBy.remove(c.user.id);
        return null;
    }

    private JsonElement deleteComment(Call c) {
        Comment cm = comment(needText(c, "comment_id"));
        if (cm.userId != c.user.id) throw new Refusal(200, NOT_ALLOWED, "You can only delete your own comments");
        comments.remove(cm.id);
        return null;
    }

    // ---- gifts ----

    private JsonElement preReward(Call c) {
        Coll coll = coll(need(c, "collection_id"));
        return o("collection_id", coll.id, "silver", c.user.silver, "gold", c.user.gold, "sku_list", seed.getAsJsonArray("gifts"));
    }

    private JsonElement reward(Call c) {
        Coll coll = coll(need(c, "collection_id"));
        long sku = need(c, "sku_id");
        for (JsonElement e : seed.getAsJsonArray("gifts")) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("id").getAsLong() != sku) continue;
            pay(c.user, text(g, "coins_type"), g.get("price").getAsLong(), "Gift to " + coll.title);
            long votes = coll.votes.merge(c.user.id, g.get("vote").getAsLong(), Long::sum);
            JsonObject data = balance(c.user);
            data.addProperty("vote", votes);
            return data;
        }
        throw new Refusal(404, 404, "no such gift");
    }

    private JsonElement rewardRank(Call c) {
        Coll coll = coll(need(c, "collection_id"));
        List<Coll> byVotes = collections.values().stream()
                .sorted(Comparator.comparingLong((Coll x) -> x.votes.values().stream().mapToLong(Long::longValue).sum()).reversed())
                .collect(Collectors.toList());
        List<JsonObject> items = coll.votes.entrySet().stream()
                .sorted(Map.Entry.<Long, Long>comparingByValue().reversed())
                .map(e -> o("user", userJson(users.get(e.getKey()), c.user), "vote", e.getValue())).collect(Collectors.toList());
        return page(c, items, "items", o("collection_rank", byVotes.indexOf(coll) + 1,
                "total_vote", coll.votes.values().stream().mapToLong(Long::longValue).sum()));
    }

    // ---- tasks ----

    /** Days signed in a row, ending today or, when today is not signed yet, yesterday. */
    private static int streak(User u) {
        LocalDate d = u.signDays.contains(today()) ? today() : today().minusDays(1);
        int n = 0;
        while (u.signDays.contains(d)) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    private long signReward(int dayIndex) {
        JsonArray rewards = seed.getAsJsonArray("sign_rewards");
        return rewards.get(dayIndex % rewards.size()).getAsLong();
    }

    private JsonElement sign(User u) {
        int cycle = seed.getAsJsonArray("sign_rewards").size();
        if (!u.signDays.contains(today())) {
            int day = streak(u) % cycle;
            u.signDays.add(today());
            credit(u, "SILVER", signReward(day), "Daily check-in");
        }
        int position = (streak(u) - 1) % cycle;
        LocalDate start = today().minusDays(position);
        List<JsonObject> calendars = new ArrayList<>();
        for (int i = 0; i < cycle; i++) {
            LocalDate d = start.plusDays(i);
            calendars.add(o("date", d.format(DateTimeFormatter.ofPattern("MM/dd")), "is_today", d.equals(today()),
                    "coins_type", "SILVER", "award_coins", signReward(i), "finished", u.signDays.contains(d)));
        }
        return o("calendars", calendars);
    }

    private List<JsonObject> listenItems(User u) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray items = seed.getAsJsonArray("listen_items");
        for (int i = 0; i < items.size(); i++) {
            JsonObject it = items.get(i).getAsJsonObject();
            String id = text(it, "id");
            int finished = u.listenClaimed.contains(today() + "/" + id) ? 2 : todaySeconds(u) >= it.get("period").getAsLong() ? 1 : 0;
            out.add(o("id", id, "assignment_id", "ListenCollection", "desc", text(it, "desc"), "coins_type", text(it, "coins_type"),
                    "award_coins", it.get("award_coins").getAsInt(), "sort_num", i, "period", it.get("period").getAsInt(),
                    "finished", finished));
        }
        return out;
    }

    private JsonObject task(User u, JsonObject t) {
        String code = text(t, "code");
        long award = t.has("award_coins") ? t.get("award_coins").getAsLong() : 0, countDown = 0;
        int finished, subItems = 0, subFinished = 0;
        switch (code) {
            case "DiarySign":
                finished = u.signDays.contains(today()) ? 2 : 0;
                award = signReward(streak(u));
                break;
            case "ListenCollection":
                List<JsonObject> items = listenItems(u);
                subItems = items.size();
                subFinished = (int) items.stream().filter(i -> i.get("finished").getAsInt() == 2).count();
                award = items.stream().mapToLong(i -> i.get("award_coins").getAsLong()).sum();
                finished = items.stream().anyMatch(i -> i.get("finished").getAsInt() == 1) ? 1 : subFinished == subItems ? 2 : 0;
                break;
            case "TimeMagicBox":
                countDown = Math.max(0, u.magicBoxAt - System.currentTimeMillis());
                finished = countDown == 0 ? 1 : 0;
                break;
            default:
                finished = u.tasks.getOrDefault(code, 0);
        }
        return o("id", text(t, "id"), "code", code, "subject", text(t, "subject"), "desc", text(t, "desc"),
                "coins_type", text(t, "coins_type"), "award_coins", award, "finished", finished, "count_down", countDown,
                "count_down_des", "", "link_url", abs(text(t, "link_url")), "sub_item_num", subItems, "sub_finish_num", subFinished);
    }

    private List<JsonObject> tasks(User u, String group) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("assignments")) {
            if (group == null || group.equals(text(e.getAsJsonObject(), "group"))) out.add(task(u, e.getAsJsonObject()));
        }
        return out;
    }

    private JsonElement assignments(Call c) {
        return o("newers", tasks(c.user, "newers"), "dailies", tasks(c.user, "dailies"));
    }

    private JsonElement stamp(Call c) {
        List<JsonObject> all = tasks(c.user, null);
        return o("total_num", all.size(), "pend_num", all.stream().filter(t -> t.get("finished").getAsInt() == 1).count(),
                "count_down", Math.max(0, c.user.magicBoxAt - System.currentTimeMillis()));
    }

    private JsonElement claim(Call c) {
        String code = needText(c, "code");
        User u = c.user;
        JsonObject t = null;
        for (JsonElement e : seed.getAsJsonArray("assignments")) {
            if (code.equals(text(e.getAsJsonObject(), "code"))) t = e.getAsJsonObject();
        }
        if (t == null) throw new Refusal(404, 404, "no such task");
        String type = text(t, "coins_type");
        long award;
        switch (code) {
            case "DiarySign":
                return sign(u);
            case "ListenCollection": {
                String item = needText(c, "item_id");
                JsonObject found = listenItems(u).stream().filter(i -> item.equals(i.get("id").getAsString())).findFirst()
                        .orElseThrow(() -> new Refusal(404, 404, "no such listening reward"));
                int finished = found.get("finished").getAsInt();
                if (finished != 1) throw new Refusal(200, NOT_READY, finished == 2 ? "Already claimed today" : "Listen a little longer");
                u.listenClaimed.add(today() + "/" + item);
                award = found.get("award_coins").getAsLong();
                type = found.get("coins_type").getAsString();
                break;
            }
            case "TimeMagicBox":
                if (u.magicBoxAt > System.currentTimeMillis()) throw new Refusal(200, NOT_READY, "The box is not ready yet");
                u.magicBoxAt = System.currentTimeMillis() + seed.get("magic_box_minutes").getAsLong() * 60_000L;
                award = t.get("award_coins").getAsLong();
                break;
            default:
                int state = u.tasks.getOrDefault(code, 0);
                if (state != 1) throw new Refusal(200, NOT_READY, state == 2 ? "Already claimed" : "Task not finished yet");
                u.tasks.put(code, 2);
                award = t.get("award_coins").getAsLong();
        }
        credit(u, type, award, text(t, "subject"));
        JsonObject data = balance(u);
        data.addProperty("code", code);
        data.addProperty("coins_type", type);
        data.addProperty("award_coins", award);
        return data;
    }

    private JsonElement inviteIntro(Call c) {
        JsonObject inv = seed.getAsJsonObject("invite");
        return o("reward", inv.get("reward").getAsLong(), "reward_type", text(inv, "reward_type"), "invite_code", c.user.inviteCode,
                "invite_text", String.format(text(inv, "invite_text"), c.user.inviteCode), "action_url", base + "/web/invite");
    }

    private JsonElement bindInvite(Call c) {
        String code = c.p("invite_code");
        if (code == null || code.isBlank()) throw new Refusal(200, BAD_INVITE_CODE, "Enter an invitation code");
        User inviter = users.values().stream().filter(u -> code.trim().equalsIgnoreCase(u.inviteCode)).findFirst().orElse(null);
        if (inviter == null) throw new Refusal(200, BAD_INVITE_CODE, "Unknown invitation code");
        if (inviter.id == c.user.id) throw new Refusal(200, BAD_INVITE_CODE, "This is your own code");
        if (c.user.invitedBy != null) throw new Refusal(200, NOT_ALLOWED, "An invitation code is already bound");
        c.user.invitedBy = inviter.id;
        JsonObject inv = seed.getAsJsonObject("invite");
        credit(inviter, text(inv, "reward_type"), inv.get("reward").getAsLong(), "Invited " + c.user.name);
        message(inviter, c.user.name + " joined with your invitation code", "Wallet", "kakafm://openmain?tabid=mine");
        ready(c.user, "FirstEnterInvitationCode");
        return o("user", userJson(inviter, c.user));
    }

    // ---- wallet and messages ----

    private JsonElement exchange(Call c) {
        long id = need(c, "item_id");
        for (JsonElement e : seed.getAsJsonArray("exchange_items")) {
            JsonObject it = e.getAsJsonObject();
            if (it.get("id").getAsLong() != id) continue;
            long gold = it.get("gold_coins").getAsLong(), silver = it.get("silver_coins").getAsLong();
            pay(c.user, "GOLD", gold, "Exchanged for " + silver + " silver");
            JsonObject spent = c.user.records.get(0);
            JsonObject got = credit(c.user, "SILVER", silver, "Exchanged " + gold + " gold");
            return o("records", List.of(spent, got), "callback", "");
        }
        throw new Refusal(404, 404, "no such exchange item");
    }

    private List<JsonObject> allMessages(User u) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            all.add(o("message_id", m.get("message_id").getAsInt(), "icon", base + "/images/icon/message.png",
                    "content", text(m, "content"), "button_text", text(m, "button_text"),
                    "action_url", abs(text(m, "action_url")), "created_on", startedAt));
        }
        all.addAll(u.inbox);
        all.sort(Comparator.comparingLong((JsonObject m) -> m.get("message_id").getAsLong()).reversed());
        return all;
    }

    private JsonElement messages(Call c) {
        List<JsonObject> all = allMessages(c.user);
        if (!all.isEmpty()) c.user.lastReadMessage = Math.max(c.user.lastReadMessage, all.get(0).get("message_id").getAsInt());
        return page(c, all, "items", new JsonObject());
    }

    // ---- files and web pages ----

    /** The bytes of a served file into out[0]; returns its content type, or null when there is none. */
    String file(String path, byte[][] out) {
        String[] p = path.split("/");
        if (p.length != 4 || !p[3].contains(".")) return null;
        String name = p[3].substring(0, p[3].lastIndexOf('.'));
        if (p[1].equals("files")) {
            if (!name.matches("\\d+")) return null;
            Chap ch = chapters.get(Long.parseLong(name));
            if (ch == null) return null;
            boolean audio = ch.text == null;
            if (audio != p[2].equals("audio") || !p[3].endsWith(audio ? ".wav" : ".txt")) return null;
            out[0] = fileOf(ch);
            return audio ? "audio/wav" : "text/plain; charset=utf-8";
        }
        if (!p[3].endsWith(".png")) return null;
        if (p[2].equals("avatar") && name.matches("\\d+")) {
            User u = users.get(Long.parseLong(name));
            if (u == null) return null;
            if (u.portrait != null) {
                out[0] = u.portrait;
                boolean jpeg = u.portrait.length > 1 && (u.portrait[0] & 0xff) == 0xff && (u.portrait[1] & 0xff) == 0xd8;
                return jpeg ? "image/jpeg" : "image/png";
            }
        }
        out[0] = Media.png(p[2] + "/" + name, 96);
        return "image/png";
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title><style>body{font-family:sans-serif;background:#fff;color:#222;margin:16px}"
                + "button{background:#FF5631;color:#fff;border:0;border-radius:16px;padding:8px 16px;margin:4px}</style>"
                + "<script>var n=0;function bridge(name,params){var id='cb'+(++n);"
                + "if(window.stJsHandler){window.stJsHandler.execute(name,JSON.stringify(params||{}),id);}"
                + "else{document.getElementById('out').textContent='Open this page in the app to use '+name;}return id;}"
                + "window.onJsCallback=function(id,result,status){document.getElementById('out').textContent=result;};</script>"
                + "</head><body><h2>" + esc(title) + "</h2>" + body + "<p id=\"out\"></p></body></html>";
    }

    /** The web pages; the caller is known from the session cookies. Writes the page to out[0], returns the status. */
    int web(Call c, String[] out) {
        User u = c.user;
        String login = "<p>Log in in the app to see this page's details.</p><button onclick=\"bridge('startLogin')\">Log in</button>";
        switch (c.method + " " + c.path) {
            case "GET /web/invite": {
                JsonObject inv = seed.getAsJsonObject("invite");
                out[0] = html("Invite friends", u == null ? login
                        : "<p>Your invitation code</p><h1 id=\"code\">" + esc(u.inviteCode) + "</h1><p>You get "
                        + inv.get("reward").getAsLong() + " " + esc(text(inv, "reward_type").toLowerCase(Locale.ROOT)) + " coins for each friend.</p>"
                        + "<button onclick=\"bridge('share'," + esc(o("title", "Invite friends", "content",
                        String.format(text(inv, "invite_text"), u.inviteCode), "link", base + "/web/invite").toString())
                        + ")\">Share</button><button onclick=\"bridge('getUserId')\">Who am I</button>"
                        + "<button onclick=\"bridge('close')\">Close</button>");
                return 200;
            }
            case "GET /web/book-circle":
                out[0] = html("Book circle", u == null ? login : u.bookCircle ? "<p>You are in the book circle.</p>"
                        : "<p>Talk about books with other listeners.</p><form method=\"post\" action=\"/web/book-circle/join\">"
                        + "<button type=\"submit\">Join</button></form>");
                return 200;
            case "POST /web/book-circle/join":
                if (u == null) {
                    out[0] = html("Book circle", login);
                    return 401;
                }
                joinBookCircle(u);
                out[0] = html("Book circle", "<p>Welcome to the book circle, " + esc(u.name) + "!</p>"
                        + "<button onclick=\"bridge('toast',{message:'Joined'});bridge('close')\">OK</button>");
                return 200;
            case "GET /web/rules": {
                StringBuilder sb = new StringBuilder("<ul>");
                for (JsonElement e : seed.getAsJsonArray("assignments")) {
                    JsonObject t = e.getAsJsonObject();
                    sb.append("<li><b>").append(esc(text(t, "subject"))).append("</b>: ").append(esc(text(t, "desc"))).append("</li>");
                }
                out[0] = html("Task rules", sb.append("</ul>").toString());
                return 200;
            }
            case "GET /web/promo":
            case "GET /web/share": {
                String only = c.p("collection_id");
                StringBuilder sb = new StringBuilder();
                for (Coll x : collections.values()) {
                    if (only != null && !only.equals(String.valueOf(x.id))) continue;
                    sb.append("<p><a href=\"kakafm://openbook?bookid=").append(x.id).append("\">").append(esc(x.title))
                            .append("</a><br>").append(esc(x.intro)).append("</p>");
                }
                out[0] = html(c.path.endsWith("share") ? "Listen with me" : "Featured", sb.toString());
                return 200;
            }
            default:
                out[0] = html("Not found", "<p>No such page.</p>");
                return 404;
        }
    }
}
