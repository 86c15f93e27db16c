package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The server's part for the 我的 tab: log out, the daily sign-in week, the black list, feedback,
 * reports, the private-chat price and the settings switches.
 */
final class MineRoutes {

    static final String[] WEEK_DAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /** The private-chat prices a user may pick, in diamonds a message. */
    static final int[] CHAT_PRICES = {0, 10, 20, 50, 100};
    /** The switches of each settings page: key, then title. */
    static final Map<String, String[][]> SWITCHES = new LinkedHashMap<>();

    static {
        SWITCHES.put("notification", new String[][]{{"message_notice", "新消息通知"}, {"sound", "声音"}, {"vibrate", "震动"}});
        SWITCHES.put("privacy", new String[][]{{"hide_location", "隐藏我的位置"}, {"hide_online", "隐藏在线状态"}, {"refuse_stranger", "拒绝陌生人消息"}});
        SWITCHES.put("noble", new String[][]{{"hide_visit", "隐身访问"}, {"hide_rank", "隐藏排行榜"}});
    }

    private MineRoutes() {
    }

    static void install(StubServer server) {
        server.route("/api/users/logout", r -> {
            if (r.user == null) {
                return fail("请先登录");
            }
            r.user.token = "t" + r.user.id + "x" + UUID.randomUUID();
            return ok();
        });
        server.route("/api/sign_in/list", r -> r.user == null ? fail("请先登录") : signInWeek(r.user));
        server.route("/api/sign_in/sign", r -> {
            if (r.user == null) {
                return fail("请先登录");
            }
            synchronized (r.user) {
                LocalDate today = LocalDate.now();
                if (!r.user.signInDays.add(today.toString())) {
                    return fail("今日已签到");
                }
                r.user.diamond += bonus(r.user, today);
            }
            return signInWeek(r.user);
        });
        server.route("/api/users/blacklist", r -> {
            if (r.user == null) {
                return fail("请先登录");
            }
            List<Map<String, Object>> users = new ArrayList<>();
            for (Integer id : r.user.blacklist) {
                StubServer.User u = server.users.get(id);
                if (u != null) {
                    users.add(server.userJson(u));
                }
            }
            return ok("users", users);
        });
        server.route("/api/users/unblock", r -> {
            if (r.user == null) {
                return fail("请先登录");
            }
            return r.user.blacklist.remove(r.getInt("user_id", 0)) ? ok() : fail("该用户不在黑名单中");
        });
        server.route("/api/feedbacks/create", r -> {
            if (r.user == null) {
                return fail("请先登录");
            }
            String content = r.get("content");
            if (content == null || content.trim().isEmpty()) {
                return fail("请输入反馈内容");
            }
            r.user.feedbacks.add(content.trim());
            return ok();
        });
        server.route("/api/reports/create", r -> {
            if (r.user == null) {
                return fail("请先登录");
            }
            StubServer.User target = server.users.get(r.getInt("user_id", 0));
            String reason = r.get("reason");
            if (target == null) {
                return fail("用户不存在");
            }
            if (reason == null || reason.isEmpty()) {
                return fail("请选择举报原因");
            }
            String content = r.get("content");
            target.reports.add(r.user.id + ":" + reason + (content == null || content.isEmpty() ? "" : ":" + content));
            return ok();
        });
        server.route("/api/users/fee_options", r -> r.user == null ? fail("请先登录") : feeOptions(r.user));
        server.route("/api/users/fee_update", r -> {
            if (r.user == null) {
                return fail("请先登录");
            }
            int price = r.getInt("price", -1);
            for (int p : CHAT_PRICES) {
                if (p == price) {
                    r.user.chat_price = price;
                    return feeOptions(r.user);
                }
            }
            return fail("价格不可选");
        });
        server.route("/api/settings/list", r -> {
            String[][] switches = SWITCHES.get(r.get("group"));
            if (r.user == null || switches == null) {
                return r.user == null ? fail("请先登录") : fail("没有这项设置");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] s : switches) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("key", s[0]);
                item.put("title", s[1]);
                item.put("status", r.user.settings.getOrDefault(s[0], false));
                list.add(item);
            }
            return ok("switches", list);
        });
        server.route("/api/settings/update", r -> {
            if (r.user == null) {
                return fail("请先登录");
            }
            String key = r.get("key");
            for (String[][] switches : SWITCHES.values()) {
                for (String[] s : switches) {
                    if (s[0].equals(key)) {
                        r.user.settings.put(key, Boolean.parseBoolean(r.get("status")));
                        return ok();
                    }
                }
            }
            return fail("没有这项设置");
        });
    }

    /** How much of the profile is filled in, in percent. */
    static int completeRate(StubServer.User user) {
        Object[] fields = {user.nickname, user.avatar_url, user.monologue, user.constellation,
                user.age > 0 ? user.age : null};
        int filled = 0;
        for (Object field : fields) {
            if (field != null && !"".equals(field)) {
                filled++;
            }
        }
        return filled * 100 / fields.length;
    }

    /** The diamonds that signing in on a day gives: 10 on Monday up to 70 on Sunday, doubled for VIP. */
    static int bonus(StubServer.User user, LocalDate day) {
        return day.getDayOfWeek().getValue() * 10 * (user.vip ? 2 : 1);
    }

    /** This week, Monday to Sunday, with what the user signed in. */
    static Map<String, Object> signInWeek(StubServer.User user) {
        LocalDate today = LocalDate.now();
        LocalDate monday = today.with(DayOfWeek.MONDAY);
        List<Map<String, Object>> days = new ArrayList<>();
        Map<String, Object> todayBonus = null;
        for (int i = 0; i < 7; i++) {
            LocalDate day = monday.plusDays(i);
            boolean signed = user.signInDays.contains(day.toString());
            int status;
            if (signed) {
                status = 1;
            } else if (day.equals(today)) {
                status = 0;
            } else if (day.isAfter(today)) {
                status = 2;
            } else {
                status = 3;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("amount_text", bonus(user, day) + "钻石");
            item.put("day_text", WEEK_DAYS[i]);
            item.put("status", status);
            item.put("is_today", day.equals(today));
            item.put("is_tomorrow", day.equals(today.plusDays(1)));
            days.add(item);
            if (day.equals(today)) {
                todayBonus = item;
            }
        }
        return ok("daily_bonus", days, "today_bonus", todayBonus,
                "is_complete", user.signInDays.contains(today.toString()), "device_title", "");
    }

    static Map<String, Object> feeOptions(StubServer.User user) {
        List<Map<String, Object>> options = new ArrayList<>();
        for (int price : CHAT_PRICES) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("price", price);
            item.put("text", price == 0 ? "免费" : price + "钻石/条");
            item.put("selected", price == user.chat_price);
            options.add(item);
        }
        return ok("options", options);
    }
}
