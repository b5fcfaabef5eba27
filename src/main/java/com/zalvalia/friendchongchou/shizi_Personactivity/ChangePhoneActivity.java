/*
 * Shows a phone-change layout whose right title-bar action, labelled "确定", displays "修改成功" and
 * closes the screen.
 */
package com.zalvalia.friendchongchou.shizi_Personactivity;

import android.os.Bundle;
import android.view.View;

import app.zalvalia.com.mylibrary.utils.ToastUtils.ToastUtil;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

public class ChangePhoneActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        setTitle("修改手机号码");
        setRightText("确定");
        setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The handler reads no field and sends no request; it always shows the success
                // toast and then finishes.
                ToastUtil.ToastMsgLong(ChangePhoneActivity.this,"修改成功");
                finish();
            }
        });
    }
}
