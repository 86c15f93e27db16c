package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Speed matching (users waiting for an audio or video match are paired, first come first served),
 * the want-to-chat lists, and each user's greetings, accost replies, common phrases and reply
 * phrases ("messages", one list per kind).
 */
final class SpeedRoutes {

    /** The ids of the users waiting, per match type. */
    private final Map<String, List<Integer>> waiting = new HashMap<>();
    /** A match made while its user was waiting, kept until that user asks again. */
    private final Map<Integer, Map<String, Object>> pending = new HashMap<>();
    private final Map<Integer, List<Map<String, Object>>> history = new HashMap<>();
    private final Map<Integer, List<Map<String, Object>>> messages = new HashMap<>();
    private final StubServer server;
    private int nextId;

    private SpeedRoutes(StubServer server) {
        this.server = server;
    }

    static void install(StubServer server) {
        SpeedRoutes routes = new SpeedRoutes(server);
        server.route("/api/speed/match", loggedIn(routes::match));
        server.route("/api/speed/close", loggedIn(routes::close));
        server.route("/api/speed/history", loggedIn(routes::history));
        server.route("/api/users/want_chat", loggedIn(routes::wantChat));
        server.route("/api/messages/list", loggedIn(routes::listMessages));
        server.route("/api/messages/save", loggedIn(routes::saveMessage));
        server.route("/api/messages/delete", loggedIn(routes::deleteMessage));
    }

    private static Function<StubServer.Request, Map<String, Object>> loggedIn(Function<StubServer.Request, Map<String, Object>> handler) {
        return r -> r.user == null ? StubServer.fail("请先登录") : handler.apply(r);
    }

    private synchronized Map<String, Object> match(StubServer.Request r) {
        String type = "video".equals(r.get("type")) ? "video" : "audio";
        Map<String, Object> made = pending.remove(r.user.id);
        if (made != null) {
            return matched(made);
        }
        List<Integer> queue = waiting.computeIfAbsent(type, t -> new ArrayList<>());
        queue.remove((Integer) r.user.id);
        if (queue.isEmpty()) {
            queue.add(r.user.id);
            return StubServer.ok("status", "waiting", "type", type);
        }
        StubServer.User other = server.users.get(queue.remove(0));
        int id = ++nextId;
        pending.put(other.id, record(id, type, r.user));
        Map<String, Object> mine = record(id, type, other);
        history.computeIfAbsent(other.id, k -> new ArrayList<>()).add(0, record(id, type, r.user));
        history.computeIfAbsent(r.user.id, k -> new ArrayList<>()).add(0, mine);
        return matched(mine);
    }

    private static Map<String, Object> matched(Map<String, Object> record) {
        Map<String, Object> answer = StubServer.ok("status", "matched");
        answer.putAll(record);
        return answer;
    }

    private static Map<String, Object> record(int id, String type, StubServer.User user) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("id", id);
        record.put("type", type);
        record.put("user", user(user));
        record.put("created_at", System.currentTimeMillis() / 1000);
        return record;
    }

    private static Map<String, Object> user(StubServer.User u) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", u.id);
        row.put("nickname", u.nickname);
        row.put("sex", u.sex);
        row.put("age", u.age);
        row.put("avatar_url", u.avatar_url);
        row.put("monologue", u.monologue);
        return row;
    }

    private synchronized Map<String, Object> close(StubServer.Request r) {
        for (List<Integer> queue : waiting.values()) {
            queue.remove((Integer) r.user.id);
        }
        return StubServer.ok();
    }

    /** My matches, newest first; with a user id, only those with that user. */
    private synchronized Map<String, Object> history(StubServer.Request r) {
        int with = r.getInt("id", 0);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> record : history.getOrDefault(r.user.id, Collections.emptyList())) {
            if (with == 0 || ((Map<?, ?>) record.get("user")).get("id").equals(with)) {
                rows.add(record);
            }
        }
        return StubServer.ok("speed_datings", rows);
    }

    /**
     * The users who want to chat: with type "accost", those who chatted me up; else everyone else
     * with a complete profile, newest first. ring_status 1 marks the ones I chatted up.
     */
    private Map<String, Object> wantChat(StubServer.Request r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        List<StubServer.User> users = new ArrayList<>(server.users.values());
        users.sort((a, b) -> b.id - a.id);
        for (StubServer.User u : users) {
            if (u.id == r.user.id || u.nickname == null || r.user.blacklist.contains(u.id)
                    || "accost".equals(r.get("type")) && !u.chatted_up.contains(r.user.id)) {
                continue;
            }
            Map<String, Object> row = user(u);
            row.put("ring_status", r.user.chatted_up.contains(u.id) ? 1 : 0);
            rows.add(row);
        }
        return StubServer.ok("users", rows, "current_page", 1, "total_page", 1);
    }

    /**
     * The caller's messages of the requested kind: say (greetings), reply (accost replies), common
     * (common phrases) or respond (reply phrases); with an id, only that one.
     */
    private synchronized Map<String, Object> listMessages(StubServer.Request r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> message : messages.getOrDefault(r.user.id, Collections.emptyList())) {
            if (message.get("kind").equals(r.get("kind")) && (r.get("id") == null || message.get("id").equals(r.getInt("id", 0)))) {
                rows.add(message);
            }
        }
        return StubServer.ok("messages", rows);
    }

    /** Adds a message, or with an id changes that one; text needs content and media a file. */
    private synchronized Map<String, Object> saveMessage(StubServer.Request r) {
        String type = r.get("type") == null ? "text" : r.get("type");
        String content = r.get("content") == null ? "" : r.get("content").trim();
        if (("text".equals(type) || "transfer".equals(type)) && content.isEmpty()) {
            return StubServer.fail("请输入内容");
        }
        if (("voice".equals(type) || "image".equals(type)) && (r.get("file_url") == null || r.get("file_url").isEmpty())) {
            return StubServer.fail("请先上传文件");
        }
        List<Map<String, Object>> mine = messages.computeIfAbsent(r.user.id, k -> new ArrayList<>());
        Map<String, Object> message = null;
        for (Map<String, Object> m : mine) {
            if (m.get("id").equals(r.getInt("id", 0))) {
                message = m;
            }
        }
        if (message == null) {
            message = new LinkedHashMap<>();
            message.put("id", ++nextId);
            message.put("kind", r.get("kind"));
            mine.add(message);
        }
        message.put("type", type);
        message.put("content", content);
        message.put("file_url", r.get("file_url"));
        message.put("duration", r.getInt("duration", 0));
        Map<String, Object> answer = StubServer.ok();
        answer.putAll(message);
        answer.put("error_reason", "保存成功");
        return answer;
    }

    private synchronized Map<String, Object> deleteMessage(StubServer.Request r) {
        List<Map<String, Object>> mine = messages.getOrDefault(r.user.id, new ArrayList<>());
        return mine.removeIf(m -> m.get("id").equals(r.getInt("id", 0))) ? StubServer.ok() : StubServer.fail("没有这条内容");
    }
}
