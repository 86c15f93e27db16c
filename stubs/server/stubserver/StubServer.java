package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Function;

/**
 * Stand-in for the app's server, which cannot be had: a small in-memory HTTP server on loopback
 * that does the real work of each request the app makes. Requests are form posts to /api/...;
 * answers are JSON objects with "error" (0 for success) and "error_reason".
 * The SMS codes it "sends" go to an outbox that tests and the starter read.
 */
public class StubServer {

    /** One request: its form fields and the user its token names (null without a session). */
    public static class Request {
        public final Map<String, String> form;
        public final User user;

        Request(Map<String, String> form, User user) {
            this.form = form;
            this.user = user;
        }

        public String get(String name) {
            return form.get(name);
        }

        public int getInt(String name, int defValue) {
            String value = form.get(name);
            return value == null || value.isEmpty() ? defValue : Integer.parseInt(value);
        }
    }

    /** A user as the server keeps one. */
    public static class User {
        public int id;
        public String phone;
        public String nickname;
        public int sex;
        public int age;
        public String avatar_url;
        public String token;
        /** The profile page: the notes this user keeps on others. */
        public final Map<Integer, String> remarks = new ConcurrentHashMap<>();
        /** Gifts received: the gift's name and how many. */
        public final Map<String, Integer> giftsReceived = new ConcurrentHashMap<>();
        public String constellation;
        public int diamond;
        public boolean vip;
        public int chat_price;
        public final java.util.Set<String> signInDays = ConcurrentHashMap.newKeySet();
        public final java.util.Set<Integer> blacklist = ConcurrentHashMap.newKeySet();
        public final Map<String, Boolean> settings = new ConcurrentHashMap<>();
        public final List<String> feedbacks = Collections.synchronizedList(new ArrayList<>());
        public final List<String> reports = Collections.synchronizedList(new ArrayList<>());
        public final List<String> orders = Collections.synchronizedList(new ArrayList<>());
        public int height;
        public String occupation;
        public String monologue;
        public final List<String> albums = new ArrayList<>();
        /** Takes voice calls: listed in 连麦聊. */
        public boolean star;
        /** Last known place, sent with the nearby list; null until then. */
        public Double lat;
        public Double lng;
        /** The ids of the users this user chatted up. */
        public final java.util.Set<Integer> chatted_up = ConcurrentHashMap.newKeySet();
        /** 1 once a phone is bound by SMS code. */
        public int mobile_auth;
        /** The last ID-card submission (name, id_number, front_image_url, back_image_url, status). */
        public Map<String, String> idcard;
        /** The last real-person submission (image_url, status). */
        public Map<String, String> real_person;
        public boolean seal_account;
        public String invitation_code;
        public String hometown;
        public List<String> tags = new ArrayList<>();
        public String cover_video_url;
        public final List<Map<String, Object>> audios = new ArrayList<>();
        /** Diamonds a minute for a voice or video call with this user; 0 is free. */
        public int audio_price;
        public int video_price;
    }

    public static class Sms {
        public final String phone;
        public final String code;

        Sms(String phone, String code) {
            this.phone = phone;
            this.code = code;
        }
    }

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Map<String, Function<Request, Map<String, Object>>> routes = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private int nextUserId = 1000;

    public volatile boolean authVersion;
    public final List<Sms> outbox = Collections.synchronizedList(new ArrayList<>());
    public final Map<String, String> pendingCodes = new ConcurrentHashMap<>();
    public final Map<Integer, User> users = new ConcurrentHashMap<>();

