/*
 * Shows or hides the soft keyboard for a single edit text.
 */
package com.zalvalia.friendchongchou.Viewutils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘
 */
public class InputTools {

    //"open"打开，其他关闭
    public static void KeyBoard(EditText edit, String status) {
        InputMethodManager imm = (InputMethodManager) edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any status other than exactly "open" hides the keyboard. Status must not be null, since
        // equals is called on it.
        if (status.equals("open")) {
            // SHOW_IMPLICIT requests the keyboard without forcing it, and the edit text needs
            // focus for the keyboard to appear.
            imm.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
        }
    }
}
