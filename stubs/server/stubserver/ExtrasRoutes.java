package stubserver;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The chat's extras: gifts (bought with diamonds, sent as chat messages), voice and video calls
 * (dialled or reported started by the call service, then hung up by either side; a priced call
 * costs the caller by the started minute) and the chat settings (remark, block, clearing the
 * history). Gifts and calls are recorded in SocialRoutes; a gift and an ended call go into the
 * chat as a message.
 */
public class ExtrasRoutes {

    /** The gifts: id, name, price in diamonds. */
    static final Object[][] GIFTS = {
            {1, "玫瑰", 10}, {2, "爱心", 30}, {3, "香吻", 66}, {4, "钻戒", 520}, {5, "跑车", 1314},
    };

    /** The calls in progress by "caller>callee": type, price a minute, start (ms). */
    private final Map<String, Object[]> calls = new ConcurrentHashMap<>();
    private final StubServer server;
    private final Gson gson = new Gson();

    private ExtrasRoutes(StubServer server) {
        this.server = server;
    }

    static void install(StubServer server) {
        ExtrasRoutes extras = new ExtrasRoutes(server);
        server.route("/api/gifts/list", r -> r.user == null ? StubServer.fail("请先登录")
                : StubServer.ok("gifts", gifts(), "diamond", r.user.diamond));
        server.route("/api/gifts/send", extras::sendGift);
        server.route("/api/calls/dial", extras::dial);
        server.route("/api/calls/start", extras::start);
        server.route("/api/calls/hangup", extras::hangUp);
        server.route("/api/users/block", r -> {
            StubServer.User peer = r.user == null ? null : server.users.get(r.getInt("user_id", 0));
            if (peer == null || peer == r.user) {
                return StubServer.fail(r.user == null ? "请先登录" : "用户不存在");
            }
            r.user.blacklist.add(peer.id);
            return StubServer.ok();
        });
        server.route("/api/chats/clear", r -> {
            if (r.user == null) {
                return StubServer.fail("请先登录");
            }
            int peer = r.getInt("user_id", 0);
            ChatRoutes chat = ChatRoutes.chats.get(server);
            synchronized (chat) {
                for (ChatRoutes.Message m : chat.messages) {
                    if (m.sender_id == r.user.id && m.receiver_id == peer || m.sender_id == peer && m.receiver_id == r.user.id) {
                        m.cleared_by.add(r.user.id);
                    }
                }
            }
            return StubServer.ok();
        });
    }

