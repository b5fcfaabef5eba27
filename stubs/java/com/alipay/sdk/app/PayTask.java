// Stand-in for the Alipay payment SDK: answers unpaid (6001); only a test in this package can mark it paid, then it posts the order's payment notification.
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    static boolean paid;

    /**
     * The activity is ignored; the Alipay SDK uses it to show its payment screen.
     */
    public PayTask(Activity activity) {
    }

    //须在子线程调用
    public String pay(String orderInfo, boolean isShowPayLoading) {
        if (!paid) {
            return "resultStatus={6001};memo={用户取消};result={}";
        }
        Map<String, String> order = new HashMap<>();
        for (String pair : orderInfo.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                order.put(pair.substring(0, i), pair.substring(i + 1).replace("\"", ""));
            }
        }
        try {
            // The client itself posts TRADE_SUCCESS to notify_url, while with the real SDK
            // Alipay's servers send it.
            HttpURLConnection conn = (HttpURLConnection) new URL(order.get("notify_url")).openConnection();
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = conn.getOutputStream();
            out.write(("out_trade_no=" + URLEncoder.encode(order.get("out_trade_no"), "UTF-8") + "&trade_status=TRADE_SUCCESS&total_fee="
                    + URLEncoder.encode(order.get("total_fee"), "UTF-8")).getBytes("UTF-8"));
            out.close();
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "resultStatus={4000};memo={};result={}";
    }
}
