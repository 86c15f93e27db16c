package stubserver;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The group chats the server keeps, and the call that describes one to a member.
 */
public class RouterRoutes {

    /** A group chat as the server keeps one. */
    public static class Group {
        public int id;
        public String name;
        public int ownerId;
        public String poster_url;
        public String system_notice;
        public String top_price_text;
        public final Set<Integer> members = ConcurrentHashMap.newKeySet();
    }

    public static final Map<Integer, Group> groups = new ConcurrentHashMap<>();
    private static int nextGroupId = 100;

    /** Creates a group with its owner as its first member. */
    public static synchronized Group addGroup(String name, int ownerId, String notice) {
        Group group = new Group();
        group.id = ++nextGroupId;
        group.name = name;
        group.ownerId = ownerId;
        group.system_notice = notice;
        group.members.add(ownerId);
        groups.put(group.id, group);
        return group;
    }

    static void install(StubServer server) {
        server.route("/api/group_chats/detail", r -> {
            if (r.user == null) {
                return StubServer.fail("请先登录");
            }
            Group group = groups.get(r.getInt("id", 0));
            if (group == null) {
                return StubServer.fail("群聊不存在");
            }
            if (!group.members.contains(r.user.id)) {
                return StubServer.fail("你不在该群聊中");
            }
            String role = group.ownerId == r.user.id ? "owner" : "member";
            return StubServer.ok("id", group.id, "name", group.name, "poster_url", group.poster_url,
                    "system_notice", group.system_notice, "role", role, "top_price_text", group.top_price_text);
        });
    }
}