    static List<Map<String, Object>> gifts() {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Object[] g : GIFTS) {
            rows.add(gift(g));
        }
        return rows;
    }

    static Map<String, Object> gift(Object[] g) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", g[0]);
        row.put("title", g[1]);
        row.put("price", g[2]);
        row.put("content", g[2] + "钻石");
        return row;
    }

    /** Spends the sender's diamonds and puts the gift into the chat as a message; a group's gift goes to the group. */
    private Map<String, Object> sendGift(StubServer.Request r) {
        if ("groupchat".equals(r.get("type"))) {
            return GroupRoutes.stores.get(server).sendGift(r);
        }
        Map<String, Object> bought = buy(server, r);
        if (!bought.get("error").equals(0)) {
            return bought;
        }
        Object[] g = (Object[]) bought.get("gift");
        ChatRoutes chat = ChatRoutes.chats.get(server);
        ChatRoutes.Message m = chat.add(r.user.id, ((StubServer.User) bought.get("to")).id, "gift", "送出" + g[1], gson.toJson(gift(g)));
        return StubServer.ok("chat", chat.json(m), "diamond", r.user.diamond);
    }

    /** The caller buys the gift_id gift for to_user_id: its price is spent and recorded. Ok with "to" and "gift", or the failure. */
    static Map<String, Object> buy(StubServer server, StubServer.Request r) {
        if (r.user == null) {
            return StubServer.fail("请先登录");
        }
        StubServer.User to = server.users.get(r.getInt("to_user_id", 0));
        if (to == null || to == r.user) {
            return StubServer.fail("用户不存在");
        }
        if (to.blacklist.contains(r.user.id)) {
            return StubServer.fail("对方已将你拉黑");
        }
        Object[] g = null;
        for (Object[] row : GIFTS) {
            if ((int) row[0] == r.getInt("gift_id", 0)) {
                g = row;
            }
        }
        if (g == null) {
            return StubServer.fail("礼物不存在");
        }
        int price = (int) g[2];
        synchronized (r.user) {
            if (r.user.diamond < price) {
                Map<String, Object> answer = StubServer.fail("钻石不足，请先充值");
                answer.put("diamond", r.user.diamond);
                return answer;
            }
            r.user.diamond -= price;
        }
        SocialRoutes.gift(r.user.id, to.id, price);
        to.giftsReceived.merge((String) g[1], 1, Integer::sum);
        return StubServer.ok("to", to, "gift", g);
    }

    private Map<String, Object> dial(StubServer.Request r) {
        if (r.user == null) {
            return StubServer.fail("请先登录");
        }
        StubServer.User to = server.users.get(r.getInt("to_user_id", 0));
        String type = r.get("type");
        if (to == null || to == r.user || !"audio".equals(type) && !"video".equals(type)) {
            return StubServer.fail("用户不存在");
        }
        if (to.blacklist.contains(r.user.id)) {
            return StubServer.fail("对方已将你拉黑");
        }
        int price = price(to, type);
        if (price > 0 && !"1".equals(r.get("price"))) {
            return StubServer.fail("对方设置收费，请确认后拨打");
        }
        if (r.user.diamond < price) {
            return StubServer.fail("钻石不足，请先充值");
        }
        calls.put(r.user.id + ">" + to.id, new Object[]{type, price, System.currentTimeMillis()});
        return StubServer.ok();
    }

    private static int price(StubServer.User to, String type) {
        return "audio".equals(type) ? to.audio_price : to.video_price;
    }

    /**
     * The call service's report of a call it started without dialling (the 连麦聊 list, speed
     * matching): the call is on from now, at the user's price, unless one between the two is on.
     */
    private synchronized Map<String, Object> start(StubServer.Request r) {
        StubServer.User to = r.user == null ? null : server.users.get(r.getInt("to_user_id", 0));
        if (to == null || to == r.user) {
            return StubServer.fail(r.user == null ? "请先登录" : "用户不存在");
        }
        if (!calls.containsKey(to.id + ">" + r.user.id)) {
            calls.putIfAbsent(r.user.id + ">" + to.id, new Object[]{r.get("type"), price(to, r.get("type")), System.currentTimeMillis()});
        }
        return StubServer.ok();
    }

    /**
     * Ends the call between the user and the other side, whoever started it: records it, charges
     * the caller each started minute and puts its record into both users' chat.
     */
    private Map<String, Object> hangUp(StubServer.Request r) {
        if (r.user == null) {
            return StubServer.fail("请先登录");
        }
        int to = r.getInt("to_user_id", 0);
        StubServer.User caller = r.user;
        Object[] call = calls.remove(r.user.id + ">" + to);
        if (call == null && (call = calls.remove(to + ">" + r.user.id)) != null) {
            caller = server.users.get(to);
            to = r.user.id;
        }
        if (call == null) {
            return StubServer.fail("通话已结束");
        }
        int seconds = (int) ((System.currentTimeMillis() - (long) call[2]) / 1000);
        int cost = Math.min(caller.diamond, (int) call[1] * (seconds / 60 + 1));
        caller.diamond -= cost;
        SocialRoutes.call(caller.id, to, seconds);
        ChatRoutes chat = ChatRoutes.chats.get(server);
        ChatRoutes.Message m = chat.add(caller.id, to, "call_" + call[0], String.format("%s通话 %02d:%02d",
                "video".equals(call[0]) ? "视频" : "语音", seconds / 60, seconds % 60), null);
        return StubServer.ok("seconds", seconds, "diamond", r.user.diamond, "chat", chat.json(m));
    }
}
