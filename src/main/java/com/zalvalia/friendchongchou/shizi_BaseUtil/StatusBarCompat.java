/*
 * Colours the status bar with the app's main colour on Android 5.0 and above; on older versions
 * the colour is read but nothing is changed.
 */
package com.zalvalia.friendchongchou.shizi_BaseUtil;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

import com.zalvalia.friendchongchou.R;

/**
 * 状态栏着色
 */
public class StatusBarCompat {

    public static void compat(Activity activity) {
        int color = activity.getResources().getColor(R.color.app_color_main);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // This flag is required for setStatusBarColor to take effect.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
