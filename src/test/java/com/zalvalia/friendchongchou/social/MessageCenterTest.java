/*
 * Opens the message centre from the home page's up button and checks that the two news types title
 * its tabs and that each page lists only its own news.
 */
package com.zalvalia.friendchongchou.social;

import android.view.View;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.shizi_Homeactivity.HomePageActivity;
import com.zalvalia.friendchongchou.shizi_Homeactivity.MessageCenterActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageCenterTest extends SocialTestBase {
    private static View page(MessageCenterActivity centre, int position) {
        // FragmentPagerAdapter tags each page's fragment "android:switcher:" plus the pager id and
        // the item id, which by default equals the position.
        return centre.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.id_viewpager + ":" + position).getView();
    }

    private static String tab(MessageCenterActivity centre, int id) throws Exception {
        // The tab view keeps its title in a field named text, read by reflection; getDeclaredField
        // finds only fields declared in that exact class, not inherited ones.
        java.lang.reflect.Field text = centre.findViewById(id).getClass().getDeclaredField("text");
        text.setAccessible(true);
        return (String) text.get(centre.findViewById(id));
    }

    /** J25 (from the home top bar): the two news types title the tabs; each tab lists its own news with dates. */
    @Test
    public void newsTypesAsTabs() throws Exception {
        HomePageActivity home = start(HomePageActivity.class);
        shadowOf(home).clickMenuItem(android.R.id.home);
        MessageCenterActivity centre = next(home, MessageCenterActivity.class);
        // News of both types can be found at once because the ViewPager also builds the page next
        // to the current one.
        waitFor(() -> shows(centre, "欢迎来到圈子众筹") && shows(centre, "分享项目赚积分"));
        assertEquals("系统消息", tab(centre, R.id.id_tab_01));
        assertEquals("优惠信息", tab(centre, R.id.id_tab_02));
        View first = page(centre, 0);
        assertTrue(shows(first, "项目审核说明") && shows(first, "2016-03-15 14:00") && !shows(first, "分享项目赚积分"));
        centre.findViewById(R.id.id_tab_02).performClick();
        // Waits for the pager to settle on page 1 before the second page's view is read.
        waitFor(() -> ((android.support.v4.view.ViewPager) centre.findViewById(R.id.id_viewpager)).getCurrentItem() == 1);
        View second = page(centre, 1);
        assertTrue(shows(second, "积分抵扣筹款目标") && shows(second, "分享项目赚积分"));
        assertFalse(shows(second, "欢迎来到圈子众筹"));
    }
}
