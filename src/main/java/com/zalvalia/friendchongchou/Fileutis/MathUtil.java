/*
 * Holds two static helpers: one formats an integer percentage string, and one hides the soft
 * keyboard for the focused view.
 */
package com.zalvalia.friendchongchou.Fileutis;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class MathUtil {

    //百分比，如30%
    public static String getPercent(double part, double total) {
        if (total == 0) {
            return "0%";
        }
        // The int cast cuts off the fraction. For example, 1 of 3 is 33.33 and shows as 33%, and 2
        // of 3 shows as 66%.
        return (int) (part * 100 / total) + "%";
    }

    //关闭软键盘
    public static void closeBoard(Activity activity) {
        View view = activity.getCurrentFocus();
        // When nothing has focus, there is no window token to hide the keyboard from, so the call
        // is skipped.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
