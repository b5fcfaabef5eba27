/*
 * Shows the account balance passed in the "balance" extra with its "元" unit removed. The title-bar
 * action opens the withdrawal form only when the stored user has passed identity checks and has a
 * pay password. The screen is registered with ActUtil's withdrawal group.
 */
package com.zalvalia.friendchongchou.shizi_Personactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.zalvalia.com.mylibrary.utils.LogUtils.L;
import app.zalvalia.com.mylibrary.utils.StringUtils.StringUtil;
import app.zalvalia.com.mylibrary.utils.ToastUtils.ToastUtil;

import com.zalvalia.friendchongchou.Fileutis.ActUtil;
import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.entity.UserInfo;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

public class TiXianActivity extends BaseActivity {

    private TextView tv_tixian_money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_xian);
        ActUtil.getInstance().addActivity_tixian(this);
        setTitle("账户余额");
        setRightText("提现");
        String money = getIntent().getStringExtra("balance");
        String bankcard = getIntent().getStringExtra("bankNum");
        L.e("bankcard------------------>",bankcard+"");

        // Needs the "balance" extra. For example "100元" becomes "100".
        String money_m= money.replace("元","");

        bankcard.replace("张","");
        L.e("money_m------------------>",money_m+"");
        tv_tixian_money= (TextView) findViewById(R.id.tv_tixian_money);
        setRightClick(new View.OnClickListener() {
            // User info is read once, when the listener is built, and each click tests that
            // snapshot.
            UserInfo userInfo = dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class);
            @Override
            public void onClick(View v) {
               // An identity status of "0" shows the verify-first prompt, and a pay password of
               // "0" shows the set-password prompt. Only when neither holds does the form open.
               if(userInfo.getIdentifyStatus().equals("0")){
                   ToastUtil.ToastMsgLong(TiXianActivity.this, "请先实名认证");
               }else if(userInfo.getPayPassword().equals("0")) {
                   ToastUtil.ToastMsgLong(TiXianActivity.this,"请先设置交易密码");
               }else {
                   startActivity(new Intent(TiXianActivity.this, TixianNextActivity.class));
               }
            }
        });
        // "0元" strips to "0" and shows "0.00", while "12.50元" shows " 12.50" with a leading space.
        if(money_m.equals("0") || StringUtil.isEmptyForString(money)){
            tv_tixian_money.setText("0.00");
        }else {
            tv_tixian_money.setText(" "+money_m);
        }


    }
}
