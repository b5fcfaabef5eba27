// Stands in for the app's backend database: users, projects, orders, follows, cards and media, in memory.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.Set;

/**
 * 内存中的数据，以及各接口共用的行（用户、项目）。
 */
class Store {
    static class User {
        String id, phone, pwd, payPwd, nickname, imageUrl = "", sex = "", truename = "", identifyNum = "", weixinId, weiboId, qqId;
        boolean verified;
        double balance;
        int integral, totalIntegral;
    }

    static class Project {
        String id, userId, proName, content, fileUrl = "", fileTime = "0";
        List<String> images = new ArrayList<>();
        double amount, support;
        long endTime, createTime;
        int supportNum, shareCount;
        Set<String> collectors = new LinkedHashSet<>();
        List<Repay> repays = new ArrayList<>();
        List<Map<String, Object>> dynamics = new ArrayList<>();
    }

    static class Repay {
        String id, content, isExpress;
        double money;
        Integer number; // null: 不限
        long endTime;
    }

    static class Support {
        String id, order, userId, proId, repayId, userName, userPhone, userAddress, payType;
        double money;
        boolean paid;
        long createTime;
    }

    static class Comment {
        String id, proId, userId, content;
        long createTime;
        List<String[]> replies = new ArrayList<>(); // replyUserid, beReplyUserid, content, createTime
    }

    /** 好友动态：type 1 支持，2 发起，3 评论，4 分享 */
    static class Event {
        String userId, type, proId, comment;
        long time;
    }

    final Properties settings = new Properties();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Project> projects = new LinkedHashMap<>();
    final List<Support> supports = new ArrayList<>();
    final List<Comment> comments = new ArrayList<>();
    final List<Event> events = new ArrayList<>();
    final List<String[]> follows = new ArrayList<>(); // 关注者 userId, 被关注者 attUserId
    final List<Map<String, String>> addresses = new ArrayList<>(), cards = new ArrayList<>(), cashes = new ArrayList<>(), feedbacks = new ArrayList<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, byte[]> media = new HashMap<>();
    final Random random = new Random();
    private int lastId = 1000;
    String base = "";

