/*
 * Tests the three project lists under Me (supported, launched and collected). Each list's state is
 * set up through the backend before the screen starts, and each test waits for the expected text
 * to appear. open clicks a row and returns the id extra passed to the detail screen. The launched
 * list is also pulled against a server that only answers 500, and the collected list is checked
 * after a swipe removes a project.
 */
package com.zalvalia.friendchongchou.me;

import android.view.View;
import android.widget.ListView;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.shizi_Homeactivity.ProjectDetailActivity;
import com.zalvalia.friendchongchou.shizi_Personactivity.ShouCangActivity;
import com.zalvalia.friendchongchou.shizi_Personactivity.StartActivity;
import com.zalvalia.friendchongchou.shizi_Personactivity.SupportActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyProjectsTest extends MeBase {
    /** Taps the row and returns the project id the detail screen was opened with. */
    static String open(android.app.Activity a, ListView rows, int position) {
        // The position is passed as both the position and the row id.
        rows.performItemClick(rows.getChildAt(position), position, position);
        // The project id travels in the id extra of the intent that starts the detail screen.
        return started(a, ProjectDetailActivity.class).getStringExtra("id");
    }

    /** J39: none supported yet, then the supported project is listed; a row opens the project. */
    @Test
    public void supportedProjects() {
        String me = loggedInUser("支持").getId(), other = newUser("发起人");
        String paid = project(other, "已付项目" + me, "amountAccount", "300");
        SupportActivity none = start(SupportActivity.class);
        // Before any support, the failure view is shown instead of rows.
        waitFor(() -> none.findViewById(R.id.linear_support_failed).getVisibility() == View.VISIBLE);
        paidSupport(me, paid, "30");
        SupportActivity list = start(SupportActivity.class);
        waitFor(() -> shows(list, "已付项目" + me));
        // Support of 30 on a target of 300 is shown as 30/300, and 30 / 300 gives 10%.
        assertTrue(shows(list, "30/300") && shows(list, "10%"));
        ListView rows = list.findViewById(R.id.lst_support);
        assertEquals(paid, open(list, rows, 0));
    }

    /** J40: launched projects are listed; a row opens its detail; a server error stops the spinner and says so. */
    @Test
    public void launchedProjects() throws java.io.IOException {
        String me = loggedInUser("发起").getId();
        String id = project(me, "我发起的" + me);
        StartActivity list = start(StartActivity.class);
        waitFor(() -> shows(list, "我发起的" + me));
        ListView rows = list.findViewById(R.id.lst_start);
        assertEquals(id, open(list, rows, 0));
        // true pulls downward; the whole request goes through the 500-only proxy in MeBase.
        pullOnServerError(list.findViewById(R.id.materalview_homefrg), true);
        assertEquals("服务器错误(500)", ShadowToast.getTextOfLatestToast());
    }

    /** J41: collected projects; swiping 取消收藏 uncollects on the server and removes the row. */
    @Test
    public void collectedProjects() {
        String me = loggedInUser("收藏").getId(), other = newUser("发起人");
        // b is collected after a, and it is b that the first row holds.
        String a = project(other, "收藏甲" + me), b = project(other, "收藏乙" + me);
        ok("/project/insertcollect", "userId", me, "projectId", a);
        ok("/project/insertcollect", "userId", me, "projectId", b);
        ShouCangActivity list = start(ShouCangActivity.class);
        waitFor(() -> shows(list, "收藏甲" + me) && shows(list, "收藏乙" + me));
        ListView rows = list.findViewById(R.id.lst_shoucang);
        assertEquals(b, open(list, rows, 0));
        swipeMenu(rows, 0);
        waitFor(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        // The adapter count drops at once, while the row's text disappears only after a redraw,
        // which the next wait covers.
        assertEquals(1, rows.getCount());
        waitFor(() -> !shows(list, "收藏乙" + me));
        // queryMyPro with type 1 serves here as the collected list, to show that the uncollect
        // reached the server and left only a.
        com.google.gson.JsonArray left = ok("/project/queryMyPro", "userId", me, "type", "1").getAsJsonArray();
        assertEquals(1, left.size());
        assertEquals(a, left.get(0).getAsJsonObject().get("id").getAsString());
    }
}
