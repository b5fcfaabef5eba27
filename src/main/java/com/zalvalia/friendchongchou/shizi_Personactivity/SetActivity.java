/*
 * Settings screen: shows the app version, opens the about screen, starts an update check and logs
 * out. Logging out clears the stored user under QUANZI_USERINFO, then reopens HomePageActivity as
 * the root of a new task.
 */
package com.zalvalia.friendchongchou.shizi_Personactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.application.UpdateVersion;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;
import com.zalvalia.friendchongchou.shizi_Homeactivity.HomePageActivity;

/**
 * 设置
 */
public class SetActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_set_version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        setTitle("设置");
        findview();
    }

    public void findview() {
        tv_set_version = (TextView) findViewById(R.id.tv_set_version);
        // The version name from UpdateVersion gets a "V" prefix, so "1.2" shows as "V1.2".
        tv_set_version.setText("V" + UpdateVersion.getVersionName(this));
        findViewById(R.id.lin_set_about).setOnClickListener(this);
        findViewById(R.id.lin_set_update).setOnClickListener(this);
        findViewById(R.id.bt_set_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_set_about://关于我们
                startact(AboutActivity.class);
                break;
            case R.id.lin_set_update://检查更新
                UpdateVersion.loadVersion(this);
                break;
            case R.id.bt_set_logout://退出登录，重新打开首页
                // Storing null under QUANZI_USERINFO marks the user as logged out; the same key
                // holds the logged-in user.
                dataSharedPreference.setObject("QUANZI_USERINFO", null);
                Intent intent = new Intent(this, HomePageActivity.class);
                // CLEAR_TASK only works together with NEW_TASK. Together they drop every screen of
                // the current task, so back from the reopened home does not return to settings.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }
}
