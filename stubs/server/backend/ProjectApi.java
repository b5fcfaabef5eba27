// Stands in for the app's backend: projects, comments, collections, return tiers, supports and payment.
package backend;

import backend.BackendServer.Api;
import backend.BackendServer.Fail;
import backend.BackendServer.Req;
import backend.Store.Comment;
import backend.Store.Event;
import backend.Store.Project;
import backend.Store.Repay;
import backend.Store.Support;
import backend.Store.User;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Store.m;

/**
 * 项目、评论、回报、支持与支付接口。
 */
class ProjectApi {
    static void add(Store st, Map<String, Api> r) {
        r.put("/project/launchProject", q -> {
            User u = q.user("userId");
            Project p = new Project();
            p.proName = q.need("proName", "请填写项目名称");
            p.content = q.need("content", "请填写项目介绍");
            p.amount = q.money("amountAccount", "请填写目标金额");
            p.endTime = Store.time(q.need("endTime", "请选择结束时间"));
            if (p.endTime <= System.currentTimeMillis()) {
                throw new Fail("结束时间不正确");
            }
            int points = Math.max(0, q.num("integralCount"));
            if (points > u.integral) {
                throw new Fail("积分不足");
            }
            p.repays = repays(st, q.s("repayString"));
            p.images = st.saveImages(q.need("imageString", "请选择项目图片"));
            if (q.s("soundString") != null) {
                p.fileUrl = st.saveMedia(q.s("soundString"), "mp3");
                p.fileTime = String.valueOf(Math.max(0, q.num("fileTime")));
            }
            p.id = st.nextId();
            p.userId = u.id;
            p.createTime = System.currentTimeMillis();
            u.integral -= points;
            p.support = points / st.intSetting("pointsPerYuan");
            p.dynamics.add(m("title", "项目发起", "content", u.nickname + "发起了项目，目标" + Store.money(p.amount) + "元", "createTime", "" + p.createTime));
            st.projects.put(p.id, p);
            st.event(u.id, "2", p.id, null);
            q.info = "项目发起成功";
            return p.id;
        });
        r.put("/project/query", q -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Project p : st.projects.values()) {
                l.add(0, st.projectRow(p));
            }
            q.info = "查询成功";
            return q.page(l);
        });
        r.put("/project/queryProject", q -> {
            String key = q.s("proName", "");
            List<Map<String, Object>> l = new ArrayList<>();
            for (Project p : st.projects.values()) {
                if (p.proName.contains(key)) {
                    l.add(0, st.projectRow(p));
                }
            }
            q.info = l.isEmpty() ? "没有找到相关项目" : "找到" + l.size() + "个项目";
            return l;
        });
        r.put("/project/querydetail", q -> {
            Project p = st.projects.get(q.s("id", ""));
            List<Map<String, Object>> l = new ArrayList<>();
            if (p != null) {
                Map<String, Object> row = st.projectRow(p);
                List<String> urls = new ArrayList<>();
                for (String i : p.images) {
                    urls.add(st.abs(i));
                }
                row.put("imageUrl", String.join(",", urls));
                row.put("collectstatus", p.collectors.contains(q.s("userId", "")) ? "0" : "1");
                l.add(row);
            }
            q.info = p == null ? "项目不存在" : "查询成功";
            return l;
        });
        r.put("/project/insertcollect", q -> {
            User u = q.user("userId");
            if (!project(st, q.s("projectId")).collectors.add(u.id)) {
                throw new Fail("已经收藏过了");
            }
            q.info = "收藏成功";
            return null;
        });
        r.put("/project/cancelcollect", q -> {
            User u = q.user("userId");
            if (!project(st, q.s("projectId")).collectors.remove(u.id)) {
                throw new Fail("尚未收藏该项目");
            }
            q.info = "已取消收藏";
            return null;
        });
        r.put("/project/querysupport", q -> {
            String proId = project(st, q.s("proId")).id;
            List<Map<String, Object>> l = new ArrayList<>();
            for (Support o : st.supports) {
                if (o.paid && o.proId.equals(proId)) {
                    Map<String, Object> row = st.person(st.user(o.userId));
                    row.put("supportMoney", Store.money(o.money));
                    row.put("createTime", "" + o.createTime);
                    l.add(0, row);
                }
            }
            q.info = "查询成功";
            return q.page(l);
        });
        r.put("/project/querycommnet", q -> {
            String proId = project(st, q.s("proId")).id;
            List<Map<String, Object>> l = new ArrayList<>();
            for (Comment c : st.comments) {
                if (c.proId.equals(proId)) {
                    Map<String, Object> row = st.person(st.user(c.userId));
                    row.put("id", c.id);
                    row.put("content", c.content);
                    row.put("createTime", "" + c.createTime);
                    List<Map<String, Object>> replies = new ArrayList<>();
                    for (String[] x : c.replies) {
                        replies.add(reply(st, x, x[3]));
                    }
                    row.put("reply", replies);
                    l.add(row);
                }
            }
            q.info = "查询成功";
            return q.page(l);
        });
        r.put("/project/querydynamic", q -> {
            q.info = "查询成功";
            return q.page(st.dynamics(project(st, q.s("proId"))));
        });
        r.put("/comment/insert", q -> {
            User u = q.user("userId");
            Comment c = new Comment();
            c.proId = project(st, q.s("proId")).id;
            c.content = q.need("content", "请输入评论内容");
            c.id = st.nextId();
            c.userId = u.id;
            c.createTime = System.currentTimeMillis();
            st.comments.add(c);
            st.event(u.id, "3", c.proId, c.content);
            q.info = "评论成功";
            return m("id", c.id, "proId", c.proId, "userId", u.id, "content", c.content, "createTime", "" + c.createTime);
        });
        r.put("/commentReply/insert", q -> {
            Comment c = null;
            for (Comment x : st.comments) {
                c = x.id.equals(q.s("commentId")) ? x : c;
            }
            if (c == null) {
                throw new Fail("评论不存在");
            }
            String be = q.s("beReplyUserid", c.userId);
            String[] x = {q.user("replyUserid").id, st.user(be) == null ? c.userId : be, q.need("content", "请输入回复内容"),
                    "" + System.currentTimeMillis()};
            c.replies.add(x);
            q.info = "回复成功";
            return reply(st, x, Store.text(Long.parseLong(x[3])));
        });
        r.put("/project/queryMyAddPro", q -> {
            q.info = "查询成功";
            return q.page(rows(st, st.launched(q.user("userId").id)));
        });
        r.put("/project/queryMyPro", q -> {
            String id = q.user("userId").id;
            q.info = "查询成功";
            return q.page(rows(st, q.s("type", "").equals("1") ? st.collected(id) : st.supported(id)));
        });
        r.put("/dynamic/queryDynamic", q -> {
            User me = q.user("userId");
            List<Map<String, Object>> l = new ArrayList<>();
            for (Event e : st.events) {
                if (st.follows(me.id, e.userId)) {
                    Map<String, Object> row = st.person(st.user(e.userId));
                    row.putAll(m("createTime", "" + e.time, "type", e.type, "projectId", e.proId,
                            "proName", st.projects.get(e.proId).proName, "comment", e.comment));
                    l.add(0, row);
                }
            }
            q.info = "查询成功";
            return q.page(l);
        });

        r.put("/repay/query", q -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Repay x : project(st, q.s("proId")).repays) {
                l.add(m("id", x.id, "money", Store.money(x.money), "content", x.content, "number", x.number == null ? "" : "" + x.number,
                        "endTime", "" + x.endTime, "isExpress", x.isExpress));
            }
            q.info = "查询成功";
            return q.page(l);
        });
        r.put("/support/pageInfo", q -> {
            User u = q.user("userId");
            List<Map<String, String>> a = UserApi.rows(st.addresses, u.id);
            q.info = "查询成功";
            return m("balance", Store.money(u.balance), "address", a.isEmpty() ? "" : a.get(0).get("area") + a.get(0).get("address"),
                    "phone", a.isEmpty() ? u.phone : a.get(0).get("mobile"));
        });
        r.put("/support/insert", q -> {
            User u = q.user("userId");
            Project p = project(st, q.s("proId"));
            if (!Store.proStatus(p).equals("1")) {
                throw new Fail("项目不在筹款中");
            }
            Support o = new Support();
            if (q.s("supportType", "").equals("2")) {
                Repay x = repay(p, q.s("repayId"));
                if (x.number != null && x.number < 1) {
                    throw new Fail("该回报已被抢光");
                }
                o.repayId = x.id;
                o.money = x.money;
            } else {
                o.money = q.money("supportMoney", "请输入支持金额");
            }
            o.payType = q.s("payType", "");
            if (o.payType.equals("3")) {
                if (u.payPwd == null) {
                    throw new Fail("请先设置支付密码");
                }
                if (!u.payPwd.equals(q.s("paypassword"))) {
                    throw new Fail("支付密码错误");
                }
                if (u.balance + 1e-9 < o.money) {
                    throw new Fail("余额不足");
                }
            } else if (!o.payType.equals("2")) {
                throw new Fail("请选择支付方式");
            }
            o.id = st.nextId();
            o.order = "S" + System.currentTimeMillis() + o.id;
            o.userId = u.id;
            o.proId = p.id;
            o.userName = q.s("userName", u.nickname);
            o.userPhone = q.s("userPhone", u.phone);
            o.userAddress = q.s("userAddress", "");
            o.createTime = System.currentTimeMillis();
            st.supports.add(o);
            if (o.payType.equals("3")) {
                u.balance = Math.round((u.balance - o.money) * 100) / 100.0;
                paid(st, o);
                q.info = "支付成功";
            } else {
                q.info = "订单已生成，请完成支付";
            }
            return m("supportOrder", o.order, "projectName", p.proName, "supportMoney", Store.money(o.money));
        });
    }

    /** 支付宝异步通知：交易成功时把待付订单记为已付（只一次），回复 success */
    static String notify(Store st, Req q) {
        for (Support o : st.supports) {
            if (o.order.equals(q.s("out_trade_no"))) {
                String status = q.s("trade_status", "");
                if (!o.paid && status.equals("TRADE_SUCCESS")) {
                    try {
                        if (Math.abs(Double.parseDouble(q.s("total_fee", "")) - o.money) > 0.005) {
                            return "fail";
                        }
                    } catch (NumberFormatException e) {
                        return "fail";
                    }
                    paid(st, o);
                }
                return "success";
            }
        }
        return "fail";
    }

    /** 支持已付：项目金额与人数增加，回报份数减一，发起人钱包入账 */
    private static void paid(Store st, Support o) {
        Project p = st.projects.get(o.proId);
        o.paid = true;
        o.createTime = System.currentTimeMillis();
        p.support = Math.round((p.support + o.money) * 100) / 100.0;
        p.supportNum++;
        Repay x = o.repayId == null ? null : repay(p, o.repayId);
        if (x != null && x.number != null) {
            x.number--;
        }
        User owner = st.user(p.userId);
        owner.balance = Math.round((owner.balance + o.money) * 100) / 100.0;
        p.dynamics.add(m("title", "收到支持", "content", st.user(o.userId).nickname + "支持了" + Store.money(o.money) + "元",
                "createTime", "" + o.createTime));
        st.event(o.userId, "1", p.id, null);
    }

    private static Project project(Store st, String id) {
        Project p = st.projects.get(id == null ? "" : id);
        if (p == null) {
            throw new Fail("项目不存在");
        }
        return p;
    }

    private static Repay repay(Project p, String id) {
        for (Repay x : p.repays) {
            if (x.id.equals(id)) {
                return x;
            }
        }
        throw new Fail("请选择回报");
    }

    /** 我的项目类列表的行 */
    private static List<Map<String, Object>> rows(Store st, List<Project> ps) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Project p : ps) {
            l.add(st.projectRow(p));
        }
        return l;
    }

    private static Map<String, Object> reply(Store st, String[] x, String time) {
        return m("replyUserid", x[0], "beReplyUserid", x[1], "replyUsername", st.user(x[0]).nickname,
                "beReplyUsername", st.user(x[1]).nickname, "imageUrl", st.abs(st.user(x[0]).imageUrl), "content", x[2], "createTime", time);
    }

    /** 回报 JSON：[{endTime yyyy-MM-dd, number（空为不限）, money, content, isExpress}]，可能还被 URL 编码过一次 */
    private static List<Repay> repays(Store st, String s) throws Exception {
        List<Repay> l = new ArrayList<>();
        if (s == null) {
            return l;
        }
        try {
            for (JsonElement e : JsonParser.parseString(s.startsWith("[") ? s : URLDecoder.decode(s, "UTF-8")).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                Repay x = new Repay();
                x.id = st.nextId();
                x.money = Math.round(o.get("money").getAsDouble() * 100) / 100.0;
                x.number = o.get("number").getAsString().isEmpty() ? null : o.get("number").getAsInt();
                x.content = o.get("content").getAsString();
                x.isExpress = o.has("isExpress") ? o.get("isExpress").getAsString() : "1";
                x.endTime = Store.time(o.get("endTime").getAsString());
                l.add(x);
            }
        } catch (RuntimeException e) {
            throw new Fail("回报信息格式不正确");
        }
        return l;
    }
}
