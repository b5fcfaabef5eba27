/*
 * Shows the points page from its layout alone; it sets a title and loads no data or listeners.
 */
package com.zalvalia.friendchongchou.shizi_Personactivity;

import android.os.Bundle;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

/**
 * 我的积分
 */

public class JiFengActivity extends BaseActivity{


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ji_feng);
        setTitle("积分规则");
    }
}
