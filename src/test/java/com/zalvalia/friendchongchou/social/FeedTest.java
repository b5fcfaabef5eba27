/*
 * Drives the friends feed on the home page's second tab against the test backend. The first test
 * seeds twelve events by a followed user f and checks paging, taps and refresh. The second test
 * checks the note shown when no one is followed.
 */
package com.zalvalia.friendchongchou.social;

import android.widget.ListView;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.shizi_Dongtaiactivity.OtherDetailsActivity;
import com.zalvalia.friendchongchou.shizi_Homeactivity.HomePageActivity;
import com.zalvalia.friendchongchou.shizi_Homeactivity.ProjectDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FeedTest extends SocialTestBase {
    /** J18: what the people I follow did, newest first, with load-more and refresh; rows lead on. */
    @Test
    public void friendsFeedWithMoreAndRefresh() {
        String me = loggedInUser("动态甲").getId(), f = newUser("动态乙"), x = newUser("动态丙");
        follow(me, f);
        String p = project(f, "乙的梦想");
        paidSupport(f, project(x, "丙的梦想"), "5");
        for (int i = 1; i <= 8; i++) {
            project(f, "乙的项目" + i);
        }
        ok("/integralList/shareWithInte", "userId", f, "clientType", "2", "projectId", p);
        ok("/comment/insert", "userId", f, "proId", p, "content", "加油加油");
        HomePageActivity home = start(HomePageActivity.class);
        home.findViewById(R.id.tab2).performClick();
        waitFor(() -> home.findViewById(R.id.list_dynamic_home) != null);
        ListView list = home.findViewById(R.id.list_dynamic_home);
        // Ten rows is the first page of f's twelve events: launching p, supporting x's project,
        // eight more launches, sharing p and commenting on p. More than two drawn children are
        // needed because the asserts below read children 0 to 2.
        waitFor(() -> list.getCount() == 10 && list.getChildCount() > 2);
        assertTrue(shows(list.getChildAt(0), "评论了项目：") && shows(list.getChildAt(0), "[乙的梦想]")
                && shows(list.getChildAt(0), "加油加油") && shows(list.getChildAt(0), "动态乙"));
        assertTrue(shows(list.getChildAt(1), "分享了项目：") && shows(list.getChildAt(2), "发起了项目："));
        // 丙的梦想 appears only in f's support row, f's second oldest event, so it is not among the
        // newest ten.
        assertFalse(shows(list, "丙的梦想"));
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(p, started(home, ProjectDetailActivity.class).getStringExtra("id"));
        list.getChildAt(0).findViewById(R.id.adapter_fragmenthome_head).performClick();
        assertEquals(f, started(home, OtherDetailsActivity.class).getStringExtra("userid"));

        list.setSelection(9);
        waitFor(() -> true);
        pull(home.findViewById(R.id.materalview_homefriends), false);
        // Twelve, not thirteen: x's own launch of 丙的梦想 never counts, since the viewer follows only
        // f.
        waitFor(() -> list.getCount() == 12);
        // Newest first, the rows are comment 0, share 1, the eight launches 2 to 9, the support 10
        // and p's launch 11, so the support row is drawn only once the list is scrolled to its
        // end.
        list.setSelection(11);
        waitFor(() -> shows(list, "支持了项目：") && shows(list, "[丙的梦想]"));

        project(f, "乙的新项目");
        list.setSelection(0);
        waitFor(() -> true);
        pull(home.findViewById(R.id.materalview_homefriends), true);
        // The new launch makes thirteen events, and the pull down reloads only the newest ten, so
        // the comment that led before is no longer row 0.
        waitFor(() -> list.getCount() == 10 && shows(list.getChildAt(0), "[乙的新项目]"));
        assertFalse(shows(list.getChildAt(0), "加油加油"));
    }

    @Test
    public void noFriendsShowsEmptyNote() {
        loggedInUser("动态丁");
        HomePageActivity home = start(HomePageActivity.class);
        home.findViewById(R.id.tab2).performClick();
        waitFor(() -> shows(home, "暂无好友动态"));
    }
}
