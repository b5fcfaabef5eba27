package app.zalvalia.com.mylibrary.utils.LogUtils;

import android.util.Log;

/**
 * 日志工具
 */
public class L {
    private static final String TAG = "mylibrary";

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }
}
