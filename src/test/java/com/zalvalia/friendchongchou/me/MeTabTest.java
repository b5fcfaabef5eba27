/*
 * Checks the Me tab on the home screen. The test first arranges one of each relation through the
 * backend: one project launched, one collected, one supported and one follower. It then reads the
 * counts back from the tab and clicks every row to check which screen it starts.
 */
package com.zalvalia.friendchongchou.me;

import android.widget.TextView;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.shizi_Homeactivity.HomePageActivity;
import com.zalvalia.friendchongchou.shizi_Personactivity.*;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MeTabTest extends MeBase {
    /** J27: the Me tab shows the user's counts and state, and each row opens its screen. */
    @Test
    public void meTabShowsCountsAndOpensRows() {
        String me = loggedInUser("我的名字").getId();
        String other = newUser("别人");
        // The other user's project is the one that gets collected and supported, so each of the
        // three counts comes to 1 and the follower count to 1.
        String theirs = project(other, "别人的项目" + me);
        project(me, "我的项目" + me);
        ok("/project/insertcollect", "userId", me, "projectId", theirs);
        ok("/attention/insert", "userId", other, "attUserId", me);
        paidSupport(me, theirs, "5");
        HomePageActivity home = start(HomePageActivity.class);
        home.findViewById(R.id.tab4).performClick();
        // The fan count arrives from the server, so the test waits for it before checking the
        // other texts.
        waitFor(() -> shows(home, "粉丝 1"));
        for (String s : new String[]{"我的名字", ".1", "关注 0", "100", "未认证"}) {
            assertTrue(s, shows(home, s));
        }
        for (int id : new int[]{R.id.tv_zhichi, R.id.tv_faqi, R.id.tv_shoucang}) {
            assertEquals("1", ((TextView) home.findViewById(id)).getText().toString());
        }
        // rows and screens are parallel arrays of 16 entries; the click at index i must start
        // screens[i]. Several rows share a target, such as three more that lead to
        // PersonInfoActivity.
        int[] rows = {R.id.rel_personage_img, R.id.tv_personage_guangzhu, R.id.tv_personage_fans, R.id.lin_zhichi, R.id.lin_faqi,
                R.id.lin_shoucang, R.id.lin_jifen, R.id.lin_renzheng_name, R.id.lin_my_money, R.id.lin_wenti, R.id.lin_set,
                R.id.ll_my_info, R.id.lin_me_rank, R.id.iv_personage_img, R.id.tv_person_guanzhu, R.id.tv_person_fans};
        Class<?>[] screens = {PersonInfoActivity.class, GuangZhuActivity.class, FansActivity.class, SupportActivity.class,
                StartActivity.class, ShouCangActivity.class, JiFenRulesActivity.class, RenZhenNameOneActivity.class,
                MymoneyActivity.class, ProblemActivity.class, SetActivity.class,
                PersonInfoActivity.class, PersonInfoActivity.class, PersonInfoActivity.class, GuangZhuActivity.class, FansActivity.class};
        for (int i = 0; i < rows.length; i++) {
            home.findViewById(rows[i]).performClick();
            // Each click is checked right after it is made, so a row that starts nothing fails at
            // that row and not at a later one.
            started(home, screens[i]);
        }
    }
}
