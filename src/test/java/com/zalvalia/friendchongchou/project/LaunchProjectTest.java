/*
 * Robolectric tests for launching a project. Step one takes a title, a description, 3 to 5 photos
 * and a voice recording; step two takes target money, points, days and return tiers. The tests
 * also cover the photo review that deletes photos and the success page. Screens are chained by
 * taking each started Intent from the shadow and building the next activity from it, and results
 * go back through receiveResult, since no real activity stack runs. Step two reads the step-one
 * data saved in preferences under LaunchProjectInfo; the second test saves it by hand. The main
 * test ends by reading the project, its tiers, images and the user's remaining points from the
 * backend, so it checks what was sent as well as what was shown.
 */
package com.zalvalia.friendchongchou.project;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import app.zalvalia.com.mylibrary.utils.TimeUtils.DateUtil;

import com.google.gson.JsonObject;
import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.Viewutils.BrowseAndDeleteActivity;
import com.zalvalia.friendchongchou.entity.LaunchProjectInfo;
import com.zalvalia.friendchongchou.entity.UserInfo;
import com.zalvalia.friendchongchou.shizi_Addactivity.RaiseProjectActivity;
import com.zalvalia.friendchongchou.shizi_Addactivity.RaiseProjectAddSetReturnActivity;
import com.zalvalia.friendchongchou.shizi_Addactivity.RaiseProjectNextSettingActivity;
import com.zalvalia.friendchongchou.shizi_Addactivity.RaiseProjectSetReturnActivity;
import com.zalvalia.friendchongchou.shizi_Addactivity.RaiseProjectSingSoundActivity;
import com.zalvalia.friendchongchou.shizi_Addactivity.RaiseProjectSuccessActivity;
import com.zalvalia.friendchongchou.shizi_Addactivity.RsiseMoneyRulesActivity;
import com.zalvalia.friendchongchou.shizi_Homeactivity.HomePageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchProjectTest extends ProjectFixture {

    /**
     * Builds the result the photo picker returns: the chosen paths as a string list under
     * intent_selected_picture.
     */
    private static Intent photos(String... paths) {
        return new Intent().putStringArrayListExtra("intent_selected_picture", new ArrayList<>(Arrays.asList(paths)));
    }

    /**
     * Dispatches one touch event of the given action at x, with a fixed y of 5 and both times set
     * to now. It is used for press-and-hold recording and for seekbar taps.
     */
    private static void touch(View v, int action, float x) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 5, 0));
    }

    /** Fills a return tier (an empty count is unlimited) and confirms it; the result goes back to the tiers screen. */
    private static void tier(RaiseProjectSetReturnActivity s, Intent open, String money, String number, String content) {
        RaiseProjectAddSetReturnActivity a = build(RaiseProjectAddSetReturnActivity.class, open);
        ((EditText) a.findViewById(R.id.edt_return_money)).setText(money);
        ((EditText) a.findViewById(R.id.edt_return_number)).setText(number);
        ((EditText) a.findViewById(R.id.edt_return_content)).setText(content);
        ((EditText) a.findViewById(R.id.edt_return_day)).setText("7");
        // A new tier defaults to no shipping: the no-mailing label shows and the express box is
        // unchecked.
        assertTrue(shows(a, "无需邮寄") && !((CheckBox) a.findViewById(R.id.cb_return_express)).isChecked());
        a.findViewById(R.id.bt_return_ok).performClick();
        // Hands the tier form's result to the tiers screen as if the form had returned.
        shadowOf(s).receiveResult(open, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
    }

    /** The review opened at a later photo deletes that photo; a photo given as a file address in a storage folder shows too. */
    @Test
    public void reviewOpenedAtAPhotoDeletesThatPhoto() throws Exception {
        Path storage = Files.createDirectories(Files.createTempDirectory("sd").resolve("storage"));
        String a = jpegFile(), b = jpegFile(), c = "file://" + Files.move(Paths.get(jpegFile()), storage.resolve("c.jpg"));
        Intent review = new Intent().putStringArrayListExtra("images", new ArrayList<>(Arrays.asList(a, b, c))).putExtra("position", 1);
        BrowseAndDeleteActivity br = Robolectric.buildActivity(BrowseAndDeleteActivity.class, review).setup().get();
        // The review opens at position 1, so delete removes b. Two pages remain, and both must
        // decode to bitmaps.
        br.findViewById(R.id.relayout_title_btn).performClick();
        ViewPager pager = br.findViewById(R.id.viewpager_browse_pic);
        waitFor(() -> pager.getChildCount() == 2 && ((ImageView) pager.getChildAt(0).findViewById(R.id.image_iv_image)).getDrawable() instanceof BitmapDrawable
                && ((ImageView) pager.getChildAt(1).findViewById(R.id.image_iv_image)).getDrawable() instanceof BitmapDrawable);
        // Back returns the remaining paths, a and c, as the result.
        br.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Arrays.asList(a, c), shadowOf(br).getResultIntent().getSerializableExtra("intent_selected_picture"));
    }

    @Test
    public void launchWithPhotosVoiceTargetPointsDaysAndTiersShowsOnHome() throws Exception {
        fakeMedia();
        UserInfo me = loggedInUser("发起人");
        String[] p = new String[5];
        for (int i = 0; i < 5; i++) {
            p[i] = jpegFile();
        }
        HomePageActivity home = start(HomePageActivity.class);
        home.findViewById(R.id.img_add).performClick();
        // Build step one from the Intent that img_add started, so it gets the same extras.
        ActivityController<RaiseProjectActivity> rc = Robolectric.buildActivity(RaiseProjectActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        RaiseProjectActivity r = rc.get();
        View next = r.findViewById(R.id.relayout_title_btn);
        EditText title = r.findViewById(R.id.edit_title), info = r.findViewById(R.id.edit_info);
        // Each missing field is flagged by an animation on it, the title first and then the
        // description. With both filled, having fewer than 3 photos gives the toast.
        next.performClick();
        assertNotNull(title.getAnimation());
        String name = "发起" + System.nanoTime();
        title.setText(name);
        next.performClick();
        assertNotNull(info.getAnimation());
        info.setText("想做一件有意思的事");
        next.performClick();
        assertEquals("请选择图片(3-5张)", toast());

        r.findViewById(R.id.img_pic).performClick();
        Intent pick = shadowOf(r).getNextStartedActivity();
        // The number extra tells the picker how many photos are already chosen: 0 now, and 2 after
        // the review.
        assertEquals("0", pick.getStringExtra("number"));
        shadowOf(r).receiveResult(pick, Activity.RESULT_OK, photos(p[0], p[1], p[2], p[3]));
        assertEquals("4", text(r, R.id.tv_picnumber));
        r.findViewById(R.id.rel_pics).performClick();
        Intent review = shadowOf(r).getNextStartedActivity();
        ActivityController<BrowseAndDeleteActivity> bc = Robolectric.buildActivity(BrowseAndDeleteActivity.class, review).setup();
        BrowseAndDeleteActivity b = bc.get();
        ViewPager pager = b.findViewById(R.id.viewpager_browse_pic);
        // Trace with photos [p0,p1,p2,p3]: deleting at page 2 removes p2 and moves to page 0, and
        // deleting again removes p0. The result is then p1 and p3.
        pager.setCurrentItem(2);
        b.findViewById(R.id.relayout_title_btn).performClick();
        assertEquals(0, pager.getCurrentItem());
        b.findViewById(R.id.relayout_title_btn).performClick();
        b.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Arrays.asList(p[1], p[3]), shadowOf(b).getResultIntent().getSerializableExtra("intent_selected_picture"));
        shadowOf(r).receiveResult(review, shadowOf(b).getResultCode(), shadowOf(b).getResultIntent());
        bc.pause().stop().destroy();
        // Two photos are below the minimum, so next is refused again. Adding p4 brings the count
        // to 3.
        next.performClick();
        assertEquals("请选择图片(3-5张)", toast());
        r.findViewById(R.id.img_pic).performClick();
        pick = shadowOf(r).getNextStartedActivity();
        assertEquals("2", pick.getStringExtra("number"));
        shadowOf(r).receiveResult(pick, Activity.RESULT_OK, photos(p[4]));
        assertEquals("3", text(r, R.id.tv_picnumber));

        View rec = r.findViewById(R.id.btn_luying);
        // Holding the record button for 5 simulated seconds records a five-second clip.
        touch(rec, MotionEvent.ACTION_DOWN, 5);
        idle(5000);
        touch(rec, MotionEvent.ACTION_UP, 5);
        assertEquals("5", text(r, R.id.tv_soundtime));
        // The playback screen opened from img_singsound shows 5 and starts the player. It is
        // paused and stopped before the next recording.
        r.findViewById(R.id.btn_change).performClick();
        r.findViewById(R.id.img_singsound).performClick();
        Intent play = shadowOf(r).getNextStartedActivity();
        ActivityController<RaiseProjectSingSoundActivity> sc = Robolectric.buildActivity(RaiseProjectSingSoundActivity.class, play).setup();
        idle(1000);
        assertEquals("5", text(sc.get(), R.id.tv_time));
        assertEquals(ShadowMediaPlayer.State.STARTED, lastPlayer());
        sc.pause().stop();
        // A second recording of 2 seconds is made and then deleted. The launched project still
        // carries fileTime 5 and an .mp3 file.
        touch(rec, MotionEvent.ACTION_DOWN, 5);
        idle(2000);
        touch(rec, MotionEvent.ACTION_UP, 5);
        r.findViewById(R.id.btn_delete).performClick();

        next.performClick();
        RaiseProjectNextSettingActivity s = next(r, RaiseProjectNextSettingActivity.class);
        // The user's point total of 100 loads asynchronously.
        waitFor(() -> text(s, R.id.tv_jifen).equals("100"));
        View go = s.findViewById(R.id.btn_next);
        go.performClick();
        // Money must lie between 0 and 500, so 600 is refused with a toast and 500 reveals the
        // points row. 200 points exceeds the 100 held.
        assertEquals("请填写筹集金额0至500", toast());
        EditText money = s.findViewById(R.id.edit_money), points = s.findViewById(R.id.edit_jifen);
        money.setText("600");
        assertEquals("目标金额最大500，积分可兑换上限", toast());
        money.setText("500");
        assertEquals(View.VISIBLE, s.findViewById(R.id.rel_addjifen).getVisibility());
        points.setText("200");
        assertEquals("输入积分应该小于等于总积分", toast());
        points.setText("50");
        // Points convert at 10 to 1, so 50 points show as 5. The backend later stores this as
        // supportAccount 5.0, and the user keeps 100 - 50 = 50 points.
        assertEquals("5", text(s, R.id.tv_jifen_money));
        View bar = s.findViewById(R.id.discrete_seekbar);
        // Touching the seekbar at x 0 picks the minimum of 1 day, and the middle picks more than
        // 3. The end date shown then is compared with the stored endTime.
        touch(bar, MotionEvent.ACTION_DOWN, 0);
        touch(bar, MotionEvent.ACTION_UP, 0);
        assertEquals("1", text(s, R.id.tv_day));
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f);
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth() / 2f);
        int days = Integer.parseInt(text(s, R.id.tv_day));
        assertTrue(days > 3);
        String end = text(s, R.id.tv_endtime);
        // The rules page must finish loading its web text.
        s.findViewById(R.id.tv_paymoney_guize).performClick();
        final WebView web = next(s, RsiseMoneyRulesActivity.class).findViewById(R.id.web_ablout);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // Launching with no tiers first asks for confirmation. The negative button cancels and
        // keeps step two open.
        go.performClick();
        assertTrue(shows(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "您还没有添加回报，确定不添加回报直接发起吗？"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        s.findViewById(R.id.rel_addhuibaop).performClick();
        Intent tiers = shadowOf(s).getNextStartedActivity();
        RaiseProjectSetReturnActivity t = build(RaiseProjectSetReturnActivity.class, tiers);
        // A tier with no money is refused.
        t.findViewById(R.id.rel_addhuibaop).performClick();
        RaiseProjectAddSetReturnActivity empty = next(t, RaiseProjectAddSetReturnActivity.class);
        empty.findViewById(R.id.bt_return_ok).performClick();
        assertEquals("请输入支持金额", toast());
        // Two tiers of 10 with 5 each are added. Position 0 is then edited to 12 with an empty
        // count, shown as 不限, and the second tier is deleted by long click, leaving one tier.
        for (String c : new String[]{"明信片", "贴纸"}) {
            t.findViewById(R.id.rel_addhuibaop).performClick();
            tier(t, shadowOf(t).getNextStartedActivity(), "10", "5", c);
        }
        ListView list = t.findViewById(R.id.lst_addresslist);
        list.performItemClick(null, 0, 0);
        Intent edit = shadowOf(t).getNextStartedActivity();
        assertEquals("0", edit.getStringExtra("position"));
        tier(t, edit, "12", "", "签名明信片");
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        assertTrue(shows(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "确定要删除此条信息？"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle(0) runs the UI work queued by the delete before the list is checked.
        idle(0);
        assertTrue(shows(t, "签名明信片") && shows(t, "不限") && !shows(t, "贴纸"));
        // The home action returns the tier list to step two, which then reports one tier.
        t.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        shadowOf(s).receiveResult(tiers, shadowOf(t).getResultCode(), shadowOf(t).getResultIntent());
        assertEquals("1条回报", text(s, R.id.tv_isadd));

        go.performClick();
        Intent done = shadowOf(s).getNextStartedActivity();
        // The launch completes asynchronously. The loop polls up to 500 times, idling the looper
        // and sleeping 10 ms on each pass, until the success page Intent appears.
        for (int i = 0; i < 500 && done == null; i++) {
            idle(10);
            Thread.sleep(10);
            done = shadowOf(s).getNextStartedActivity();
        }
        RaiseProjectSuccessActivity ok = build(RaiseProjectSuccessActivity.class, done);
        // The success page's home button opens a home page that lists the new project.
        ok.findViewById(R.id.bt_success_home).performClick();
        final HomePageActivity back = next(ok, HomePageActivity.class);
        waitFor(() -> shows(back, name));

        // Backend check of what was sent: name, target 500.0, points money 5.0 and fileTime 5. The
        // tier is stored with money 12.00, an empty number and isExpress 1, and the project has
        // three comma-separated image URLs.
        JsonObject row = ok("/project/queryMyAddPro", "userId", me.getId()).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(name + "|500.0|5.0|5", row.get("proName").getAsString() + "|" + row.get("amountAccount") + "|"
                + row.get("supportAccount") + "|" + row.get("fileTime").getAsString());
        assertTrue(row.get("fileUrl").getAsString().endsWith(".mp3"));
        JsonObject repay = ok("/repay/query", "proId", row.get("id").getAsString()).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("签名明信片|12.00||1", repay.get("content").getAsString() + "|" + repay.get("money").getAsString() + "|"
                + repay.get("number").getAsString() + "|" + repay.get("isExpress").getAsString());
        assertEquals(3, ok("/project/querydetail", "id", row.get("id").getAsString()).getAsJsonArray().get(0).getAsJsonObject()
                .get("imageUrl").getAsString().split(",").length);
        assertEquals("50", ok("/user/userCenter", "id", me.getId()).getAsJsonObject().get("integral").getAsString());
        // The stored endTime, formatted by DateUtil, must equal the end date step two showed.
        assertEquals(end, DateUtil.dateToString(row.get("endTime").getAsString()));

        // Step one is still alive: its playback screen closes from the title button, and after a
        // resume the play button is hidden.
        r.findViewById(R.id.img_singsound).performClick();
        RaiseProjectSingSoundActivity again = next(r, RaiseProjectSingSoundActivity.class);
        again.findViewById(R.id.relayout_title_btn).performClick();
        assertTrue(again.isFinishing());
        rc.pause().resume();
        assertEquals(View.GONE, r.findViewById(R.id.img_singsound).getVisibility());
    }

    /** Step 2 with no draft stored asks to fill in; tiers removed after a failed launch are not sent. */
    @Test
    public void stepTwoWithoutDraftAndAfterRemovingTiers() {
        UserInfo me = loggedInUser("二步");
        // Step two is opened directly with three photos and no draft stored.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RaiseProjectNextSettingActivity.class)
                .putStringArrayListExtra("images", new ArrayList<>(Arrays.asList(jpegFile(), jpegFile(), jpegFile())));
        RaiseProjectNextSettingActivity s = Robolectric.buildActivity(RaiseProjectNextSettingActivity.class, open).setup().get();
        waitFor(() -> text(s, R.id.tv_jifen).equals("100"));
        EditText points = s.findViewById(R.id.edit_jifen);
        ((EditText) s.findViewById(R.id.edit_money)).setText("500");
        s.findViewById(R.id.btn_next).performClick();
        // Without a draft, next asks for data even though money is filled.
        assertEquals("请填写数据", toast());

        LaunchProjectInfo draft = new LaunchProjectInfo();
        draft.setUserId(me.getId());
        draft.setProName("二步项目");
        draft.setContent("二步的介绍");
        // Saves a draft for this user so step two can go on to launch.
        prefs().setObject("LaunchProjectInfo", draft);
        s.findViewById(R.id.rel_addhuibaop).performClick();
        Intent tiers = shadowOf(s).getNextStartedActivity();
        RaiseProjectSetReturnActivity t = build(RaiseProjectSetReturnActivity.class, tiers);
        t.findViewById(R.id.rel_addhuibaop).performClick();
        tier(t, shadowOf(t).getNextStartedActivity(), "10", "5", "明信片");
        t.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        shadowOf(s).receiveResult(tiers, shadowOf(t).getResultCode(), shadowOf(t).getResultIntent());
        // 200 points is more than the 100 held. The extra toast() drains the warning raised while
        // typing, so the next assertion sees the refusal returned by the launch.
        points.setText("200");
        toast();
        s.findViewById(R.id.btn_next).performClick();
        assertEquals("积分不足", waitToast());

        // Removes the only tier by long click and confirmation, then returns to step two, which
        // shows none added.
        s.findViewById(R.id.rel_addhuibaop).performClick();
        tiers = shadowOf(s).getNextStartedActivity();
        t = build(RaiseProjectSetReturnActivity.class, tiers);
        ListView list = t.findViewById(R.id.lst_addresslist);
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        t.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        shadowOf(s).receiveResult(tiers, shadowOf(t).getResultCode(), shadowOf(t).getResultIntent());
        assertEquals("未添加", text(s, R.id.tv_isadd));
        // With points cleared and the no-tier dialog confirmed, exactly one project is created,
        // and the server holds no tier for it.
        points.setText("");
        s.findViewById(R.id.btn_next).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ok("/project/queryMyAddPro", "userId", me.getId()).getAsJsonArray().size() == 1);
        String id = ok("/project/queryMyAddPro", "userId", me.getId()).getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString();
        assertEquals(0, ok("/repay/query", "proId", id).getAsJsonArray().size());
    }
}
