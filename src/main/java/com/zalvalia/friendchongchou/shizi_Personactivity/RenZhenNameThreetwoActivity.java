/*
 * Verification step for the rel_card choice in RenZhenNameTwoActivity. It sends nothing to the
 * server and stores nothing; its confirm button only opens RenZhenNameThreeNextActivity.
 */
package com.zalvalia.friendchongchou.shizi_Personactivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

public class RenZhenNameThreetwoActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ren_zhen_name_three_two);
        setTitle("身份认证");
        // The id bt_renzheng_yes is the same one RenZhenNameThreeActivity uses, but here the click
        // only navigates forward.
        Button bt_yes = (Button) findViewById(R.id.bt_renzheng_yes);
        bt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v.getId()==R.id.bt_renzheng_yes){
                    startActivity(new Intent(RenZhenNameThreetwoActivity.this, RenZhenNameThreeNextActivity.class));
                }
            }
        });
    }
}
