/*
 * Lets the user choose between two verification routes, each shown as a RelativeLayout row, with
 * this activity acting as the click listener for both. rel_dalu_card opens
 * RenZhenNameThreeActivity with type "nopay", and rel_card opens RenZhenNameThreetwoActivity.
 */
package com.zalvalia.friendchongchou.shizi_Personactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

public class RenZhenNameTwoActivity extends BaseActivity implements View.OnClickListener{

    private RelativeLayout rel_dalu_card;
    private RelativeLayout rel_card;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ren_zhen_name_two);
        setTitle("实名认证");
        // findview must run before OnClick, because OnClick attaches listeners to the two fields
        // that findview fills; in the other order it would call setOnClickListener on null.
        findview();
        OnClick();

    }
    public void findview(){
        rel_dalu_card= (RelativeLayout) findViewById(R.id.rel_dalu_card);
        rel_card= (RelativeLayout) findViewById(R.id.rel_card);
    }

    public void OnClick(){
        rel_card.setOnClickListener(this);
        rel_dalu_card.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rel_dalu_card:
                // "nopay" is simply not "pay", which makes RenZhenNameThreeActivity continue to
                // RenZhenNameThreeNextActivity after success instead of finishing.
                Intent intent = new Intent();
                intent.putExtra("type","nopay");
                intent.setClass(this,RenZhenNameThreeActivity.class);
                startActivity(intent);
                break;
            case R.id.rel_card:
                startActivity(new Intent(this,RenZhenNameThreetwoActivity.class));
                break;
        }
    }


}
