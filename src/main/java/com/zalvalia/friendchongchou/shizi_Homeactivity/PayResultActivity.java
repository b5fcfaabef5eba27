/*
 * Shows the outcome of a payment from the "result" intent extra. Exactly "success" sets the
 * success title and icon; any other value shows the failure title and icon.
 */
package com.zalvalia.friendchongchou.shizi_Homeactivity;

import android.os.Bundle;
import android.widget.ImageView;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

public class PayResultActivity extends BaseActivity {
    private String result;//传递支付结果标识
    private ImageView imageState;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        // Read before init, which branches on it.
        result = getIntent().getStringExtra("result");
        init();
    }

    private void init(){
        imageState=(ImageView)findViewById(R.id.image_state);
        if (result.equals("success")){//如果是success那么就付款成功
            setTitle("支付成功");
            imageState.setImageResource(R.mipmap.iconfont_chenggong);
        }else {//付款失败
            setTitle("支付失败");
            imageState.setImageResource(R.mipmap.iconfont_shibai);
        }
    }
}
