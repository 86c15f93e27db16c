package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The post feed: its tabs, pages of posts (all, or the video ones), likes, deleting one's post,
 * one post by id, and chatting up a post's author.
 */
public class DynamicRoutes {

    /** A post as the server keeps it. */
    public static class Post {
        public int id;
        public int userId;
        public String content;
        public String city_name;
        public long createdAt = System.currentTimeMillis();
        public String audio_url;
        public int duration;
        public List<String> images = new ArrayList<>();
        public String video_url;
        public String video_preview_url;
        public final Set<Integer> likes = ConcurrentHashMap.newKeySet();
    }

    private static final Map<StubServer, DynamicRoutes> all = Collections.synchronizedMap(new WeakHashMap<>());
    static final int PAGE_SIZE = 10;

    private final StubServer server;
    private int nextId = 1;
    /** The feed's tabs: title and path; empty means the server offers none. */
    public final List<Map<String, Object>> tabs = Collections.synchronizedList(new ArrayList<>());
    public final List<Post> posts = Collections.synchronizedList(new ArrayList<>());

    private DynamicRoutes(StubServer server) {
        this.server = server;
        tabs.add(tab("推荐", "/api/feeds"));
        tabs.add(tab("视频", "/api/feeds/video"));
    }

    static void install(StubServer server) {
        DynamicRoutes routes = new DynamicRoutes(server);
        all.put(server, routes);
        server.route("/api/feeds/tabs", r -> StubServer.ok("tabs", new ArrayList<>(routes.tabs)));
        server.route("/api/feeds", r -> routes.page(r, false));
        server.route("/api/feeds/video", r -> routes.page(r, true));
        server.route("/api/feeds/info", routes::info);
        server.route("/api/feeds/like", routes::like);
        server.route("/api/feeds/delete", routes::delete);
    }

    public static DynamicRoutes of(StubServer server) {
        return all.get(server);
    }

    public static Map<String, Object> tab(String title, String url) {
        Map<String, Object> tab = new LinkedHashMap<>();
        tab.put("title", title);
        tab.put("url", url);
        return tab;
    }

    /** Adds a post by that user, newest first in the feed. */
    public synchronized Post addPost(int userId, String content) {
        Post post = new Post();
        post.id = nextId++;
        post.userId = userId;
        post.content = content;
        posts.add(post);
        return post;
    }

    /** A file the posts refer to (an audio clip, say), served under its own URL. */
    public String addFile(String name) {
        String path = "/files/" + name;
        server.route(path, r -> StubServer.ok("name", name));
        return server.url() + path;
    }

    private Post find(StubServer.Request r) {
        int id = r.getInt("id", -1);
        synchronized (posts) {
            for (Post post : posts) {
                if (post.id == id) {
                    return post;
                }
            }
        }
        return null;
    }

    private Map<String, Object> page(StubServer.Request r, boolean videoOnly) {
        if (r.user == null) {
            return StubServer.fail("请先登录");
        }
        List<Post> list = new ArrayList<>();
        synchronized (posts) {
            for (Post post : posts) {
                if (!videoOnly || post.video_url != null) {
                    list.add(post);
                }
            }
        }
        list.sort((a, b) -> Integer.compare(b.id, a.id));
        int page = Math.max(1, r.getInt("page", 1));
        int totalPage = Math.max(1, (list.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        List<Map<String, Object>> feeds = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(list.size(), page * PAGE_SIZE); i++) {
            feeds.add(json(list.get(i), r.user));
        }
        return StubServer.ok("feeds", feeds, "current_page", page, "total_page", totalPage);
    }

    private Map<String, Object> info(StubServer.Request r) {
        Post post = find(r);
        if (r.user == null) {
            return StubServer.fail("请先登录");
        }
        return post == null ? StubServer.fail("动态不存在") : StubServer.ok("feed", json(post, r.user));
    }

    private Map<String, Object> like(StubServer.Request r) {
        Post post = find(r);
        if (r.user == null) {
            return StubServer.fail("请先登录");
        }
        if (post == null) {
            return StubServer.fail("动态不存在");
        }
        if (!post.likes.remove(r.user.id)) {
            post.likes.add(r.user.id);
            SocialRoutes.like(r.user.id, post.userId);
        }
        return StubServer.ok("is_like", post.likes.contains(r.user.id), "like_num", String.valueOf(post.likes.size()));
    }

    private Map<String, Object> delete(StubServer.Request r) {
        Post post = find(r);
        if (r.user == null || post == null || post.userId != r.user.id) {
            return StubServer.fail("只能删除自己的动态");
        }
        posts.remove(post);
        return StubServer.ok();
    }

    /** 0: not chatted up, 1: chatted up, 2: both ways, so they may chat. */
    public int ringStatus(int from, int to) {
        StubServer.User a = server.users.get(from);
        StubServer.User b = server.users.get(to);
        if (a == null || !a.chatted_up.contains(to)) {
            return 0;
        }
        return b != null && b.chatted_up.contains(from) ? 2 : 1;
    }

    Map<String, Object> json(Post post, StubServer.User viewer) {
        StubServer.User author = server.users.get(post.userId);
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", post.userId);
        if (author != null) {
            user.put("nickname", author.nickname);
            user.put("sex", author.sex);
            user.put("avatar_url", author.avatar_url);
            user.put("age_text", author.age > 0 ? author.age + "岁" : null);
            user.put("height_text", author.height > 0 ? author.height + "cm" : null);
            user.put("real_person_status", author.real_person == null ? 0 : 1);
        }
        user.put("ring_status", ringStatus(viewer.id, post.userId));
        Map<String, Object> feed = new LinkedHashMap<>();
        feed.put("id", post.id);
        feed.put("user", user);
        feed.put("content", post.content);
        feed.put("city_name", post.city_name);
        long minutes = (System.currentTimeMillis() - post.createdAt) / 60000;
        feed.put("show_at_text", minutes < 1 ? "刚刚" : minutes < 60 ? minutes + "分钟前" : minutes / 60 + "小时前");
        feed.put("like_num", String.valueOf(post.likes.size()));
        feed.put("is_like", post.likes.contains(viewer.id));
        if (post.audio_url != null) {
            feed.put("audio_url", post.audio_url);
            feed.put("duration", String.valueOf(post.duration));
        }
        if (!post.images.isEmpty()) {
            feed.put("preview_urls", post.images);
            feed.put("file_urls", post.images);
        }
        feed.put("video_url", post.video_url);
        feed.put("video_preview_url", post.video_preview_url);
        return feed;
    }
}
