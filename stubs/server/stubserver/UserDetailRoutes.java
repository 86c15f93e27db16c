package stubserver;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A user's profile as another user sees it (follow, block, remark, chat-up, posts and their
 * likes), the album (list, save, delete), file uploads (stored and served back under /uploads/)
 * and the gift wall.
 */
final class UserDetailRoutes {

    static final int MAX_ALBUM_NUM = 6;

    private final StubServer server;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(500);

    private UserDetailRoutes(StubServer server) {
        this.server = server;
    }

    static void install(StubServer server) {
        UserDetailRoutes routes = new UserDetailRoutes(server);
        server.route("/api/users/detail", r -> routes.withTarget(r, target -> routes.detail(r.user, target)));
        server.route("/api/users/follow", r -> routes.withTarget(r, target -> {
            if (r.user.blacks.contains(target.id)) {
                return StubServer.fail("你已经拉黑了TA");
            }
            r.user.follows.add(target.id);
            return routes.detail(r.user, target);
        }));
        server.route("/api/users/unfollow", r -> routes.withTarget(r, target -> {
            r.user.follows.remove(target.id);
            return routes.detail(r.user, target);
        }));
        server.route("/api/users/black", r -> routes.withTarget(r, target -> {
            r.user.blacks.add(target.id);
            r.user.follows.remove(target.id);
            return routes.detail(r.user, target);
        }));
        server.route("/api/users/unblack", r -> routes.withTarget(r, target -> {
            r.user.blacks.remove(target.id);
            return routes.detail(r.user, target);
        }));
        server.route("/api/users/chat_up", r -> routes.withTarget(r, target -> {
            r.user.chattedUp.add(target.id);
            return routes.detail(r.user, target);
        }));
        server.route("/api/users/remark", r -> routes.withTarget(r, target -> {
            String remark = r.get("remark") == null ? "" : r.get("remark").trim();
            if (remark.length() > 20) {
                return StubServer.fail("备注不能超过20个字");
            }
            if (remark.isEmpty()) {
                r.user.remarks.remove(target.id);
            } else {
                r.user.remarks.put(target.id, remark);
            }
            return routes.detail(r.user, target);
        }));
        server.route("/api/albums/list", r -> {
            StubServer.User owner = server.users.get(r.getInt("user_id", 0));
            return routes.albumList(owner == null ? new ArrayList<>() : owner.albums);
        });
        server.route("/api/albums/save", routes::saveAlbums);
        server.route("/api/albums/delete", r -> {
            if (r.user == null) {
                return StubServer.fail("请先登录");
            }
            synchronized (r.user.albums) {
                if (!r.user.albums.removeIf(a -> a[0].equals(r.get("id")))) {
                    return StubServer.fail("照片不存在");
                }
            }
            return StubServer.ok();
        });
        server.route("/api/upload", routes::upload);
        server.route("/api/feeds/like", routes::like);
        server.route("/api/gifts/wall", r -> {
            StubServer.User owner = server.users.get(r.getInt("user_id", 0));
            if (owner == null) {
                return StubServer.fail("用户不存在");
            }
            List<Map<String, Object>> gifts = new ArrayList<>();
            owner.giftsReceived.forEach((name, num) -> {
                Map<String, Object> gift = new java.util.LinkedHashMap<>();
                gift.put("name", name);
                gift.put("num", num);
                gifts.add(gift);
            });
            gifts.sort((a, b) -> (Integer) b.get("num") - (Integer) a.get("num"));
            return StubServer.ok("gifts", gifts);
        });
        server.context("/uploads/", exchange -> {
            byte[] body = routes.files.get(exchange.getRequestURI().getPath().substring("/uploads/".length()));
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) {
                    out.write(body);
                }
            }
        });
    }

    private Map<String, Object> withTarget(StubServer.Request r, java.util.function.Function<StubServer.User, Map<String, Object>> action) {
        if (r.user == null) {
            return StubServer.fail("请先登录");
        }
        StubServer.User target = server.users.get(r.getInt("user_id", 0));
        if (target == null) {
            return StubServer.fail("用户不存在");
        }
        return action.apply(target);
    }

    /** The target's profile, with the viewer's relation to it. */
    private Map<String, Object> detail(StubServer.User viewer, StubServer.User target) {
        Map<String, Object> json = server.userJson(target);
        json.put("following", viewer.follows.contains(target.id));
        json.put("blacking", viewer.blacks.contains(target.id));
        json.put("ring_status", viewer.chattedUp.contains(target.id) ? 1 : 0);
        json.put("remark", viewer.remarks.get(target.id));
        json.put("sex_text", target.sex == 1 ? "男" : target.sex == 2 ? "女" : null);
        json.put("age_text", target.age > 0 ? target.age + "岁" : null);
        json.put("albums", albums(target.albums));
        json.put("feeds", feeds(viewer, target));
        return json;
    }

    /** The target's posts as the viewer sees them, each with its author. */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> feeds(StubServer.User viewer, StubServer.User target) {
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (target.feeds) {
            for (Map<String, Object> post : target.feeds) {
                java.util.Set<Integer> likers = (java.util.Set<Integer>) post.computeIfAbsent("likers", k -> ConcurrentHashMap.newKeySet());
                Map<String, Object> json = new java.util.LinkedHashMap<>();
                json.put("id", post.get("id"));
                json.put("user", server.userJson(target));
                json.put("content", post.get("content"));
                json.put("like_num", String.valueOf(likers.size()));
                json.put("is_like", likers.contains(viewer.id));
                list.add(json);
            }
        }
        return list;
    }

    /** Likes a post once; the answer is its new like count. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> like(StubServer.Request r) {
        if (r.user == null) {
            return StubServer.fail("请先登录");
        }
        for (StubServer.User owner : server.users.values()) {
            synchronized (owner.feeds) {
                for (Map<String, Object> post : owner.feeds) {
                    if (String.valueOf(post.get("id")).equals(r.get("feed_id"))) {
                        java.util.Set<Integer> likers = (java.util.Set<Integer>) post.computeIfAbsent("likers", k -> ConcurrentHashMap.newKeySet());
                        if (!likers.add(r.user.id)) {
                            return StubServer.fail("你已经赞过了");
                        }
                        return StubServer.ok("like_num", String.valueOf(likers.size()));
                    }
                }
            }
        }
        return StubServer.fail("动态不存在");
    }

    private List<Map<String, Object>> albums(List<String[]> stored) {
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (stored) {
            for (String[] album : stored) {
                Map<String, Object> json = new java.util.LinkedHashMap<>();
                json.put("id", album[0]);
                json.put("file_url", album[1]);
                json.put("preview_url", album[1]);
                json.put("small_url", album[1]);
                json.put("status", 1);
                list.add(json);
            }
        }
        return list;
    }

    private Map<String, Object> albumList(List<String[]> stored) {
        return StubServer.ok("max_album_num", MAX_ALBUM_NUM, "albums", albums(stored));
    }

    private Map<String, Object> saveAlbums(StubServer.Request r) {
        if (r.user == null) {
            return StubServer.fail("请先登录");
        }
        List<String> urls = new ArrayList<>();
        for (String url : (r.get("urls") == null ? "" : r.get("urls")).split(",")) {
            if (!url.trim().isEmpty()) {
                urls.add(url.trim());
            }
        }
        if (urls.isEmpty()) {
            return StubServer.fail("上传失败，请重试");
        }
        synchronized (r.user.albums) {
            if (r.user.albums.size() + urls.size() > MAX_ALBUM_NUM) {
                return StubServer.fail("相册最多" + MAX_ALBUM_NUM + "张照片");
            }
            for (String url : urls) {
                r.user.albums.add(new String[]{String.valueOf(nextId.incrementAndGet()), url});
            }
        }
        return albumList(r.user.albums);
    }

    private Map<String, Object> upload(StubServer.Request r) {
        if (r.user == null) {
            return StubServer.fail("请先登录");
        }
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(r.get("data") == null ? "" : r.get("data"));
        } catch (IllegalArgumentException e) {
            return StubServer.fail("文件无效");
        }
        if (bytes.length == 0) {
            return StubServer.fail("文件无效");
        }
        String name = r.get("name") == null ? "file" : r.get("name").replaceAll("[^A-Za-z0-9._-]", "_");
        String key = (r.get("type") == null ? "file" : r.get("type")) + "_" + nextId.incrementAndGet() + "_" + name;
        files.put(key, bytes);
        return StubServer.ok("url", server.url() + "/uploads/" + key);
    }
}
