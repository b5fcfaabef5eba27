/*
 * Sets up a screen titled 发起筹款 with a right-side 下一步 label, stores itself in mConment and calls
 * initView; the class acts as its own click listener.
 */
package com.zalvalia.friendchongchou.shizi_Homeactivity;

import android.os.Bundle;
import android.view.View;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

public class RaiseProjectActivity extends BaseActivity implements View.OnClickListener{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_raiseproject);
        mConment=this;
        setTitle("发起筹款");
        setRightText("下一步");
        initView();


    }
    public void initView(){

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }
}
