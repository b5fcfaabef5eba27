/*
 * Robolectric tests for the personal-center text pages and the settings screen: version label, the
 * about link, the update check and logout. Each test logs a user in through the MeBase helpers,
 * starts an activity, drives it by clicks, and then waits on a toast, a dialog or the WebView
 * content. The update tests steer the result through the backend.version system property and, in
 * one test, through the installed package's versionName. Each test clears the property in a
 * finally block so later tests see the default.
 */
package com.zalvalia.friendchongchou.me;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.WebView;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.shizi_Homeactivity.HomePageActivity;
import com.zalvalia.friendchongchou.shizi_Personactivity.AboutActivity;
import com.zalvalia.friendchongchou.shizi_Personactivity.JiFenRulesActivity;
import com.zalvalia.friendchongchou.shizi_Personactivity.ProblemActivity;
import com.zalvalia.friendchongchou.shizi_Personactivity.SetActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends MeBase {
    /**
     * Returns the HTML the activity last passed to its web_ablout WebView through
     * loadDataWithBaseURL. It first waits until such a load has happened, because the page text
     * arrives after the activity starts.
     */
    static String page(Activity a) {
        WebView web = a.findViewById(R.id.web_ablout);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /** J42 + J43: the points rules, FAQ and about-us pages show the server's text. */
    @Test
    public void textPages() {
        loggedInUser("页面");
        assertTrue(page(start(JiFenRulesActivity.class)).contains("积分规则"));
        assertTrue(page(start(ProblemActivity.class)).contains("常见问题"));
        assertTrue(page(start(AboutActivity.class)).contains("关于我们"));
    }

    /** J44 + J46: settings show the version, open about us, check for updates (none, then the server's notes), log out. */
    @Test
    public void settingsAndUpdates() {
        loggedInUser("设置");
        SetActivity set = start(SetActivity.class);
        assertTrue(shows(set, "V1.0"));
        set.findViewById(R.id.lin_set_about).performClick();
        started(set, AboutActivity.class);
        set.findViewById(R.id.lin_set_update).performClick();
        // With no backend.version set, the check ends in the latest-version toast rather than a
        // dialog.
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // With backend.version set to 9.9, the same check shows the update dialog whose message is
        // asserted below. The finally clears the property even if the wait fails.
        System.setProperty("backend.version", "9.9");
        try {
            set.findViewById(R.id.lin_set_update).performClick();
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        } finally {
            System.clearProperty("backend.version");
        }
        assertEquals("修复已知问题，提升稳定性", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Logging out clears the stored user and opens the home page with
        // FLAG_ACTIVITY_CLEAR_TASK, so the settings screen is no longer in the task.
        set.findViewById(R.id.bt_set_logout).performClick();
        assertNull(stored());
        Intent home = started(set, HomePageActivity.class);
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    /** J46: version parts compare as numbers: 1.9 is older than 1.10. */
    @Test
    public void updateComparesVersionPartsAsNumbers() {
        loggedInUser("版本");
        // Mutable PackageInfo of the app under test. Changing its versionName changes the
        // installed version that the update check compares against.
        PackageInfo installed = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        SetActivity set = start(SetActivity.class);
        try {
            // Installed 1.10 against 1.9 must report up to date, because comparing parts as
            // numbers gives 10 > 9. A plain string comparison would rank "1.10" below "1.9".
            installed.versionName = "1.10";
            System.setProperty("backend.version", "1.9");
            set.findViewById(R.id.lin_set_update).performClick();
            waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
            // Swapped, installed 1.9 against 1.10 must show the update dialog.
            installed.versionName = "1.9";
            System.setProperty("backend.version", "1.10");
            set.findViewById(R.id.lin_set_update).performClick();
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        } finally {
            System.clearProperty("backend.version");
        }
    }
}
