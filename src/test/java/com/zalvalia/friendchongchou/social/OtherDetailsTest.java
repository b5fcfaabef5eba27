/*
 * Tests another user's page: the follow and fan counts, the supported and launched project tabs,
 * following and unfollowing from the title button, and where counts and rows lead. It also covers
 * the empty notes, the missing follow button on one's own page and when logged out, the login
 * prompt, and a tab switch made while a refresh is pending.
 */
package com.zalvalia.friendchongchou.social;

import android.widget.ListView;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.shizi_Dongtaiactivity.OtherDetailsActivity;
import com.zalvalia.friendchongchou.shizi_Dongtaiactivity.OtherfansActivity;
import com.zalvalia.friendchongchou.shizi_Homeactivity.ProjectDetailActivity;
import com.zalvalia.friendchongchou.shizi_LoginActivity.LoginActivity;
import com.zalvalia.friendchongchou.shizi_MeActivity.OtherGuanzhuActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class OtherDetailsTest extends SocialTestBase {
    /** J19 + J20: counts, both project tabs, follow and unfollow from the top bar, the ways on. */
    @Test
    public void userPageShowsProjectsAndFollows() {
        String me = loggedInUser("页面甲").getId(), b = newUser("页面乙"), c = newUser("页面丙");
        String mine = project(b, "乙的小店");
        // b supports c's project and c follows b, so b's page shows one supported project, 关注:0
        // and 粉丝:1.
        paidSupport(b, project(c, "丙的书屋"), "5");
        follow(c, b);
        OtherDetailsActivity page = start(OtherDetailsActivity.class, "userid", b, "tas", "");
        // The supported tab is shown first; the launched projects need the click below.
        waitFor(() -> shows(page, "丙的书屋") && shows(page, "关注"));
        assertTrue(shows(page, "页面乙") && shows(page, "关注:0") && shows(page, "粉丝:1"));
        page.findViewById(R.id.linear_send_project).performClick();
        waitFor(() -> shows(page, "乙的小店"));
        assertFalse(shows(page, "丙的书屋"));
        ((ListView) page.findViewById(R.id.linear_list_other)).performItemClick(null, 0, 0);
        assertEquals(mine, started(page, ProjectDetailActivity.class).getStringExtra("id"));

        page.findViewById(R.id.relayout_title_btn).performClick();
        assertEquals("关注成功", waitToast());
        // follows reads the status from /attention/querydetail, so the backend must agree with the
        // screen.
        assertTrue(shows(page, "已关注") && shows(page, "粉丝:2") && follows(me, b));
        page.findViewById(R.id.relayout_title_btn).performClick();
        assertEquals("已取消关注", waitToast());
        assertTrue(shows(page, "关注") && shows(page, "粉丝:1") && !follows(me, b));

        // The two counts open b's follow list and fan list, each given b's id as userid.
        page.findViewById(R.id.tv_fans_guangzhu).performClick();
        assertEquals(b, started(page, OtherGuanzhuActivity.class).getStringExtra("userid"));
        page.findViewById(R.id.tv_fans_fans).performClick();
        assertEquals(b, started(page, OtherfansActivity.class).getStringExtra("userid"));
    }

    /** An idle user shows the empty notes; my own page has no follow button; logged out, 粉丝 asks to log in. */
    @Test
    public void emptyOwnAndLoggedOutPages() {
        String me = loggedInUser("页面丁").getId();
        OtherDetailsActivity own = start(OtherDetailsActivity.class, "userid", me, "tas", "fans");
        waitFor(() -> shows(own, "这个人好懒哒\n 一个项目都不支持( ¬､¬)") && shows(own, "页面丁"));
        own.findViewById(R.id.linear_send_project).performClick();
        waitFor(() -> shows(own, "这个人好懒哒\n 一个项目都不发起( ¬､¬)"));
        assertEquals("", own.getRightText());
        // Storing null under QUANZI_USERINFO logs the user out for the page started next.
        prefs().setObject("QUANZI_USERINFO", null);
        OtherDetailsActivity page = start(OtherDetailsActivity.class, "userid", me, "tas", "");
        waitFor(() -> shows(page, "页面丁"));
        assertEquals("", page.getRightText());
        page.findViewById(R.id.tv_fans_fans).performClick();
        started(page, LoginActivity.class);
    }

    /** Refreshing the supported tab, then switching to launched before it answers, shows launched projects only. */
    @Test
    public void switchingTabsDuringRefreshKeepsThemApart() throws Exception {
        String b = newUser("切换乙");
        project(b, "乙发起的");
        paidSupport(b, project(newUser("切换丙"), "乙支持的"), "5");
        OtherDetailsActivity page = start(OtherDetailsActivity.class, "userid", b, "tas", "");
        waitFor(() -> shows(page, "乙支持的"));
        ListView list = page.findViewById(R.id.linear_list_other);
        // The pull down starts a refresh of the supported tab whose answer may come after the
        // switch below.
        pull(page.findViewById(R.id.materalview_homefrg_other), true);
        assertEquals(list.getAdapter().getCount(), list.getCount());
        page.findViewById(R.id.linear_send_project).performClick();
        waitFor(() -> shows(page, "乙发起的"));
        // The pause lets a late refresh answer arrive; had it been shown, the supported project
        // would now appear in the launched tab.
        Thread.sleep(300);
        waitFor(() -> true);
        assertFalse(shows(page, "乙支持的"));
    }
}
