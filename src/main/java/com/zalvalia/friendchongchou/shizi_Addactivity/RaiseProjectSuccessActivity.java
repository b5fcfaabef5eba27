/*
 * Success page shown after starting a project. The button, the toolbar home arrow and the back key
 * all call backHome, which returns to HomePageActivity. SupportProjectSuccessActivity reuses this
 * page with its own title and text.
 */
package com.zalvalia.friendchongchou.shizi_Addactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;
import com.zalvalia.friendchongchou.shizi_Homeactivity.HomePageActivity;

/**
 * 发起成功
 */
public class RaiseProjectSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_success);
        setTitle("发起成功");
        ((TextView) findViewById(R.id.tv_success_info)).setText("项目已发起，快去首页看看吧");
        findViewById(R.id.bt_success_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backHome();
            }
        });
    }

    //回到首页，关闭发起或支付流程的界面
    private void backHome() {
        Intent intent = new Intent(this, HomePageActivity.class);
        // CLEAR_TOP removes the screens above an existing HomePageActivity, and SINGLE_TOP reuses
        // that instance instead of creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            backHome();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so back leads home rather than to the previous screen.
        backHome();
    }
}
