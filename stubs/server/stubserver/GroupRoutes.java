package stubserver;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Group chats (the groups of RouterRoutes): the user's groups, the members, entering (told to the
 * others as an "enter" message), sending (a pinned message costs diamonds; a forbidden member
 * cannot send), pulling the new messages, older ones, a member's card, and forbidding by the owner.
 */
public class GroupRoutes {

    /** Diamonds a pinned message costs, and how long it stays pinned (seconds). */
    static final int TOP_PRICE = 10;
    static final int TOP_SECONDS = 60;
    private static final String[] FINGERS = {"石头", "剪刀", "布"};

    /** One group message as the server keeps it. */
    public static class Message {
        public long id;
        public int group_id;
        public int sender_id;
        public String type;
        public String content;
        public String extra;
        public String at_user_ids;
        public int top;
        public long top_expired_at;
        public long created_at;
    }

    private final StubServer server;
    private final Gson gson = new Gson();
    private final Random random = new Random();
    public final List<Message> messages = new ArrayList<>();
    /** The forbidden members by group. */
    public final Map<Integer, Set<Integer>> forbidden = new ConcurrentHashMap<>();
    private long nextId;
    /** Each server's group store, for the gifts sent in a group (ExtrasRoutes). */
    static final Map<StubServer, GroupRoutes> stores = new ConcurrentHashMap<>();

    private GroupRoutes(StubServer server) {
        this.server = server;
    }

    static void install(StubServer server) {
        GroupRoutes routes = new GroupRoutes(server);
        stores.put(server, routes);
        server.route("/api/group_chats/list", routes::list);
        server.route("/api/group_chats/members", r -> routes.withGroup(r, routes::members));
        server.route("/api/group_chats/enter", r -> routes.withGroup(r, routes::enter));
        server.route("/api/group_chats/send", r -> routes.withGroup(r, routes::send));
        server.route("/api/group_chats/pull", r -> routes.withGroup(r, routes::pull));
        server.route("/api/group_chats/history", r -> routes.withGroup(r, routes::history));
        server.route("/api/group_chats/user_info", r -> routes.withGroup(r, routes::userInfo));
        server.route("/api/group_chats/forbid", r -> routes.withGroup(r, (q, g) -> routes.forbid(q, g, true)));
        server.route("/api/group_chats/cancel_forbid", r -> routes.withGroup(r, (q, g) -> routes.forbid(q, g, false)));
    }

    private Map<String, Object> withGroup(StubServer.Request r, java.util.function.BiFunction<StubServer.Request, RouterRoutes.Group, Map<String, Object>> then) {
        if (r.user == null) {
            return StubServer.fail("请先登录");
        }
        RouterRoutes.Group group = RouterRoutes.groups.get(r.getInt("group_id", r.getInt("type_id", 0)));
        if (group == null) {
            return StubServer.fail("群聊不存在");
        }
        if (!group.members.contains(r.user.id)) {
            return StubServer.fail("你不在该群聊中");
        }
        synchronized (this) {
            return then.apply(r, group);
        }
    }

    private boolean isForbidden(int groupId, int userId) {
        Set<Integer> set = forbidden.get(groupId);
        return set != null && set.contains(userId);
    }

