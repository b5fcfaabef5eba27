// Stands in for the app's backend: accounts, SMS codes, profile, addresses, bank cards, wallet and withdrawals.
package backend;

import backend.BackendServer.Api;
import backend.BackendServer.Fail;
import backend.Store.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Store.m;

/**
 * 用户、地址、银行卡与提现接口。
 */
class UserApi {
    private static final String[] PLATFORMS = {"weixinId", "weiboId", "qqId"};

    static void add(Store st, Map<String, Api> r) {
        r.put("/user/sendCode", q -> {
            q.info = "验证码已发送";
            st.sendCode(q.need("mobile", "请输入手机号"));
            return null;
        });
        r.put("/user/searchCode", q -> {
            String phone = q.need("mobile", "请输入手机号");
            if (st.byField("phone", phone) == null) {
                throw new Fail("该手机号尚未注册");
            }
            q.info = "验证码已发送";
            st.sendCode(phone);
            return null;
        });
        r.put("/user/otherCode", q -> {
            q.info = "验证码已发送";
            st.sendCode(q.need("phone", "请输入手机号"));
            return null;
        });
        r.put("/user/register", q -> {
            String phone = q.need("phone", "请输入手机号");
            String pwd = q.need("loginPassword", "请输入密码");
            st.checkCode(phone, q.s("smscode"));
            if (st.byField("phone", phone) != null) {
                throw new Fail("该手机号已注册");
            }
            User u = st.newUser(phone, q.s("nickname"));
            u.pwd = pwd;
            q.info = "注册成功";
            return st.userRow(u);
        });
        r.put("/user/userLogin", q -> {
            User u = st.byField("phone", q.need("phone", "请输入手机号"));
            if (u == null) {
                throw new Fail("该手机号尚未注册");
            }
            if (u.pwd == null || !u.pwd.equals(q.s("loginPassword"))) {
                throw new Fail("密码错误");
            }
            q.info = "登录成功";
            return st.userRow(u);
        });
        r.put("/user/otherLogin", q -> {
            for (String k : PLATFORMS) {
                if (q.s(k) != null) {
                    User u = st.byField(k, q.s(k));
                    q.info = u == null ? "请绑定手机号" : "登录成功";
                    return u == null ? null : st.userRow(u);
                }
            }
            throw new Fail("登录失败");
        });
        r.put("/user/insertMobile", q -> {
            String phone = q.need("phone", "请输入手机号");
            st.checkCode(phone, q.s("checkcode"));
            User u = st.byField("phone", phone);
            if (u == null) {
                u = st.newUser(phone, q.s("nickname"));
            }
            for (String k : PLATFORMS) {
                if (q.s(k) != null) {
                    if (k.equals("weixinId")) {
                        u.weixinId = q.s(k);
                    } else if (k.equals("weiboId")) {
                        u.weiboId = q.s(k);
                    } else {
                        u.qqId = q.s(k);
                    }
                }
            }
            q.info = "绑定成功";
            return st.userRow(u);
        });
        r.put("/user/checkCode", q -> {
            String phone = q.need("mobile", "请输入手机号");
            st.checkCode(phone, q.s("checkcode"));
            User u = st.byField("phone", phone);
            if (u == null) {
                throw new Fail("该手机号尚未注册");
            }
            q.info = "验证成功";
            return u.id;
        });
        r.put("/user/changePassword", q -> {
            q.user("id").pwd = q.need("loginPassword", "请输入新密码");
            q.info = "密码修改成功";
            return null;
        });
        r.put("/user/updatePwd", q -> {
            User u = q.user("id");
            if (u.pwd == null || !u.pwd.equals(q.s("loginPassword"))) {
                throw new Fail("原密码错误");
            }
            u.pwd = q.need("newPassword", "请输入新密码");
            q.info = "密码修改成功";
            return null;
        });
        r.put("/user/userCenter", q -> {
            q.info = "查询成功";
            return st.userRow(q.user("id"));
        });
        r.put("/user/updateSex", q -> {
            String sex = q.need("sex", "请选择性别");
            if (!sex.equals("1") && !sex.equals("2")) {
                throw new Fail("请选择性别");
            }
            q.user("id").sex = sex;
            q.info = "修改成功";
            return sex;
        });
        r.put("/user/updateImage", q -> {
            User u = q.user("id");
            u.imageUrl = st.saveMedia(q.need("imageContent", "请选择头像"), "jpg");
            q.info = "头像修改成功";
            return st.abs(u.imageUrl);
        });
        r.put("/user/authentication", q -> {
            User u = q.user("id");
            u.truename = q.need("truename", "请输入真实姓名");
            u.identifyNum = q.need("identifyNum", "请输入身份证号码");
            u.verified = true;
            q.info = "实名认证成功";
            return "1";
        });
        r.put("/user/setPayPwd", q -> {
            String pwd = q.need("payPassword", "请输入支付密码");
            if (!pwd.matches("\\d{6}")) {
                throw new Fail("支付密码为6位数字");
            }
            q.user("id").payPwd = pwd;
            q.info = "支付密码设置成功";
            return "1";
        });
        r.put("/user/updatePayPwd", q -> {
            User u = q.user("id");
            if (!u.verified || !u.truename.equals(q.s("truename")) || !u.identifyNum.equalsIgnoreCase(q.s("identifyNum", ""))) {
                throw new Fail("姓名或身份证号码不正确");
            }
            st.checkCode(u.phone, q.s("smscode"));
            q.info = "验证成功";
            return null;
        });
        r.put("/user/wallet", q -> {
            User u = q.user("id");
            q.info = "查询成功";
            return m("balance", Double.valueOf(Store.money(u.balance)), "bankNum", "" + rows(st.cards, u.id).size(),
                    "historyNum", "" + rows(st.cashes, u.id).size());
        });

        r.put("/address/query", q -> {
            q.info = "查询成功";
            return q.page(rows(st.addresses, q.user("userId").id));
        });
        r.put("/address/insert", q -> {
            User u = q.user("userId");
            if (rows(st.addresses, u.id).size() >= 10) {
                throw new Fail("最多添加10个地址");
            }
            Map<String, String> a = address(q, u);
            a.put("id", st.nextId());
            st.addresses.add(a);
            q.info = "添加成功";
            return a.get("id");
        });
        r.put("/address/modify", q -> {
            Map<String, String> a = own(st.addresses, q.s("id"), q.user("userId").id);
            a.putAll(address(q, q.user("userId")));
            q.info = "修改成功";
            return a.get("id");
        });
        r.put("/address/remove", q -> {
            st.addresses.remove(own(st.addresses, q.s("id"), q.user("userId").id));
            q.info = "删除成功";
            return null;
        });

        r.put("/bankType/bankTypeList", q -> {
            q.info = "查询成功";
            return Store.data("banks.json").getAsJsonObject().get("banks");
        });
        r.put("/bankList/bankSendCode", q -> {
            q.failData = true;
            q.info = "验证码已发送";
            st.sendCode(q.need("mobile", "请输入手机号"));
            return null;
        });
        r.put("/bankList/bandbank", q -> {
            User u = q.user("userId");
            String cardNo = q.need("cardNo", "请输入银行卡号").replace(" ", "");
            String phone = q.need("phone", "请输入手机号");
            if (!u.verified) {
                throw new Fail("请先实名认证");
            }
            st.checkCode(phone, q.s("smscode"));
            for (Map<String, String> c : rows(st.cards, u.id)) {
                if (c.get("cardNo").equals(cardNo)) {
                    throw new Fail("该银行卡已绑定");
                }
            }
            Map<String, String> c = Store.ms("id", st.nextId(), "userId", u.id, "userName", q.need("userName", "请输入持卡人"),
                    "bankName", q.need("bankName", "请选择银行"), "typeId", q.s("typeId", ""), "phone", phone, "cardNo", cardNo);
            st.cards.add(c);
            q.info = "绑定成功";
            return c.get("id");
        });
        r.put("/bankList/userBanklist", q -> {
            q.info = "查询成功";
            return rows(st.cards, q.user("userId").id);
        });
        r.put("/bankList/delBank", q -> {
            for (Map<String, String> c : st.cards) {
                if (c.get("id").equals(q.s("id"))) {
                    st.cards.remove(c);
                    q.info = "解绑成功";
                    return null;
                }
            }
            throw new Fail("银行卡不存在");
        });
        r.put("/moneyOut/cash", q -> {
            User u = q.user("userId");
            double money = q.money("money", "请输入提现金额");
            String type = q.s("type", ""), bankName, cardNum;
            if (type.equals("1")) {
                cardNum = q.need("alipayAccount", "请输入支付宝账号");
                q.need("alipayName", "请输入支付宝姓名");
                bankName = "支付宝";
            } else if (type.equals("2")) {
                bankName = q.need("bankName", "请选择银行卡");
                cardNum = q.need("cardNum", "请选择银行卡");
                if (card(st, u.id, bankName, cardNum) == null) {
                    throw new Fail("请选择银行卡");
                }
            } else {
                throw new Fail("请选择提现方式");
            }
            if (u.payPwd == null) {
                throw new Fail("请先设置支付密码");
            }
            if (!u.payPwd.equals(q.s("paypassword"))) {
                throw new Fail("支付密码错误");
            }
            if (money > u.balance + 1e-9) {
                throw new Fail("余额不足");
            }
            double fee = Math.round(money * st.setting("cashFeeRate") * 100) / 100.0;
            u.balance = Math.round((u.balance - money) * 100) / 100.0;
            Map<String, String> c = Store.ms("id", st.nextId(), "userId", u.id, "type", type, "money", Store.money(money - fee),
                    "outFactorage", Store.money(fee), "bankName", bankName, "cardNum", cardNum,
                    "createTime", Store.text(System.currentTimeMillis()), "outStatus", "0");
            st.cashes.add(c);
            q.info = "提现申请已提交";
            return c;
        });
        r.put("/history/query", q -> {
            List<Map<String, String>> newestFirst = new ArrayList<>();
            for (Map<String, String> c : rows(st.cashes, q.user("userId").id)) {
                newestFirst.add(0, c);
            }
            q.info = "查询成功";
            return newestFirst;
        });
    }

    /** 某用户的行 */
    static List<Map<String, String>> rows(List<Map<String, String>> all, String userId) {
        List<Map<String, String>> l = new ArrayList<>();
        for (Map<String, String> a : all) {
            if (a.get("userId").equals(userId)) {
                l.add(a);
            }
        }
        return l;
    }

    private static Map<String, String> own(List<Map<String, String>> all, String id, String userId) {
        for (Map<String, String> a : rows(all, userId)) {
            if (a.get("id").equals(id)) {
                return a;
            }
        }
        throw new Fail("地址不存在");
    }

    private static Map<String, String> address(BackendServer.Req q, User u) {
        return Store.ms("userId", u.id, "consignee", q.need("consignee", "请输入收货人"), "mobile", q.need("mobile", "请输入手机号"),
                "area", q.need("area", "请选择地区"), "address", q.need("address", "请输入详细地址"));
    }

    /** 按银行名和掩码卡号（* 为隐藏位）找到用户的卡 */
    private static Map<String, String> card(Store st, String userId, String bankName, String cardNo) {
        for (Map<String, String> c : rows(st.cards, userId)) {
            if (c.get("bankName").equals(bankName) && c.get("cardNo").equals(cardNo)) {
                return c;
            }
        }
        return null;
    }
}
