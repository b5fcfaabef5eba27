/*
 * Real-name verification entry screen whose single row opens RenZhenNameTwoActivity.
 */
package com.zalvalia.friendchongchou.shizi_Personactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

public class RenZhenNameOneActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout rel_name;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ren_zhen_name_one);
        setTitle("实名认证");
        findview();
        // findview must run first, or rel_name would still be null when the listener is attached.
        rel_name.setOnClickListener(this);
    }

    public void findview() {
        rel_name = (RelativeLayout) findViewById(R.id.rel_name);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the row's id is handled, and any other view id falls to the empty default.
            case R.id.rel_name:
                startActivity(new Intent(this, RenZhenNameTwoActivity.class));
                break;
            default:
                break;
        }
    }
}
