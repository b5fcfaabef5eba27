/*
 * Shows the fundraising rules page. initView binds the WebView and then calls initData, which
 * requests HTML from HttpUrl.FINANCERULE through HttpSender with an empty parameter map. On
 * success the body is loaded into the WebView.
 */
package com.zalvalia.friendchongchou.shizi_Addactivity;

import android.os.Bundle;
import android.webkit.WebView;

import app.zalvalia.com.mylibrary.utils.httputils.HttpSender;
import app.zalvalia.com.mylibrary.utils.httputils.OnHttpResListener;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.application.HttpUrl;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class RsiseMoneyRulesActivity extends BaseActivity {

    private WebView web_ablout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setTitle("筹款规则");
        initView();

    }

    public void initView() {
        web_ablout = (WebView) findViewById(R.id.web_ablout);
        initData();
    }

    public void initData() {
        String url = HttpUrl.FINANCERULE;

        Map<String, String> parm = new HashMap<>();

        HttpSender httpSender = new HttpSender(url, "筹款规则", parm, new OnHttpResListener() {
            @Override
            public void doSuccess(String result, String method, String info, int code) {
                // Only a non-null body is shown. Failure and error callbacks do nothing, so the
                // WebView stays blank.
                if (result != null) {

                        // Using HttpUrl.url as the base lets relative links and images in the
                        // returned HTML resolve against the server.
                        web_ablout.loadDataWithBaseURL(HttpUrl.url, result, "text/html", "utf-8", null);

                }
            }

            @Override
            public void doFailure(String data, String method, String info, int code) {

            }

            @Override
            public void serveError(String error_msg, String method) {

            }

            @Override
            public void localError(String error_msg, String method) {
            }
        });

        httpSender.send();
    }


}
