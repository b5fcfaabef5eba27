package com.zalvalia.friendchongchou.project;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.zalvalia.friendchongchou.JobTestBase;
import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.shizi_Homeactivity.ProjectDetailActivity;

import org.junit.After;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.zalvalia.com.mylibrary.views.AutoRollViewpager;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared by the project tests: detail screens, media and taps. */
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

    private static final List<ProjectDetailActivity> details = new ArrayList<>();

    /** Opens a project's detail screen; its banner's roll thread is stopped after the test. */
    static ProjectDetailActivity detail(String id) {
        ProjectDetailActivity d = start(ProjectDetailActivity.class, "id", id);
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

    static final List<ShadowMediaPlayer> players = new ArrayList<>();

    /** Plays every URL as a 5 s sound and keeps the players made. */
    static void fakeMedia() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        ShadowMediaPlayer.setCreateListener((p, s) -> players.add(s));
    }

    static ShadowMediaPlayer.State lastPlayer() {
        return players.get(players.size() - 1).getState();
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
