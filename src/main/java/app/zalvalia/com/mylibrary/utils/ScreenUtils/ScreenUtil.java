package app.zalvalia.com.mylibrary.utils.ScreenUtils;

import android.content.Context;

/**
 * 屏幕工具
 */
public class ScreenUtil {
    /** 屏幕宽度（px） */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
