package com.zalvalia.friendchongchou.shizi_BaseUtil;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.zalvalia.friendchongchou.R;

/**
 * 状态栏着色
 */
public class StatusBarCompat {

    public static void compat(Activity activity) {
        int color = activity.getResources().getColor(R.color.app_color_main);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(color);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏，再补一个同高的色块
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
            content.getChildAt(0).setPadding(0, height, 0, 0);
            View statusBar = new View(activity);
            statusBar.setBackgroundColor(color);
            content.addView(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
    }
}
