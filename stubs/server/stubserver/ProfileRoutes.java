package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Profile changes of the logged-in user; the files it refers to are UploadRoutes' uploads.
 */
public class ProfileRoutes {

    static final int MAX_TAGS = 10;
    static final List<String> PERSONAL_TAGS = Arrays.asList("温柔", "开朗", "幽默", "安静", "直率", "文艺", "可爱", "成熟", "善良", "独立", "自信", "慢热");
    static final List<String> TOURS = Arrays.asList("旅行", "美食", "电影", "音乐", "健身", "摄影", "阅读", "游戏", "跑步", "宠物", "咖啡");
    static final List<String> AGES = new ArrayList<>();
    private static final String[] NAME_FIRST = {"快乐的", "安静的", "爱笑的", "温柔的", "勇敢的", "自由的"};
    private static final String[] NAME_SECOND = {"小鹿", "星星", "橘子", "海风", "白云", "月亮"};
    private static final Random random = new Random();

    static {
        for (int age = 18; age <= 50; age++) {
            AGES.add(String.valueOf(age));
        }
    }

    /**
     * Adds the profile fields that a user's profile shows to a user answer, with the verifications:
     * 1 once the phone is bound, and once an ID card or a real-person photo is submitted (nothing here
     * reviews them).
     */
    static Map<String, Object> withProfile(StubServer.User user, Map<String, Object> json) {
        json.put("occupation", user.occupation);
        json.put("hometown", user.hometown);
        json.put("mobile_auth", user.mobile_auth);
        json.put("idcard_auth", user.idcard == null ? 0 : 1);
        json.put("real_person_status", user.real_person == null ? 0 : 1);
        return json;
    }

    private static Map<String, Object> item(int type, String key, String name, Object content, boolean canSelect) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("type", type);
        item.put("key", key);
        item.put("name", name);
        item.put("content", content);
        item.put("can_select", canSelect);
        return item;
    }

    private static Map<String, Object> tagGroup(List<String> list, String title) {
        Map<String, Object> tags = new LinkedHashMap<>();
        tags.put("list", list);
        tags.put("text_color", "#8C57FC");
        tags.put("back_color", "#F3EEFF");
        tags.put("tag_title", title);
        return tags;
    }

    /** Keeps a voice clip of the user (a new one, or in place of the one with this id); it waits for review. */
    private static Map<String, Object> saveAudio(StubServer.Request r, int id) {
        if (r.user == null) {
            return StubServer.fail("请先登录");
        }
        String url = r.get("audio_url");
        if (url == null || url.isEmpty() || !UploadRoutes.files.containsKey(url.replaceFirst("^https?://[^/]+", ""))) {
            return StubServer.fail("语音文件无效");
        }
        if (r.getInt("audio_duration", 0) <= 0) {
            return StubServer.fail("录音时间太短");
        }
        synchronized (r.user) {
            Map<String, Object> audio = new LinkedHashMap<>();
            audio.put("id", id > 0 ? id : r.user.audios.size() + 1);
            audio.put("audio_type", r.get("audio_type"));
            audio.put("audio_url", url);
            audio.put("audio_duration", r.getInt("audio_duration", 0));
            audio.put("status", "pending");
            if (id > 0) {
                if (!r.user.audios.removeIf(a -> a.get("id").equals(id))) {
                    return StubServer.fail("语音不存在");
                }
            }
            r.user.audios.add(audio);
        }
        return StubServer.ok("error_reason", "上传成功，等待审核");
    }

    static void install(StubServer server) {
        server.route("/api/users/edit_info", r -> {
            if (r.user == null) {
                return StubServer.fail("请先登录");
            }
            List<Map<String, Object>> items = new ArrayList<>();
            items.add(item(5, "avatar_url", "头像", r.user.avatar_url, false));
            items.add(item(3, "nickname", "昵称", r.user.nickname, false));
            items.add(item(3, "age", "年龄", r.user.age > 0 ? String.valueOf(r.user.age) : null, true));
            items.add(item(3, "occupation", "职业", r.user.occupation, false));
            items.add(item(3, "hometown", "家乡", r.user.hometown, false));
            items.add(item(4, "monologue", "内心独白", r.user.monologue, false));
            items.add(item(1, "tags_title", "我的标签", null, false));
            Map<String, Object> tags = item(2, "tags", "标签", null, false);
            tags.put("tag_data", tagGroup(new ArrayList<>(r.user.tags), "我的标签"));
            items.add(tags);
            Map<String, Object> options = new LinkedHashMap<>();
            options.put("age", AGES);
            return StubServer.ok("items", items, "user", server.userJson(r.user), "options", options,
                    "personal_tags", tagGroup(PERSONAL_TAGS, "个性标签"), "tours", tagGroup(TOURS, "兴趣爱好"));
        });
        server.route("/api/users/random_nickname", r -> {
            for (int i = 0; i < 20; i++) {
                String name = NAME_FIRST[random.nextInt(NAME_FIRST.length)] + NAME_SECOND[random.nextInt(NAME_SECOND.length)];
                boolean taken = false;
                for (StubServer.User user : server.users.values()) {
                    taken |= name.equals(user.nickname);
                }
                if (!taken && (r.user == null || !name.equals(r.user.nickname))) {
                    return StubServer.ok("nickname", name);
                }
            }
            return StubServer.fail("请稍后再试");
        });
        server.route("/api/users/update", r -> {
            if (r.user == null) {
                return StubServer.fail("请先登录");
            }
            String nickname = r.get("nickname");
            if (nickname != null && nickname.trim().isEmpty()) {
                return StubServer.fail("昵称不能为空");
            }
            synchronized (r.user) {
                if (nickname != null) {
                    r.user.nickname = nickname.trim();
                }
                if (r.get("age") != null) {
                    r.user.age = Integer.parseInt(r.get("age"));
                }
                if (r.get("sex") != null) {
                    r.user.sex = r.getInt("sex", r.user.sex);
                }
                if (r.get("avatar_url") != null) {
                    r.user.avatar_url = r.get("avatar_url");
                }
                if (r.get("invitation_code") != null) {
                    r.user.invitation_code = r.get("invitation_code");
                }
                if (r.get("occupation") != null) {
                    r.user.occupation = r.get("occupation").trim();
                }
                if (r.get("province_name") != null || r.get("city_name") != null) {
                    r.user.hometown = ((r.get("province_name") == null ? "" : r.get("province_name")) + " "
                            + (r.get("city_name") == null ? "" : r.get("city_name"))).trim();
                }
                if (r.get("cover_video_url") != null) {
                    r.user.cover_video_url = r.get("cover_video_url");
                }
                if (r.get("monologue") != null) {
                    r.user.monologue = r.get("monologue").trim();
                }
                if (r.get("tags") != null) {
                    List<String> tags = new ArrayList<>();
                    for (String tag : r.get("tags").split(",")) {
                        if (!tag.trim().isEmpty() && !tags.contains(tag.trim())) {
                            tags.add(tag.trim());
                        }
                    }
                    if (tags.size() > MAX_TAGS) {
                        return StubServer.fail("标签不能超过" + MAX_TAGS + "个");
                    }
                    r.user.tags = tags;
                }
            }
            Map<String, Object> json = server.userJson(r.user);
            json.put("token", r.user.token);
            return json;
        });
        server.route("/api/users/audios/add", r -> saveAudio(r, -1));
        server.route("/api/users/audios/update", r -> saveAudio(r, r.getInt("id", 0)));
    }
}
