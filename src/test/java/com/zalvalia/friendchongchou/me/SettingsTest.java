package com.zalvalia.friendchongchou.me;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.entity.UserInfo;
import com.zalvalia.friendchongchou.shizi_Homeactivity.HomePageActivity;
import com.zalvalia.friendchongchou.shizi_Personactivity.AboutActivity;
import com.zalvalia.friendchongchou.shizi_Personactivity.JiFenRulesActivity;
import com.zalvalia.friendchongchou.shizi_Personactivity.ProblemActivity;
import com.zalvalia.friendchongchou.shizi_Personactivity.SetActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends MeBase {
    static String page(Activity a) {
        WebView web = a.findViewById(R.id.web_ablout);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /** J42 + J43: the points rules, FAQ and about-us pages show the server's text. */
    @Test
    public void textPages() {
        loggedInUser("页面");
        assertTrue(page(Robolectric.buildActivity(JiFenRulesActivity.class).setup().get()).contains("积分规则"));
        assertTrue(page(Robolectric.buildActivity(ProblemActivity.class).setup().get()).contains("常见问题"));
        assertTrue(page(Robolectric.buildActivity(AboutActivity.class).setup().get()).contains("关于我们"));
    }

    /** J44 + J46: no update offered on start; settings show the version, open about us, check for updates, log out. */
    @Test
    public void settingsAndUpdates() {
        loggedInUser("设置");
        Robolectric.buildActivity(HomePageActivity.class).setup();
        waitFor(() -> true);
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d instanceof android.support.v7.app.AlertDialog);
        }
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        assertTrue(shows(set, "V1.0"));
        set.findViewById(R.id.lin_set_about).performClick();
        assertEquals(AboutActivity.class, shadowOf(shadowOf(set).getNextStartedActivity()).getIntentClass());
        set.findViewById(R.id.lin_set_update).performClick();
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        set.findViewById(R.id.bt_set_logout).performClick();
        assertNull(prefs().getObject("QUANZI_USERINFO", UserInfo.class));
        Intent home = shadowOf(set).getNextStartedActivity();
        assertEquals(HomePageActivity.class, shadowOf(home).getIntentClass());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
