package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Publishing posts into the feed's store, one user's posts, and the likes on the caller's posts.
 */
public class PostsRoutes {

    public static final int MAX_SELECT_COUNT = 9;
    public static final int MIN_VIDEO_DURATION = 3;
    public static final int MAX_VIDEO_DURATION = 15;

    static void install(StubServer server) {
        server.route("/api/feeds/config", r -> StubServer.ok("max_select_count", MAX_SELECT_COUNT,
                "min_video_duration", MIN_VIDEO_DURATION, "max_video_duration", MAX_VIDEO_DURATION));
        server.route("/api/feeds/create", r -> create(server, r));
        server.route("/api/feeds/user", r -> userPosts(server, r));
        server.route("/api/feeds/notify", r -> likes(server, r));
    }

    private static Map<String, Object> create(StubServer server, StubServer.Request r) {
        if (r.user == null) {
            return StubServer.fail("请先登录");
        }
        String images = r.get("image_urls");
        String video = r.get("video_url");
        List<String> urls = images == null || images.isEmpty() ? new ArrayList<>() : Arrays.asList(images.split(","));
        boolean hasVideo = video != null && !video.isEmpty();
        if (urls.isEmpty() == !hasVideo) {
            return StubServer.fail(hasVideo ? "视频和图片不能同时发布" : "发动态需图片哦～");
        }
        if (urls.size() > MAX_SELECT_COUNT) {
            return StubServer.fail("最多" + MAX_SELECT_COUNT + "张图片");
        }
        String content = r.get("content");
        if (content != null && content.length() > 100) {
            return StubServer.fail("最多100字");
        }
        for (String url : urls) {
            if (UploadRoutes.bytes(server, url) == null) {
                return StubServer.fail("图片未上传");
            }
        }
        if (hasVideo && UploadRoutes.bytes(server, video) == null) {
            return StubServer.fail("视频未上传");
        }
        DynamicRoutes store = DynamicRoutes.of(server);
        DynamicRoutes.Post post = store.addPost(r.user.id, content);
        post.images.addAll(urls);
        post.video_url = hasVideo ? video : null;
        return StubServer.ok("feed", store.json(post, r.user));
    }

    private static Map<String, Object> userPosts(StubServer server, StubServer.Request r) {
        if (r.user == null) {
            return StubServer.fail("请先登录");
        }
        int userId = r.getInt("user_id", r.user.id);
        DynamicRoutes store = DynamicRoutes.of(server);
        List<DynamicRoutes.Post> list = new ArrayList<>();
        synchronized (store.posts) {
            for (DynamicRoutes.Post post : store.posts) {
                if (post.userId == userId) {
                    list.add(post);
                }
            }
        }
        list.sort((a, b) -> Integer.compare(b.id, a.id));
        int page = Math.max(1, r.getInt("page", 1));
        int totalPage = Math.max(1, (list.size() + DynamicRoutes.PAGE_SIZE - 1) / DynamicRoutes.PAGE_SIZE);
        List<Map<String, Object>> feeds = new ArrayList<>();
        for (int i = (page - 1) * DynamicRoutes.PAGE_SIZE; i < Math.min(list.size(), page * DynamicRoutes.PAGE_SIZE); i++) {
            feeds.add(store.json(list.get(i), r.user));
        }
        return StubServer.ok("feeds", feeds, "current_page", page, "total_page", totalPage);
    }

    /** Each like on one of the caller's posts: the post, with the user who liked it as its user. */
    private static Map<String, Object> likes(StubServer server, StubServer.Request r) {
        if (r.user == null) {
            return StubServer.fail("请先登录");
        }
        DynamicRoutes store = DynamicRoutes.of(server);
        List<DynamicRoutes.Post> mine = new ArrayList<>();
        synchronized (store.posts) {
            for (DynamicRoutes.Post post : store.posts) {
                if (post.userId == r.user.id) {
                    mine.add(post);
                }
            }
        }
        mine.sort((a, b) -> Integer.compare(b.id, a.id));
        List<Map<String, Object>> feeds = new ArrayList<>();
        for (DynamicRoutes.Post post : mine) {
            List<Integer> likers = new ArrayList<>(post.likes);
            likers.sort(null);
            for (int likerId : likers) {
                StubServer.User liker = server.users.get(likerId);
                Map<String, Object> feed = store.json(post, r.user);
                Map<String, Object> user = new java.util.LinkedHashMap<>();
                user.put("id", likerId);
                if (liker != null) {
                    user.put("nickname", liker.nickname);
                    user.put("sex", liker.sex);
                    user.put("avatar_url", liker.avatar_url);
                }
                feed.put("user", user);
                feeds.add(feed);
            }
        }
        return StubServer.ok("feeds", feeds, "current_page", 1, "total_page", 1);
    }
}
