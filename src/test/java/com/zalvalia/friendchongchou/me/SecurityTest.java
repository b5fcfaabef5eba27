/*
 * Tests real-name authentication and the pay password. The authentication form is walked through
 * each check to the success page. The pay password is then set, and later recovered with
 * server-side checks on name, ID and SMS code. submitChecks walks the six-digit password form,
 * which the set and reset screens share. payCheck asks the withdrawal endpoint which password the
 * server holds, and the tests compare its reply instead of reading the password back.
 */
package com.zalvalia.friendchongchou.me;

import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.entity.UserInfo;
import com.zalvalia.friendchongchou.shizi_Homeactivity.HomePageActivity;
import com.zalvalia.friendchongchou.shizi_Personactivity.*;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class SecurityTest extends MeBase {
    /** J32: ID card authentication with its checks → success page → back to the one home; other papers; the verified page from Me. */
    @Test
    public void realNameAuthentication() throws Exception {
        String me = loggedInUser("认证").getId();
        RenZhenNameOneActivity one = start(RenZhenNameOneActivity.class);
        // Other papers are tried first. Their confirm leads straight to the success page, and the
        // test then returns to two to pick the mainland ID card.
        one.findViewById(R.id.rel_name).performClick();
        RenZhenNameTwoActivity two = next(one, RenZhenNameTwoActivity.class);
        two.findViewById(R.id.rel_card).performClick();
        RenZhenNameThreetwoActivity other = next(two, RenZhenNameThreetwoActivity.class);
        other.findViewById(R.id.bt_renzheng_yes).performClick();
        next(other, RenZhenNameThreeNextActivity.class);
        two.findViewById(R.id.rel_dalu_card).performClick();
        RenZhenNameThreeActivity form = next(two, RenZhenNameThreeActivity.class);
        // Each row's message is the one the next click must show for the value typed before it. So
        // both 110101199013074477 and 11010119900307447X are refused as invalid, and only
        // 110101199003074477 reaches the server.
        String[][] steps = {{"请输入真实姓名", "" + R.id.edit_inputrenzheng_name, "李雷"},
                {"请输入身份证号码", "" + R.id.edit_inputrenzheng_idnumb, "110101199013074477"},
                {"请输入有效的身份证号码", "" + R.id.edit_inputrenzheng_idnumb, "11010119900307447X"},
                {"请输入有效的身份证号码", "" + R.id.edit_inputrenzheng_idnumb, "110101199003074477"}};
        for (String[] s : steps) {
            // The toast shadow is reset so that a click showing no toast is read as null and not
            // as the previous message.
            ShadowToast.reset();
            form.findViewById(R.id.bt_renzheng_yes).performClick();
            assertEquals(s[0], ShadowToast.getTextOfLatestToast());
            type(form, Integer.parseInt(s[1]), s[2]);
        }
        form.findViewById(R.id.bt_renzheng_yes).performClick();
        // Authentication finishes asynchronously; the stored user's identifyStatus turning 1 marks
        // success.
        waitFor(() -> "1".equals(stored().getIdentifyStatus()));
        RenZhenNameThreeNextActivity done = next(form, RenZhenNameThreeNextActivity.class);
        assertTrue(shows(done, "认证信息已提交"));
        done.findViewById(R.id.bt_next_gohome).performClick();
        Intent back = started(done, HomePageActivity.class);
        // The home intent must target a singleTask activity, so going home reuses the existing
        // home screen.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, done.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
        assertEquals("1", ok("/user/userCenter", "id", me).getAsJsonObject().get("identifyStatus").getAsString());
        HomePageActivity home = start(HomePageActivity.class);
        home.findViewById(R.id.tab4).performClick();
        waitFor(() -> shows(home, "已认证"));
        home.findViewById(R.id.lin_renzheng_name).performClick();
        NameRenZhenActivity ok = next(home, NameRenZhenActivity.class);
        assertTrue(shows(ok, "李雷"));
        // The ID is shown with its first three and last four characters and eleven stars between
        // them, which keeps all 18 positions.
        assertTrue(shows(ok, "110***********4477"));
    }

    /** The server's answer to a withdrawal of 1 yuan with this pay password (tells which one is stored). */
    static String payCheck(String id, String pwd) {
        // The user holds no balance, so the right password gets past the password check to 余额不足,
        // while a wrong one is stopped earlier.
        return call("/moneyOut/cash", "userId", id, "money", "1", "type", "1", "alipayAccount", "a@b.cn", "alipayName", "李雷",
                "paypassword", pwd).get("info").getAsString();
    }

    /**
     * Walks the pay-password form through each check in order: an empty password, an empty
     * confirmation, a mismatch of 12345 and 12346, and a matching pair of only five digits. It
     * then submits pwd in both fields. The form needs the set button and fields with the ids used
     * below.
     */
    static void submitChecks(android.app.Activity a, String pwd) {
        String[][] steps = {{"交易密码不能为空", "" + R.id.edt_set_pwd, "12345"}, {"请再次输入您的交易密码", "" + R.id.edt_set_pwdtwo, "12346"},
                {"两次输入的密码不一致，请重新输入", "" + R.id.edt_set_pwdtwo, "12345"}, {"交易密码只能6位哦", "" + R.id.edt_set_pwd, pwd}};
        for (String[] s : steps) {
            a.findViewById(R.id.bt_set_ok).performClick();
            assertEquals(s[0], toast());
            type(a, Integer.parseInt(s[1]), s[2]);
        }
        // The first field was replaced by pwd in the last step, so the confirmation has to be
        // retyped to match it.
        type(a, R.id.edt_set_pwdtwo, pwd);
        a.findViewById(R.id.bt_set_ok).performClick();
        assertEquals("支付密码设置成功", waitToast());
    }

    /** J33: the pay password row asks for authentication first, then sets a 6-digit password with its checks. */
    @Test
    public void setPayPassword() {
        String me = loggedInUser("交易").getId();
        PersonInfoActivity info = start(PersonInfoActivity.class);
        info.findViewById(R.id.lin_person_set_jiaoyi_pwd).performClick();
        // Before authentication the row only shows a toast, which is why the next click reaches
        // the screen only after verifiedUser.
        assertEquals("请先实名认证", toast());
        verifiedUser(me, null);
        info.findViewById(R.id.lin_person_set_jiaoyi_pwd).performClick();
        PersJiaoYiAcyivity set = next(info, PersJiaoYiAcyivity.class);
        submitChecks(set, "123456");
        assertTrue(set.isFinishing());
        // The stored user holds 1 here, not the password; the password itself is checked on the
        // server through payCheck.
        assertEquals("1", stored().getPayPassword());
        assertEquals("余额不足", payCheck(me, "123456"));
    }

    /** J34: recover the pay password: empty fields checked on the device, name, ID and SMS code by the server, then a new one. */
    @Test
    public void recoverPayPassword() {
        // The user is verified as 张三 with pay password 111111, so recovery has to match that name
        // and ID.
        UserInfo u = verifiedUser(loggedInUser("找回").getId(), "111111");
        PersonInfoActivity info = start(PersonInfoActivity.class);
        info.findViewById(R.id.lin_person_set_jiaoyi_pwd).performClick();
        PersFoundctivity found = next(info, PersFoundctivity.class);
        assertTrue(shows(found, u.getPhone().substring(0, 3) + "****" + u.getPhone().substring(7)));
        int[] fields = {R.id.edt_zhaohui_name, R.id.edt_zhaohui_idcard, R.id.edt_zhaohui_yangzheng};
        String[] values = {"张三", "110101199003074478", "000000"};
        // Each click must leave an animation on the next empty field. The animation is cleared so
        // the following check is seen fresh. The ID typed ends in 4478 and the verified one in
        // 4477.
        for (int i = 0; i < 3; i++) {
            found.findViewById(R.id.bt_zhaohui_next).performClick();
            assertNotNull(found.findViewById(fields[i]).getAnimation());
            found.findViewById(fields[i]).clearAnimation();
            type(found, fields[i], values[i]);
        }
        found.findViewById(R.id.bt_zhaohui).performClick();
        assertEquals("验证码已发送", waitToast());
        // The countdown starts at 60 seconds as soon as the code has been sent.
        assertEquals("60秒后重发", ((android.widget.TextView) found.findViewById(R.id.bt_zhaohui)).getText().toString());
        found.findViewById(R.id.bt_zhaohui_next).performClick();
        // Both the ID and the code (000000) are wrong here, yet the ID is reported, so the server
        // checks name and ID before the code.
        assertEquals("姓名或身份证号码不正确", waitToast());
        type(found, R.id.edt_zhaohui_idcard, "110101199003074477");
        found.findViewById(R.id.bt_zhaohui_next).performClick();
        assertEquals("验证码错误", waitToast());
        type(found, R.id.edt_zhaohui_yangzheng, smsCode(u.getPhone()));
        found.findViewById(R.id.bt_zhaohui_next).performClick();
        assertEquals("验证成功", waitToast());
        PersJiaoYi_forchangeAcyivity reset = next(found, PersJiaoYi_forchangeAcyivity.class);
        submitChecks(reset, "654321");
        // Setting the new password closes both the reset screen and the recovery screen.
        assertTrue(reset.isFinishing() && found.isFinishing());
        assertEquals("余额不足", payCheck(u.getId(), "654321"));
    }
}
