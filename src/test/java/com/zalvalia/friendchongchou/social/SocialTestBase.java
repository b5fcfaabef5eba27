package com.zalvalia.friendchongchou.social;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.zalvalia.friendchongchou.JobTestBase;

import org.robolectric.Robolectric;

import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Arranges people, follows, projects and supports on the backend for the social job tests. */
abstract class SocialTestBase extends JobTestBase {
    static String user(String nickname) {
        return registerUser(newPhone(), "abc123", nickname).get("id").getAsString();
    }

    static void follow(String userId, String attUserId) {
        ok("/attention/insert", "userId", userId, "attUserId", attUserId);
    }

    /** What the profile header of attUserId says to userId. */
    static JsonObject detail(String userId, String attUserId) {
        return ok("/attention/querydetail", "attUserId", attUserId, "userId", userId).getAsJsonArray().get(0).getAsJsonObject();
    }

    static boolean follows(String userId, String attUserId) {
        return detail(userId, attUserId).get("status").getAsString().equals("0");
    }

    static String project(String owner, String name) {
        return ok("/project/launchProject", "userId", owner, "proName", name, "content", "关于" + name, "amountAccount", "100",
                "endTime", "" + (System.currentTimeMillis() + 259200000L), "imageString", "/9j/4AAQSkZJRgABAQ==").getAsString();
    }

    /** A paid support of 5 yuan through the Alipay notify. */
    static void support(String userId, String proId) throws Exception {
        String order = ok("/support/insert", "userId", userId, "proId", proId, "supportType", "1", "supportMoney", "5",
                "payType", "2").getAsJsonObject().get("supportOrder").getAsString();
        new URL(server() + "/support/alipayBackUrl?trade_status=TRADE_SUCCESS&total_fee=5&out_trade_no=" + order).openStream().close();
    }

    static <T extends Activity> T start(Class<T> screen, String... extras) {
        Intent intent = new Intent();
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Pulls a refresh layout down at the top (refresh) or up at the bottom (load more). */
    static void pull(View layout, boolean down) {
        float from = down ? 50 : 150, to = 200 - from;
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, from, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, to, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, to, 0));
    }

    /** The shown row of the list that holds this text, or null. */
    static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The intent of the screen the activity started last, checked to be of this class. */
    static Intent started(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Builds the screen the activity started last. */
    @SuppressWarnings("unchecked")
    static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }
}
