package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * The 缘分 tab's calls: the nearby, 相约 and 连麦聊 user lists (and the recommended and new ones),
 * paged, and chat-ups, one per user.
 */
final class YuanfenRoutes {

    static final int PAGE_SIZE = 10;

    private YuanfenRoutes() {
    }

    static void install(StubServer server) {
        server.route("/api/users/nearby", loggedIn(r -> {
            if (r.get("lat") != null && r.get("lng") != null) {
                r.user.lat = Double.valueOf(r.get("lat"));
                r.user.lng = Double.valueOf(r.get("lng"));
            }
            List<StubServer.User> users = others(server, r.user);
            users.sort(Comparator.comparingDouble(u -> distance(r.user, u)));
            return page(r, users);
        }));
        server.route("/api/users/sub_list", loggedIn(r -> {
            List<StubServer.User> users = others(server, r.user).stream()
                    .filter(u -> !u.albums.isEmpty()).collect(Collectors.toList());
            return StubServer.ok("sub_list", page(r, users));
        }));
        server.route("/api/users/star", loggedIn(r -> page(r, others(server, r.user).stream()
                .filter(u -> u.star).collect(Collectors.toList()))));
        server.route("/api/users/recommend", loggedIn(r -> page(r, others(server, r.user))));
        server.route("/api/users/new", loggedIn(r -> {
            List<StubServer.User> users = others(server, r.user);
            users.sort(Comparator.comparingInt((StubServer.User u) -> u.id).reversed());
            return page(r, users);
        }));
        server.route("/api/users/chat_up", loggedIn(r -> {
            StubServer.User target = server.users.get(r.getInt("user_id", 0));
            if (target == null || target == r.user) {
                return StubServer.fail("没有这个用户");
            }
            if (!r.user.chatted_up.add(target.id)) {
                return StubServer.fail("你已经搭讪过TA了");
            }
            Map<String, Object> answer = StubServer.ok();
            answer.put("error_reason", "搭讪成功");
            return answer;
        }));
    }

    private static Function<StubServer.Request, Map<String, Object>> loggedIn(Function<StubServer.Request, Map<String, Object>> handler) {
        return r -> r.user == null ? StubServer.fail("请先登录") : handler.apply(r);
    }

    /** The users other than me whose profile is complete, oldest account first. */
    private static List<StubServer.User> others(StubServer server, StubServer.User me) {
        return server.users.values().stream()
                .filter(u -> u.id != me.id && u.nickname != null)
                .sorted(Comparator.comparingInt(u -> u.id))
                .collect(Collectors.toList());
    }

    /** Kilometres between two users; users with no known place come last. */
    private static double distance(StubServer.User a, StubServer.User b) {
        if (a.lat == null || b.lat == null) {
            return Double.MAX_VALUE;
        }
        double dLat = Math.toRadians(b.lat - a.lat);
        double dLng = Math.toRadians(b.lng - a.lng);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a.lat)) * Math.cos(Math.toRadians(b.lat)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    /** The requested page of a list, as seen by the requesting user. */
    private static Map<String, Object> page(StubServer.Request r, List<StubServer.User> users) {
        int totalPage = (users.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        int page = Math.max(1, r.getInt("page", 1));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(users.size(), page * PAGE_SIZE); i++) {
            rows.add(row(r.user, users.get(i)));
        }
        return StubServer.ok("users", rows, "current_page", page, "total_page", totalPage);
    }

    private static Map<String, Object> row(StubServer.User me, StubServer.User u) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", u.id);
        row.put("nickname", u.nickname);
        row.put("sex", u.sex);
        row.put("age", u.age);
        row.put("avatar_url", u.avatar_url);
        row.put("age_text", u.age + "岁");
        row.put("height_text", u.height > 0 ? u.height + "cm" : null);
        row.put("occupation", u.occupation);
        row.put("monologue", u.monologue);
        row.put("ring_status", me.chatted_up.contains(u.id) ? 1 : 0);
        List<Map<String, Object>> albums = new ArrayList<>();
        for (String url : u.albums) {
            Map<String, Object> album = new LinkedHashMap<>();
            album.put("file_url", url);
            albums.add(album);
        }
        row.put("albums", albums);
        return row;
    }
}
