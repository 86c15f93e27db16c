package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A user's profile as another user sees it (follow, block, remark, chat-up state, posts), the
 * album (list, save, delete) and the gift wall. Follows are SocialRoutes' records, posts and their
 * likes DynamicRoutes', chat-ups YuanfenRoutes', uploads UploadRoutes'.
 */
final class UserDetailRoutes {

    static final int MAX_ALBUM_NUM = 6;

    private final StubServer server;

    private UserDetailRoutes(StubServer server) {
        this.server = server;
    }

    static void install(StubServer server) {
        UserDetailRoutes routes = new UserDetailRoutes(server);
        server.route("/api/users/detail", r -> routes.withTarget(r, target -> {
            SocialRoutes.visit(r.user.id, target.id);
            return routes.detail(r.user, target);
        }));
        server.route("/api/users/follow", r -> routes.withTarget(r, target -> {
            if (r.user.blacklist.contains(target.id)) {
                return StubServer.fail("你已经拉黑了TA");
            }
            SocialRoutes.follow(r.user.id, target.id);
            return routes.detail(r.user, target);
        }));
        server.route("/api/users/unfollow", r -> routes.withTarget(r, target -> {
            SocialRoutes.unfollow(r.user.id, target.id);
            return routes.detail(r.user, target);
        }));
        server.route("/api/users/black", r -> routes.withTarget(r, target -> {
            r.user.blacklist.add(target.id);
            SocialRoutes.unfollow(r.user.id, target.id);
            return routes.detail(r.user, target);
        }));
        server.route("/api/users/unblack", r -> routes.withTarget(r, target -> {
            r.user.blacklist.remove(target.id);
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
                if (!r.user.albums.remove(r.get("id"))) {
                    return StubServer.fail("照片不存在");
                }
            }
            return StubServer.ok();
        });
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
        json.put("following", SocialRoutes.has(SocialRoutes.follows, viewer.id, target.id));
        json.put("blacking", viewer.blacklist.contains(target.id));
        json.put("ring_status", DynamicRoutes.of(server).ringStatus(viewer.id, target.id));
        json.put("remark", viewer.remarks.get(target.id));
        json.put("sex_text", target.sex == 1 ? "男" : "女");
        json.put("age_text", target.age > 0 ? target.age + "岁" : null);
        json.put("albums", albums(target.albums));
        json.put("feeds", feeds(viewer, target));
        return json;
    }

    /** The target's posts as the viewer sees them, newest first. */
    private List<Map<String, Object>> feeds(StubServer.User viewer, StubServer.User target) {
        DynamicRoutes dynamics = DynamicRoutes.of(server);
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (dynamics.posts) {
            for (DynamicRoutes.Post post : dynamics.posts) {
                if (post.userId == target.id) {
                    list.add(0, dynamics.json(post, viewer));
                }
            }
        }
        return list;
    }

    /** The photos, each under its URL as its id. */
    private List<Map<String, Object>> albums(List<String> stored) {
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (stored) {
            for (String url : stored) {
                Map<String, Object> json = new java.util.LinkedHashMap<>();
                json.put("id", url);
                json.put("file_url", url);
                json.put("preview_url", url);
                json.put("small_url", url);
                json.put("status", 1);
                list.add(json);
            }
        }
        return list;
    }

    private Map<String, Object> albumList(List<String> stored) {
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
                r.user.albums.add(url);
            }
        }
        return albumList(r.user.albums);
    }
}
