/*
 * Confirmation screen opened after identity verification by RenZhenNameThreeActivity or
 * RenZhenNameThreetwoActivity; its one button starts HomePageActivity.
 */
package com.zalvalia.friendchongchou.shizi_Personactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;
import com.zalvalia.friendchongchou.shizi_Homeactivity.HomePageActivity;

public class RenZhenNameThreeNextActivity extends BaseActivity {

    private Button bt_gohome;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ren_zhen_name_three_next);
        bt_gohome= (Button) findViewById(R.id.bt_next_gohome);
        bt_gohome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This listener is attached only to bt_next_gohome, so the id check always passes
                // here.
                if (v.getId()==R.id.bt_next_gohome){
                    startActivity(new Intent(RenZhenNameThreeNextActivity.this,HomePageActivity.class));
                }
            }
        });
    }
}
