/*
 * Full-screen dialog showing three withdrawal checks: name verification, bank card and payment
 * password. initView reads the stored UserInfo from the "quanzi" preferences. For each check it
 * shows one of a pair of icons, depending on whether that check's flag is "0". The card flag is
 * the first character of the bankNum string given to the constructor. Touching the dialog or
 * pressing the verify button dismisses it.
 */
package com.zalvalia.friendchongchou.Viewutils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalvalia.com.mylibrary.utils.LogUtils.L;

import com.zalvalia.friendchongchou.Fileutis.DataSharedPreference;
import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.entity.UserInfo;
import com.zalvalia.friendchongchou.shizi_Personactivity.TiXianActivity;

public class SelectPicPopupJieBnaWindow extends Dialog implements View.OnClickListener {


    private TextView tv_back_trante;
    DataSharedPreference dataSharedPreference2;
    private String bankNums;
    private String bankNumscaont;
    Context context;
    View localView;
    private Button bt_renzheng_name;
    private ImageView iv_name1;
    private ImageView iv_name2;
    private ImageView iv_card1;
    private ImageView iv_card2;
    private ImageView iv_pwd1;
    private ImageView iv_pwd2;

    /**
     * Leaves bankNums unset. initView reads it, so a dialog that is shown needs the three-argument
     * constructor.
     */
    public SelectPicPopupJieBnaWindow(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * bankNum must be non-empty, since only its first character is read. For example, "03" yields
     * "0", which hides iv_card1 and shows iv_card2, while "13" does the reverse.
     */
    public SelectPicPopupJieBnaWindow(Context context, DataSharedPreference dataSharedPreference, String bankNum) {
        super(context);
        this.context = context;
        this.dataSharedPreference2 = dataSharedPreference;
        this.bankNums = bankNum;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉主题自带的标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置背景颜色
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Inflation goes through the context cast to TiXianActivity, so this dialog must be built
        // with that activity as its context.
        localView = ((TiXianActivity)context).getLayoutInflater().inflate(R.layout.popwindow_fortixian, null);
        Animation ani = AnimationUtils.loadAnimation(context,R.anim.slide_bottom_to_top);
        // The animation is attached to the content view before it is set, so it runs when the view
        // first appears.
        localView.setAnimation(ani);
        setContentView(localView);
        //设置Dialog宽度全屏
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        initView();
        initListener();

    }

    //点击屏幕任意位置关闭提现对话框
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch event that reaches the dialog, including the first down, closes it.
        dismiss();
        return super.onTouchEvent(event);
    }

    private void initListener() {

    }

    private void initView() {
        DataSharedPreference dataSharedPreference = new DataSharedPreference(context, "quanzi");
        // The stored object must exist, because getIdentifyNum and getPayPassword are compared
        // with "0" without a null check.
        UserInfo userInfo = dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class);
        L.e("userInfo.getIdentifyNum()-------------->", userInfo.getIdentifyStatus() + "");
        tv_back_trante = findViewById(R.id.tv_back_trante);

        //去验证绑卡信息
        bt_renzheng_name = findViewById(R.id.bt_renzheng_name);

        bt_renzheng_name.setOnClickListener(this);
        iv_name1 = findViewById(R.id.iv_name1);
        iv_name2 = findViewById(R.id.iv_name2);
        iv_card1 = findViewById(R.id.iv_card1);
        iv_card2 = findViewById(R.id.iv_card2);
        iv_pwd1 = findViewById(R.id.iv_pwd1);
        iv_pwd2 = findViewById(R.id.iv_pwd2);

        // For each pair, "0" shows the second icon and any other value shows the first, so exactly
        // one icon of each pair is visible.
        if (userInfo.getIdentifyNum().equals("0")) {
            iv_name1.setVisibility(View.GONE);
            iv_name2.setVisibility(View.VISIBLE);
        } else {
            iv_name1.setVisibility(View.VISIBLE);
            iv_name2.setVisibility(View.GONE);
        }
        if (userInfo.getPayPassword().equals("0")) {
            iv_pwd1.setVisibility(View.GONE);
            iv_pwd2.setVisibility(View.VISIBLE);
        } else {
            iv_pwd1.setVisibility(View.VISIBLE);
            iv_pwd2.setVisibility(View.GONE);
        }
        bankNumscaont = bankNums.substring(0, 1);
        L.e("bankNumscaont-------------->", bankNumscaont + "");
        if (bankNumscaont.equals("0")) {
            iv_card1.setVisibility(View.GONE);
            iv_card2.setVisibility(View.VISIBLE);
        } else {
            iv_card1.setVisibility(View.VISIBLE);
            iv_card2.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The verify button only closes the dialog. No other view is wired to this handler.
            case R.id.bt_renzheng_name:
                dismiss();
                break;
        }
    }
}
