package com.zalvalia.friendchongchou.Viewutils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * 全屏显示一个View的对话框
 */
public class DialogWidget extends Dialog {

    public DialogWidget(Context context, View view) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        setContentView(view);
    }
}
