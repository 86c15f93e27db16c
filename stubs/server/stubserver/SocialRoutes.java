package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * What users did to each other (follows, likes, profile visits, gifts, calls) as the server
 * records it, and the lists, ranks and intimacy it derives from those records. The calls that
 * act (follow, like, open a profile, send a gift, end a call) record through the static methods.
 */
public class SocialRoutes {

    /** One act of one user towards another: a follow, like, visit, gift (value) or call (seconds). */
    public static class Act {
        public final int from;
        public final int to;
        public final int value;
        public final long time;

        Act(int from, int to, int value, long time) {
            this.from = from;
            this.to = to;
            this.value = value;
            this.time = time;
        }
    }

    /** The intimacy levels: level, name, the intimacy it needs, what it brings. */
    static final Object[][] LEVELS = {
            {1, "相识", 1, "可以互相发送图片"},
            {2, "好友", 50, "可以互相发送语音"},
            {3, "知己", 200, "可以发起视频通话"},
            {4, "挚友", 500, "专属亲密标识"},
            {5, "灵魂伴侣", 1000, "专属亲密标识与进场特效"},
    };

    static final int PAGE_SIZE = 20;

    public static final List<Act> follows = Collections.synchronizedList(new ArrayList<>());
    public static final List<Act> likes = Collections.synchronizedList(new ArrayList<>());
    public static final List<Act> visits = Collections.synchronizedList(new ArrayList<>());
    public static final List<Act> gifts = Collections.synchronizedList(new ArrayList<>());
    public static final List<Act> calls = Collections.synchronizedList(new ArrayList<>());
    private static long clock;

    public static void follow(int from, int to) {
        if (!has(follows, from, to)) {
            follows.add(act(from, to, 0));
        }
    }

    public static void unfollow(int from, int to) {
        synchronized (follows) {
            follows.removeIf(a -> a.from == from && a.to == to);
        }
    }

    public static void like(int from, int to) {
        if (!has(likes, from, to)) {
            likes.add(act(from, to, 0));
        }
    }

    public static void visit(int from, int to) {
        if (from != to) {
            visits.add(act(from, to, 0));
        }
    }

    public static void gift(int from, int to, int value) {
        gifts.add(act(from, to, value));
    }

    public static void call(int from, int to, int seconds) {
        calls.add(act(from, to, seconds));
    }

    private static synchronized Act act(int from, int to, int value) {
        return new Act(from, to, value, ++clock);
    }

    static boolean has(List<Act> acts, int from, int to) {
        synchronized (acts) {
            return acts.stream().anyMatch(a -> a.from == from && a.to == to);
        }
    }

    private static List<Act> snapshot(List<Act> acts) {
        synchronized (acts) {
            List<Act> copy = new ArrayList<>(acts);
            Collections.reverse(copy); // newest first
            return copy;
        }
    }

    /** The ids on one side of a relation of the user, newest first, each once. */
    static List<Integer> relation(String type, int me) {
        LinkedHashSet<Integer> ids = new LinkedHashSet<>();
        switch (type) {
            case "friends":
                for (Act a : snapshot(follows)) {
                    if (a.from == me && has(follows, a.to, me)) {
                        ids.add(a.to);
                    }
                }
                break;
            case "follow_me":
            case "following":
                for (Act a : snapshot(follows)) {
                    if ("follow_me".equals(type) ? a.to == me : a.from == me) {
                        ids.add("follow_me".equals(type) ? a.from : a.to);
                    }
                }
                break;
            case "like_me":
            case "my_like":
                for (Act a : snapshot(likes)) {
                    if ("like_me".equals(type) ? a.to == me : a.from == me) {
                        ids.add("like_me".equals(type) ? a.from : a.to);
                    }
                }
                break;
            case "visitors":
                for (Act a : snapshot(visits)) {
                    if (a.to == me) {
                        ids.add(a.from);
                    }
                }
                break;
            case "guard_me":
            case "guarding":
                // guardians: whoever gave the user gifts, the biggest giver first (and the reverse)
                boolean mine = "guard_me".equals(type);
                Map<Integer, Integer> totals = new HashMap<>();
                for (Act a : snapshot(gifts)) {
                    if (mine ? a.to == me : a.from == me) {
                        totals.merge(mine ? a.from : a.to, a.value, Integer::sum);
                    }
                }
                totals.entrySet().stream().sorted((x, y) -> y.getValue() - x.getValue())
                        .forEach(e -> ids.add(e.getKey()));
                break;
            case "call_records":
                for (Act a : snapshot(calls)) {
                    if (a.from == me || a.to == me) {
                        ids.add(a.from == me ? a.to : a.from);
                    }
                }
                break;
            default:
                return null;
        }
        return new ArrayList<>(ids);
    }

