package com.zalvalia.friendchongchou.social;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.shizi_Dongtaiactivity.OtherDetailsActivity;
import com.zalvalia.friendchongchou.shizi_Dongtaiactivity.OtherfansActivity;
import com.zalvalia.friendchongchou.shizi_MeActivity.OtherGuanzhuActivity;
import com.zalvalia.friendchongchou.shizi_Personactivity.FansActivity;
import com.zalvalia.friendchongchou.shizi_Personactivity.GuangZhuActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PeopleListsTest extends SocialTestBase {
    /** Clicks the row's follow button and checks its label before and after (also once the row is rebound) and the server's message. */
    private static void toggle(ListView list, String name, int button, String before, String after, String toast) {
        TextView b = row(list, name).findViewById(button);
        assertEquals(before, b.getText().toString());
        b.performClick();
        assertEquals(toast, waitToast());
        assertEquals(after, b.getText().toString());
        // Rebinding every row and finding the row again checks that the new label was kept in the
        // list's data, not only set on the old view.
        list.invalidateViews();
        waitFor(() -> true);
        assertEquals(after, ((TextView) row(list, name).findViewById(button)).getText().toString());
    }

    /** Taps the row and checks that the user's page opens for that user, entered from "tas". */
    private static void tap(Activity screen, ListView list, String name, String userId, String tas) {
        View r = row(list, name);
        // The position comes from the row view itself, since after scrolling a row's child index
        // is not its list position.
        list.performItemClick(r, list.getPositionForView(r), 0);
        Intent intent = started(screen, OtherDetailsActivity.class);
        assertEquals(userId, intent.getStringExtra("userid"));
        assertEquals(tas, intent.getStringExtra("tas"));
    }

    /** J21 + J20: my fans, following one back and unfollowing another; more pages on a pull up. */
    @Test
    public void myFans() {
        String me = loggedInUser("粉主").getId(), b = newUser("粉乙"), c = newUser("粉丙");
        follow(c, me);
        follow(me, c);
        for (int i = 0; i < 9; i++) {
            follow(newUser("粉丝" + i), me);
        }
        // The fans are c, the nine 粉丝 users and b, eleven in all; b, following last, is on the
        // first page of ten, and c, following first, arrives only after the pull up.
        follow(b, me);
        FansActivity a = start(FansActivity.class);
        ListView list = a.findViewById(R.id.lst_fans);
        waitFor(() -> list.getCount() == 10 && row(list, "粉乙") != null);
        // The viewer does not follow b, so b's button reads 关注, while c's reads 已关注 because the
        // viewer follows c back.
        toggle(list, "粉乙", R.id.bt_fans_true, "关注", "已关注", "关注成功");
        assertTrue(follows(me, b));
        tap(a, list, "粉乙", b, "fans");
        // Scrolling to the tenth row puts the list at its end before the pull up asks for the next
        // page.
        list.setSelection(9);
        waitFor(() -> true);
        pull(a.findViewById(R.id.materalview_homefrg), false);
        waitFor(() -> list.getCount() == 11);
        list.setSelection(10);
        waitFor(() -> row(list, "粉丙") != null);
        toggle(list, "粉丙", R.id.bt_fans_true, "已关注", "关注", "已取消关注");
        assertFalse(follows(me, c));
    }

    /** J22 + J20: whom I follow; unfollow and follow again from the row. */
    @Test
    public void whomIFollow() {
        String me = loggedInUser("关主").getId(), b = newUser("关乙");
        follow(me, b);
        GuangZhuActivity a = start(GuangZhuActivity.class);
        ListView list = a.findViewById(R.id.lst_guanzhulist);
        waitFor(() -> row(list, "关乙") != null);
        // In this list a followed user's button reads 取消关注, not the 已关注 of the fans list.
        toggle(list, "关乙", R.id.bt_fans_true, "取消关注", "关注", "已取消关注");
        assertFalse(follows(me, b));
        toggle(list, "关乙", R.id.bt_fans_true, "关注", "取消关注", "关注成功");
        assertTrue(follows(me, b));
        tap(a, list, "关乙", b, "guanzhu");
    }

    /** J23 + J20: another user's fans and follows; my own row has no button. */
    @Test
    public void anotherUsersFansAndFollows() {
        String me = loggedInUser("他主").getId(), b = newUser("他乙"), c = newUser("他丙"), d = newUser("他丁");
        follow(me, b);
        follow(c, b);
        follow(b, me);
        follow(b, d);
        OtherfansActivity fans = start(OtherfansActivity.class, "userid", b);
        ListView list = fans.findViewById(R.id.list_others_fans);
        waitFor(() -> row(list, "他主") != null && row(list, "他丙") != null);
        // The row for the viewer himself hides its button, in fans and follows alike.
        assertEquals(View.GONE, row(list, "他主").findViewById(R.id.fans_true_other).getVisibility());
        toggle(list, "他丙", R.id.fans_true_other, "关注", "取消关注", "关注成功");
        assertTrue(follows(me, c));
        toggle(list, "他丙", R.id.fans_true_other, "取消关注", "关注", "已取消关注");
        tap(fans, list, "他丙", c, "fans");

        // This local named follows does not hide the static follows method called below, since
        // Java looks up method names apart from variables.
        OtherGuanzhuActivity follows = start(OtherGuanzhuActivity.class, "userid", b);
        ListView list2 = follows.findViewById(R.id.listview_other_guznahu);
        waitFor(() -> row(list2, "他主") != null && row(list2, "他丁") != null);
        assertEquals(View.GONE, row(list2, "他主").findViewById(R.id.bt_fans_true_other).getVisibility());
        toggle(list2, "他丁", R.id.bt_fans_true_other, "关注", "取消关注", "关注成功");
        assertTrue(follows(me, d));
        toggle(list2, "他丁", R.id.bt_fans_true_other, "取消关注", "关注", "已取消关注");
        assertFalse(follows(me, d));
        tap(follows, list2, "他丁", d, "guanzhu");
    }

    /** Empty lists show their notes; a refused fans query says there is no more. */
    @Test
    public void emptyListsAndRefusal() {
        String me = loggedInUser("空主").getId();
        FansActivity fans = start(FansActivity.class);
        waitFor(() -> shows(fans, "暂无粉丝"));
        GuangZhuActivity follows = start(GuangZhuActivity.class);
        waitFor(() -> shows(follows, "暂无关注"));
        OtherfansActivity others = start(OtherfansActivity.class, "userid", me);
        // For this list, even with the viewer's own id, an empty result shows a failure image
        // instead of a text note.
        waitFor(() -> others.findViewById(R.id.image_otherfans_failed).getVisibility() == View.VISIBLE);
        OtherGuanzhuActivity othersFollows = start(OtherGuanzhuActivity.class, "userid", me);
        waitFor(() -> shows(othersFollows, "暂无关注"));
        // A UserInfo built by its constructor alone replaces the logged-in user, and the fans
        // query made with it ends in the 没有更多数据 toast.
        prefs().setObject("QUANZI_USERINFO", new com.zalvalia.friendchongchou.entity.UserInfo());
        start(FansActivity.class);
        waitFor(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
    }
}
