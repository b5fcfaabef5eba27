/*
 * Tests the forgotten-password reset and the in-app password change from end to end. Each step
 * enters values, clicks, and checks either a shake on the refused field or the toast text. The
 * result is then confirmed against the backend by canLogin, which posts to /user/userLogin
 * directly.
 */
package com.zalvalia.friendchongchou.account;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvalia.friendchongchou.JobTestBase;
import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.shizi_LoginActivity.ForgetPassWordActivity;
import com.zalvalia.friendchongchou.shizi_LoginActivity.ForgetPassWordNextActivity;
import com.zalvalia.friendchongchou.shizi_LoginActivity.LoginActivity;
import com.zalvalia.friendchongchou.shizi_Personactivity.ChangePwdActivity;
import com.zalvalia.friendchongchou.shizi_Personactivity.PersonInfoActivity;

import org.junit.Test;

import static com.zalvalia.friendchongchou.account.LoginTest.shook;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PasswordTest extends JobTestBase {
    /**
     * Status 0 from the login endpoint means the phone and password were accepted; any other
     * status counts as refused.
     */
    static boolean canLogin(String phone, String pwd) {
        return call("/user/userLogin", "phone", phone, "loginPassword", pwd).get("status").getAsInt() == 0;
    }

    /** J05: Login 忘记密码 → SMS code → 下一步 → new password twice → reset screens close. */
    @Test
    public void resetForgottenPassword() {
        String phone = newPhone();
        // The user id is kept to check the "id" extra passed to the second reset screen.
        String id = registerUser(phone, "abc123", "忘记").get("id").getAsString();
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.tv_forget).performClick();
        ForgetPassWordActivity f = next(login, ForgetPassWordActivity.class);
        EditText ph = f.findViewById(R.id.edit_phone), code = f.findViewById(R.id.edt_code);
        TextView get = f.findViewById(R.id.tv_code);
        View next = f.findViewById(R.id.btn_next);
        get.performClick();
        shook(ph);
        ph.setText("1");
        next.performClick();
        shook(ph);
        // A well-formed but unregistered number passes the local check and is refused by the
        // server when a code is requested.
        ph.setText(newPhone());
        get.performClick();
        assertEquals("该手机号尚未注册", waitToast());
        ph.setText(phone);
        next.performClick();
        shook(code);
        get.performClick();
        assertEquals("验证码已发送", waitToast());
        assertTrue(get.getText().toString().endsWith("秒后重发"));
        code.setText("x");
        next.performClick();
        assertEquals("验证码错误", waitToast());
        // A wrong code keeps the user on the first screen: nothing was started.
        assertNull(shadowOf(f).getNextStartedActivity());
        code.setText(smsCode(phone));
        next.performClick();
        assertEquals("验证成功", waitToast());
        // Only a correct code starts the second screen, and it carries the user's id.
        Intent i = shadowOf(f).getNextStartedActivity();
        assertEquals(id, i.getStringExtra("id"));
        ForgetPassWordNextActivity n = build(ForgetPassWordNextActivity.class, i);
        EditText pwd = n.findViewById(R.id.edt_pwd), pwd2 = n.findViewById(R.id.edt_querenpwd);
        View ok = n.findViewById(R.id.btn_change_phone);
        // Three characters are under the 6-character minimum, so the first field shakes. Then an
        // empty confirmation and a mismatched one each shake the second field.
        pwd.setText("abc");
        ok.performClick();
        shook(pwd);
        pwd.setText("new456");
        ok.performClick();
        shook(pwd2);
        pwd2.setText("new457");
        ok.performClick();
        shook(pwd2);
        pwd2.setText("new456");
        ok.performClick();
        assertEquals("密码修改成功", waitToast());
        assertTrue(n.isFinishing() && f.isFinishing());
        // The new password now logs in at the backend and the old one no longer does.
        assertTrue(canLogin(phone, "new456") && !canLogin(phone, "abc123"));
    }

    /** J06: profile 修改登录密码 → every check in order, wrong old password from the server, success. */
    @Test
    public void changeLoginPassword() {
        // loggedInUser registers with password abc123 and stores the user as logged in.
        String phone = loggedInUser("改密").getPhone();
        PersonInfoActivity p = start(PersonInfoActivity.class);
        p.findViewById(R.id.lin_change_pwd).performClick();
        ChangePwdActivity c = next(p, ChangePwdActivity.class);
        // Seventeen characters, one over the 16-character maximum.
        String l17 = "abcdefgh123456789";
        // Each row holds the old, new and repeated password, then the expected toast. Rows follow
        // the screen's checks in order, so each row passes the earlier checks and trips the next
        // one. The wrong old password abc124 gets past the local checks and is refused by the
        // server, and the last row succeeds.
        String[][] cases = {{"", "", "", "原密码不能为空"}, {"abc12", "", "", "输入密码不能少于6位"},
                {l17, "", "", "输入密码不能大于16位"}, {"abc123", "", "", "请输入新密码"},
                {"abc123", "new45", "", "输入密码不能少于6位"}, {"abc123", l17, "", "输入密码不能大于16位"},
                {"abc123", "new456", "", "请再次输入密码"}, {"abc123", "new456", "new45", "输入密码不能少于6位"},
                {"abc123", "new456", l17, "输入密码不能大于16位"}, {"abc123", "new456", "new457", "两次输入的密码不一致，请重新输出"},
                {"abc123", "abc123", "abc123", "新密码和原密码一致,请重新输入"}, {"abc124", "new456", "new456", "原密码错误"},
                {"abc123", "new456", "new456", "密码修改成功"}};
        // All rows run on one screen instance, with the three fields overwritten each time.
        for (String[] k : cases) {
            ((EditText) c.findViewById(R.id.edt_old_pwd)).setText(k[0]);
            ((EditText) c.findViewById(R.id.edt_new_pwd)).setText(k[1]);
            ((EditText) c.findViewById(R.id.edt_new_pwdtwo)).setText(k[2]);
            c.findViewById(R.id.tv_change_pwd).performClick();
            assertEquals(k[3], waitToast());
        }
        // Success closes the change screen, and the backend then accepts only the new password.
        assertTrue(c.isFinishing());
        assertTrue(canLogin(phone, "new456") && !canLogin(phone, "abc123"));
    }
}
