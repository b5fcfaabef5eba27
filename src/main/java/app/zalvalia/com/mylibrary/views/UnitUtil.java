/*
 * Converts density-independent pixels to screen pixels using the display density of the given
 * context.
 */
package app.zalvalia.com.mylibrary.views;

import android.content.Context;

/**
 * 单位换算
 */
public class UnitUtil {
    /** dp 转 px */
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the cast rounds positive results to the nearest pixel. For example, 11
        // dp at density 1.5 gives 16.5 + 0.5 = 17.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
