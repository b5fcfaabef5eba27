/*
 * Builds a vertical LinearLayout holding a Toolbar of action bar height, with the given layout
 * inflated beneath it. getContentView returns the whole wrapper and getToolBar returns the bar.
 */
package com.zalvalia.friendchongchou.shizi_BaseUtil;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zalvalia.friendchongchou.R;

/**
 * 把内容布局包在Toolbar下面
 */
public class ToolBarHelper {
    private LinearLayout mContentView;
    private Toolbar mToolBar;

    public ToolBarHelper(Context context, int layoutId) {
        mContentView = new LinearLayout(context);
        mContentView.setOrientation(LinearLayout.VERTICAL);
        mToolBar = new Toolbar(context);
        mToolBar.setBackgroundResource(R.color.app_color_toolbar);
        //标题由shizitoobar_custom显示
        mToolBar.setTitle("");
        TypedValue actionBarSize = new TypedValue();
        // Reads actionBarSize from the theme, and complexToDimensionPixelSize below turns it into
        // pixels for the bar's height.
        context.getTheme().resolveAttribute(R.attr.actionBarSize, actionBarSize, true);
        mContentView.addView(mToolBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                TypedValue.complexToDimensionPixelSize(actionBarSize.data, context.getResources().getDisplayMetrics())));
        // Inflating with the wrapper as root attaches the layout's views directly below the
        // toolbar.
        LayoutInflater.from(context).inflate(layoutId, mContentView);
    }

    public Toolbar getToolBar() {
        return mToolBar;
    }

    public View getContentView() {
        return mContentView;
    }
}
