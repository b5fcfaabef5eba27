/*
 * Support-success page that reuses RaiseProjectSuccessActivity, including its return to the home
 * page, and only replaces the title and message after the parent has set them.
 */
package com.zalvalia.friendchongchou.shizi_Homeactivity;

import android.os.Bundle;
import android.widget.TextView;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.shizi_Addactivity.RaiseProjectSuccessActivity;

/**
 * 支持成功
 */
public class SupportProjectSuccessActivity extends RaiseProjectSuccessActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("支持成功");
        ((TextView) findViewById(R.id.tv_success_info)).setText("感谢您的支持！");
    }
}
