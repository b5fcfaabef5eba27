/*
 * Displays the cached real name and identity number from the QUANZI_USERINFO object in shared
 * preferences, with no network call.
 */
package com.zalvalia.friendchongchou.shizi_Personactivity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import app.zalvalia.com.mylibrary.utils.StringUtils.StringUtil;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.entity.UserInfo;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

public class NameRenZhenActivity extends BaseActivity {

    private TextView tv_name,tv_myidcard;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.name_renzheng_ok);
        setTitle("实名认证");
        findview();
    }

    public void findview(){
        tv_name=(TextView) findViewById(R.id.tv_name);
        tv_myidcard=(TextView) findViewById(R.id.tv_mycard);

        UserInfo userInfo = dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class);
        // These two assignments are replaced by the ones below before the screen is drawn, so only
        // the later values are visible.
        tv_name.setText(userInfo.getTruename());
        tv_myidcard.setText(userInfo.getIdentifyNum());

        tv_name.setText(dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getTruename());
        // The identity number shown is whatever StringUtil.getX returns for it with the arguments
        // 3 and 4.
        tv_myidcard.setText(StringUtil.getX(dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getIdentifyNum(), 3, 4));

    }
}
