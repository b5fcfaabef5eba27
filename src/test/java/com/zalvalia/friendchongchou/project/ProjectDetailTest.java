/*
 * Robolectric tests that drive the project detail screen against the test server. Each test
 * creates users and a project through fixture helpers, opens ProjectDetailActivity with detail(),
 * and waits for the asynchronous load before tapping views. The tests cover the text, voice and
 * banner; the supporter, comment and dynamic tabs; collecting; commenting and replying; sharing;
 * and the screen's behaviour when its load fails. Login state is changed mid-test by writing
 * QUANZI_USERINFO to prefs, and the screen picks it up on the next tap without being reopened. The
 * fixture stops every opened banner's roll thread after each test.
 */
package com.zalvalia.friendchongchou.project;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.Viewutils.BrowseActivity;
import com.zalvalia.friendchongchou.Viewutils.ReplayDialog;
import com.zalvalia.friendchongchou.entity.ProjectCommententity;
import com.zalvalia.friendchongchou.entity.UserInfo;
import com.zalvalia.friendchongchou.shizi_Homeactivity.ProjectDetailActivity;
import com.zalvalia.friendchongchou.shizi_LoginActivity.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import app.zalvalia.com.mylibrary.views.AutoRollViewpager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProjectDetailTest extends ProjectFixture {

    @Test
    public void detailShowsIntroProgressDaysRollsBannerAndPlaysVoice() throws Exception {
        // Every media source now reports 5000 ms, so the play label can be traced: 5'' at rest and
        // 4'' after one second of playback.
        fakeMedia();
        String intro = "这是一个很长的项目介绍，用来检查只显示前三十个字的规则，后面还有更多文字。";
        String owner = newUser("详情人"), name = "详情" + System.nanoTime();
        String id = project(owner, name, "content", intro, "soundString", "AAAA", "fileTime", "5");
        final ProjectDetailActivity d = detail(id);
        // A non-empty money label is the first sign that the detail request has finished;
        // idle(1000) then runs the main-looper work that was posted.
        waitFor(() -> text(d, R.id.tv_projectdetails_money).length() > 0);
        idle(1000);
        assertEquals(name, text(d, R.id.tv_detailse_title));
        // The intro is longer than 30 characters, so the collapsed label holds substring(0, 30);
        // the two image taps expand it to the full text and collapse it again.
        assertEquals(intro.substring(0, 30), text(d, R.id.tv_details_quan));
        d.findViewById(R.id.image_content_detail).performClick();
        assertEquals(intro, text(d, R.id.tv_details_quan));
        d.findViewById(R.id.image_details_suo).performClick();
        assertEquals(intro.substring(0, 30), text(d, R.id.tv_details_quan));
        // The five labels are joined with "|" so one assertion checks them together; with no
        // support, the rate is 0% and the raised amount is 0.0.
        assertEquals("0%\n达成率|0.0\n目标筹资100.0|3天  \n距离结束|分享(0)|支持0", text(d, R.id.tv_projectdetails_bfb) + "|"
                + text(d, R.id.tv_projectdetails_money) + "|" + text(d, R.id.tv_projectdetails_days) + "|"
                + text(d, R.id.tv_project_sharenumb) + "|" + text(d, R.id.tv_support));
        assertTrue(shows(d.findViewById(R.id.linear_support_failed), "暂无支持者"));
        d.findViewById(R.id.details_right_head).performClick();
        // A tap on the owner's head starts an activity whose "userid" extra is the owner's id.
        assertEquals(owner, shadowOf(d).getNextStartedActivity().getStringExtra("userid"));

        // The first tap starts the player, and one second of looper time counts the label down
        // from 5'' to 4''. The second tap pauses it and shows the full 5'' again.
        d.findViewById(R.id.tv_video_play).performClick();
        idle(1000);
        assertEquals("4''", text(d, R.id.tv_video_play));
        assertEquals(ShadowMediaPlayer.State.STARTED, lastPlayer());
        d.findViewById(R.id.tv_video_play).performClick();
        assertEquals("5''", text(d, R.id.tv_video_play));
        assertEquals(ShadowMediaPlayer.State.PAUSED, lastPlayer());

        ViewPager banner = d.findViewById(R.id.details_viewpager);
        assertEquals(2, banner.getAdapter().getCount());
        // The roll thread sleeps in real time (see RealSleep), so the loop sleeps for real too and
        // drains the looper each round, giving up after 100 × 100 ms = 10 s.
        for (int i = 0; i < 100 && banner.getCurrentItem() == 0; i++) {
            Thread.sleep(100);
            idle(0);
        }
        assertEquals(1, banner.getCurrentItem());
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point and time make a tap rather than a swipe, so the
        // banner opens the image browser at its current page, 1.
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 50, 0));
        Intent browse = shadowOf(d).getNextStartedActivity();
        assertEquals(2, browse.getStringArrayListExtra("images").size());
        assertEquals(1, browse.getIntExtra("position", 0));
        // The browser is built from the captured intent, opens on position 1, and finishes when an
        // image is tapped.
        BrowseActivity b = build(BrowseActivity.class, browse);
        ViewPager pages = b.findViewById(R.id.viewpager_browse_pic);
        assertEquals(1, pages.getCurrentItem());
        pages.getChildAt(0).findViewById(R.id.image_iv_image).performClick();
        assertTrue(b.isFinishing());
    }

    @Test
    public void tabsListSupportersCommentsWithRepliesAndDynamics() {
        // Three users: the owner, a paying supporter and a commenter.
        String owner = newUser("发起人"), fan = newUser("支持者"), talker = newUser("评论者");
        String id = project(owner, "标签" + System.nanoTime());
        paidSupport(fan, id, "8");
        // The new comment's id is read from the insert response so that the owner's reply can be
        // attached to it.
        String cid = ok("/comment/insert", "userId", talker, "proId", id, "content", "加油啊").getAsJsonObject().get("id").getAsString();
        ok("/commentReply/insert", "commentId", cid, "replyUserid", owner, "beReplyUserid", talker, "content", "谢谢");
        final ProjectDetailActivity d = detail(id);
        waitFor(() -> shows(d, "支持者"));
        assertTrue(shows(d, "￥8.00"));
        assertEquals("支持1 评论1 动态2", text(d, R.id.tv_support) + " " + text(d, R.id.tv_disscuss) + " " + text(d, R.id.tv_dynamic));
        ((ListView) d.findViewById(R.id.list_fragment_support)).performItemClick(null, 0, 0);
        assertEquals(fan, shadowOf(d).getNextStartedActivity().getStringExtra("userid"));
        d.findViewById(R.id.tv_disscuss).performClick();
        waitFor(() -> shows(d, "加油啊"));
        // A reply shows inside the comment row as "replier回复replied-to:content".
        assertTrue(shows(d, "发起人回复评论者:谢谢"));
        d.findViewById(R.id.tv_dynamic).performClick();
        waitFor(() -> shows(d, "收到支持"));
        assertTrue(shows(d, "支持者支持了8.00元"));
    }

    @Test
    public void guestIsSentToLoginFromCollectCommentShareAndSupport() {
        final ProjectDetailActivity d = detail(project(newUser("门主"), "门" + System.nanoTime()));
        waitFor(() -> text(d, R.id.tv_projectdetails_money).length() > 0);
        // A guest's tap on each of the four controls (collect, comment, share, support) must start
        // LoginActivity.
        for (int id : new int[]{R.id.relayout_title_btn, R.id.lineat_projectdeta_discuss, R.id.lineat_projectdeta_share, R.id.image_projectdeta_pay}) {
            d.findViewById(id).performClick();
            started(d, LoginActivity.class);
        }
        // Logging in without reopening the screen is enough, because the collect tap reads the
        // login state when it is tapped.
        loggedInUser("登录后收藏");
        tap(d.findViewById(R.id.relayout_title_btn));
        assertEquals("收藏成功", waitToast());
    }

    @Test
    public void collectAndUncollectToggleCountAndServer() {
        String me = loggedInUser("收藏人").getId(), id = project(newUser("收藏主"), "收藏" + System.nanoTime());
        final ProjectDetailActivity d = detail(id);
        waitFor(() -> text(d, R.id.tv_projectdetails_money).length() > 0);
        tap(d.findViewById(R.id.relayout_title_btn));
        assertEquals("收藏成功", waitToast());
        // The right button shows the collect count "1", and the server's queryMyPro with type "1"
        // now lists the project.
        assertEquals("1", text(d, R.id.right_btn));
        assertTrue(ok("/project/queryMyPro", "userId", me, "type", "1").toString().contains(id));
        tap(d.findViewById(R.id.relayout_title_btn));
        assertEquals("已取消收藏", waitToast());
        // Uncollecting empties the label and leaves the server list with 0 entries.
        assertEquals("", text(d, R.id.right_btn));
        assertEquals(0, ok("/project/queryMyPro", "userId", me, "type", "1").getAsJsonArray().size());
    }

    @Test
    public void commentChecksEmptyTextCountsFromAnyTabAndAppears() {
        loggedInUser("留言人");
        String id = project(newUser("留言主"), "留言" + System.nanoTime());
        final ProjectDetailActivity d = detail(id);
        // "评论0" shows that the comment count has loaded, while the supporter tab is still
        // selected.
        waitFor(() -> text(d, R.id.tv_disscuss).equals("评论0"));
        d.findViewById(R.id.lineat_projectdeta_discuss).performClick();
        // An empty send keeps the dialog open and only shows a toast.
        final Dialog first = send("");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        send("先评论");
        waitFor(() -> !first.isShowing());
        // The count goes up even though the comment tab is not open; the comment then appears once
        // that tab is shown.
        assertEquals("评论1", text(d, R.id.tv_disscuss));
        d.findViewById(R.id.tv_disscuss).performClick();
        waitFor(() -> shows(d, "先评论"));
        d.findViewById(R.id.lineat_projectdeta_discuss).performClick();
        final Dialog dialog = send("好项目");
        waitFor(() -> !dialog.isShowing());
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("评论2", text(d, R.id.tv_disscuss));
        assertTrue(shows(d, "好项目") && shows(d, "留言人"));
        assertTrue(ok("/project/querycommnet", "proId", id).toString().contains("好项目"));
    }

    /**
     * Fills the text box of the latest dialog and taps send, then returns the dialog so the caller
     * can check whether it closed.
     */
    private static Dialog send(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.replay_dialog_edit)).setText(text);
        dialog.findViewById(R.id.replay_dialog_send).performClick();
        return dialog;
    }

    @Test
    public void replyToCommentAndToReplyWithLoginSelfAndEmptyChecks() {
        String id = project(newUser("回复主"), "回复" + System.nanoTime());
        UserInfo a = loggedInUser("甲");
        ok("/comment/insert", "userId", a.getId(), "proId", id, "content", "甲的评论");
        UserInfo b = loggedInUser("乙");
        final ProjectDetailActivity d = detail(id);
        d.findViewById(R.id.tv_disscuss).performClick();
        waitFor(() -> shows(d, "甲的评论"));
        final ListView list = d.findViewById(R.id.list_fragment_discuss);
        // User 乙 taps the reply button on row 0, which holds 甲's comment.
        list.getChildAt(0).findViewById(R.id.adadpetr_disscuss_comment).performClick();
        assertTrue(send("").isShowing());
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // A non-empty send closes the dialog at once, before the reply appears in the list.
        assertTrue(!send("乙回甲").isShowing());
        waitFor(() -> shows(d, "乙回复甲:乙回甲"));
        ViewGroup replies = list.getChildAt(0).findViewById(R.id.linear_comment_data);
        // 乙 taps his own reply, so the screen refuses it with the self-reply toast.
        replies.getChildAt(0).performClick();
        assertEquals("自己不能评论自己哟！", ShadowToast.getTextOfLatestToast());

        // With 甲 logged in, replying to his own comment is refused, but replying to 乙's reply
        // opens a dialog hinted "@乙".
        prefs().setObject("QUANZI_USERINFO", a);
        list.getChildAt(0).findViewById(R.id.adadpetr_disscuss_comment).performClick();
        assertEquals("自己不能评论自己哟！", ShadowToast.getTextOfLatestToast());
        replies.getChildAt(0).performClick();
        assertEquals("@乙", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.replay_dialog_edit)).getHint().toString());
        send("甲回乙");
        waitFor(() -> shows(d, "甲回复乙:甲回乙"));
        // The server record stores 乙's id as beReplyUserid.
        assertTrue(ok("/project/querycommnet", "proId", id).toString().contains("\"beReplyUserid\":\"" + b.getId()));

        // With no stored user, the reply tap only asks the user to log in.
        prefs().setObject("QUANZI_USERINFO", null);
        list.getChildAt(0).findViewById(R.id.adadpetr_disscuss_comment).performClick();
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
    }

    /** The banner pauses and resumes, and the thread that a stop replaced ends although start runs again. */
    @Test
    public void bannerPausesResumesAndRestarts() throws Exception {
        AutoRollViewpager banner = detail(project(newUser("卷主"), "卷" + System.nanoTime())).findViewById(R.id.details_viewpager);
        banner.onpause();
        banner.onresume();
        // Reflection reads the private roll thread before stop() and start(3000) replace it; join
        // waits up to 5 s for that old thread to end.
        java.lang.reflect.Field roll = AutoRollViewpager.class.getDeclaredField("thread");
        roll.setAccessible(true);
        Thread old = (Thread) roll.get(banner);
        banner.stop();
        banner.start(3000);
        old.join(5000);
        assertFalse(old.isAlive());
    }

    /** A longer id that holds the author's may reply; a row whose comment has no reply list drops the old replies and takes a reply. */
    @Test
    public void replyByLongerIdAndToCommentWithoutReplyList() {
        // 己 (b) writes the comment and 戊 (a) has already replied to it.
        String id = project(newUser("列主"), "列" + System.nanoTime()), b = newUser("己");
        UserInfo a = loggedInUser("戊");
        String cid = ok("/comment/insert", "userId", b, "proId", id, "content", "己的评论").getAsJsonObject().get("id").getAsString();
        ok("/commentReply/insert", "commentId", cid, "replyUserid", a.getId(), "beReplyUserid", b, "content", "旧回复");
        final ProjectDetailActivity d = detail(id);
        d.findViewById(R.id.tv_disscuss).performClick();
        waitFor(() -> shows(d, "戊回复己:旧回复"));
        final ListView list = d.findViewById(R.id.list_fragment_discuss);
        UserInfo longer = new UserInfo();
        // This id contains 己's id but is not equal to it, and the reply dialog still opens, as the
        // ReplayDialog check below shows.
        longer.setId(b + "0");
        prefs().setObject("QUANZI_USERINFO", longer);
        list.getChildAt(0).findViewById(R.id.adadpetr_disscuss_comment).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ReplayDialog);
        ShadowDialog.getLatestDialog().dismiss();

        prefs().setObject("QUANZI_USERINFO", a);
        ((ProjectCommententity) list.getItemAtPosition(0)).setReply(null);
        list.invalidateViews();
        waitFor(() -> true);
        assertFalse(shows(d, "戊回复己:旧回复"));
        list.getChildAt(0).findViewById(R.id.adadpetr_disscuss_comment).performClick();
        send("戊回己");
        waitFor(() -> shows(d, "戊回复己:戊回己"));
    }

    @Test
    public void shareThroughPanelEarnsPointsAndCounts() {
        String me = loggedInUser("分享人").getId(), id = project(newUser("分享主"), "分享" + System.nanoTime());
        final ProjectDetailActivity d = detail(id);
        waitFor(() -> text(d, R.id.tv_projectdetails_money).length() > 0);
        d.findViewById(R.id.lineat_projectdeta_share).performClick();
        // Item 2 of the share panel is tapped.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("分享成功！", waitToast());
        // The server is polled until the user's integral reads 110; a newly opened detail screen
        // then shows a share count of 1.
        waitFor(() -> ok("/user/userCenter", "id", me).getAsJsonObject().get("integral").getAsString().equals("110"));
        final ProjectDetailActivity again = detail(id);
        waitFor(() -> text(again, R.id.tv_project_sharenumb).equals("分享(1)"));
    }

    /** Taps before the detail loads (here it never does) do nothing; failed supporter and comment loads end their spinners. */
    @Test
    public void unloadedDetailIgnoresTapsAndFailedListsStopSpinning() {
        loggedInUser("未加载");
        // No project has id "0", so the detail never loads.
        final ProjectDetailActivity d = detail("0");
        for (int id : new int[]{R.id.relayout_title_btn, R.id.lineat_projectdeta_share, R.id.image_projectdeta_pay, R.id.details_right_head}) {
            d.findViewById(id).performClick();
        }
        // None of the four taps started an activity.
        assertNull(shadowOf(d).getNextStartedActivity());
        waitFor(() -> shows(d.findViewById(R.id.linear_support_failed), "暂无支持者"));
        d.findViewById(R.id.tv_disscuss).performClick();
        // After a pull on each list, the layout's last child (its spinner) is visible, and the
        // test waits for it to become GONE once the load fails.
        for (int id : new int[]{R.id.materalview_fragment_support, R.id.materalview_fragment_siccuss}) {
            final ViewGroup layout = d.findViewById(id);
            pull(layout, true);
            assertEquals(View.VISIBLE, layout.getChildAt(layout.getChildCount() - 1).getVisibility());
            waitFor(() -> layout.getChildAt(layout.getChildCount() - 1).getVisibility() == View.GONE);
        }
    }

    @Test
    public void shareOneImageProject() {
        loggedInUser("单图分享");
        // The project is given a single image through imageString.
        final ProjectDetailActivity d = detail(project(newUser("单图主"), "单图" + System.nanoTime(), "imageString", JPEG));
        waitFor(() -> text(d, R.id.tv_projectdetails_money).length() > 0);
        d.findViewById(R.id.lineat_projectdeta_share).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("分享成功！", waitToast());
    }
}
