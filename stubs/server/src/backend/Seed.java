// Stand-in for the app's backend (no such server can be had): the data the server starts with (config items, goods, users, WeChat codes).
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The data a server starts with: configuration entries, goods, users, WeChat authorisation codes,
 * the OSS bucket and the session-key lifetime.
 */
public final class Seed {

    final List<Map<String, Object>> configure = new ArrayList<>();
    final List<Map<String, Object>> goods = new ArrayList<>();
    final List<String[]> users = new ArrayList<>();
    final Map<String, String[]> weChatCodes = new LinkedHashMap<>();
    final Map<String, String[]> members = new LinkedHashMap<>();
    String bucket = "cooler-feedback";
    long sessionKeySeconds = 7200;

    /** One configuration entry, answered by configure/initByMark for its mark. */
    public Seed configItem(int id, String settingName, String settingMark, int androidVersionCode, boolean android, boolean ios, boolean minApp) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", id);
        item.put("settingName", settingName);
        item.put("settingMark", settingMark);
        item.put("androidVersionCode", androidVersionCode);
        item.put("android", android);
        item.put("ios", ios);
        item.put("minApp", minApp);
        configure.add(item);
        return this;
    }

    /** One product; lists are filtered by type and ordered by id. */
    public Seed good(long id, long type, String title, String des, String discount, String taobaoUri, String taobaoWeb) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", id);
        item.put("type", type);
        item.put("title", title);
        item.put("des", des);
        item.put("discount", discount);
        item.put("taobaoUri", taobaoUri);
        item.put("taobaoWeb", taobaoWeb);
        goods.add(item);
        return this;
    }

    /** A user who logs in with phone and password. */
    public Seed user(String phone, String password, String nickname) {
        users.add(new String[]{phone, password, nickname});
        return this;
    }

    /** The membership of a seeded user (by phone): its tag, start and expiry. */
    public Seed member(String phone, String memberTag, String startTime, String expireTime) {
        members.put(phone, new String[]{memberTag, startTime, expireTime});
        return this;
    }

    /** A one-time code of WeChat's authorisation answer and the account (openid) it stands for. */
    public Seed weChatCode(String code, String openid, String nickname) {
        weChatCodes.put(code, new String[]{openid, nickname});
        return this;
    }

    public Seed bucket(String bucket) {
        this.bucket = bucket;
        return this;
    }

    public Seed sessionKeySeconds(long seconds) {
        this.sessionKeySeconds = seconds;
        return this;
    }

    /**
     * The app's configuration entry (ads allowed), 13 products of list type 8 (a full first page
     * of 10 and a last page of 3), 2 "more" products of type 0, the user 13800138000 / 123456 and
     * the WeChat code "wx-code-1".
     */
    public static Seed defaults() {
        Seed seed = new Seed()
                .configItem(1, "降温测温精灵", "降温测温精灵qq", 510, true, false, true)
                .configItem(2, "计步精灵", "计步精灵qq", 300, true, true, true)
                .user("13800138000", "123456", "清凉用户")
                .weChatCode("wx-code-1", "wx-openid-1", "微信用户");
        String[] names = {"手机散热器", "半导体散热背夹", "磁吸散热器", "游戏散热风扇", "冰封散热贴"};
        for (int i = 1; i <= 13; i++) {
            seed.good(i, 8, names[i % names.length] + " " + i, "降温" + (5 + i % 10) + "℃", (80 + i) + "折",
                    "taobao://item.taobao.com/item.htm?id=" + (600000 + i), "https://item.taobao.com/item.htm?id=" + (600000 + i));
        }
        seed.good(101, 0, "更多散热好物", "精选", "", "taobao://shop.m.taobao.com", "https://shop.m.taobao.com");
        seed.good(102, 0, "散热专区", "精选", "", "taobao://s.taobao.com", "https://s.taobao.com");
        return seed;
    }
}
