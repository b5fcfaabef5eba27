/*
 * Tests the login screen's phone and password checks, and a WeChat sign-in that binds a phone on
 * first use. The tests read refusals either from a shake on the field, checked by shook, or from
 * the toast that a server reply or a network failure brings. The second test sets the social
 * account's id and name in the sharesdk.* system properties and clears them afterward.
 */
package com.zalvalia.friendchongchou.account;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvalia.friendchongchou.JobTestBase;
import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.shizi_Homeactivity.HomePageActivity;
import com.zalvalia.friendchongchou.shizi_LoginActivity.BindPhoneActivity;
import com.zalvalia.friendchongchou.shizi_LoginActivity.LoginActivity;

import org.junit.Test;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends JobTestBase {
    /** The field played the shake animation (the app's only sign of a refused input). */
    static void shook(View v) {
        // A missing animation means the field was not refused. Clearing it lets the next check see
        // only a new shake.
        assertNotNull(v.getAnimation());
        v.clearAnimation();
    }

    /** J02 checks: empty / malformed phone, empty password, wrong password, no network. */
    @Test
    public void phoneLoginChecks() throws IOException {
        String phone = newPhone();
        registerUser(phone, "abc123", "登录");
        LoginActivity a = start(LoginActivity.class);
        EditText name = a.findViewById(R.id.edit_register_name), pwd = a.findViewById(R.id.edit_register_pwd);
        View login = a.findViewById(R.id.btn_login);
        login.performClick();
        shook(name);
        // Replacing the leading 1 gives a malformed number, e.g. 13900000042 becomes 23900000042.
        name.setText("2" + phone.substring(1));
        login.performClick();
        shook(name);
        name.setText(phone);
        login.performClick();
        shook(pwd);
        // Both fields pass the local checks, so the wrong password reaches the server and its
        // refusal comes back as a toast.
        pwd.setText("abc124");
        login.performClick();
        assertEquals("密码错误", waitToast());
        // Binding port 0 and then closing the socket leaves a local port with no listener. Sending
        // the request through a proxy there makes the connection fail.
        ServerSocket s = new ServerSocket(0);
        final SocketAddress closed = new InetSocketAddress("127.0.0.1", s.getLocalPort());
        s.close();
        throughProxy(closed, () -> {
            pwd.setText("abc123");
            login.performClick();
            assertEquals("请检查或设置网络！", waitToast());
        });
        // None of these refusals closes the login screen.
        assertFalse(a.isFinishing());
    }

    /** J03: WeChat sign-in of an unbound account → bind a phone by SMS code → back to the one home → next time straight in. */
    @Test
    public void socialLoginBindsPhoneOnFirstUse() throws Exception {
        String phone = newPhone(), wx = "wx" + phone;
        // The id set here comes back as the bind screen's "id" extra, with type "1".
        System.setProperty("sharesdk.userId", wx);
        System.setProperty("sharesdk.userName", "微信友");
        try {
            LoginActivity a = start(LoginActivity.class);
            a.findViewById(R.id.img_weixin).performClick();
            assertEquals("请绑定手机号", waitToast());
            Intent i = shadowOf(a).getNextStartedActivity();
            assertEquals(wx, i.getStringExtra("id"));
            assertEquals("1", i.getStringExtra("type"));
            BindPhoneActivity b = build(BindPhoneActivity.class, i);
            EditText ph = b.findViewById(R.id.edit_phone), code = b.findViewById(R.id.edt_code);
            TextView get = b.findViewById(R.id.tv_code);
            View ok = b.findViewById(R.id.btn_next);
            // The bind screen's checks come in order: a phone before a code can be sent, a valid
            // phone, then a code. Each refusal shakes the field at fault.
            get.performClick();
            shook(ph);
            ph.setText("12345");
            ok.performClick();
            shook(ph);
            ph.setText(phone);
            ok.performClick();
            shook(code);
            get.performClick();
            assertEquals("验证码已发送", waitToast());
            assertTrue(get.getText().toString().endsWith("秒后重发"));
            // Advancing the main looper's clock by 61 seconds runs the resend countdown out.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            assertEquals("重新发送", get.getText().toString());
            code.setText("x");
            ok.performClick();
            assertEquals("验证码错误", waitToast());
            // The backend's last code for this phone is the one the user would read in the SMS.
            code.setText(smsCode(phone));
            ok.performClick();
            assertEquals("绑定成功", waitToast());
            Intent home = started(b, HomePageActivity.class);
            // A singleTask home means going back to it reuses the existing home screen instead of
            // stacking another.
            assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, b.getPackageManager().getActivityInfo(home.getComponent(), 0).launchMode);
            String id = stored().getId();
            assertEquals("微信友", stored().getNickname());
            // Clearing the stored user logs out. The second WeChat sign-in then finds the account
            // bound and logs straight in with the same id and phone.
            prefs().setObject("QUANZI_USERINFO", null);
            LoginActivity again = start(LoginActivity.class);
            again.findViewById(R.id.img_weixin).performClick();
            assertEquals("登录成功", waitToast());
            assertTrue(again.isFinishing());
            assertEquals(id, stored().getId());
            assertEquals(phone, stored().getPhone());
        } finally {
            // These are cleared even when an assertion fails, so later tests do not sign in as
            // this account.
            System.clearProperty("sharesdk.userId");
            System.clearProperty("sharesdk.userName");
        }
    }
}
