/*
 * Walks the home screen through one session. While logged out, the first tab's top bar opens
 * search and the message center, and the second, third and fourth tabs and "+" each open the login
 * screen. After logging in and a pause/resume, home shows the tab tapped before login. The test
 * then checks the top bar, the "+" gate, the remaining tabs and the double back that exits.
 */
package com.zalvalia.friendchongchou.account;

import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;

import com.zalvalia.friendchongchou.JobTestBase;
import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.entity.UserInfo;
import com.zalvalia.friendchongchou.shizi_Addactivity.RaiseProjectActivity;
import com.zalvalia.friendchongchou.shizi_Dongtaiactivity.InviteActivity;
import com.zalvalia.friendchongchou.shizi_Homeactivity.HomePageActivity;
import com.zalvalia.friendchongchou.shizi_Homeactivity.MessageCenterActivity;
import com.zalvalia.friendchongchou.shizi_Homeactivity.SearchActivity;
import com.zalvalia.friendchongchou.shizi_LoginActivity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends JobTestBase {
    /** J01 + J02: gated tab → login screen → log in → the tapped tab opens; top-bar actions; double back. */
    @Test
    public void tabsGateTopBarAndExit() {
        String phone = newPhone();
        registerUser(phone, "abc123", "主屏");
        // The controller is kept so the test can pause and resume home, which it relies on for
        // home to show a changed login state.
        ActivityController<HomePageActivity> c = Robolectric.buildActivity(HomePageActivity.class).setup();
        HomePageActivity home = c.get();
        assertTrue(shows(home, "圈子众筹"));
        home.findViewById(R.id.relayout_title_btn).performClick();
        started(home, SearchActivity.class);
        shadowOf(home).clickMenuItem(android.R.id.home);
        started(home, MessageCenterActivity.class);
        // started consumes the next started intent, so each gated control is checked to open the
        // login screen on its own click.
        for (int tab : new int[]{R.id.tab3, R.id.tab4, R.id.img_add}) {
            home.findViewById(tab).performClick();
            started(home, LoginActivity.class);
        }
        home.findViewById(R.id.tab2).performClick();
        LoginActivity login = next(home, LoginActivity.class);
        // The refused tab does not switch: the first tab's title still shows.
        assertTrue(shows(home, "圈子众筹"));
        ((EditText) login.findViewById(R.id.edit_register_name)).setText(phone);
        ((EditText) login.findViewById(R.id.edit_register_pwd)).setText("abc123");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("登录成功", waitToast());
        assertTrue(login.isFinishing());
        assertEquals(phone, stored().getPhone());
        // After the resume, home shows the friend feed, the tab tapped before logging in.
        c.pause().resume();
        assertTrue(shows(home, "好友动态"));
        home.findViewById(R.id.relayout_title_btn).performClick();
        started(home, InviteActivity.class);
        // "+" opens the publish screen and leaves the visible tab's top bar working, also after its login gate.
        home.findViewById(R.id.img_add).performClick();
        started(home, RaiseProjectActivity.class);
        home.findViewById(R.id.relayout_title_btn).performClick();
        started(home, InviteActivity.class);
        UserInfo user = stored();
        // Logged out, "+" is gated again. Restoring the user and resuming home carries out the
        // pending "+" by starting the publish screen.
        prefs().setObject("QUANZI_USERINFO", null);
        home.findViewById(R.id.img_add).performClick();
        started(home, LoginActivity.class);
        prefs().setObject("QUANZI_USERINFO", user);
        c.pause().resume();
        started(home, RaiseProjectActivity.class);
        home.findViewById(R.id.relayout_title_btn).performClick();
        started(home, InviteActivity.class);
        home.findViewById(R.id.tab3).performClick();
        // Idling lets the third tab's content settle before the test looks for its 提交.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(home, "提交"));
        // On the third tab the top-bar button submits. With nothing entered, the length check of
        // 10 to 200 characters refuses it.
        home.findViewById(R.id.relayout_title_btn).performClick();
        assertEquals("字符长度应为10到200个字", toast());
        home.findViewById(R.id.tab4).performClick();
        assertTrue(shows(home, "我的"));
        home.findViewById(R.id.img_add).performClick();
        started(home, RaiseProjectActivity.class);
        // The first back only warns by toast; the second back finishes home.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出圈子众筹", toast());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(home.isFinishing());
    }
}
