package stubserver;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One-to-one and system chat: sending (the server plays the games), pulling the new messages
 * addressed to the caller, older messages of a chat and the peer's profile; the pictures and
 * voices go through UploadRoutes.
 */
public class ChatRoutes {

    /** The system chats' peers: 1 tells the system's notices, 2 is the assistant. */
    static final String[] SYSTEM_NAMES = {"", "系统消息", "小助手"};
    private static final String[] FINGERS = {"石头", "剪刀", "布"};

    /** One message as the server keeps it. */
    public static class Message {
        public long id;
        public int sender_id;
        public int receiver_id;
        public String type;
        public String content;
        public String extra;
        public long created_at;
        /** A recall notice's recalled message. */
        public String action_chat_id;
        /** The users who cleared the message from their history. */
        public final java.util.Set<Integer> cleared_by = ConcurrentHashMap.newKeySet();
    }

    private final StubServer server;
    private final Random random = new Random();
    private final Gson gson = new Gson();
    /** Typing states by "from>to": the type, or absent once stopped, and when it was told. */
    private final Map<String, Object[]> typing = new ConcurrentHashMap<>();
    public final List<Message> messages = new ArrayList<>();
    private long nextId;
    /** Each server's chat, for the routes that put messages into it (gifts). */
    static final Map<StubServer, ChatRoutes> chats = new ConcurrentHashMap<>();

    private ChatRoutes(StubServer server) {
        this.server = server;
    }

    static void install(StubServer server) {
        ChatRoutes chat = new ChatRoutes(server);
        chats.put(server, chat);
        server.route("/api/chats/send", chat::send);
        server.route("/api/chats/pull", chat::pull);
        server.route("/api/chats/recall", chat::recall);
        server.route("/api/chats/history", chat::history);
        server.route("/api/chats/input", chat::input);
        server.route("/api/chat/user_info", chat::userInfo);
        server.route("/api/chats/headlines", chat::headlines);
        server.route("/api/chats/avatars", chat::avatars);
    }

    private Map<String, Object> userInfo(StubServer.Request r) {
        if (r.user == null) {
            return StubServer.fail("请先登录");
        }
        int id = r.getInt("user_id", 0);
        if (id == 1 || id == 2) {
            return StubServer.ok("id", id, "nickname", SYSTEM_NAMES[id]);
        }
        StubServer.User user = server.users.get(id);
        if (user == null) {
            return StubServer.fail("用户不存在");
        }
        Map<String, Object> json = server.userJson(user);
        json.put("seal_account", user.seal_account);
        json.put("audio_confirm", user.audio_price > 0);
        json.put("audio_price", user.audio_price);
        json.put("audio_price_text", user.audio_price + "钻石/分钟");
        json.put("video_confirm", user.video_price > 0);
        json.put("video_price", user.video_price);
        json.put("video_price_text", user.video_price + "钻石/分钟");
        return json;
    }

    private synchronized Map<String, Object> send(StubServer.Request r) {
        if (r.user == null) {
            return StubServer.fail("请先登录");
        }
        int to = r.getInt("to_user_id", 0);
        if (to != 1 && to != 2 && !server.users.containsKey(to)) {
            return StubServer.fail("用户不存在");
        }
        if (to == r.user.id) {
            return StubServer.fail("不能和自己聊天");
        }
        if (server.users.containsKey(to) && server.users.get(to).blacklist.contains(r.user.id)) {
            return StubServer.fail("对方已将你拉黑");
        }
        String type = r.get("type");
        String content = r.get("content");
        if ("game_finger".equals(type)) {
            content = r.user.nickname + " 出了" + FINGERS[random.nextInt(FINGERS.length)];
        } else if ("game_dice".equals(type)) {
            content = r.user.nickname + " 掷出了 " + (1 + random.nextInt(6)) + " 点";
        } else if ("text".equals(type) && (content == null || content.trim().isEmpty())) {
            return StubServer.fail("消息不能为空");
        }
        Message message = add(r.user.id, to, type, content, r.get("extra"));
        return StubServer.ok("id", String.valueOf(message.id), "created_at", message.created_at, "content", content);
    }

    /** The sender takes a message back: it becomes a recall tip, and the peer gets a notice. */
    private synchronized Map<String, Object> recall(StubServer.Request r) {
        if (r.user == null) {
            return StubServer.fail("请先登录");
        }
        for (Message m : messages) {
            if (String.valueOf(m.id).equals(r.get("id")) && m.sender_id == r.user.id && !"recall".equals(m.type)) {
                m.type = "recall";
                m.content = r.user.nickname + " 撤回了一条消息";
                m.extra = null;
                add(r.user.id, m.receiver_id, "recall", m.content, null).action_chat_id = m.id + "";
                return StubServer.ok("content", m.content);
            }
        }
        return StubServer.fail("消息不存在");
    }