    /** Gift values received (charm) or given (fortune) per user. */
    static Map<Integer, Integer> giftTotals(boolean received) {
        Map<Integer, Integer> totals = new HashMap<>();
        for (Act a : snapshot(gifts)) {
            totals.merge(received ? a.to : a.from, a.value, Integer::sum);
        }
        return totals;
    }

    /** Gift values between the two, both ways, plus one for each full minute of their calls. */
    static int intimacy(int a, int b) {
        int sum = 0;
        for (Act act : snapshot(gifts)) {
            if (act.from == a && act.to == b || act.from == b && act.to == a) {
                sum += act.value;
            }
        }
        for (Act act : snapshot(calls)) {
            if (act.from == a && act.to == b || act.from == b && act.to == a) {
                sum += act.value / 60;
            }
        }
        return sum;
    }

    static Map<String, Object> userRow(StubServer.User user) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", user.id);
        row.put("nickname", user.nickname);
        row.put("sex", user.sex);
        row.put("age", user.age);
        row.put("avatar_url", user.avatar_url);
        row.put("monologue", user.monologue);
        return row;
    }

    static void install(StubServer server) {
        server.route("/api/users/relations", r -> {
            if (r.user == null) {
                return StubServer.fail("请先登录");
            }
            List<Integer> ids = relation(String.valueOf(r.get("type")), r.user.id);
            if (ids == null) {
                return StubServer.fail("未知的列表");
            }
            int page = Math.max(1, r.getInt("page", 1));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(ids.size(), page * PAGE_SIZE); i++) {
                StubServer.User user = server.users.get(ids.get(i));
                if (user != null) {
                    rows.add(userRow(user));
                }
            }
            int totalPage = Math.max(1, (ids.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            return StubServer.ok("users", rows, "current_page", page, "total_page", totalPage);
        });
        server.route("/api/rank/list", r -> {
            String type = r.get("type");
            if (!"charm".equals(type) && !"fortune".equals(type)) {
                return StubServer.fail("未知的榜单");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            giftTotals("charm".equals(type)).entrySet().stream()
                    .sorted((x, y) -> y.getValue() - x.getValue()).limit(50).forEach(e -> {
                        StubServer.User user = server.users.get(e.getKey());
                        if (user != null) {
                            Map<String, Object> row = userRow(user);
                            row.put(type + "_value", e.getValue());
                            rows.add(row);
                        }
                    });
            return StubServer.ok("users", rows);
        });
        server.route("/api/intimacy/info", r -> {
            if (r.user == null) {
                return StubServer.fail("请先登录");
            }
            int intimacy = intimacy(r.user.id, r.getInt("user_id", 0));
            int level = 0;
            String label = "";
            for (Object[] l : LEVELS) {
                if (intimacy >= (int) l[2]) {
                    level = (int) l[0];
                    label = (String) l[1];
                }
            }
            return StubServer.ok("intimacy", intimacy, "level", level, "label", label);
        });
        server.route("/api/intimacy/levels", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Object[] l : LEVELS) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("level", l[0]);
                row.put("name", l[1]);
                row.put("intimacy", l[2]);
                row.put("content", l[3]);
                rows.add(row);
            }
            return StubServer.ok("levels", rows);
        });
    }
}
