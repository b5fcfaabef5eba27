/*
 * Starts an Alipay payment and reports its outcome: pay builds the order string and runs PayTask
 * on a new thread, then on the UI thread opens PayResultActivity with a "result" extra of
 * "success" or "fail".
 */
package com.zalvalia.friendchongchou.shizi_ZhifuActivity;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.alipay.sdk.app.PayTask;
import com.zalvalia.friendchongchou.shizi_Homeactivity.PayResultActivity;

/**
 * 支付宝支付，所有界面的基类
 */
public class PayActivity extends AppCompatActivity {
    /**
     * 调用支付宝支付，结果在PayResultActivity显示
     */
    public void pay(String outTradeNo, String subject, String body, String totalFee, String notifyUrl) {
        // Each value goes between double quotes exactly as given, and the pairs are joined by &,
        // e.g. out_trade_no="A1"&subject="..."&total_fee="0.01".
        final String orderInfo = "out_trade_no=\"" + outTradeNo + "\"&subject=\"" + subject
                + "\"&body=\"" + body + "\"&total_fee=\"" + totalFee
                + "\"&notify_url=\"" + notifyUrl + "\"";
        // PayTask.pay blocks until Alipay returns, so it runs on its own thread and not on the UI
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 必须异步调用
                final String result = new PayTask(PayActivity.this).pay(orderInfo, true);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null result, or any status other than 9000, sends "fail".
                        Intent intent = new Intent(PayActivity.this, PayResultActivity.class);
                        // resultStatus为9000代表支付成功
                        intent.putExtra("result", result != null && result.contains("resultStatus={9000}") ? "success" : "fail");
                        startActivity(intent);
                    }
                });
            }
        }).start();
    }
}
