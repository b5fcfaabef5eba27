/*
 * Provides a plain dialog subclass that only passes the context to the parent dialog.
 */
package com.zalvalia.friendchongchou.Viewutils;

import android.app.Dialog;
import android.content.Context;

/**
 * 对话框（TixianNextActivity 只声明了这个类型的字段）
 */
public class DialogWidget extends Dialog {

    public DialogWidget(Context context) {
        super(context);
    }
}