    Store() {
        try (InputStream in = Store.class.getResourceAsStream("/backend/settings.properties")) {
            settings.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    int intSetting(String k) {
        return Integer.parseInt(settings.getProperty(k).trim());
    }

    double setting(String k) {
        return Double.parseDouble(settings.getProperty(k).trim());
    }

    static JsonElement data(String name) {
        try (InputStream in = Store.class.getResourceAsStream("/backend/" + name)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    String nextId() {
        return String.valueOf(++lastId);
    }

    /** 给手机号生成验证码并“发短信”（验证码不放进回复，只由 checkCode 核对） */
    void sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
    }

    void checkCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) {
            throw new BackendServer.Fail("验证码错误");
        }
    }

    User user(String id) {
        return users.get(id);
    }

    User byField(String field, String value) {
        for (User u : users.values()) {
            String v = field.equals("phone") ? u.phone : field.equals("weixinId") ? u.weixinId : field.equals("weiboId") ? u.weiboId : u.qqId;
            if (value != null && value.equals(v)) {
                return u;
            }
        }
        return null;
    }

    User newUser(String phone, String nickname) {
        User u = new User();
        u.id = nextId();
        u.phone = phone;
        u.nickname = nickname == null ? phone : nickname;
        u.balance = setting("startBalance");
        u.integral = u.totalIntegral = intSetting("newUserPoints");
        users.put(u.id, u);
        return u;
    }

    void addPoints(User u, int n) {
        u.integral += n;
        u.totalIntegral += n;
    }

    boolean follows(String userId, String attUserId) {
        for (String[] f : follows) {
            if (f[0].equals(userId) && f[1].equals(attUserId)) {
                return true;
            }
        }
        return false;
    }

    int countFollows(int side, String id) {
        int n = 0;
        for (String[] f : follows) {
            n += f[side].equals(id) ? 1 : 0;
        }
        return n;
    }

    /** 用户已支付支持过的项目，最近的在前 */
    List<Project> supported(String userId) {
        Set<Project> s = new LinkedHashSet<>();
        for (int i = supports.size() - 1; i >= 0; i--) {
            Support o = supports.get(i);
            if (o.paid && o.userId.equals(userId)) {
                s.add(projects.get(o.proId));
            }
        }
        return new ArrayList<>(s);
    }

    List<Project> launched(String userId) {
        List<Project> l = new ArrayList<>();
        for (Project p : projects.values()) {
            if (p.userId.equals(userId)) {
                l.add(0, p);
            }
        }
        return l;
    }

    List<Project> collected(String userId) {
        List<Project> l = new ArrayList<>();
        for (Project p : projects.values()) {
            if (p.collectors.contains(userId)) {
                l.add(0, p);
            }
        }
        return l;
    }

    String vip(User u) {
        return String.valueOf(1 + u.totalIntegral / intSetting("levelPoints"));
    }

    /** 登录类回复与用户中心共用的用户对象；payPassword 只是 "0"/"1" 标记 */
    Map<String, Object> userRow(User u) {
        return m("id", u.id, "phone", u.phone, "nickname", u.nickname, "imageUrl", abs(u.imageUrl), "sex", u.sex,
                "identifyStatus", u.verified ? "1" : "0", "payPassword", u.payPwd == null ? "0" : "1",
                "balance", money(u.balance), "integral", "" + u.integral, "totalIntegral", "" + u.totalIntegral,
                "vipRank", vip(u), "truename", u.truename, "identifyNum", u.identifyNum,
                "weixinId", u.weixinId, "weiboId", u.weiboId, "qqId", u.qqId,
                "attentionNum", "" + countFollows(0, u.id), "fenNum", "" + countFollows(1, u.id),
                "supportNum", "" + supported(u.id).size(), "addNum", "" + launched(u.id).size(),
                "collectNum", "" + collected(u.id).size());
    }

    /** 列表里的一个人 */
    Map<String, Object> person(User u) {
        return m("userId", u.id, "nickname", u.nickname, "vipRank", vip(u), "imageUrl", abs(u.imageUrl));
    }

    /** 1 筹款中，到结束时间后 2 */
    static String proStatus(Project p) {
        return System.currentTimeMillis() < p.endTime ? "1" : "2";
    }

    int commentNum(String proId) {
        int n = 0;
        for (Comment c : comments) {
            n += c.proId.equals(proId) ? 1 : 0;
        }
        return n;
    }

    /** 项目的一行，列表与详情共用；金额是 JSON 数字 */
    Map<String, Object> projectRow(Project p) {
        String head = abs(users.get(p.userId).imageUrl);
        return m("id", p.id, "userId", p.userId, "proName", p.proName, "content", p.content,
                "nickname", users.get(p.userId).nickname, "vipRank", vip(users.get(p.userId)),
                "tximageUrl", head, "userImage", head, "imageUrl", head, "fileTime", p.fileTime, "fileUrl", abs(p.fileUrl),
                "supportAccount", p.support, "amountAccount", p.amount, "supportNum", "" + p.supportNum,
                "endTime", "" + p.endTime, "createTime", "" + p.createTime, "proStatus", proStatus(p), "checkStatus", "2",
                "commentNum", "" + commentNum(p.id), "collectNum", "" + p.collectors.size(),
                "dynamicNum", "" + dynamics(p).size(), "sharecount", "" + p.shareCount);
    }

    /** 项目动态：发起、收到支持，以及到期后的结束 */
    List<Map<String, Object>> dynamics(Project p) {
        List<Map<String, Object>> l = new ArrayList<>(p.dynamics);
        if (proStatus(p).equals("2")) {
            l.add(m("title", "项目结束", "content", "项目已结束，共筹得" + money(p.support) + "元", "createTime", "" + p.endTime));
        }
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> d : l) {
            r.add(0, d);
        }
        return r;
    }

    void event(String userId, String type, String proId, String comment) {
        Event e = new Event();
        e.userId = userId;
        e.type = type;
        e.proId = proId;
        e.comment = comment;
        e.time = System.currentTimeMillis();
        events.add(e);
    }

    String abs(String path) {
        return path == null || !path.startsWith("/") ? path : base + path;
    }

    /** 宽松地解 base64（Android 的 DEFAULT 带换行；未编码的 '+' 会变成空格），存好，返回路径 */
    String saveMedia(String b64, String ext) {
        byte[] b;
        try {
            b = Base64.getMimeDecoder().decode(b64.replace(' ', '+'));
        } catch (IllegalArgumentException e) {
            throw new BackendServer.Fail("文件格式不正确");
        }
        if (b.length == 0) {
            throw new BackendServer.Fail("文件格式不正确");
        }
        String path = "/upload/" + nextId() + "." + ext;
        media.put(path, b);
        return path;
    }

    /** 多张 base64 图片，以非 base64 字符（通常是逗号）分隔 */
    List<String> saveImages(String s) {
        List<String> l = new ArrayList<>();
        for (String one : s.split("[^A-Za-z0-9+/=\\s]+")) {
            if (!one.trim().isEmpty()) {
                l.add(saveMedia(one, "jpg"));
            }
        }
        return l;
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static Map<String, String> ms(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    static String money(double d) {
        return String.format(Locale.ROOT, "%.2f", d);
    }

    static String text(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(t));
    }

    /** 毫秒数字，或 yyyy-MM-dd HH:mm(:ss)、yyyy-MM-dd 文本；认不出时 -1 */
    static long time(String s) {
        if (s == null) {
            return -1;
        }
        if (s.matches("\\d{9,}")) {
            return Long.parseLong(s);
        }
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                SimpleDateFormat df = new SimpleDateFormat(f);
                df.setLenient(false);
                return df.parse(s).getTime();
            } catch (ParseException e) {
                // 试下一种
            }
        }
        return -1;
    }
}
