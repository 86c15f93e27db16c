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

    /** What can be bought: id, kind (diamond or vip), name, price in yuan. */
    static final Object[][] PRODUCTS = {
            {1, "diamond", "60钻石", 6}, {2, "diamond", "300钻石", 30}, {3, "diamond", "980钻石", 98},
            {4, "diamond", "1980钻石", 198}, {11, "vip", "1个月会员", 30}, {12, "vip", "3个月会员", 78},
            {13, "vip", "12个月会员", 268}};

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
        server.route("/api/products/list", r -> r.user == null ? fail("请先登录") : ok("products", products(r.get("type"))));
        server.route("/api/payments/create", MineRoutes::createOrder);
        installPages(server);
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

    static List<Map<String, Object>> products(String type) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object[] p : PRODUCTS) {
            if (p[1].equals(type)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", p[0]);
                item.put("title", p[2]);
                item.put("price_text", "¥" + p[3]);
                list.add(item);
            }
        }
        return list;
    }

    /**
     * A new order for a product. Payment cannot be made here (the payment service is a stand-in),
     * so the order stays unpaid and nothing is credited.
     */
    static Map<String, Object> createOrder(StubServer.Request r) {
        if (r.user == null) {
            return fail("请先登录");
        }
        int id = r.getInt("product_id", 0);
        for (Object[] p : PRODUCTS) {
            if (p[0].equals(id)) {
                String no = "P" + r.user.id + "-" + (r.user.orders.size() + 1);
                r.user.orders.add(no + ":" + id + ":unpaid");
                return ok("order_no", no, "title", p[2], "price_text", "¥" + p[3]);
            }
        }
        return fail("商品不存在");
    }

    static Map<String, Object> page(String title, String body) {
        return ok("html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>");
    }

    static String form(StubServer.User user, String action, String field, Object value, String button) {
        return "<form method=\"post\" action=\"" + action + "\"><input type=\"hidden\" name=\"token\" value=\""
                + user.token + "\">" + (field == null ? "" : "<input type=\"hidden\" name=\"" + field
                + "\" value=\"" + value + "\">") + "<button type=\"submit\">" + button + "</button></form>";
    }

    static void installPages(StubServer server) {
        for (String type : new String[]{"diamond", "vip"}) {
            server.route("/m/products/" + type, r -> {
                if (r.user == null) {
                    return page("请先登录", "");
                }
                StringBuilder body = new StringBuilder("<p>" + ("vip".equals(type)
                        ? (r.user.vip ? "您已是会员" : "您还不是会员") : "钻石余额：" + r.user.diamond) + "</p><ul>");
                for (Map<String, Object> p : products(type)) {
                    body.append("<li>").append(p.get("title")).append(' ').append(p.get("price_text"))
                            .append(form(r.user, "/m/pay", "product_id", p.get("id"), "购买")).append("</li>");
                }
                return page("vip".equals(type) ? "开通会员" : "钻石充值", body + "</ul>");
            });
        }
        server.route("/m/pay", r -> {
            Map<String, Object> order = createOrder(r);
            return order.get("order_no") == null ? page("下单失败", "<p>" + order.get("error_reason") + "</p>")
                    : page("支付未完成", "<p>订单 " + order.get("order_no") + "（" + order.get("title") + " "
                    + order.get("price_text") + "）未支付，未到账。</p>");
        });
        server.route("/m/help", r -> page("帮助中心", "<p>如何获得钻石？每日签到或在“我的钻石”中充值。</p>"
                + "<p>如何屏蔽骚扰？在对方主页将其拉黑，可在设置的黑名单中移出。</p>"
                + "<p>还有问题？在意见反馈中联系客服。</p>"));
        server.route("/m/invite", r -> r.user == null ? page("请先登录", "")
                : page("邀请好友", "<p>您的邀请码：JY" + r.user.id + "</p><p>好友注册时填写邀请码，双方各得60钻石。</p>"));
        server.route("/m/users/cancellation", r -> r.user == null ? page("请先登录", "")
                : page("注销账号", "<p>注销后，您的资料、动态和钻石将被删除且无法恢复。</p>"
                + form(r.user, "/m/users/cancellation/confirm", null, null, "确认注销")));
        server.route("/m/users/cancellation/confirm", r -> {
            if (r.user == null) {
                return page("请先登录", "");
            }
            server.users.remove(r.user.id);
            r.user.token = null;
            return page("账号已注销", "<p>您的账号已注销。</p>");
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