    synchronized Message add(int from, int to, String type, String content, String extra) {
        Message message = new Message();
        message.id = ++nextId;
        message.sender_id = from;
        message.receiver_id = to;
        message.type = type;
        message.content = content;
        message.extra = extra;
        message.created_at = System.currentTimeMillis() / 1000;
        messages.add(message);
        return message;
    }

    Map<String, Object> json(Message m) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("id", String.valueOf(m.id));
        map.put("sender_id", m.sender_id);
        map.put("receiver_id", m.receiver_id);
        map.put("type", m.type);
        map.put("content", m.content);
        map.put("created_at", m.created_at);
        if (m.action_chat_id != null) {
            map.put("recall", true);
            map.put("action_chat_id", m.action_chat_id);
        }
        if (m.extra != null) {
            map.put("image".equals(m.type) || "gift".equals(m.type) ? m.type : "audio", gson.fromJson(m.extra, Map.class));
        }
        StubServer.User sender = server.users.get(m.sender_id);
        Map<String, Object> who = new LinkedHashMap<>();
        who.put("id", m.sender_id);
        who.put("nickname", sender != null ? sender.nickname : SYSTEM_NAMES[Math.min(m.sender_id, 2)]);
        who.put("sex", sender != null ? sender.sex : 0);
        who.put("avatar_url", sender != null ? sender.avatar_url : null);
        map.put("sender", who);
        return map;
    }

    /** The messages to the caller after since_id. */
    private synchronized Map<String, Object> pull(StubServer.Request r) {
        if (r.user == null) {
            return StubServer.fail("请先登录");
        }
        long since = r.get("since_id") == null ? 0 : Long.parseLong(r.get("since_id"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Message m : messages) {
            if (m.receiver_id == r.user.id && m.id > since) {
                list.add(json(m));
            }
        }
        return StubServer.ok("chats", list, "interactions", interactions(r.user.id));
    }

    private Map<String, Object> input(StubServer.Request r) {
        if (r.user == null) {
            return StubServer.fail("请先登录");
        }
        String key = r.user.id + ">" + r.getInt("to_user_id", 0);
        if (r.getInt("status", 0) == 1) {
            typing.put(key, new Object[]{r.get("type"), System.currentTimeMillis()});
        } else {
            typing.remove(key);
        }
        return StubServer.ok();
    }

    /** Who is typing to the user, told in the last 10 seconds; each is told once. */
    private List<Map<String, Object>> interactions(int userId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, Object[]> entry : typing.entrySet()) {
            String[] ends = entry.getKey().split(">");
            if (Integer.parseInt(ends[1]) != userId) {
                continue;
            }
            typing.remove(entry.getKey());
            if (System.currentTimeMillis() - (Long) entry.getValue()[1] > 10000) {
                continue;
            }
            Map<String, Object> state = new LinkedHashMap<>();
            state.put("user_id", Integer.parseInt(ends[0]));
            state.put("inputt_status", true);
            state.put("status", 1);
            state.put("duration", 5);
            state.put("content", "audio".equals(entry.getValue()[0]) ? "对方正在录音..." : "对方正在输入...");
            list.add(state);
        }
        return list;
    }

    /** Up to 20 messages between the caller and user_id, before before_id (or the newest); no recall notices. */
    private synchronized Map<String, Object> history(StubServer.Request r) {
        if (r.user == null) {
            return StubServer.fail("请先登录");
        }
        int peer = r.getInt("user_id", 0);
        long before = r.get("before_id") == null ? Long.MAX_VALUE : Long.parseLong(r.get("before_id"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0 && list.size() < 20; i--) {
            Message m = messages.get(i);
            boolean between = (m.sender_id == r.user.id && m.receiver_id == peer) || (m.sender_id == peer && m.receiver_id == r.user.id);
            if (between && m.id < before && !m.cleared_by.contains(r.user.id) && m.action_chat_id == null) {
                list.add(0, json(m));
            }
        }
        return StubServer.ok("chats", list);
    }

    /** The news line of the messages tab: the newest members. */
    private Map<String, Object> headlines(StubServer.Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (StubServer.User user : newestUsers(5)) {
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("content", user.nickname + " 加入了");
            list.add(line);
        }
        return StubServer.ok("headlines", list);
    }

    private Map<String, Object> avatars(StubServer.Request r) {
        List<String> list = new ArrayList<>();
        for (StubServer.User user : newestUsers(8)) {
            if (user.avatar_url != null) {
                list.add(user.avatar_url);
            }
        }
        return StubServer.ok("avatars", list);
    }

    private List<StubServer.User> newestUsers(int count) {
        List<StubServer.User> list = new ArrayList<>();
        for (StubServer.User user : server.users.values()) {
            if (user.nickname != null) {
                list.add(user);
            }
        }
        list.sort((a, b) -> b.id - a.id);
        return list.subList(0, Math.min(count, list.size()));
    }
}