    public StubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::handle);
        routes.put("/api/app/config", r -> ok("is_auth_version", authVersion));
        routes.put("/api/auth/send_code", this::sendCode);
        routes.put("/api/auth/login", this::login);
        routes.put("/api/users/info", r -> r.user == null ? fail("请先登录") : userJson(r.user));
        RouterRoutes.install(this);
        YuanfenRoutes.install(this);
        DynamicRoutes.install(this);
        UploadRoutes.install(this);
        CertifiRoutes.install(this);
        MineRoutes.install(this);
        SocialRoutes.install(this);
        ChatRoutes.install(this);
        SpeedRoutes.install(this);
        PostsRoutes.install(this);
        UserDetailRoutes.install(this);
        ProfileRoutes.install(this);
        ExtrasRoutes.install(this);
        GroupRoutes.install(this);
    }

    public StubServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Adds or replaces the handler of one path. */
    public void route(String path, Function<Request, Map<String, Object>> handler) {
        routes.put(path, handler);
    }

    /** Serves the paths under a prefix with a raw handler (files rather than JSON answers). */
    public void serve(String prefix, com.sun.net.httpserver.HttpHandler handler) {
        server.createContext(prefix, handler);
    }

    /** The last code sent to a phone, or null. */
    public String lastCode(String phone) {
        synchronized (outbox) {
            for (int i = outbox.size() - 1; i >= 0; i--) {
                if (outbox.get(i).phone.equals(phone)) {
                    return outbox.get(i).code;
                }
            }
        }
        return null;
    }

    public User userByPhone(String phone) {
        for (User user : users.values()) {
            if (phone.equals(user.phone)) {
                return user;
            }
        }
        return null;
    }

    /** Creates a user directly, as if it had logged in before; with a nickname its profile is complete. */
    public synchronized User addUser(String phone, String nickname, int sex) {
        User user = new User();
        user.id = ++nextUserId;
        user.phone = phone;
        user.nickname = nickname;
        user.sex = sex;
        user.age = 18 + user.id % 20;
        user.token = "t" + user.id + "x" + Integer.toHexString(random.nextInt());
        users.put(user.id, user);
        return user;
    }

    public static Map<String, Object> ok(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("error", 0);
        map.put("error_reason", "");
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    public static Map<String, Object> fail(String reason) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("error", -1);
        map.put("error_reason", reason);
        return map;
    }

    public Map<String, Object> userJson(User user) {
        return ProfileRoutes.withProfile(user, ok("id", user.id, "nickname", user.nickname, "sex", user.sex, "age", user.age,
                "avatar_url", user.avatar_url, "monologue", user.monologue, "constellation", user.constellation,
                "diamond", user.diamond, "vip", user.vip, "complete_rate", MineRoutes.completeRate(user)));
    }

    private Map<String, Object> sendCode(Request r) {
        String phone = r.get("phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return fail("手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        pendingCodes.put(phone, code);
        outbox.add(new Sms(phone, code));
        return ok();
    }

    private synchronized Map<String, Object> login(Request r) {
        String phone = r.get("phone");
        String code = r.get("code");
        if (phone == null || code == null || !code.equals(pendingCodes.get(phone))) {
            return fail("验证码错误");
        }
        pendingCodes.remove(phone);
        User user = userByPhone(phone);
        if (user == null) {
            user = addUser(phone, null, 0);
        }
        Map<String, Object> json = userJson(user);
        json.put("token", user.token);
        if (user.nickname == null) {
            json.put("redirect_url", "app://users/complete_profile");
        }
        return json;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, Object> answer;
        int status = 200;
        try {
            Map<String, String> form = parseForm(readAll(exchange.getRequestBody()));
            User user = null;
            String token = exchange.getRequestHeaders().getFirst("token");
            if (token == null) {
                // a web page's form carries the session in a field
                token = form.get("token");
            }
            if (token != null) {
                for (User u : users.values()) {
                    if (token.equals(u.token)) {
                        user = u;
                    }
                }
            }
            Function<Request, Map<String, Object>> route = routes.get(exchange.getRequestURI().getPath());
            if (route == null) {
                status = 404;
                answer = fail("no such call: " + exchange.getRequestURI().getPath());
            } else {
                answer = route.apply(new Request(form, user));
            }
        } catch (RuntimeException e) {
            status = 500;
            answer = fail(String.valueOf(e));
        }
        // a web page (/m/...) answers its "html"; the calls answer JSON
        boolean page = answer.get("html") instanceof String;
        byte[] body = (page ? (String) answer.get("html") : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (page ? "text/html" : "application/json") + "; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString(StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
