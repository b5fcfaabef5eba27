package com.zalvalia.friendchongchou.project;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.app.PayTaskPaid;
import com.zalvalia.friendchongchou.JobTestBase;
import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.shizi_Homeactivity.ProjectDetailActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedSystemClock;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

import app.zalvalia.com.mylibrary.views.AutoRollViewpager;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared by the project tests: a tiny JPEG, projects launched straight through the backend, media and gestures. */
@Config(shadows = ProjectFixture.RealSleep.class)
abstract class ProjectFixture extends JobTestBase {
    /** SystemClock.sleep really waits (Robolectric's only moves the clock, so the banner's roll thread would spin). */
    @Implements(value = SystemClock.class, isInAndroidSdk = false)
    public static class RealSleep extends ShadowPausedSystemClock {
        @Implementation
        protected static void sleep(long ms) {
            try {
                Thread.sleep(ms);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    static byte[] jpeg() {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "jpg", out);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Launches a project of the user (2 pictures, target 100, 3 days); more key/values override. */
    static String launch(String userId, String name, String... more) {
        String img = Base64.getEncoder().encodeToString(jpeg());
        List<String> kv = new ArrayList<>(Arrays.asList("userId", userId, "proName", name, "content", name + "的介绍",
                "amountAccount", "100", "endTime", "" + (System.currentTimeMillis() + 3 * 86400000L), "imageString", img + "," + img));
        kv.addAll(Arrays.asList(more));
        return ok("/project/launchProject", kv.toArray(new String[0])).getAsString();
    }

    /** The user supports the project with money paid through the Alipay stand-in set to paid. */
    static void paidSupport(String userId, String proId, String money) {
        String order = ok("/support/insert", "userId", userId, "proId", proId, "supportMoney", money, "supportType", "1",
                "payType", "2").getAsJsonObject().get("supportOrder").getAsString();
        PayTaskPaid.set(true);
        try {
            new PayTask(null).pay("out_trade_no=\"" + order + "\"&total_fee=\"" + money + "\"&notify_url=\"" + server()
                    + "/support/alipayBackUrl\"", false);
        } finally {
            PayTaskPaid.set(false);
        }
    }

    private static final List<ProjectDetailActivity> details = new ArrayList<>();

    /** Opens a project's detail screen; its banner's roll thread is stopped after the test. */
    static ProjectDetailActivity detail(String id) {
        ProjectDetailActivity d = Robolectric.buildActivity(ProjectDetailActivity.class, new Intent().putExtra("id", id)).setup().get();
        details.add(d);
        return d;
    }

    @After
    public void stopBanners() {
        for (ProjectDetailActivity d : details) {
            ((AutoRollViewpager) d.findViewById(R.id.details_viewpager)).stop();
        }
        details.clear();
    }

    static String newUser(String nickname) {
        return registerUser(newPhone(), "abc123", nickname).get("id").getAsString();
    }

    static final List<ShadowMediaPlayer> players = new ArrayList<>();

    /** Plays every URL as a 5 s sound and keeps the players made. */
    static void fakeMedia() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        ShadowMediaPlayer.setCreateListener((p, s) -> players.add(s));
    }

    static ShadowMediaPlayer.State lastPlayer() {
        return players.get(players.size() - 1).getState();
    }

    static void pull(View layout, int dy) {
        long t = SystemClock.uptimeMillis();
        for (int a : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, a, 100, a == MotionEvent.ACTION_DOWN ? 200 : 200 + dy, 0));
        }
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** A user's tap: only an enabled view takes it. */
    static void tap(View v) {
        assertTrue(v.isEnabled());
        v.performClick();
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
