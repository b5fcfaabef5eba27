/*
 * Robolectric tests for the home project list and for search. The first test pulls to refresh and
 * to load more, and plays a project's voice clip through the media fake from fakeMedia, checking
 * the countdown label and the player state that lastPlayer reads. Projects are created on the
 * backend with project(...), and names carry System.nanoTime so each run matches only its own
 * rows. The second test searches by a unique key, opens the hit, then checks the empty view for a
 * key that matches nothing and cancels.
 */
package com.zalvalia.friendchongchou.project;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.entity.Homelistentity;
import com.zalvalia.friendchongchou.shizi_Homeactivity.HomePageActivity;
import com.zalvalia.friendchongchou.shizi_Homeactivity.ProjectDetailActivity;
import com.zalvalia.friendchongchou.shizi_Homeactivity.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeListTest extends ProjectFixture {
    @Test
    public void homeListRefreshesPlaysVoiceLoadsMoreAndOpensDetail() {
        fakeMedia();
        String owner = newUser("主页人");
        final String a = "无声" + System.nanoTime(), b = "有声" + System.nanoTime();
        project(owner, a);
        ActivityController<HomePageActivity> c = Robolectric.buildActivity(HomePageActivity.class).setup();
        View refresh = c.get().findViewById(R.id.materalview_homefrg);
        final ListView list = c.get().findViewById(R.id.list_home_frg);
        waitFor(() -> list.getChildCount() > 0 && shows(list.getChildAt(0), a));
        // A project with no sound hides the voice strip.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.lin_video).getVisibility());

        // The extra fields give project b a five-second clip and a target of 200. Its row must
        // read 1/200, 1%, 3 and 0 in the money, percent, countdown and supporter fields.
        String idB = project(owner, b, "soundString", "AAAA", "fileTime", "5", "integralCount", "10", "amountAccount", "200");
        pull(refresh, true);
        waitFor(() -> shows(list.getChildAt(0), b));
        View row = list.getChildAt(0), strip = row.findViewById(R.id.lin_video);
        assertEquals("1/200 1% 3 0", text(row, R.id.tv_home_money) + " " + text(row, R.id.tv_adapter_baifenbi) + " "
                + text(row, R.id.tv_home_djs) + " " + text(row, R.id.tv_home_supportnumb));
        assertTrue(shows(row, "5''"));
        // Tapping the strip plays the clip, and one second later the label has counted down from
        // 5'' to 4''. A second tap ends the player and resets the label to 5''.
        strip.performClick();
        idle(1000);
        assertEquals("4''", text(row, R.id.tv_video_play));
        assertEquals(ShadowMediaPlayer.State.STARTED, lastPlayer());
        strip.performClick();
        assertEquals("5''", text(row, R.id.tv_video_play));
        assertEquals(ShadowMediaPlayer.State.END, lastPlayer());
        // Playback started again must also end and reset its label when the activity is paused and
        // stopped.
        strip.performClick();
        idle(1000);
        c.pause().stop();
        assertEquals("5''", text(row, R.id.tv_video_play));
        assertEquals(ShadowMediaPlayer.State.END, lastPlayer());
        c.start().resume();

        // Ten newer projects fill the first page of 10, pushing b to position 10, so b appears
        // only after a load-more pull.
        for (int i = 0; i < 10; i++) {
            project(owner, "填充" + i);
        }
        pull(refresh, true);
        waitFor(() -> shows(list.getChildAt(0), "填充9"));
        assertEquals(10, list.getAdapter().getCount());
        list.setSelection(9);
        idle(100);
        // After scrolling to the last loaded row, pull with false loads the next page.
        pull(refresh, false);
        waitFor(() -> list.getAdapter().getCount() > 10);
        assertEquals(b, ((Homelistentity) list.getAdapter().getItem(10)).getProName());
        list.performItemClick(null, 10, 10);
        // Clicking a row passes that project's id in the id extra.
        assertEquals(idB, started(c.get(), ProjectDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void searchFindsByNameShowsEmptyViewAndCancels() {
        String owner = newUser("搜索人");
        String key = "寻" + System.nanoTime(), id = project(owner, "我的" + key + "项目");
        HomePageActivity home = start(HomePageActivity.class);
        home.findViewById(R.id.relayout_title_btn).performClick();
        final SearchActivity search = next(home, SearchActivity.class);
        EditText edit = search.findViewById(R.id.edit_search_key);
        final ListView list = search.findViewById(R.id.list_search);
        edit.setText(key);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // One match gives a count toast, one row, and the empty view linear_search hidden.
        waitFor(() -> "找到1个项目".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> list.getChildCount() == 1 && shows(list, "我的" + key + "项目"));
        assertEquals(View.GONE, search.findViewById(R.id.linear_search).getVisibility());
        list.performItemClick(null, 0, 0);
        assertEquals(id, shadowOf(search).getNextStartedActivity().getStringExtra("id"));

        edit.setText(key + "无");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The list view's count must equal its adapter's count right after the new search is sent.
        assertEquals(list.getAdapter().getCount(), list.getCount());
        waitFor(() -> "没有找到相关项目".equals(ShadowToast.getTextOfLatestToast()));
        // No match gives a not-found toast and shows the empty view. Cancel then finishes the
        // search page.
        assertEquals(View.VISIBLE, search.findViewById(R.id.linear_search).getVisibility());
        search.findViewById(R.id.tv_search_cancel).performClick();
        assertTrue(search.isFinishing());
    }
}
