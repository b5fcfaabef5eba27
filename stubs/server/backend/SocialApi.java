// Stands in for the app's backend: follows and fans, share points, feedback, news, text pages and version.
package backend;

import backend.BackendServer.Api;
import backend.BackendServer.Fail;
import backend.BackendServer.Req;
import backend.Store.User;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Store.m;

/**
 * 关注、分享积分、反馈、消息、文本页与版本接口。
 */
class SocialApi {
    static void add(Store st, Map<String, Api> r) {
        r.put("/attention/insert", q -> {
            User me = q.user("userId"), other = q.user("attUserId");
            if (me == other) {
                throw new Fail("不能关注自己");
            }
            if (!st.follows(me.id, other.id)) {
                st.follows.add(new String[]{me.id, other.id});
            }
            q.info = "关注成功";
            return null;
        });
        r.put("/attention/delAttention", q -> {
            User me = q.user("userId"), other = q.user("attUserId");
            st.follows.removeIf(f -> f[0].equals(me.id) && f[1].equals(other.id));
            q.info = "已取消关注";
            return null;
        });
        r.put("/attention/querydetail", q -> {
            User u = q.user("attUserId");
            Map<String, Object> row = st.person(u);
            row.putAll(m("attentionNum", "" + st.countFollows(0, u.id), "fenNum", "" + st.countFollows(1, u.id),
                    "status", st.follows(q.s("userId", ""), u.id) ? "0" : "1"));
            q.info = "查询成功";
            List<Object> l = new ArrayList<>();
            l.add(row);
            return l;
        });
        r.put("/attention/queryfans", q -> people(st, q, q.user("attUserId").id, 1, q.user("attUserId").id));
        r.put("/attention/queryfansnqt", q -> people(st, q, q.user("attUserId").id, 1, q.s("loginId", "")));
        r.put("/attention/queryAttention", q -> people(st, q, q.user("userId").id, 0, q.user("userId").id));
        r.put("/attention/queryOtherAttention", q -> people(st, q, q.user("attUserId").id, 0, q.s("userId", "")));

        r.put("/integralList/shareWithInte", q -> {
            User u = q.user("userId");
            int n = st.intSetting("sharePoints");
            st.addPoints(u, n);
            Store.Project p = st.projects.get(q.s("projectId", ""));
            if (p != null) {
                p.shareCount++;
                st.event(u.id, "4", p.id, null);
            }
            q.info = "分享成功，获得" + n + "积分";
            return "" + u.integral;
        });
        r.put("/opinions/feedBackType", q -> {
            q.info = "查询成功";
            return Store.data("feedback-types.json").getAsJsonObject().get("types");
        });
        r.put("/opinions/feedBack", q -> {
            User u = q.user("userId");
            String type = q.need("typeId", "请选择反馈类型"), content = q.need("content", "请输入反馈内容");
            List<String> images = q.s("imageString") == null ? new ArrayList<>() : st.saveImages(q.s("imageString"));
            st.feedbacks.add(Store.ms("id", st.nextId(), "userId", u.id, "typeId", type, "content", content,
                    "imageUrl", String.join(",", images), "createTime", Store.text(System.currentTimeMillis())));
            q.info = "感谢您的反馈";
            return null;
        });
        JsonObject texts = Store.data("texts.json").getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : texts.getAsJsonObject("pages").entrySet()) {
            r.put(e.getKey(), q -> {
                q.info = "查询成功";
                return e.getValue().getAsString();
            });
        }
        r.put("/opinions/version", q -> {
            JsonObject v = texts.getAsJsonObject("version");
            q.info = v.get("info").getAsString();
            return System.getProperty("backend.version", v.get("name").getAsString());
        });
        JsonObject news = Store.data("news.json").getAsJsonObject();
        r.put("/newsType/queryNewsType", q -> {
            q.info = "查询成功";
            return news.get("types");
        });
        r.put("/news/queryNews", q -> {
            String type = q.s("typeId", "");
            List<Map<String, Object>> l = new ArrayList<>();
            for (JsonElement e : news.getAsJsonArray("news")) {
                JsonObject o = e.getAsJsonObject();
                if (type.isEmpty() || o.get("typeId").getAsString().equals(type)) {
                    l.add(0, m("id", o.get("id").getAsString(), "typeId", o.get("typeId").getAsString(), "newsType", o.get("newsType").getAsString(),
                            "title", o.get("title").getAsString(), "content", o.get("content").getAsString(),
                            "createTime", "" + Store.time(o.get("createTime").getAsString())));
                }
            }
            q.info = "查询成功";
            return q.page(l);
        });
    }

    /**
     * 关注列表：side 0 = owner 关注的人，1 = owner 的粉丝；status "0" 表示 viewer 关注了这一行的人。
     * 行里 userId 与 attUserId 都是这一行的人（粉丝行的 attUserId 是 owner）。
     */
    private static Object people(Store st, Req q, String owner, int side, String viewer) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (String[] f : st.follows) {
            if (f[side].equals(owner)) {
                String id = f[1 - side];
                Map<String, Object> row = st.person(st.user(id));
                row.put("attUserId", side == 0 ? id : owner);
                row.put("userId", side == 0 ? owner : id); // 关注记录：userId 关注了 attUserId
                row.put("status", st.follows(viewer, id) ? "0" : "1");
                l.add(0, row);
            }
        }
        q.info = "查询成功";
        return q.page(l);
    }
}