    private synchronized Map<String, Object> list(StubServer.Request r) {
        if (r.user == null) {
            return StubServer.fail("请先登录");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (RouterRoutes.Group group : RouterRoutes.groups.values()) {
            if (!group.members.contains(r.user.id)) {
                continue;
            }
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("id", group.id);
            json.put("name", group.name);
            json.put("poster_url", group.poster_url);
            json.put("system_notice", group.system_notice);
            json.put("member_count", group.members.size());
            json.put("role", group.ownerId == r.user.id ? "owner" : "member");
            list.add(json);
        }
        list.sort((a, b) -> (Integer) a.get("id") - (Integer) b.get("id"));
        return StubServer.ok("group_chats", list);
    }

    private Map<String, Object> userJson(RouterRoutes.Group group, StubServer.User user) {
        Map<String, Object> json = server.userJson(user);
        json.put("forbidden", isForbidden(group.id, user.id));
        json.put("role", group.ownerId == user.id ? "owner" : "member");
        return json;
    }

    private Map<String, Object> members(StubServer.Request r, RouterRoutes.Group group) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int id : group.members) {
            StubServer.User user = server.users.get(id);
            if (user != null) {
                list.add(userJson(group, user));
            }
        }
        // the owner first, then by id
        list.sort((a, b) -> a.get("role").equals(b.get("role")) ? (Integer) a.get("id") - (Integer) b.get("id")
                : "owner".equals(a.get("role")) ? -1 : 1);
        return StubServer.ok("users", list);
    }

    /** The caller opens the group: the others are told, and the caller learns its part in it. */
    private Map<String, Object> enter(StubServer.Request r, RouterRoutes.Group group) {
        add(group.id, r.user.id, "enter", r.user.nickname + " 进入了群聊", null, null, 0);
        Map<String, Object> member = new LinkedHashMap<>();
        member.put("id", r.user.id);
        member.put("manager", group.ownerId == r.user.id);
        member.put("forbidden", isForbidden(group.id, r.user.id));
        return StubServer.ok("member", member);
    }

    private Message add(int groupId, int senderId, String type, String content, String extra, String at, int top) {
        Message m = new Message();
        m.id = ++nextId;
        m.group_id = groupId;
        m.sender_id = senderId;
        m.type = type;
        m.content = content;
        m.extra = extra;
        m.at_user_ids = at;
        m.top = top;
        m.created_at = System.currentTimeMillis() / 1000;
        m.top_expired_at = top == 1 ? m.created_at + TOP_SECONDS : 0;
        messages.add(m);
        return m;
    }

    private Map<String, Object> send(StubServer.Request r, RouterRoutes.Group group) {
        if (isForbidden(group.id, r.user.id)) {
            return StubServer.fail("你已被禁言");
        }
        String type = r.get("type");
        String content = r.get("content");
        if ("game_finger".equals(type)) {
            content = r.user.nickname + " 出了" + FINGERS[random.nextInt(FINGERS.length)];
        } else if ("game_dice".equals(type)) {
            content = r.user.nickname + " 掷出了 " + (1 + random.nextInt(6)) + " 点";
        } else if (("text".equals(type) || "text_mention".equals(type)) && (content == null || content.trim().isEmpty())) {
            return StubServer.fail("消息不能为空");
        } else if (!Arrays.asList("text", "text_mention", "image", "audio").contains(type)) {
            return StubServer.fail("不支持的消息");
        }
        int top = r.getInt("top", 0) == 1 ? 1 : 0;
        if (top == 1) {
            if (r.user.diamond < TOP_PRICE) {
                return StubServer.fail("钻石不足，置顶需要" + TOP_PRICE + "钻石");
            }
            r.user.diamond -= TOP_PRICE;
        }
        Message m = add(group.id, r.user.id, type, content, r.get("extra"), r.get("at_user_ids"), top);
        return StubServer.ok("chat", json(m));
    }

    private Map<String, Object> json(Message m) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("id", String.valueOf(m.id));
        map.put("sender_id", m.sender_id);
        map.put("type", m.type);
        map.put("content", m.content);
        map.put("created_at", m.created_at);
        map.put("top", m.top);
        map.put("top_expired_at", m.top_expired_at);
        map.put("at_user_ids", m.at_user_ids);
        if (m.extra != null) {
            map.put("image".equals(m.type) || "gift".equals(m.type) ? m.type : "audio", gson.fromJson(m.extra, Map.class));
        }
        StubServer.User sender = server.users.get(m.sender_id);
        Map<String, Object> who = new LinkedHashMap<>();
        who.put("id", m.sender_id);
        who.put("nickname", sender != null ? sender.nickname : "");
        who.put("sex", sender != null ? sender.sex : 0);
        who.put("avatar_url", sender != null ? sender.avatar_url : null);
        map.put("sender", who);
        return map;
    }

    /** The group's messages after since_id. */
    private Map<String, Object> pull(StubServer.Request r, RouterRoutes.Group group) {
        long since = r.get("since_id") == null ? 0 : Long.parseLong(r.get("since_id"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Message m : messages) {
            if (m.group_id == group.id && m.id > since) {
                list.add(json(m));
            }
        }
        return StubServer.ok("chats", list);
    }

    /** Up to 20 messages before before_id (or the newest), without the entering notes. */
    private Map<String, Object> history(StubServer.Request r, RouterRoutes.Group group) {
        long before = r.get("before_id") == null ? Long.MAX_VALUE : Long.parseLong(r.get("before_id"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0 && list.size() < 20; i--) {
            Message m = messages.get(i);
            if (m.group_id == group.id && m.id < before && !"enter".equals(m.type)) {
                list.add(0, json(m));
            }
        }
        long last = 0;
        for (Message m : messages) {
            if (m.group_id == group.id) {
                last = m.id;
            }
        }
        return StubServer.ok("chats", list, "last_id", String.valueOf(last));
    }

    /** A gift to a member of the group (type_id), bought as ExtrasRoutes sells them, shown to the group as a message. */
    Map<String, Object> sendGift(StubServer.Request r) {
        return withGroup(r, (q, group) -> {
            if (!group.members.contains(q.getInt("to_user_id", 0))) {
                return StubServer.fail("该用户不在群中");
            }
            Map<String, Object> bought = ExtrasRoutes.buy(server, q);
            if (!bought.get("error").equals(0)) {
                return bought;
            }
            Object[] g = (Object[]) bought.get("gift");
            add(group.id, q.user.id, "gift", "送给" + ((StubServer.User) bought.get("to")).nickname + " " + g[1],
                    gson.toJson(ExtrasRoutes.gift(g)), null, 0);
            return StubServer.ok("diamond", q.user.diamond);
        });
    }

    private Map<String, Object> userInfo(StubServer.Request r, RouterRoutes.Group group) {
        int id = r.getInt("user_id", 0);
        StubServer.User user = server.users.get(id);
        if (user == null || !group.members.contains(id)) {
            return StubServer.fail("该用户不在群中");
        }
        return userJson(group, user);
    }

    private Map<String, Object> forbid(StubServer.Request r, RouterRoutes.Group group, boolean on) {
        if (group.ownerId != r.user.id) {
            return StubServer.fail("只有群主可以禁言");
        }
        int id = r.getInt("user_id", 0);
        if (!group.members.contains(id) || id == r.user.id) {
            return StubServer.fail("不能禁言该用户");
        }
        Set<Integer> set = forbidden.computeIfAbsent(group.id, k -> ConcurrentHashMap.newKeySet());
        if (on) {
            set.add(id);
        } else {
            set.remove(id);
        }
        return StubServer.ok("forbidden", on);
    }
}
