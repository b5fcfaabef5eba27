/*
 * Walks a new phone number through registration under Robolectric, filling the form one field at a
 * time so that each click stops at the next check. Screens are reached through the intents each
 * click starts. The SMS code is read from the backend with smsCode, and the result is checked
 * against both the stored user and the server. A second run with the same phone then checks that a
 * duplicate is refused.
 */
package com.zalvalia.friendchongchou.account;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvalia.friendchongchou.JobTestBase;
import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.entity.UserInfo;
import com.zalvalia.friendchongchou.shizi_LoginActivity.LoginActivity;
import com.zalvalia.friendchongchou.shizi_LoginActivity.RegisterActivity;
import com.zalvalia.friendchongchou.shizi_LoginActivity.RegisterProtocolActivity;

import org.junit.Test;

import static com.zalvalia.friendchongchou.account.LoginTest.shook;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterTest extends JobTestBase {
    /** J04: Login 注册 → agreement page → SMS code → every input check, the code by the server → registered, logged in, screens closed; no reply carries a code. */
    @Test
    public void registerWithSmsCode() {
        // newPhone gives a number not yet registered, so the success and duplicate checks later in
        // the test both depend on it.
        String phone = newPhone();
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.relayout_title_btn).performClick();
        RegisterActivity r = next(login, RegisterActivity.class);
        r.findViewById(R.id.tv_yonghuxieyi).performClick();
        RegisterProtocolActivity p = next(r, RegisterProtocolActivity.class);
        final WebView web = p.findViewById(R.id.web_ablout);
        // The agreement text is loaded into the WebView asynchronously, so the test waits until
        // the shadow has seen a load before reading its data.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("用户注册协议"));
        EditText name = r.findViewById(R.id.edit_register_name), pwd = r.findViewById(R.id.edit_register_pwd),
                pwd2 = r.findViewById(R.id.edit_register_pwd2), nick = r.findViewById(R.id.edit_nickname),
                code = r.findViewById(R.id.edt_code);
        TextView get = r.findViewById(R.id.tv_code);
        View reg = r.findViewById(R.id.btn_register);
        // Get-code is clicked with an empty phone, then with a ten-digit number (1380013800). Both
        // attempts, and one register click, end in shook on the name field.
        get.performClick();
        shook(name);
        name.setText("1380013800");
        get.performClick();
        shook(name);
        reg.performClick();
        shook(name);
        name.setText(phone);
        get.performClick();
        assertEquals("验证码已发送", waitToast());
        // Only the suffix is compared, because the seconds left in the countdown depend on timing.
        assertTrue(get.getText().toString().endsWith("秒后重发"));
        pwd.setText("abc");
        reg.performClick();
        shook(pwd);
        pwd.setText("abc123");
        // Two bad confirmations in turn, abc-123 and then abc124, must each stop on pwd2 while pwd
        // holds abc123.
        pwd2.setText("abc-123");
        reg.performClick();
        shook(pwd2);
        pwd2.setText("abc124");
        reg.performClick();
        shook(pwd2);
        pwd2.setText("abc123");
        reg.performClick();
        shook(nick);
        nick.setText("新人");
        reg.performClick();
        shook(code);
        // A wrong code passes every local check and is refused by the server, which shows that the
        // code is compared server-side.
        code.setText("x");
        reg.performClick();
        assertEquals("验证码错误", waitToast());
        code.setText(smsCode(phone));
        ((CheckBox) r.findViewById(R.id.chkItem)).setChecked(false);
        reg.performClick();
        assertEquals("请同意用户协议", waitToast());
        ((CheckBox) r.findViewById(R.id.chkItem)).setChecked(true);
        reg.performClick();
        assertEquals("注册成功", waitToast());
        // Success has to close both the register screen and the login screen that opened it.
        assertTrue(r.isFinishing() && login.isFinishing());
        UserInfo u = stored();
        assertEquals(phone, u.getPhone());
        assertEquals("新人", u.getNickname());
        // Logging in with abc123 must return the same id as the stored user, which proves that the
        // password typed in the form is the one the server kept.
        assertEquals(u.getId(), ok("/user/userLogin", "phone", phone, "loginPassword", "abc123").getAsJsonObject().get("id").getAsString());
        RegisterActivity again = start(RegisterActivity.class);
        // Each inner array holds one view id; only the name field gets the phone, and both
        // password fields get abc123.
        for (int[] f : new int[][]{{R.id.edit_register_name}, {R.id.edit_register_pwd}, {R.id.edit_register_pwd2}}) {
            ((EditText) again.findViewById(f[0])).setText(f[0] == R.id.edit_register_name ? phone : "abc123");
        }
        ((EditText) again.findViewById(R.id.edit_nickname)).setText("重复");
        again.findViewById(R.id.tv_code).performClick();
        assertEquals("验证码已发送", waitToast());
        ((EditText) again.findViewById(R.id.edt_code)).setText(smsCode(phone));
        // The code is valid and sent, so this refusal can only come from the phone already being
        // registered.
        again.findViewById(R.id.btn_register).performClick();
        assertEquals("该手机号已注册", waitToast());
        for (String path : new String[]{"/user/sendCode", "/user/searchCode", "/user/otherCode", "/bankList/bankSendCode"}) {
            // The path is passed as the assertion message, so a failure names the endpoint that
            // answered with data.
            assertNull(path, ok(path, "mobile", phone, "phone", phone));
        }
    }
}
