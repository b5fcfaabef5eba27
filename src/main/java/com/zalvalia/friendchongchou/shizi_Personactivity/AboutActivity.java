/*
 * Fetches an "about us" HTML page from the server and renders it in a WebView. onCreate sets the
 * layout and title, then initView finds the WebView and immediately calls initData. initData sends
 * the request with an empty parameter map and, on success, loads the returned string as HTML.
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

public class AboutActivity extends BaseActivity {

    private WebView web_ablout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setTitle("关于我们");
        initView();
    }
    public void initView() {
        web_ablout = (WebView) findViewById(R.id.web_ablout);
        // initData relies on web_ablout already being assigned, so it must be called after
        // findViewById.
        initData();
    }
    public void initData() {
        Map<String, String> params = new HashMap<>();
        HttpSender httpSender = new HttpSender(HttpUrl.ABOUTUS,"关于我们",params, new OnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String msg, int repCode) {
                if (data!=null) {
                    // Using HttpUrl.url as the base URL lets relative links and images in the
                    // returned HTML resolve against the server. A null reply leaves the page
                    // blank.
                    web_ablout.loadDataWithBaseURL(HttpUrl.url, data, "text/html", "utf-8", null);
                }
            }
            // All error callbacks are empty, so a failed request leaves the WebView blank with no
            // message.
            @Override
            public void doFailure(String data, String name, String msg, int repCode) {

            }

            @Override
            public void serveError(String msg, String methodName) {

            }

            @Override
            public void localError(String msg, String methodName) {

            }
        });
        httpSender.send();
    }

}
