/*
 * Fetches the points rules as HTML with an empty parameter map and shows them in a WebView,
 * reusing the about layout.
 */
package com.zalvalia.friendchongchou.shizi_Personactivity;

import android.os.Bundle;
import android.webkit.WebView;

import app.zalvalia.com.mylibrary.utils.httputils.HttpSender;
import app.zalvalia.com.mylibrary.utils.httputils.OnHttpResListener;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.application.HttpUrl;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 积分规则
 */

public class JiFenRulesActivity extends BaseActivity{
    private WebView web_ablout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setTitle("积分规则");
        initView();

    }

    public void initView() {
        web_ablout = (WebView) findViewById(R.id.web_ablout);
        //获取html
        initData();
    }

    /**
     * No parameters are needed, and the request is sent with send() as soon as the view is bound.
     */
    public void initData() {
        Map<String, String> map = new HashMap<>();
        HttpSender sender = new HttpSender(HttpUrl.INTEGRALPROTOCOL, "积分规则", map, new OnHttpResListener() {
            @Override
            public void doSuccess(String data, String type, String msg, int count) {
                // A null reply leaves the page blank. Using HttpUrl.url as the base URL makes
                // relative links and images in the HTML resolve against the server, and the HTML
                // is decoded as UTF-8.
                if (data != null) {
                    web_ablout.loadDataWithBaseURL(HttpUrl.url, data, "text/html", "utf-8", null);
                }
            }

            @Override
            public void doFailure(String data, String type, String msg, int count) {

            }

            @Override
            public void serveError(String msg, String type) {

            }

            @Override
            public void localError(String msg, String type) {

            }
        });
        sender.send();
    }
}
